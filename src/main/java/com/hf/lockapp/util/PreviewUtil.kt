/*
 * Builds ACTION_VIEW intents that let other installed apps open a local file, with the MIME type
 * chosen from the file's extension. previewFile is the entry point. It returns null for a missing
 * file; otherwise it asks the isX predicates in turn and hands the file to the matching getXIntent
 * builder, most of which delegate to intentType. On Android N and later the builders wrap the file
 * in a FileProvider content URI with a read grant, while earlier versions use a file URI. The
 * start*Preview functions launch media viewers directly with request code 258.
 */
package com.hf.lockapp.util

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import com.hf.lockapp.R
import com.hf.lockapp.bean.FileAlias
import com.util.FileUtils
import com.vincent.filepicker.ToastUtil
import com.vincent.filepicker.Util
import com.vincent.filepicker.activity.ImageShowActivity
import java.io.File

/**
 * Shared by all callers in the process. Each call to getAllIntent or intentType overwrites it, and
 * so does setUri, so getUri only ever reflects the most recent of these.
 */
private var uri: Uri? = null

fun getAllIntent(activity: FragmentActivity, file: File)
        : Intent {
    val intent = Intent("android.intent.action.VIEW")
    // Assigning flags replaces any earlier flags, so this must come before the addFlags calls that
    // follow.
    intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // The authority is the package name plus ".provider" and must match a FileProvider
        // declared by the app. getUriForFile throws IllegalArgumentException when the file lies
        // outside that provider's configured paths.
        uri = FileProvider.getUriForFile(
            activity.applicationContext,
            activity.applicationContext.packageName + ".provider",
            file
        )
    } else {
        uri = Uri.fromFile(file)
    }
    intent.setDataAndType(uri, "*/*")
    return intent
}

fun getApkFileIntent(activity: FragmentActivity, file: File)
        : Intent {
    val intent = Intent("android.intent.action.VIEW")
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        // Uses the ".fileprovider" authority instead of ".provider". Unlike getAllIntent and
        // intentType, this builder leaves the shared uri unchanged.
        val contentUri = FileProvider.getUriForFile(
            activity,
            activity.packageName + ".fileprovider", file
        )
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
    } else {
        intent.setDataAndType(
            Uri.fromFile(file),
            "application/vnd.android.package-archive"
        );
    }
    return intent
}

fun getChmFileIntent(activity: FragmentActivity, file: File)
        : Intent {
    return intentType(activity, file, "application/x-chm")
}

fun getExcelFileIntent(activity: FragmentActivity, file: File)
        : Intent {
    return intentType(activity, file, "application/vnd.ms-excel")
}

fun getPdfFileIntent(activity: FragmentActivity, file: File)
        : Intent {
    return intentType(activity, file, "application/pdf")
}

fun getPptFileIntent(activity: FragmentActivity, file: File)
        : Intent {
    return intentType(activity, file, "application/vnd.ms-powerpoint")
}

fun getTextFileIntent(activity: FragmentActivity, file: File)
        : Intent {
    return intentType(activity, file, "text/plain")
}

/**
 * 返回最近一次生成的文件Uri。
 */
fun getUri()
        : Uri? {
    return uri
}

fun getWordFileIntent(activity: FragmentActivity, file: File)
        : Intent {
    return intentType(activity, file, "application/msword")
}

fun getZipIntent(activity: FragmentActivity, file: File)
        : Intent {
    return intentType(activity, file, "application/zip")
}

/**
 * Common builder for the fixed-type helpers. It adds the DEFAULT category, converts the file to a
 * URI the same way getAllIntent does, records that URI in the shared uri and sets the given MIME
 * type.
 */
private fun intentType(activity: FragmentActivity, file: File, type: String)
        : Intent {
    val intent = Intent("android.intent.action.VIEW")
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    intent.addCategory("android.intent.category.DEFAULT")
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        uri = FileProvider.getUriForFile(
            activity.applicationContext,
            activity.applicationContext.packageName + ".provider", file
        )
    } else {
        uri = Uri.fromFile(file)
    }
    intent.setDataAndType(uri, type)
    return intent
}

fun isApk(filePath: String?)
        : Boolean {
    // Every isX predicate returns false for a null or empty path. Otherwise it compares the result
    // of FileUtils.getExtension exactly against its listed suffixes.
    if (TextUtils.isEmpty(filePath)) return false
    val suffix = FileUtils.getExtension(filePath)
    return !TextUtils.isEmpty(suffix) && suffix == "apk"
}

fun isChm(filePath: String?)
        : Boolean {
    if (TextUtils.isEmpty(filePath)) return false
    val suffix = FileUtils.getExtension(filePath)
    return !TextUtils.isEmpty(suffix) && suffix == "chm"
}

/**
 * 判断是否是文档文件。
 */
fun isDoc(filePath: String?)
        : Boolean {
    if (TextUtils.isEmpty(filePath)) return false
    val suffix = FileUtils.getExtension(filePath)
    // For example, "notes.docx" passes through the second alternative.
    return !TextUtils.isEmpty(suffix) && (suffix == "doc" || suffix == "docx")
}

fun isExcel(filePath: String?)
        : Boolean {
    if (TextUtils.isEmpty(filePath)) return false
    val suffix = FileUtils.getExtension(filePath)
    return !TextUtils.isEmpty(suffix) && (suffix == "xls" || suffix == "xlsx")
}

fun isPdf(filePath: String?)
        : Boolean {
    if (TextUtils.isEmpty(filePath)) return false
    val suffix = FileUtils.getExtension(filePath)
    return !TextUtils.isEmpty(suffix) && suffix == "pdf"
}

fun isPpt(filePath: String?)
        : Boolean {
    if (TextUtils.isEmpty(filePath)) return false
    val suffix = FileUtils.getExtension(filePath)
    return !TextUtils.isEmpty(suffix) && (suffix == "ppt" || suffix == "pptx")
}

fun isTxt(filePath: String?)
        : Boolean {
    if (TextUtils.isEmpty(filePath)) return false
    val suffix = FileUtils.getExtension(filePath)
    return !TextUtils.isEmpty(suffix) && suffix == "txt"
}

fun isZip(filePath: String?)
        : Boolean {
    if (TextUtils.isEmpty(filePath)) return false
    val suffix = FileUtils.getExtension(filePath)
    return !TextUtils.isEmpty(suffix) && suffix == "zip"
}

/**
 * 根据文件地址, 生成用于打开手机中的软件查看文件的Intent；文件不存在时返回null.
 *
 * @param filePath 文件路径
 */
fun previewFile(context: FragmentActivity, filePath: String?)
        : Intent? {
    // The existence check is the only reason previewFile returns null, so callers must handle that
    // case before starting the intent.
    val file = File(filePath)
    if (!file.exists()) {
        return null
    }

    return when {
        isApk(filePath) -> {
            getApkFileIntent(context, file)
        }
        isPpt(filePath) -> {
            getPptFileIntent(context, file)
        }
        isExcel(filePath) -> {
            getExcelFileIntent(context, file)
        }
        isDoc(filePath) -> {
            getWordFileIntent(context, file)
        }
        isPdf(filePath) -> {
            getPdfFileIntent(context, file)
        }
        isChm(filePath) -> {
            getChmFileIntent(context, file)
        }
        isTxt(filePath) -> {
            getTextFileIntent(context, file)
        }
        isZip(filePath) -> {
            getZipIntent(context, file)
        }
        else -> {
            getAllIntent(context, file)
        }
    }
}

/**
 * 设置Uri值的内容。
 *
 * @param uri 传递更改Uri的目标值。
 */
fun setUri(uri: Uri?) {
    // The fully qualified name targets the file-level variable, because the parameter with the
    // same name shadows it.
    com.hf.lockapp.util.uri = uri
}

/**
 * 使用其他手机软件播放音频。
 *
 * @param activity
 * @param fileAlias FileAlias对应分配值。
 */
fun startAudioPreview(activity: FragmentActivity, fileAlias: FileAlias) {
    val intent = Intent(Intent.ACTION_VIEW)
    val uri: Uri
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        val exprFile = File(fileAlias.path)
        uri = FileProvider.getUriForFile(
            activity.applicationContext,
            activity.applicationContext.packageName + ".provider", exprFile
        )
    } else {
        uri = Uri.parse("file://" + fileAlias.path)
    }
    intent.setDataAndType(uri, "audio/mp3")
    // Checking for a handling app first means that, when none exists, a toast is shown instead of
    // starting an activity nobody can handle.
    if (Util.detectIntent(activity.applicationContext, intent)) {
        activity.startActivityForResult(intent, 258)
    } else {
        ToastUtil.getInstance(activity)
            .showToast(activity.applicationContext.getString(R.string.lk_audio_play_app))
    }
}

/**
 * 使用ImageShowActivity播放图片。
 * @param activity 当前启动的FragmentActivity。
 * @param fileAlias FileAlias使用的参数。
 */
fun startImagePreview(activity: FragmentActivity, fileAlias: FileAlias) {
    // Opens the in-app viewer rather than an external app. No FileProvider URI is involved because
    // the path is passed as a plain string extra.
    val intent = Intent(activity, ImageShowActivity::class.java)
    intent.putExtra("ImageBrowserPath", fileAlias.path)
    intent.putExtra("ImageBrowserName", fileAlias.name)
    activity.startActivityForResult(intent, 258)
}

/**
 * 使用其他手机软件播放视频。
 *
 * @param activity
 * @param fileAlias FileAlias对应分配值。
 */
fun startVideoPreview(activity: FragmentActivity, fileAlias: FileAlias) {
    val intent = Intent(Intent.ACTION_VIEW)
    val uri: Uri
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        val exprFile = File(fileAlias.path)
        uri = FileProvider.getUriForFile(
            activity.applicationContext,
            activity.applicationContext?.packageName + ".provider", exprFile
        )
    } else {
        uri = Uri.parse("file://" + fileAlias.path)
    }
    // Follows the same flow as startAudioPreview, but uses video/mp4 and its own toast text. The
    // null-safe calls fall back to an empty message.
    intent.setDataAndType(uri, "video/mp4")
    if (Util.detectIntent(activity.applicationContext, intent)) {
        activity.startActivityForResult(intent, 258)
    } else {
        ToastUtil.getInstance(activity)
            .showToast(activity.applicationContext?.getString(R.string.lk_no_video_app) ?: "")
    }
}
