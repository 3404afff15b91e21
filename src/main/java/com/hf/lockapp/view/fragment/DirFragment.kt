/*
 * Shows how many stored files fall into each of four categories and opens FileActivity with a
 * category's list when its row is tapped. On every resume the four lists are emptied and a
 * coroutine collects dirVM.allFiles, sorting each entry into a list by its type value and writing
 * the list sizes into the count labels. onPause cancels that collection, so the counts only
 * refresh while the fragment is resumed. Tap handlers read the same lists, so a tap on a row whose
 * list is empty does nothing. A native ad is requested into its container when isHaveAd() allows
 * it.
 */
package com.hf.lockapp.view.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.coroutineScope
import com.base.BaseFragment
import com.google.android.gms.ads.nativead.NativeAd
import com.hf.lockapp.BigLockVaultApp
import com.hf.lockapp.R
import com.hf.lockapp.bean.FileAlias
import com.hf.lockapp.databinding.FragmentDirBinding
import com.hf.lockapp.repository.FileVMFactory
import com.hf.lockapp.util.AdUtil
import com.hf.lockapp.view.activity.FileActivity
import com.hf.lockapp.vm.DirVM
import com.util.isHaveAd
import com.util.setOnShakeProofClickListener
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber

class DirFragment : BaseFragment<FragmentDirBinding>() {
    /**
     * Passed to AdUtil.loadNativeAD and destroyed in onDestroy; nothing in this class assigns it,
     * so it stays null here.
     */
    private var currentNativeAd: NativeAd? = null
    /**
     * Handle to the collection started in onResume, kept so onPause can cancel it.
     */
    private var filesJob: Job? = null

    /**
     * Filled only by the onResume collection and read by the tap handlers in initData.
     */
    var imageList = arrayListOf<FileAlias>()
    var videoList = arrayListOf<FileAlias>()
    var audioList = arrayListOf<FileAlias>()
    var otherList = arrayListOf<FileAlias>()

    private val dirVM: DirVM by viewModels {
        FileVMFactory(BigLockVaultApp.instance.repository)
    }

    override fun getLayoutId(): Int {
        Timber.d("dir getLayoutId")
        return R.layout.fragment_dir
    }

    override fun getPageName(): String {
        Timber.d("dir getPageName")
        return ""
    }

    override fun initData() {
        Timber.d("DirFragment initData")
        binding.rlDirImage.setOnShakeProofClickListener {
            if (imageList.size > 0) goFileActivity(IMAGE, BIMAGE, imageList)
        }
        binding.rlDirVideo.setOnShakeProofClickListener {
            if (videoList.size > 0) goFileActivity(VIDEO, BVIDEO, videoList)
        }
        binding.rlDirAudio.setOnShakeProofClickListener {
            if (audioList.size > 0) goFileActivity(AUDIO, BAUDIO, audioList)
        }
        binding.rlDirFile.setOnShakeProofClickListener {
            if (otherList.size > 0) goFileActivity(FILE, BFILE, otherList)
        }
    }

    override fun initViews() {
        Timber.d("initViews")
    }

    /**
     * The list goes into a Bundle under listName, and that Bundle goes into the intent under
     * bName. For images that means key "image" inside the extra "b_image", and FileActivity has to
     * read the same pair.
     */
    private fun goFileActivity(listName: String, bName: String, list: ArrayList<FileAlias>) {
        val intent = Intent(context, FileActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        val b = Bundle()
        b.putSerializable(listName, list)
        intent.putExtra(bName, b)
        startActivity(intent)
    }

    override fun onDestroy() {
        currentNativeAd?.destroy()
        super.onDestroy()
    }

    override fun onPause() {
        filesJob?.cancel()
        super.onPause()
    }

    @SuppressLint("SetTextI18n")
    override fun onResume() {
        super.onResume()
        // Cleared before collecting so that each resume rebuilds the counts instead of adding to
        // the previous ones.
        imageList.clear()
        videoList.clear()
        audioList.clear()
        otherList.clear()
        Timber.d("dir onResume")
        filesJob = lifecycle.coroutineScope.launch {
            // Runs on every emission until onPause cancels it; the next resume starts a new one.
            dirVM.allFiles.collect {
                Timber.d("collect size?${it.size}")
                for (file in it) {
                    Timber.d("null?${file == null}")
                    // Files with type 256 go to imageList, 512 to videoList, 768 to audioList and
                    // 1024 to otherList. The contains check, which relies on FileAlias equality,
                    // stops a repeated emission from counting the same entry twice.
                    if (file.type == 256 && !imageList.contains(file)) {
                        imageList.add(file)
                    }
                    if (file.type == 512 && !videoList.contains(file)) {
                        videoList.add(file)
                    }
                    if (file.type == 768 && !audioList.contains(file)) {
                        audioList.add(file)
                    }
                    if (file.type == 1024 && !otherList.contains(file)) {
                        otherList.add(file)
                    }
                }
                // The labels are rewritten after every emission, so they always show the current
                // list sizes.
                binding.tvImageCount.text = imageList.size.toString() + ""
                binding.tvAudioCount.text = audioList.size.toString() + ""

                binding.tvVideoCount.text = videoList.size.toString() + ""
                binding.tvFileCount.text = otherList.size.toString() + ""
            }
        }

        // The ad container is shown only when an ad is requested, and hidden otherwise.
        if (isHaveAd()) {
            binding.dirFlNatiAd.visibility = View.VISIBLE
            AdUtil.loadNativeAD(
                activity as AppCompatActivity,
                "YOUR_NATIVE_AD_UNIT_ID",
                currentNativeAd,
                binding.dirFlNatiAd,
                null,
                1
            )
        } else {
            binding.dirFlNatiAd.visibility = View.GONE
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): Fragment {
            val fragment = DirFragment()
            fragment.arguments = Bundle()
            return fragment
        }
    }
}
