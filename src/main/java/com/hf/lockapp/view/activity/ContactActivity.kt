/*
 * Shows a contact screen with a toolbar back arrow and a button whose label, minus a leading
 * prefix, is copied to the clipboard when tapped. initData wires the toolbar, and
 * initViewsAndEvents wires the copy button, which goes through setClipboard.
 */
package com.hf.lockapp.view.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.os.Bundle
import android.widget.Toast
import com.base.BaseActivity
import com.hf.lockapp.R
import com.hf.lockapp.databinding.ActivityContactBinding

/**
 * 联系方式页面。
 */
class ContactActivity: BaseActivity<ActivityContactBinding>() {

    override fun getLayoutId(): Int {
        return R.layout.activity_contact
    }

    override fun initData() {
        /**
         * 初始化工具条UI内容。
         */
        setSupportActionBar(binding.toolbar.toolbarView)
        binding.toolbar.titleText.text = getString(R.string.contact)
        /**
         * 将返回按钮显示在上方。
         */
        val actionbar = supportActionBar
        // The up arrow is shown and the action bar title is cleared, so only the custom titleText
        // is visible. Tapping the navigation icon finishes the activity.
        actionbar?.setHomeButtonEnabled(false)
        actionbar?.setDisplayHomeAsUpEnabled(true)
        actionbar?.setTitle("")
        /**
         * 判断页面返回。
         */
        binding.toolbar.toolbarView.setNavigationOnClickListener { finish() }
    }

    override fun initViewsAndEvents(savedInstanceState: Bundle?) {
        binding.btnContact.setOnClickListener {
            // Drops the first three characters of the trimmed label, so a label shorter than three
            // characters makes substring throw. For example, a seven-character trimmed label
            // yields its last four characters.
            var contact = binding.btnContact.text.toString().trim().substring(3)
            setClipboard(contact)
            Toast.makeText(this,getString(R.string.copied),Toast.LENGTH_LONG).show()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }
    /**
     * Replaces the system clipboard's primary clip with plain text labelled "contact".
     */
    fun setClipboard(contact: String) {
        val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("contact", contact)
        clipboard.setPrimaryClip(clip)
    }
}
