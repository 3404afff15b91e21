/*
 * Shows the privacy page in a WebView under a toolbar, and the toolbar's back arrow closes the
 * activity.
 */
package com.hf.lockapp.view.activity

import android.os.Bundle
import com.base.BaseActivity
import com.hf.lockapp.R
import com.hf.lockapp.databinding.ActivityWebviewBinding

class WebActivity : BaseActivity<ActivityWebviewBinding>() {
    override fun getLayoutId(): Int = R.layout.activity_webview

    override fun initData() {

    }

    override fun initViewsAndEvents(savedInstanceState: Bundle?) {
        setSupportActionBar(binding.includeToolbar.toolbar)
        supportActionBar?.also {
            it?.setHomeButtonEnabled(false)
            it.setDisplayHomeAsUpEnabled(true)
            // The action bar title is blanked so that only the toolbar's own title view, set
            // below, shows text.
            it.title = ""
        }

        binding.includeToolbar.toolbar.setNavigationOnClickListener {
            finish()
        }

        val title = getString(R.string.privacy)
        binding.includeToolbar.title.text = title

        binding.webView.getSettings().also {
            // JavaScript is switched on for the loaded page.
            it.javaScriptEnabled = true
        }
        binding.webView.loadUrl("https://privacy-policy.example/%E9%A6%96%E9%A1%B5")
    }
}
