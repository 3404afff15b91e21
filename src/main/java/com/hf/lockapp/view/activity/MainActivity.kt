/*
 * Main screen of the app. It hosts three tab fragments in a pager tied to a bottom bar, and it
 * opens image, video, audio or document pickers. On a picker result it hides the chosen files by
 * renaming them and posts the batch on EventBus. It then moves to FileTipActivity, showing an
 * interstitial first on three of every four visits. Two ad slots, "save" (fileType 0) and "look"
 * (fileType 1), each with a loading flag, are shared by the preload, show and reload steps. It
 * also checks Remote Config for a newer version code and, on Android 11+, watches the
 * all-files-access app op so it can restart itself once access is granted.
 */
@file:JvmName("MainActivityKt")
@file:JvmMultifileClass

package com.hf.lockapp.view.activity

import android.app.AppOpsManager
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.widget.Toast
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.base.BaseActivity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.get
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.hf.lockapp.BigLockVaultApp
import com.hf.lockapp.R
import com.hf.lockapp.bean.FileAlias
import com.hf.lockapp.billing.SubActivity
import com.hf.lockapp.databinding.ActivityMainBinding
import com.hf.lockapp.permission.StoragePermUtil
import com.hf.lockapp.util.FileUtil
import com.hf.lockapp.util.GpUtil
import com.hf.lockapp.view.bottombar.BottomNavigationBar
import com.hf.lockapp.view.bottombar.BottomNavigationItem
import com.hf.lockapp.view.fragment.AppFragment
import com.hf.lockapp.view.fragment.MainFragment
import com.hf.lockapp.view.fragment.SettingFragment
import com.util.TimeUtils
import com.util.isHaveAd
import com.util.setOnShakeProofClickListener
import com.vincent.filepicker.activity.AudioPickActivity
import com.vincent.filepicker.activity.ImagePickActivity
import com.vincent.filepicker.activity.NormalFilePickActivity
import com.vincent.filepicker.activity.VideoPickActivity
import com.vincent.filepicker.filter.entity.BaseFile
import org.greenrobot.eventbus.EventBus
import timber.log.Timber
import java.io.File

// counters that decide how often an interstitial is shown; kept across activity instances
var saveAdCount = 0
/**
 * Cycles 1,2,3,4 then back to 1: values below 4 try the look ad, so three of every four
 * request-258 results attempt an ad.
 */
var lookAdCount = 1

/**
 * Implements OnOpChangedListener so initData can register this activity with AppOpsManager, and
 * onDestroy or onOpChanged can unregister it.
 */
class MainActivity : BaseActivity<ActivityMainBinding>(), AppOpsManager.OnOpChangedListener {
    /**
     * List order is the page index: 0 MainFragment, 1 AppFragment, 2 SettingFragment, matching the
     * bottom bar tabs.
     */
    private val mFragments: MutableList<Fragment> = mutableListOf()
    /**
     * Stays null below Android 11, so the safe calls in onDestroy and onOpChanged then do nothing.
     */
    private var mAppOpsManager: AppOpsManager? = null
    var tag = MainActivity::class.java.simpleName
    private lateinit var firebaseAnalytics: FirebaseAnalytics
    private lateinit var remoteConfig: FirebaseRemoteConfig

    // interstitial ad state
    var adIsLoading = false
    /**
     * True while a look-slot load is in flight; checked before starting another so only one
     * request runs per slot.
     */
    var adIsLoading_look = false
    /**
     * Filled by loadId when isShowProc is true. Cleared after it is shown or fails to show, so
     * each loaded ad is shown at most once.
     */
    var interstitialAd: InterstitialAd? = null
    var interstitialAd_look: InterstitialAd? = null

    private fun initBottomNavBar() {
        val bottomBar = binding!!.bottomBar
        // Three tabs in the same order as mFragments. Position 1 is preselected, so the app tab is
        // what the user sees first.
        bottomBar.addItem(
            BottomNavigationItem(R.mipmap.va, R.string.tab_home).withActiveColorRes(R.color.blue_btn_color2)
                .withSelectedIcon(getDrawable(R.mipmap.va_inact))
        ).addItem(
            BottomNavigationItem(R.mipmap.home, R.string.tab_app).withActiveColorRes(R.color.blue_btn_color2)
                .withSelectedIcon(getDrawable(R.mipmap.home_inact))
        ).addItem(
            BottomNavigationItem(R.mipmap.setting, R.string.tab_setting).withActiveColorRes(R.color.blue_btn_color2)
                .withSelectedIcon(getDrawable(R.mipmap.setting_inact))
        ).setFirstSelectedPosition(1).setMode(BottomNavigationBar.MODE_FIXED).setActiveColor(R.color.mainTextColor)
            .setInActiveColor(R.color.color_868996).initialise()
        binding!!.bottomBar.setTabSelectedListener(object : BottomNavigationBar.OnTabSelectedListener {
            override fun onTabReselected(position: Int) {}
            // Tab clicks drive the pager without animation; each case then sets which toolbar
            // parts are visible for that page.
            override fun onTabSelected(position: Int) {
                binding!!.mainPager.setCurrentItem(position, false)
                when (position) {
                    0 -> {
                        binding!!.toolbarAlias.toolbarLeftLayout.visibility = View.GONE
                        binding!!.toolbarAlias.toolbarRightText.visibility = View.GONE
                        binding!!.toolbarAlias.toolbarRightImage.visibility = View.GONE
                    }

                    // Unlike tab 0, this tab also hides the middle toolbar layout.
                    1 -> {
                        binding!!.toolbarAlias.toolbarMiddleLayout.visibility = View.GONE
                        binding!!.toolbarAlias.toolbarLeftLayout.visibility = View.GONE
                        binding!!.toolbarAlias.toolbarRightText.visibility = View.GONE
                        binding!!.toolbarAlias.toolbarRightImage.visibility = View.GONE
                    }

                    // Only the settings tab shows the remove-ads text and image; their click
                    // listeners, set in initViewsAndEvents, open SubActivity.
                    2 -> {
                        title = ""
                        binding!!.toolbarAlias.toolbarRightText.textSize = 16F
                        binding!!.toolbarAlias.toolbarRightText.text = getString(R.string.no_ads)
                        binding!!.toolbarAlias.toolbarRightText.visibility = View.VISIBLE
                        binding!!.toolbarAlias.toolbarRightImage.setImageDrawable(getDrawable(R.mipmap.ic_remove_ad))
                        binding!!.toolbarAlias.toolbarRightImage.visibility = View.VISIBLE

                        binding!!.toolbarAlias.toolbarTitleText.visibility = View.VISIBLE
                        binding!!.toolbarAlias.toolbarTitleText.text = getString(R.string.tab_setting)
                        binding!!.toolbarAlias.toolbarLeftLayout.visibility = View.VISIBLE
                    }
                }
            }

            override fun onTabUnselected(position: Int) {}
        })
    }

    private fun initViewPager() {
        // Swiping is disabled, so pages change only through the bottom bar or code.
        binding!!.mainPager.setCanSwipe(false)

        mFragments.add(MainFragment.newInstance())
        mFragments.add(AppFragment.newInstance())
        mFragments.add(SettingFragment.newInstance())

        // A limit of 3 covers both neighbours of any of the three pages, so every fragment stays
        // created while the user switches tabs.
        binding!!.mainPager.offscreenPageLimit = 3
        binding!!.mainPager.adapter = object : androidx.fragment.app.FragmentPagerAdapter(supportFragmentManager) {
            override fun getCount(): Int {
                return mFragments.size
            }

            override fun getItem(position: Int): Fragment {
                return mFragments[position]
            }

        }
        binding!!.mainPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            // Keeps the bottom bar in step when the page changes from code, the reverse of the tab
            // listener.
            override fun onPageSelected(position: Int) {
                binding!!.bottomBar.selectTab(position)
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    /**
     * isShowProc picks the slot. True loads the save slot and covers the wait with a progress
     * dialog; false loads the look slot silently.
     */
    private fun loadAd(adId: String, isShowProc: Boolean) {
        val adRequest = AdRequest.Builder().build()
        if (isShowProc) {
            showProgressDialog()
        }
        loadId(adRequest, adId, isShowProc)
    }

    /**
     * Reused for every batch; hideFile clears it and posts this same instance.
     */
    var hiddenList = ArrayList<FileAlias>()
    /**
     * Both callbacks clear the slot's loading flag so a later request may try again. Only success
     * stores the ad, in the slot chosen by isShowProc.
     */
    private fun loadId(adRequest: AdRequest, id: String, isShowProc: Boolean) {
        InterstitialAd.load(this, id, adRequest, object : InterstitialAdLoadCallback() {
            override fun onAdFailedToLoad(adError: LoadAdError) {
                Timber.d("Unlock:" + adError.message)
                if (isShowProc) {
                    dismissProgressDialog()
                    adIsLoading = false
                } else {
                    adIsLoading_look = false
                }

                val error =
                    "domain: " + adError.domain + ", code: " + adError.code + ", message: " + adError.message
                Timber.d("error:$error")

            }

            override fun onAdLoaded(ad: InterstitialAd) {
                Timber.d("cha ping Ad was loaded.")
                if (isShowProc) {
                    interstitialAd = ad
                    dismissProgressDialog()
                    adIsLoading = false
                } else {
                    interstitialAd_look = ad
                    adIsLoading_look = false
                }
            }
        }
        )
    }

    /**
     * Each picker passes its own request code: 1024 documents, 768 audio, 256 images, 512 videos.
     * onActivityResult uses that code to pick the result extra key and the type stored with each
     * FileAlias.
     */
    private fun pick() {
        val intent = Intent(this, NormalFilePickActivity::class.java)
        intent.putExtra("MaxNumber", 999999)
        // Only files with these extensions are offered in the document picker.
        intent.putExtra("Suffix", arrayOf<String>("xlsx", "xls", "doc", "docx", "ppt", "pptx", "pdf", "txt", "chm", "zip", "apk"))
        intent.putExtra("isNeedFolderList", false)
        startActivityForResult(intent, 1024)
    }

    private fun pickAudio() {
        val intent = Intent(this, AudioPickActivity::class.java)
        intent.putExtra("IsNeedRecorder", false)
        intent.putExtra("MaxNumber", 999999)
        intent.putExtra("isNeedFolderList", false)
        startActivityForResult(intent, 768)
    }

    private fun pickImage() {
        val intent = Intent(this, ImagePickActivity::class.java)
        intent.putExtra("IsNeedCamera", false)
        intent.putExtra("MaxNumber", 999999)
        intent.putExtra("isNeedFolderList", false)
        startActivityForResult(intent, 256)
    }

    private fun pickVideo() {
        val intent = Intent(this, VideoPickActivity::class.java)
        intent.putExtra("IsNeedCamera", false)
        intent.putExtra("MaxNumber", 999999)
        intent.putExtra("isNeedFolderList", false)
        startActivityForResult(intent, 512)
    }

    /**
     * saveAdCount runs 0,1,2,3 then wraps to 0. Values 0 to 2 try the save ad and 3 goes straight
     * on, so three of every four saves attempt an ad. Without ads enabled, the counter is left
     * unchanged.
     */
    private fun showAdorgoto() {
        if (isHaveAd()) {
            if ((saveAdCount < 3)) {
                val idUnlock_save = "ca-app-pub-0000000000000000/1111111111"
                showInterstitial(0, idUnlock_save)
            } else {
                toFileTip(0)
            }
            saveAdCount++
            if (saveAdCount > 3) {
                saveAdCount = 0
            }

        } else {
            toFileTip(0)
        }
    }


    /**
     * fileType 0 uses the save slot and 1 the look slot; idAd is only used to load a replacement.
     * Every path ends in toFileTip, whether the ad is dismissed, fails to show, or is missing.
     */
    private fun showInterstitial(fileType: Int, idAd: String) {
        var ad: InterstitialAd? = null
        if (fileType == 0) {
            ad = interstitialAd
        } else if (fileType == 1) {
            ad = interstitialAd_look
        }
        ad?.let {
            it.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    Timber.d("Ad was dismissed.")
                    toFileTip(fileType)
                    // Clears the local copy; the field for the slot is cleared just below.
                    ad = null
                    if (fileType == 0) {
                        interstitialAd = null
                        // Starts loading the next save ad right away so it may be ready for the
                        // next visit. Because it passes true, the progress dialog shows again.
                        loadAd(idAd, true)
                    } else if (fileType == 1) {
                        interstitialAd_look = null
                        loadAd(idAd, false)
                    }
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    Timber.d("Ad failed to show.")
                    ad = null
                    if (fileType == 0) {
                        interstitialAd = null
                    } else if (fileType == 1) {
                        interstitialAd_look = null
                    }
                    // Unlike dismissal, a failed show does not start a new load here; the next
                    // call with an empty slot will.
                    toFileTip(fileType)
                }

                override fun onAdShowedFullScreenContent() {
                    Timber.d("Ad showed fullscreen content.")
                }
            }
            // The ad is shown over this activity. Navigation waits for the dismiss or fail
            // callback above.
            ad!!.show(this@MainActivity)
        } ?: run {
            toFileTip(fileType)
            Timber.d("Ad wasn't loaded.")
            if (fileType == 0) {
                if (!adIsLoading && interstitialAd == null) {
                    adIsLoading = true
                    loadAd(idAd, true)
                }
            } else if (fileType == 1) {
                if (!adIsLoading_look && interstitialAd_look == null) {
                    adIsLoading_look = true
                    loadAd(idAd, false)
                }
            }
        }
    }

    /**
     * Passes the slot type on as "fileType", then finish() ends this activity after
     * FileTipActivity is launched.
     */
    private fun toFileTip(fileType: Int) {
        val intent = Intent(this, FileTipActivity::class.java)
        intent.putExtra("fileType", fileType)
        startActivity(intent)
        finish()
    }

    /**
     * type is the picker request code (256/512/768/1024), stored with each FileAlias. hiddenList
     * is cleared first, so each post carries only this batch.
     */
    private fun hideFile(list: ArrayList<out BaseFile>?, type: Int) {
        hiddenList.clear()
        // list must not be null here; callers pass the picker extra directly.
        for (baseFile in list!!) {
            Timber.d("path:" + baseFile.path)
            val file = File(baseFile.path)
            // FileUtil.renameFile is given the file's current name and true; the File it returns
            // is used as the hidden location.
            val hiddenFile = try {
                FileUtil.renameFile(
                    file,
                    file.name, true
                )
            } catch (e: Exception) {
                // A file that fails to rename stays where it is and is left out of the posted list.
                continue
            }
            var hiddenName = hiddenFile.name
            // Removes at most one leading dot from the returned name for the stored display name,
            // e.g. ".a.jpg" becomes "a.jpg", while "a.jpg" stays as is.
            hiddenName = hiddenName.substring(if (hiddenName.indexOf(".") == 0) 1 else 0)
            val fileAlias = FileAlias(
                hiddenFile.path,
                hiddenName,
                TimeUtils.currentTimeMillis(), type
            )
            hiddenList.add(fileAlias)
            Timber.d("renameFile:" + hiddenFile.absolutePath)
        }
        // Sticky, so a subscriber that registers after this call still receives the latest batch.
        // An all-failed or empty pick posts an empty list.
        EventBus.getDefault().postSticky(hiddenList)
    }

    /**
     * Positions 0 to 3 open the image, video, audio and document pickers; any other value does
     * nothing.
     */
    fun chooseFile(position: Int) {
        when (position) {
            0 -> pickImage()
            1 -> pickVideo()
            2 -> pickAudio()
            3 -> pick()
            else -> {}
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_main
    }

    /**
     * Remote Config defaults are set first, so the version read below has a value even when the
     * fetch fails.
     */
    override fun initData() {
        firebaseAnalytics = Firebase.analytics
        remoteConfig = Firebase.remoteConfig
        // 设置Default的
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
        // 拉取远程配置，检查是否有新版本
        remoteConfig.fetchAndActivate()
            .addOnCompleteListener(this) { task ->
                if (task.isSuccessful) {
                    Timber.d("Config params updated: " + task.result)
                } else {
                    Timber.d("Fetch failed")
                }
                // Runs on success and on failure alike, comparing the active or default remote
                // version code with the installed one.
                val remoteVersionCode = remoteConfig["android_version_code"].asLong()
                val nativeVersionCode =
                    packageManager.getPackageInfo(
                        packageName, 0
                    ).versionCode
                Timber.d("remote_version_code: $remoteVersionCode")
                Timber.d("native_version_code: $nativeVersionCode")
                // The dialog is built only when the remote code is strictly greater, e.g. remote
                // 12 against installed 11.
                if (remoteVersionCode > nativeVersionCode) {

                    val builder = AlertDialog.Builder(this)
                    builder.setTitle(getString(R.string.newversion))
                    builder.setMessage(getString(R.string.pupdate))
                    builder.setPositiveButton(
                        R.string.ok
                    ) { dialog, which: Int ->
                        dialog.dismiss()
                        // If the store is ready it is opened. Otherwise a toast explains whether
                        // Google services or the store app needs checking.
                        val isServiceEnabled = GpUtil.isPlayStoreReady(this)
                        if (isServiceEnabled) {
                            GpUtil.openPlayStore(this)
                        } else if (!GpUtil.isGoogleServiceAvailable(builder.context)) {
                            Toast.makeText(this, getString(R.string.check_googleservice), Toast.LENGTH_LONG).show()

                        } else {
                            Toast.makeText(this, getString(R.string.check_playstore), Toast.LENGTH_LONG).show()
                        }
                    }
                    // Cancel sets the app-wide BigLockVaultApp.update flag to false, so later
                    // checks in this process skip the dialog.
                    builder.setNegativeButton(R.string.cancel) { dialog, which: Int ->
                        dialog.dismiss()
                        BigLockVaultApp.update = false
                    }
                    val alertDialog = builder.create()
                    // The dialog is created in every case but only shown while
                    // BigLockVaultApp.update is still true.
                    if (BigLockVaultApp.update) {
                        alertDialog.show()
                    }
                }
            }


        // Android 11 and newer get callbacks from AppOpsManager when this package's
        // manage-external-storage op changes; they arrive in onOpChanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            //只有 android 11 以上才会执行以下代码
            mAppOpsManager = getSystemService(APP_OPS_SERVICE) as AppOpsManager
            if (null != mAppOpsManager) {
                mAppOpsManager?.startWatchingMode("android:manage_external_storage", packageName, this)
            }
        }
    }

    override fun initViewsAndEvents(savedInstanceState: Bundle?) {
        StoragePermUtil.registerForActivityResult(this)
        super.initToolbar(savedInstanceState)
        // The remove-ads image and text both open SubActivity.
        binding!!.toolbarAlias.toolbarRightImage.setOnShakeProofClickListener {
            startActivity(Intent(this, SubActivity::class.java))
        }
        binding!!.toolbarAlias.toolbarRightText.setOnShakeProofClickListener {
            startActivity(Intent(this, SubActivity::class.java))
        }
        // The pager must have its adapter before the bottom bar listener starts moving it, so
        // initViewPager runs first.
        initViewPager()
        initBottomNavBar()
        binding!!.bottomBar.selectTab(1)
        // Preloads both slots when ads are enabled, each only if idle and empty, so an ad may
        // already be waiting after the first pick.
        if (isHaveAd()) {
            if (!adIsLoading && interstitialAd == null) {
                adIsLoading = true
                val idUnlock_save = "ca-app-pub-0000000000000000/1111111111"
                loadAd(idUnlock_save, true)
            }
            if (!adIsLoading_look && interstitialAd_look == null) {
                adIsLoading_look = true
                val idUnlock_look = "ca-app-pub-0000000000000000/2222222222"
                loadAd(idUnlock_look, false)

            }
        }

    }


    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        Timber.d("requestCode:$requestCode")
        // Any activity result, even a cancelled pick, also tops up the look slot if it is idle and
        // empty.
        if (!adIsLoading_look && interstitialAd_look == null) {
            adIsLoading_look = true
            val idUnlock_look = "ca-app-pub-0000000000000000/2222222222"
            loadAd(idUnlock_look, false)

        }
        when (requestCode) {
            256 -> {
                if (resultCode == RESULT_OK && data != null) {
                    // The ad or navigation step starts before hideFile. finish() does not stop
                    // this method, so the rename and post still run in this call.
                    showAdorgoto()
                    val list = data.getParcelableArrayListExtra<BaseFile>("ResultPickImage")
                    hideFile(list, 256)
                }
            }

            512 -> {
                if (resultCode == RESULT_OK && data != null) {
                    showAdorgoto()
                    val list = data.getParcelableArrayListExtra<BaseFile>("ResultPickVideo")
                    hideFile(list, 512)
                }
            }

            768 -> {
                if (resultCode == RESULT_OK && data != null) {
                    showAdorgoto()
                    val list = data.getParcelableArrayListExtra<BaseFile>("ResultPickAudio")
                    hideFile(list, 768)
                }
            }

            1024 -> {
                if (resultCode == RESULT_OK && data != null) {
                    showAdorgoto()
                    val list = data.getParcelableArrayListExtra<BaseFile>("ResultPickFILE")
                    hideFile(list, 1024)
                }
            }

            // This code carries no files. It drives the look-ad cycle with lookAdCount and then
            // goes to FileTipActivity with type 1.
            258 -> if (isHaveAd()) {
                if ((lookAdCount < 4)) {
                    val interstitialAd_look = "ca-app-pub-0000000000000000/2222222222"
                    showInterstitial(1, interstitialAd_look)
                } else {
                    toFileTip(1)
                }
                lookAdCount++
                if (lookAdCount > 4) {
                    lookAdCount = 1
                }
            } else {
                toFileTip(1)
            }

            else -> {}
        }
    }

    override fun onDestroy() {
        // Unregisters the op listener; on Android versions below 11 the manager is null and
        // nothing runs.
        mAppOpsManager?.stopWatchingMode(this)
        super.onDestroy()
    }

    /**
     * Once all-files access is granted, watching stops so this runs once. MainActivity is then
     * relaunched with FLAG_ACTIVITY_CLEAR_TOP, so an existing instance in the task is brought to
     * the front and the activities above it are cleared.
     */
    @RequiresApi(api = Build.VERSION_CODES.R)
    override fun onOpChanged(op: String?, packageName: String?) {
        if (Environment.isExternalStorageManager()) {
            mAppOpsManager?.stopWatchingMode(this)
            val intent = Intent(this, MainActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(intent)
        }
    }

}
