/*
 * Shows one category of hidden files (image, video, audio or other) passed in the launching
 * intent, lets the user preview or restore each entry, and paces interstitial ads after previews.
 * initData fills list from the intent bundles and titles the screen from the first entry's type,
 * while initViewsAndEvents wires the clicks and starts preloading an interstitial when isHaveAd
 * holds. Previewing a general file comes back through onActivityResult with request 258, which
 * either shows the cached interstitial or goes straight to FileTipActivity with fileType 1.
 * interstitialAd_look and adIsLoading_look are shared by the load callbacks and showInterstitial
 * so that a second load does not start while one is pending or cached.
 */
package com.hf.lockapp.view.activity

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.base.BaseActivity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.hf.lockapp.BigLockVaultApp
import com.hf.lockapp.R
import com.hf.lockapp.adapter.FileAdapter
import com.hf.lockapp.bean.FileAlias
import com.hf.lockapp.databinding.ActivityFileBinding
import com.hf.lockapp.repository.FileVMFactory
import com.hf.lockapp.util.FileUtil
import com.hf.lockapp.util.startAudioPreview
import com.hf.lockapp.util.startImagePreview
import com.hf.lockapp.util.startVideoPreview
import com.hf.lockapp.util.previewFile
import com.hf.lockapp.vm.Dir2FileVM
import com.util.isHaveAd
import timber.log.Timber

class FileActivity : BaseActivity<ActivityFileBinding>() {
    //将数据进行传递
    var bundle = Bundle()

    /**
     * Holds the entries from the last category bundle found; restore and delete index into it by
     * adapter position, and onDestroy clears it.
     */
    var list = arrayListOf<FileAlias>()
    /**
     * Each row is inflated from R.layout.file_item.
     */
    val fileAdapter = FileAdapter(R.layout.file_item)

    /**
     * Built through FileVMFactory from the application's repository; here it is used only to
     * delete restored entries.
     */
    private val dir2FileVM: Dir2FileVM by viewModels {
        FileVMFactory(
                BigLockVaultApp.instance.repository
        )
    }
    /**
     * Null until onAdLoaded stores an ad; showInterstitial clears it once the ad is dismissed or
     * fails to show.
     */
    private var interstitialAd_look: InterstitialAd? = null
    /**
     * Set true just before a load starts and cleared by either load callback; it is checked with
     * interstitialAd_look before any new load.
     */
    private var adIsLoading_look: Boolean = false
    override fun getLayoutId(): Int = R.layout.activity_file

    /**
     * Replaces bundle and list only when the bundle under bType exists; otherwise the earlier list
     * is kept and shown again. Every call dismisses the progress dialog.
     */
    private fun refreshAdapter(bType: String, type: String) {
        // Null when the launcher did not put this key, which sends control to the run branch.
        intent.getBundleExtra(bType)?.let {
            bundle = it
            //通过key type 获取到对应的ArrayList
            list = it.getSerializable(type) as ArrayList<FileAlias>
            //初始化加载
            binding.dirSecondList.layoutManager = LinearLayoutManager(this)
            binding.dirSecondList.adapter = fileAdapter
            // An empty category shows the R.layout.empty view instead of rows.
            if (list.isEmpty()) {
                fileAdapter.setEmptyView(R.layout.empty)
            } else {
                fileAdapter.setNewInstance(list)
            }

        } ?: run {
            Timber.d("bundleExtra==null")
            if (list.isEmpty()) {
                fileAdapter.setEmptyView(R.layout.empty)
            } else {
                fileAdapter.setNewInstance(list)
            }

            // Only the fallback branch forces a full redraw.
            fileAdapter.notifyDataSetChanged()
        }

        // Runs on all four calls from initData, closing the dialog that initData opened.
        dismissProgressDialog()
    }

    override fun initData() {
        showProgressDialog()

        // Runs once per category in order, so the last bundle present decides list and bundle.
        refreshAdapter("b_image", "image")
        refreshAdapter("b_video", "video")
        refreshAdapter("b_audio", "audio")
        refreshAdapter("b_file", "file")
        // The title follows the first entry, e.g. type 512 gives main_video; an empty list or any
        // other code leaves toolbarTitle unchanged.
        when (list.firstOrNull()?.type) {
            256 -> {
                //设置标题
                binding.toolbar.toolbarTitle.text = getString(R.string.main_pic)
            }
            512 -> {
                //设置标题
                binding.toolbar.toolbarTitle.text = getString(R.string.main_video)
            }
            768 -> {
                //设置标题
                binding.toolbar.toolbarTitle.text = getString(R.string.main_audio)
            }
            1024 -> {
                //设置标题
                binding.toolbar.toolbarTitle.text = getString(R.string.main_file)
            }
        }
    }

    /**
     * Every caller in this file passes false, so no progress dialog is shown for ad loads.
     */
    private fun loadAd(adId: String,isShowProc: Boolean) {
        val adRequest = AdRequest.Builder().build()
        if (isShowProc) {
            showProgressDialog()
        }
        loadId(adRequest,adId,isShowProc)
    }

    private fun loadId(adRequest: AdRequest,id: String,isShowProc: Boolean) {
        // The load is asynchronous; the result only reaches this activity's fields through the
        // callbacks below.
        InterstitialAd.load(this, id, adRequest,
                object : InterstitialAdLoadCallback() {
                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        // Handle the error
                        Timber.d("Unlock:"+adError.message)
                        // Clearing the flag allows a later call to try again, while
                        // interstitialAd_look stays null.
                        adIsLoading_look = false
                        val error: String =
                                "domain: ${adError.domain}, code: ${adError.code}, " +
                                        "message: ${adError.message}"
                        Timber.d("error:$error")
                    }

                    override fun onAdLoaded(ad: InterstitialAd) {
                        Timber.d( "cha ping Ad was loaded.")
                        interstitialAd_look = ad
                        adIsLoading_look = false
                    }
                })
    }

    override fun initViewsAndEvents(savedInstanceState: Bundle?) {
        //显示返回箭头
        setSupportActionBar(binding.toolbar.toolbar)
        getSupportActionBar()?.run {
            setHomeButtonEnabled(false)
            setDisplayHomeAsUpEnabled(true)
            title =""
        }
        //点击事件
        binding.toolbar.toolbar.setNavigationOnClickListener {
            finish()
        }
        // Dispatches on the type code: 256 image, 512 video and 768 audio open their previews, and
        // 1024 opens the intent from previewFile with request 258, the only path that leads to the
        // ad logic in onActivityResult.
        fileAdapter.setOnItemClickListener { adapter, view, position ->
           val fa  = adapter.getItem(position) as FileAlias
            when( fa.type){
                256 -> {
                   startImagePreview(this,fa)
                }
                512 -> {
                    startVideoPreview(this,fa)
                }
                768 -> {
                    startAudioPreview(this,fa)
                }
                1024 -> {
                  val intent =  previewFile(this,fa.path)
                  // When previewFile gives no intent, the click does nothing.
                  if (null != intent){
                      startActivityForResult(intent,258)
                  }
                }
            }

        }
        // restoreFile reads list by position, so it must run before the entry is removed; the
        // database delete uses that same entry, and a failed restore keeps it.
        fileAdapter.setOnItemChildClickListener { adapter, view, position ->

            val filePath = try {
                // A null result or a RuntimeException both end the handler with list, database and
                // rows untouched.
                FileUtil.restoreFile(position, list)?.absolutePath
            } catch (e: RuntimeException) {
                null
            } ?: return@setOnItemChildClickListener
            Timber.d("file renameFile:$filePath")
            dir2FileVM.delete(list[position])
            list.removeAt(position)
            // A full refresh follows the removal, so all later positions line up with list again.
            fileAdapter.notifyDataSetChanged()
        }
        // Preloads only when ads are enabled and neither a load is pending nor an ad is cached.
        if (isHaveAd() && ( !adIsLoading_look)&&
            (interstitialAd_look == null)){
            adIsLoading_look = true
            loadAd("YOUR_INTERSTITIAL_AD_UNIT_ID",false)
        }
    }
    /**
     * Finishing here means that backing out of the tip screen does not return to this list.
     */
    private fun toFileTip(fileType: Int) {
        val intent = Intent(this, FileTipActivity::class.java)
        intent.putExtra("fileType", fileType)
        startActivity(intent)
        finish()
    }

    /**
     * With a cached ad, navigation waits until the ad is dismissed or fails to show; without one,
     * it navigates at once and starts a new load.
     */
    private fun showInterstitial(fileType: Int, idAd: String) {
        val ad = interstitialAd_look

        interstitialAd_look?.let {
            ad?.setFullScreenContentCallback(object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    Timber.d("Ad was dismissed.")
                    toFileTip(fileType)
                    // The shown ad is dropped before the reload, so it is never shown twice.
                    interstitialAd_look = null
                    loadAd(idAd,false)
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    Timber.d("Ad failed to show.")
                    interstitialAd_look = null
                    toFileTip(fileType)
                }

                override fun onAdShowedFullScreenContent() {
                    Timber.d("Ad showed fullscreen content.")
                }
            })
            ad?.show(this)
        } ?: run {
           toFileTip(fileType)
            Timber.d( "Ad wasn't loaded.")
            if (!adIsLoading_look && interstitialAd_look == null) {
                adIsLoading_look = true
                loadAd(idAd,false)
            }
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the 1024 branch of the item click starts an activity with code 258.
        if (requestCode == 258) {
            if (isHaveAd()){
                // previewReturnCount counts returns across instances. Values 0 to 5 try an ad, and
                // 6 goes straight to the tip, then wraps to 0. Each cycle of seven returns therefore
                // has six ad attempts.
                if (previewReturnCount < 6){
                    showInterstitial(1,"YOUR_INTERSTITIAL_AD_UNIT_ID")
                }else{
                    toFileTip(1)
                }
                previewReturnCount ++
                if (previewReturnCount > 6)
                    previewReturnCount = 0
            }else{
                // Without ads, every return from a preview goes directly to the tip screen.
                toFileTip(1)
            }

        }

    }

    override fun onDestroy() {
        super.onDestroy()
        Timber.d("fileactivity onDestroy")
        // Empties the bundle and list taken from the intent when the activity is destroyed.
        bundle.clear()
        if (list.size > 0) {
            list.clear()
            Timber.d("fileactivity onDestroy clear")
        }
    }
}
