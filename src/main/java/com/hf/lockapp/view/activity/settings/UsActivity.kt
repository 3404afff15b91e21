/*
 * Shows an about screen with a toolbar that closes it, a row that opens the device's email app
 * addressed for feedback, and a native ad loaded into its frame when isHaveAd holds. The mail
 * click is wrapped so that any failure to launch shows a toast instead of crashing.
 */
package com.hf.lockapp.view.activity.settings

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.base.BaseActivity
import com.google.android.gms.ads.nativead.NativeAd
import com.hf.lockapp.R
import com.hf.lockapp.databinding.ActivityLusBinding
import com.hf.lockapp.util.AdUtil
import com.util.isHaveAd
import com.util.setOnShakeProofClickListener

class UsActivity : BaseActivity<ActivityLusBinding>() {
    override fun getLayoutId(): Int = R.layout.activity_lus
    private var currentNativeAd: NativeAd? = null

    override fun initData() {
        // ACTION_SENDTO with a mailto: URI limits the choice to email apps, while the recipient
        // and subject arrive as extras.
        binding.rlMail.setOnShakeProofClickListener {
            try {
                val intent = Intent(Intent.ACTION_SENDTO)
                intent.putExtra(Intent.EXTRA_EMAIL, Array(1) { "feedback@mail.example" })
                intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.applock_feedback))
                intent.setData(Uri.parse("mailto:"))
                val pm = packageManager
                if (null == pm) {
                    Toast.makeText(
                        this@UsActivity,
                        getString(R.string.no_application_support),
                        Toast.LENGTH_SHORT
                    )
                        .show()
                } else {
                    startActivity(intent)
                }
            } catch (ex : Exception) {
                // Reached when startActivity throws, for example with ActivityNotFoundException
                // when no app handles mailto:, and gives the same toast as the null PackageManager
                // branch.
                Toast.makeText(
                    this@UsActivity,
                    getString(R.string.no_application_support),
                    Toast.LENGTH_SHORT
                )
                    .show()
            }

        }
    }

    override fun initViewsAndEvents(savedInstanceState: Bundle?) {
        setSupportActionBar(binding.toolbarBinding.toolbar)
        supportActionBar?.apply {
            setHomeButtonEnabled(false)
            setDisplayHomeAsUpEnabled(true)
            title = ""
        }
        binding.toolbarBinding.toolbar.setNavigationOnClickListener {
            finish()
        }
        binding.toolbarBinding.title.text = getString(R.string.us)

        // The ad frame is set to GONE when there is no ad, so its layout space collapses instead
        // of staying blank.
        if (isHaveAd()) {
            binding.appDiceTipAdFl.visibility = View.VISIBLE
            AdUtil.loadNativeAD(
                this,
                "YOUR_ABOUT_NATIVE_AD_UNIT_ID",
                currentNativeAd,
                binding.appDiceTipAdFl,
                binding.loadLayout,
                null
            )
        } else {
            binding.appDiceTipAdFl.visibility = View.GONE
        }
    }

    override fun onDestroy() {
        // The ?. call skips destroy when no ad is held, and it runs before super.onDestroy.
        currentNativeAd?.destroy()
        super.onDestroy()
    }
}
