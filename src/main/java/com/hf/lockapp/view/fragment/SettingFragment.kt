/*
 * Builds a settings screen that routes each tapped row to its own screen. It also shows an
 * unlock-mode picker and a share dialog that copies text to the clipboard. The camera row is gated
 * by runtime permissions. onResume picks the permission set and the explanation text by SDK level,
 * and cam, hasCWPermissions and onRequestPermissionsResult all read both, so onResume must run
 * before any permission request. A result still missing permissions leads to a dialog offering the
 * permission page; held permissions open CaptureActivity.
 */
package com.hf.lockapp.view.fragment

import android.Manifest
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.base.BaseFragment
import com.hf.lockapp.R
import com.hf.lockapp.databinding.FragmentSetBinding
import com.hf.lockapp.permission.StoragePermUtil
import com.hf.lockapp.util.PermissionPageUtil
import com.hf.lockapp.view.activity.login.LoginSetActivity
import com.hf.lockapp.view.activity.login.PwdProActivity
import com.hf.lockapp.view.activity.settings.AboutActivity
import com.hf.lockapp.view.activity.settings.CaptureActivity
import com.hf.lockapp.view.activity.settings.ChangeIconActivity
import com.hf.lockapp.view.activity.settings.KnowActivity
import com.hf.lockapp.view.activity.settings.LangActivity
import com.hf.lockapp.view.activity.settings.UsActivity
import com.hf.lockapp.view.activity.settings.ges.GesSettingActivity
import com.util.isGes
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions
import timber.log.Timber

/**
 * Request code passed to the permission request and to the AfterPermissionGranted annotation; the
 * result callback checks the same value written as the literal 100.
 */
const val CAM_STORAGE = 100

class SettingFragment : BaseFragment<FragmentSetBinding>(), View.OnClickListener {

    // 提示信息
    lateinit var pertip: String
    // 需要申请的权限
    private var CAMWT = arrayOf(
        Manifest.permission.CAMERA,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )
    // 需要申请的权限针对13及更高
    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    private var CAMWT2 = arrayOf(
        Manifest.permission.CAMERA,
        Manifest.permission.READ_MEDIA_IMAGES,
        Manifest.permission.READ_MEDIA_AUDIO,
        Manifest.permission.READ_MEDIA_VIDEO
    )

    /**
     * Opens CaptureActivity at once when every permission is held; otherwise it requests CAMWT
     * with pertip as the rationale. The annotation ties the method to request code CAM_STORAGE.
     */
    @AfterPermissionGranted(CAM_STORAGE)
    private fun cam() {

        if (hasCWPermissions()) {
            Timber.d("hasCWPermissions")
            startActivity(Intent(activity, CaptureActivity::class.java))
        } else {
            EasyPermissions.requestPermissions(
                this,
                pertip, CAM_STORAGE, *CAMWT
            )
        }
    }

    private fun hasCWPermissions(): Boolean {
        Timber.d("hasCWPermissions2");
        // True only when every permission in the current CAMWT is granted; activity!! throws if
        // the fragment is detached.
        return EasyPermissions.hasPermissions(activity!!, *CAMWT)
    }

    private fun sharefriend() {
        val diaView = layoutInflater.inflate(R.layout.dialog_share_friend, null)
        val builder = activity?.let { AlertDialog.Builder(it) }
        // Builder and dialog are both null when the fragment has no activity, and then nothing is
        // shown.
        val mDialog = builder?.setView(diaView)?.create()
        mDialog?.show()
        val window = mDialog?.window
        window?.setGravity(Gravity.CENTER)
        val layout_bt_copy: View = diaView.findViewById<View>(R.id.ll_copy)

        layout_bt_copy.setOnClickListener {
            val tvcp: TextView? = diaView.findViewById<TextView>(R.id.tv_cp)
            // The copied text is the dialog's tv_cp text, then two line breaks, then a fixed link.
            val cpTxt: String =
                "${tvcp?.text}\n\nhttps://play.google.com/store/apps/details?id=com.hf.lockapp"
            setClipboard(cpTxt)
        }
    }


    /***
     * show dialog
     */
    private fun showDia(alist: ArrayList<String>) {

        // lock starts as the option matching the current mode, so pressing OK without touching the
        // list keeps the current mode.
        var lock = if (isGes()) getString(R.string.modify_unlock_pic) else
            getString(R.string.modify_unlock_pwd)
        val listItems = alist.toTypedArray<CharSequence>()

        // The preselected index assumes alist holds the picture option at 0 and the password
        // option at 1, as built in onClick.
        val dialog = AlertDialog.Builder(activity!!).setTitle(R.string.unlock_set)
            .setCancelable(true)
            .setSingleChoiceItems(
                listItems,
                if (isGes()) 0 else 1
            ) { _: DialogInterface?, i: Int ->
                lock = listItems[i].toString()
                Timber.d("lock==$lock");
            }
            .setPositiveButton(android.R.string.ok) { dialogInterface: DialogInterface, _: Int ->
                Timber.d("lock2==$lock");
                var intent: Intent? = null
                // The choice is recognised by comparing the chosen label with the resource string,
                // so any label other than the picture one falls through to LoginSetActivity.
                if (lock == getString(R.string.modify_unlock_pic)) {

                    intent = Intent(activity, GesSettingActivity::class.java)

                } else intent = Intent(activity, LoginSetActivity::class.java)
                // Both target screens receive isFromModify = true.
                intent.putExtra("isFromModify", true)
                startActivity(intent)
                dialogInterface.dismiss()
            }.setNegativeButton(android.R.string.cancel) { dialogInterface: DialogInterface, _: Int ->
                dialogInterface.dismiss()
            }.create()
        dialog.show()

    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_set
    }

    override fun getPageName(): String {
        Timber.d ("Not yet implemented")
        return ""
    }

    override fun initData() {
        Timber.d ("initData")
    }

    override fun initViews() {
        binding.rlUse.setOnClickListener(this)
        binding.rlLan.setOnClickListener(this)
        binding.rlModify.setOnClickListener(this)
        binding.rlModifyPwdpro.setOnClickListener(this)
        binding.rlAbout.setOnClickListener(this)
        binding.rlUnlockpwd.setOnClickListener(this)
        binding.rlCapture.setOnClickListener(this)
        binding.rlUs.setOnClickListener(this)
        binding.rlIconchg.setOnClickListener(this)
        binding.rlShare.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        Timber.d("id:")
        when (v?.id) {
            R.id.rl_iconchg -> {
                startActivity(Intent(activity, ChangeIconActivity::class.java))
            }
            // rl_modify always opens the password setup screen whatever the current mode, unlike
            // rl_unlockpwd, which lets the user choose.
            R.id.rl_modify -> {
                val intent = Intent(activity, LoginSetActivity::class.java)
                intent.putExtra("isFromModify", true)
                startActivity(intent)
            }

            R.id.rl_modify_pwdpro -> {
                val intent = Intent(activity, PwdProActivity::class.java)
                intent.putExtra("isFromForget", false)
                startActivity(intent)
            }
            R.id.rl_unlockpwd -> {
                // Order matters: showDia preselects by index and expects the picture option first
                // and the password option second.
                val modes: ArrayList<String> = ArrayList()
                modes.add(getString(R.string.modify_unlock_pic))
                modes.add(getString(R.string.modify_unlock_pwd))
                showDia(modes)
            }

            R.id.rl_capture -> {
                cam()
            }

            R.id.rl_about -> {
                startActivity(Intent(activity, AboutActivity::class.java))
            }

            R.id.rl_lan -> {
                startActivity(Intent(activity, LangActivity::class.java))
            }
            R.id.rl_use -> {
                startActivity(Intent(activity, KnowActivity::class.java))
            }
            R.id.rl_us -> {
                startActivity(Intent(activity, UsActivity::class.java))
            }
            R.id.rl_share -> {
                sharefriend()
            }

        }

    }

    // 权限申请回调
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // After the base call, if request 100 still lacks any permission, a non-cancelable dialog
        // repeats pertip and offers to call PermissionPageUtil.jumpPermissionPage.
        if (!hasCWPermissions() && requestCode == 100) {
            val builder = activity?.let { AlertDialog.Builder(it) }
            builder?.setMessage(pertip)
            builder?.setPositiveButton(activity?.getString(R.string.authorize)) { _: DialogInterface, _: Int ->
                PermissionPageUtil.jumpPermissionPage(activity)
            }
            builder?.setNegativeButton(activity?.getString(R.string.cancel)) { dialog: DialogInterface, _: Int ->
                dialog.dismiss()
            }
            builder?.setCancelable(false)
            builder?.show()
        } else {
            // Otherwise the camera screen opens only if the permissions are now held; if they are
            // not, only a log line is written.
            if (hasCWPermissions()) {
                Timber.d ("hasCWPermissions")
                startActivity(Intent(activity, CaptureActivity::class.java))
            } else Timber.d("hasCWPermissions ?")
        }
    }

    override fun onResume() {
        super.onResume()
        // 判断SDK版本 区别开权限申请
        if (StoragePermUtil.isHigh13()) {
            CAMWT = CAMWT2
            // pertip is lateinit and set only here, so reading it before the first onResume throws
            // UninitializedPropertyAccessException.
            pertip = getString(R.string.camwr2)
        } else {
            pertip = getString(R.string.camwr1)
        }
    }

    companion object {

        @JvmStatic
        fun newInstance(): Fragment {
            val fragment: Fragment = SettingFragment()
            fragment.arguments = Bundle().apply {

            }
            return fragment
        }
    }

    fun setClipboard(con: String) {
        // Needs an attached activity; with none, the cast of null to the non-null ClipboardManager
        // type throws.
        val cm: ClipboardManager =
            activity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Setting the primary clip replaces whatever the clipboard held before.
        val mClipData = ClipData.newPlainText("con", con)
        cm.setPrimaryClip(mClipData)
    }


}
