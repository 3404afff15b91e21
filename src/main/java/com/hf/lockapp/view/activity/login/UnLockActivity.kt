package com.hf.lockapp.view.activity.login

import android.content.Intent
import android.hardware.Camera
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.text.TextUtils
import android.util.Log
import android.view.SurfaceHolder
import android.view.View
import android.widget.Toast
import android.graphics.BitmapFactory
import android.graphics.ImageFormat

import com.base.BaseActivity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.nativead.NativeAd
import com.hf.lockapp.R
import com.hf.lockapp.databinding.ActivityUnlockBinding
import com.hf.lockapp.util.AdUtil
import com.hf.lockapp.util.CamUtil
import com.hf.lockapp.util.FileUtil
import com.hf.lockapp.util.ToFileUtil
import com.hf.lockapp.view.activity.ContactActivity
import com.hf.lockapp.view.activity.MainActivity
import com.hf.lockapp.view.widget.PayPassView
import com.util.AESUtils
import com.util.ask
import com.util.camPath
import com.util.isCam
import com.util.isHaveAd
import com.util.pwd

import timber.log.Timber
import javax.crypto.Cipher

var unlockAttempts = 1
var nativeAdCount = 0

class UnLockActivity : BaseActivity<ActivityUnlockBinding>() {
    companion object {
        val sWorkerThread = HandlerThread("take picture").apply { start() }
    }

    private var currentNativeAd: NativeAd? = null
    private var interstitialAd: InterstitialAd? = null
    private var adIsLoading = false
    private var leftImageTapCount: Int = 0

    var mCamera: Camera? = null
    val mWorker = Handler(sWorkerThread.looper)

    private fun loadAd() {
        val adRequest = AdRequest.Builder().build()

        loadId(
            adRequest, "YOUR_INTERSTITIAL_AD_UNIT_ID"
        )

    }

    private fun loadId(adRequest: AdRequest, id: String) {
        //插屏广告
        InterstitialAd.load(this, id, adRequest,
            object : InterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    Timber.d("Unlock:" + adError.message)
                    interstitialAd = null
                    adIsLoading = false
                    val error =
                        "domain: ${adError.domain}, code: ${adError.code}, message: ${adError.message}"
                    Timber.d("error:$error")
                }

                override fun onAdLoaded(ad: InterstitialAd) {
                    Timber.d( "cha ping Ad was loaded.")
                    interstitialAd = ad
                    adIsLoading = false
                }
            })


    }


    fun releaseCameraAndPreview() {
        mCamera?.let { camera ->
            camera.stopPreview()
            camera.release()
            mCamera = null
        }
    }

    fun setCameraParameters() {
        mCamera!!.parameters.let {
            it.setPictureFormat(ImageFormat.JPEG)
            it.setJpegQuality(100)
            val pictureHeight = it.previewSize.height
            val pictureWidth = it.previewSize.width
            it.setPreviewSize(pictureWidth, pictureHeight)
            it.setPictureSize(pictureWidth, pictureHeight)
            mCamera!!.parameters = it

        }
    }

    private fun showInterstitial() {
        if (interstitialAd != null) {
            interstitialAd!!.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    Timber.d( "Ad was dismissed.")
                    startActivity(Intent(this@UnLockActivity, MainActivity::class.java))
                    finish()
                    interstitialAd = null
                    loadAd()
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    Timber.d( "Ad failed to show.")
                    interstitialAd = null
                    startActivity(Intent(this@UnLockActivity, MainActivity::class.java))
                    finish()
                }

                override fun onAdShowedFullScreenContent() {
                    Timber.d( "Ad showed fullscreen content.")
                }
            }
            interstitialAd?.show(this)
        } else {
            startActivity(Intent(this@UnLockActivity, MainActivity::class.java))
            finish()
            Timber.d( "Ad wasn't loaded.")
            if (!adIsLoading && interstitialAd == null) {
                adIsLoading = true
                loadAd()
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_unlock
    }

    override fun initViewsAndEvents(savedInstanceState: Bundle?) {
        Timber.d( "initViewsAndEvents")
    }

    override fun initData() {

        binding.payPassView.setPayClickListener(object : PayPassView.OnPayClickListener {
            override fun onPassFinish(passContent: String?) {
                if (AESUtils.decrypt(pwd, "YOUR_AES_KEY", Cipher.DECRYPT_MODE)
                        .equals(passContent)
                ) {

                    if (isHaveAd()) {
                        if (unlockAttempts < 6) showInterstitial() else {
                            startActivity(Intent(this@UnLockActivity, MainActivity::class.java))
                            finish()
                        }
                        unlockAttempts++
                        if (unlockAttempts > 6) unlockAttempts = 1
                    } else {
                        startActivity(Intent(this@UnLockActivity, MainActivity::class.java))
                        finish()
                    }

                } else {
                    Toast.makeText(
                        this@UnLockActivity.context,
                        getString(R.string.error_pwd),
                        Toast.LENGTH_LONG
                    ).show()
                    unlockAttempts++
                    if (unlockAttempts > 5) {
                        unlockAttempts = 1
                        if (isCam()) {
                            binding.surfaceView.visibility = View.VISIBLE
                            var mSurfaceHolder = binding.surfaceView.holder
                            mSurfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS)
                            mSurfaceHolder.addCallback(object : SurfaceHolder.Callback {


                                override fun surfaceCreated(holder: SurfaceHolder) {

                                    mWorker.post {
                                        try {
                                            // 打开前置摄像头
                                            val foundCameraInfo = Camera.CameraInfo()

                                            // 打开摄像头
                                            val numberOfCameras =
                                                Camera.getNumberOfCameras()
                                            for (cameraId in 0 until numberOfCameras) {

                                                Camera.getCameraInfo(
                                                    cameraId,
                                                    foundCameraInfo
                                                )
                                                if (foundCameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                                                    releaseCameraAndPreview()
                                                    mCamera =
                                                        Camera.open(cameraId)
                                                    // 设置参数
                                                    setCameraParameters()
                                                    // 显示预览图片
                                                    mCamera?.setPreviewDisplay(holder)
                                                    mCamera?.setDisplayOrientation(
                                                        CamUtil.getCameraDisplayOrientation(this@UnLockActivity)
                                                    )


                                                    mCamera?.startPreview()
                                                    mCamera?.autoFocus(Camera.AutoFocusCallback { _, _ ->

                                                        mCamera?.takePicture(
                                                            null,
                                                            null,
                                                            object :Camera.PictureCallback{
                                                                override fun onPictureTaken(data: ByteArray?, camera: Camera?) {

                                                                    val filePath: String =
                                                                        FileUtil.createPhotoFilePath(this@UnLockActivity)
                                                                    Log.e(
                                                                        "tag",
                                                                        "filePath:$filePath"
                                                                    )
                                                                    var bitmap = BitmapFactory.decodeByteArray(data!!, 0, data!!.size);
                                                                    bitmap = CamUtil.rotateImageView(-90,bitmap)

                                                                    val file = ToFileUtil.bitmapToFile(
                                                                        this@UnLockActivity,
                                                                        bitmap
                                                                    )
                                                                    camPath = file!!
                                                                    Timber.d(
                                                                        "path=$camPath"
                                                                    )

                                                                }

                                                            }
                                                        )
                                                    })


                                                }
                                            }


                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }
                                    }
                                }

                                override fun surfaceChanged(
                                    holder: SurfaceHolder,
                                    format: Int,
                                    width: Int,
                                    height: Int
                                ) {
                                    Timber.d( "surfaceChanged")
                                }

                                override fun surfaceDestroyed(holder: SurfaceHolder) {
                                    releaseCameraAndPreview()
                                }

                            })
                        }


                    }
                }

            }

            override fun onPayClose() {
                Timber.d( "onPayClose")
            }

            override fun onPayForget() {
                Timber.d( "onPayForget")
            }
        })


        binding.toolbarRightText.setOnClickListener {
            Timber.d( "忘记密码")


            if (ask == null || TextUtils.isEmpty(ask)) {
                startActivity(Intent(this, ContactActivity::class.java))
            } else {
                Intent(this, PwdProActivity::class.java).apply {
                    putExtra("isFromForget", true)
                }.run {
                    startActivity(this)
                }
            }
            finish()

        }

        binding.toolbarLeftImage.setOnClickListener {
            if (++leftImageTapCount >= 9) {
                Intent(this, PwdProActivity::class.java).apply {
                    putExtra("isFromForget", true)
                    setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }.run { startActivity(this) }
                leftImageTapCount = 0
                finish()
            }
        }


    }


    override fun onDestroy() {
        currentNativeAd?.destroy()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()

        if (isHaveAd()) {
            binding.adFrame.visibility = View.VISIBLE
            if (nativeAdCount < 10) {
                AdUtil.loadNativeAD(
                    this, "YOUR_NATIVE_AD_UNIT_ID",
                    currentNativeAd, binding.adFrame, null, 0
                )
            }

            nativeAdCount++
            if (nativeAdCount > 12) nativeAdCount = 0
        } else {
            binding.adFrame.visibility = View.GONE
        }

        if (isHaveAd() && !adIsLoading && interstitialAd == null) {
            adIsLoading = true
            loadAd()
        }

    }


}
