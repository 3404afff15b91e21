/*
 * Settings screen that shows the app's version name and wires two rows: one opens WebActivity, the
 * other starts a mailto send intent carrying a feedback subject, with a toast when no mail app can
 * take it. initViewsAndEvents sets up the toolbar, whose navigation click just finishes the
 * activity.
 */
package com.hf.lockapp.view.activity.settings

import android.content.Intent
import android.content.pm.PackageInfo
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import com.base.BaseActivity
import com.hf.lockapp.R
import com.hf.lockapp.databinding.ActivityAboutBinding
import com.hf.lockapp.view.activity.WebActivity
import com.util.setOnShakeProofClickListener
import timber.log.Timber

class AboutActivity : BaseActivity<ActivityAboutBinding>() {
    override fun getLayoutId(): Int
        = R.layout.activity_about

    override fun initData() {
        Timber.d("initData" )
        binding.rlPrivacy.setOnShakeProofClickListener {
            val intent = Intent(context, WebActivity::class.java)
            startActivity(intent)
        }
        binding.rlMail.setOnShakeProofClickListener {
            try {
                // ACTION_SENDTO with a bare mailto: URI limits the choice to apps that handle
                // mailto links; recipient and subject travel as extras.
                val data = Intent(Intent.ACTION_SENDTO)
                data.putExtra(Intent.EXTRA_EMAIL, arrayOf("support@mail.example"))
                data.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.applock_feedback))
                data.data = Uri.parse("mailto:");
                if (packageManager != null) {
                    startActivity(data)
                } else {
                    Toast.makeText(this@AboutActivity, getString(R.string.no_application_support), Toast.LENGTH_SHORT).show()
                }

            } catch (e: Exception) {
                // startActivity throws when no activity can handle the intent, so that case lands
                // here and shows the same toast as the else branch.
                Toast.makeText(this@AboutActivity, getString(R.string.no_application_support), Toast.LENGTH_SHORT).show()
            }
        }
        // Flag 0 asks for no extra package details; only versionName is read from the result.
        val info: PackageInfo = this.packageManager.getPackageInfo(this.packageName, 0)
        val versionName = info.versionName
        binding.versionText.text = versionName
    }

    override fun initViewsAndEvents(savedInstanceState: Bundle?) {
        setSupportActionBar(binding.toolbar.toolbar)
        val actionBar = supportActionBar
        actionBar?.setHomeButtonEnabled(false)
        actionBar?.setDisplayHomeAsUpEnabled(true)
        actionBar?.title = ""
        binding.toolbar.toolbar.setNavigationOnClickListener { finish() }
        binding.toolbar.titleText.text = getString(R.string.about)
    }
}
