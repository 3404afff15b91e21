/*
 * Checks a drawn gesture pattern to unlock the app and sends the user to the main screen on
 * success. When PatternUtil reports isMoreTimes, it opens a password screen or a contact screen
 * instead, possibly arranging a front-camera photo first. PatternUtil holds the attempt state:
 * onComplete validates through it, and onClear asks it whether to leave. Successful unlocks may
 * first show an interstitial ad, paced by the top-level interstitialAdCount, while native ads are
 * paced by nativeAdCount. Camera work runs on one HandlerThread shared by all instances, and
 * mCamera is opened and released only from tasks posted to it.
 */
package com.hf.lockapp.view.activity.settings.ges

import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.hardware.Camera
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.SurfaceHolder
import android.view.View
import android.widget.PopupMenu
import androidx.core.content.ContextCompat
import com.base.BaseActivity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.nativead.NativeAd
import com.hf.lockapp.R
import com.hf.lockapp.databinding.ActivityGesCheckingBinding
import com.hf.lockapp.manager.GoogleMobileAdsConsentManager
import com.hf.lockapp.util.AdUtil
import com.hf.lockapp.util.CamUtil
import com.hf.lockapp.util.FileUtil
import com.hf.lockapp.util.PatternUtil
import com.hf.lockapp.util.ToFileUtil
import com.hf.lockapp.view.activity.ContactActivity
import com.hf.lockapp.view.activity.MainActivity
import com.hf.lockapp.view.activity.login.PwdProActivity
import com.util.ask
import com.util.camPath
import com.util.isCam
import com.util.isHaveAd
import com.widget.gesture.OnPatternChangeListener
import com.widget.gesture.PatternLockerView
import timber.log.Timber

class GesCheckingActivity : BaseActivity<ActivityGesCheckingBinding>() {
    override fun getLayoutId(): Int = R.layout.activity_ges_checking

    /**
     * Created in initViewsAndEvents and dereferenced with !! by every pattern check, so pattern
     * callbacks must not fire before that.
     */
    private var patternUtil: PatternUtil? = null
    /**
     * Holds a loaded interstitial until it is shown or fails to show; null means none is ready.
     */
    private var interstitialAd: InterstitialAd? = null
    private lateinit var googleMobileAdsConsentManager: GoogleMobileAdsConsentManager
    /**
     * Prevents a second interstitial load from starting while one is in flight; either load
     * callback clears it.
     */
    private var adIsLoading = false

    private var currentNativeAd: NativeAd? = null

    override fun initData() {
        // The native frame is made visible inside reqAd, but nativeAdCount may still make it skip
        // the actual load.
        if (isHaveAd()) {
            reqAd()
        } else {
            binding.adFrame.visibility = View.GONE
        }

        // Preloads the interstitial so it can be ready by the time the pattern is accepted.
        if (isHaveAd() && !adIsLoading && interstitialAd == null) {
            adIsLoading = true
            loadAd()
        }
    }

    override fun initViewsAndEvents(savedInstanceState: Bundle?) {
        // Must run before the options menu is built, because onCreateOptionsMenu reads this
        // lateinit property and would otherwise throw UninitializedPropertyAccessException.
        googleMobileAdsConsentManager = GoogleMobileAdsConsentManager.getInstance(this)
        with(binding) {
            msgText.setText(getString(R.string.ges_unlock_tip))
        }
        //初始化图案
        patternUtil = PatternUtil()

        //设置监听
        binding.patternLockerView.setOnPatternChangedListener(object : OnPatternChangeListener {
            override fun onStart(view: PatternLockerView) {

            }

            override fun onChange(view: PatternLockerView, hitIndexList: List<Int>) {

            }

            override fun onComplete(view: PatternLockerView, hitIndexList: MutableList<Int>) {
                // isPatternOk updates PatternUtil's state, so updateMsg below reads the message
                // for this very attempt.
                if (!isPatternOk(hitIndexList)) {
                    //出错
                    view.updateStatus(true)

                    //更新修改
                    updateMsg()
                } else {
                    if (isHaveAd()) {
                        // Pacing over a cycle of 7 unlocks: counts 0 to 5 try the interstitial,
                        // count 6 goes straight to MainActivity, and the increment to 7 then
                        // resets the count to 0.
                        if (interstitialAdCount < 6) {
                            showInterstitial()
                        } else {
                            startActivity(
                                Intent(
                                    this@GesCheckingActivity,
                                    MainActivity::class.java
                                )
                            )
                            finish()
                        }
                        Timber.d("111")
                        interstitialAdCount++
                        if (interstitialAdCount > 6) {
                            interstitialAdCount = 0
                        }
                    } else {
                        startActivity(
                            Intent(
                                this@GesCheckingActivity,
                                MainActivity::class.java
                            )
                        )
                        finish()
                    }
                }
            }

            // Runs each time the pattern view is cleared; finishIfNeeded decides from
            // PatternUtil's state whether to leave.
            override fun onClear(view: PatternLockerView) {
                finishIfNeeded()
            }
        })
    }

    /**
     * 如果需要，关闭当前界面
     */
    private fun finishIfNeeded() {
        // With a non-empty ask, the password screen opens in forget mode. Otherwise the contact
        // screen opens, after the photo capture is arranged if isCam holds. In both cases this
        // activity finishes; outside this branch, finishing depends only on isFinish.
        if (patternUtil!!.isMoreTimes()) {
            if (ask != null && !ask.isNullOrEmpty()) {
                val intent = Intent(this, PwdProActivity::class.java)
                intent.putExtra("isFromForget", true)
                startActivity(intent)
            } else {
                if (isCam()) {
                    // 尝试次数过多时用前置摄像头拍照
                    binding.surfaceView.visibility = View.VISIBLE
                    val holder = binding.surfaceView.holder
                    // setType is deprecated and ignored on newer platform levels, but the legacy
                    // Camera API needs push buffers on old ones.
                    holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS)
                    // Capture waits for surfaceCreated because setPreviewDisplay needs a live
                    // holder; the finish below does not wait for it.
                    holder.addCallback(object : SurfaceHolder.Callback {
                        override fun surfaceCreated(holder: SurfaceHolder) {
                            // Opening the camera and capturing run on mWorker, off the main
                            // thread; the Camera callbacks are then delivered on this worker's
                            // looper, since it opened the camera.
                            mWorker.post {
                                try {
                                    val info = Camera.CameraInfo()
                                    val numberOfCameras = Camera.getNumberOfCameras()
                                    // Each front-facing camera found is opened in turn after the
                                    // previous one is released, so at most one Camera is held and
                                    // the last front camera wins.
                                    for (i in 0 until numberOfCameras) {
                                        Camera.getCameraInfo(i, info)
                                        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                                            releaseCameraAndPreview()
                                            mCamera = Camera.open(i)
                                            setCameraParameters()
                                            mCamera?.setPreviewDisplay(holder)
                                            mCamera?.setDisplayOrientation(
                                                CamUtil.getCameraDisplayOrientation(this@GesCheckingActivity)
                                            )
                                            mCamera?.startPreview()
                                            // The picture is taken inside the autofocus callback
                                            // whether or not focusing succeeded, so the preview is
                                            // already running when the shutter fires.
                                            mCamera?.autoFocus { success, camera ->
                                                mCamera?.takePicture(
                                                    null,
                                                    null
                                                ) { bytes, camera ->
                                                    val camFileName =
                                                        FileUtil.createPhotoFilePath(this@GesCheckingActivity)
                                                    Log.e("tag", "filePath:$camFileName")
                                                    // The decoded JPEG is rotated by -90 degrees before
                                                    // it is written to a file whose path goes into the
                                                    // shared camPath.
                                                    val rotateImageView =
                                                        CamUtil.rotateImageView(
                                                            -90,
                                                            BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                                                        )
                                                    val path =
                                                        ToFileUtil.bitmapToFile(this@GesCheckingActivity, rotateImageView)
                                                    camPath = path!!
                                                    Timber.d("path=$camPath")
                                                }
                                            }
                                        }
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }

                        override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
                            Timber.d("surfaceChanged")
                        }

                        override fun surfaceDestroyed(holder: SurfaceHolder) {
                            // The preview cannot outlive its surface, so the camera is released,
                            // on mWorker after any open still queued there.
                            mWorker.post { releaseCameraAndPreview() }
                        }
                    })
                }
                startActivity(Intent(this, ContactActivity::class.java))
            }
            finish()
        } else if (patternUtil!!.isFinish()) {
            finish()
        }
    }

    /**
     * Order matters: validateForChecking must run first, because isOk reports the result it
     * stored.
     */
    private fun isPatternOk(hitIndexList: List<Int>): Boolean {
        patternUtil!!.validateForChecking(hitIndexList)
        return patternUtil!!.isOk()
    }

    /**
     * Pacing over a cycle of 13 calls: counts 0 to 9 load a native ad, counts 10 to 12 show the
     * frame without loading, and the increment from 12 to 13 resets the count to 0.
     */
    private fun reqAd() {
        binding.adFrame.visibility = View.VISIBLE
        if (nativeAdCount < 10) {
            AdUtil.loadNativeAD(
                this,
                "YOUR_UNLOCK_NATIVE_AD_UNIT_ID",
                currentNativeAd,
                binding.adFrame,
                null,
                0
            )
        }
        nativeAdCount++
        if (nativeAdCount > 12) {
            nativeAdCount = 0
        }
    }

    private fun loadAd() {
        var adRequest = AdRequest.Builder().build()
        loadId(adRequest, "YOUR_UNLOCK_INTERSTITIAL_AD_UNIT_ID")
    }

    /**
     * Both callbacks clear adIsLoading, so a later initData or showInterstitial can start a fresh
     * load after a failure.
     */
    private fun loadId(adRequest: AdRequest, id: String) {
        InterstitialAd.load(this, id, adRequest, object : InterstitialAdLoadCallback() {
            override fun onAdFailedToLoad(adError: LoadAdError) {
                Timber.d("Unlock:" + adError.message)
                interstitialAd = null
                adIsLoading = false
                val error =
                    "domain: ${adError.domain}, code: ${adError.code}, " +
                            "message: ${adError.message}"
                Timber.d("error:$error")
            }

            override fun onAdLoaded(ad: InterstitialAd) {
                Timber.d("cha ping Ad was loaded.")
                interstitialAd = ad
                adIsLoading = false
            }
        })
    }

    private fun showInterstitial() {
        // Show the ad if it's ready. Otherwise, open the main screen and reload the ad.
        if (interstitialAd != null) {
            interstitialAd?.setFullScreenContentCallback(object : FullScreenContentCallback() {
                // The main screen opens only once the ad is dismissed, and a new load starts for
                // the next unlock.
                override fun onAdDismissedFullScreenContent() {
                    Timber.d("Ad was dismissed.")
                    startActivity(Intent(this@GesCheckingActivity, MainActivity::class.java))
                    finish()
                    interstitialAd = null
                    loadAd()
                }

                // A failed show still navigates so the unlock completes; no reload is queued here,
                // which leaves it to the next showInterstitial call.
                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    Timber.d("Ad failed to show.")
                    interstitialAd = null
                    startActivity(Intent(this@GesCheckingActivity, MainActivity::class.java))
                    finish()
                }

                override fun onAdShowedFullScreenContent() {
                    Timber.d("Ad showed fullscreen content.")
                }
            })
            interstitialAd?.show(this)
        } else {
            startActivity(Intent(this@GesCheckingActivity, MainActivity::class.java))
            finish()
            Timber.d("Ad wasn't loaded.")
            if (!adIsLoading && interstitialAd == null) {
                adIsLoading = true
                loadAd()
            }
        }
    }

    /**
     * Set and cleared only inside tasks on mWorker; null means no camera is held.
     */
    var mCamera: Camera? = null

    /**
     * The null check lets the release posted from surfaceDestroyed do nothing when no camera was
     * opened or it was already released.
     */
    private fun releaseCameraAndPreview() {
        if (mCamera != null) {
            mCamera!!.stopPreview()
            mCamera!!.release()
            mCamera = null
        }
    }

    private fun setCameraParameters() {
        // Width and height are swapped twice, so the preview size is written back unchanged and
        // the picture size matches it: a 1920x1080 preview gives width 1080 and height 1920, then
        // setPreviewSize(1920, 1080) and setPictureSize(1920, 1080).
        val params = mCamera!!.parameters
        params.pictureFormat = ImageFormat.JPEG
        params.jpegQuality = 100 // 设置照片质量
        val width = params.previewSize.height
        val height = params.previewSize.width
        params.setPreviewSize(height, width)
        params.setPictureSize(height, width)
        mCamera!!.parameters = params
    }

    companion object {
        /**
         * One thread per process, started when the companion is first initialised and not stopped
         * in this class; every instance's mWorker posts onto it.
         */
        val sWorkerThread = HandlerThread("take picture")

        init {
            // 启动线程
            sWorkerThread.start()
        }
    }

    /**
     * Created per instance but bound to the shared thread's looper, so camera tasks from all
     * instances run one at a time in posting order.
     */
    val mWorker = Handler(sWorkerThread.looper)

    /** 更新msg */
    private fun updateMsg() {
        // Only the failed-check path calls this, so in practice the accent colour is used; white
        // applies when isOk holds.
        binding.msgText.text = patternUtil!!.getMessage()
        binding.msgText.setTextColor(
            if (patternUtil!!.isOk())
                ContextCompat.getColor(this, R.color.white)
            else ContextCompat.getColor(
                this,
                R.color.colorAccent
            )
        )
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.action_menu, menu)
        // The overflow item appears only when the consent manager reports that privacy options are
        // required.
        val menuItem = menu?.findItem(R.id.action_more)
        menuItem?.isVisible =
            googleMobileAdsConsentManager.isPrivacyOptionsRequired
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        // Any selected item opens the popup, anchored on the view whose id matches the item id.
        var anchor = findViewById<View>(item.itemId)
        val popup = PopupMenu(this, anchor)
        popup.menuInflater.inflate(R.menu.popup_menu, popup.menu)
        popup.show()

        popup.setOnMenuItemClickListener{ popupItem ->
            when (popupItem.itemId) {
                R.id.privacy_settings -> {
                    // Handle changes to user consent.
                    googleMobileAdsConsentManager.showPrivacyOptionsForm(this@GesCheckingActivity) {}
                    true
                }
                else -> false
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
