package com.base

import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.hf.lockapp.R
import com.util.LangUtil

/**
 * Base screen: binds getLayoutId() as the content view, then runs initViewsAndEvents and after it
 * initData (screens read in initData what initViewsAndEvents took from the intent).
 */
abstract class BaseActivity<B : ViewDataBinding> : AppCompatActivity() {

    lateinit var binding: B

    val context: Context
        get() = this

    private var progressDialog: ProgressDialog? = null

    abstract fun getLayoutId(): Int

    abstract fun initData()

    abstract fun initViewsAndEvents(savedInstanceState: Bundle?)

    // Every screen is built with the language chosen in LangActivity.
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LangUtil.instance.attachBaseContext(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, getLayoutId())
        initViewsAndEvents(savedInstanceState)
        initData()
    }

    /**
     * Makes the layout's toolbar, if it has one, the action bar.
     */
    open fun initToolbar(savedInstanceState: Bundle?) {
        (findViewById<View>(R.id.toolbar) as? Toolbar)?.let { setSupportActionBar(it) }
    }

    fun showProgressDialog() {
        if (isFinishing) return
        if (progressDialog == null) {
            progressDialog = ProgressDialog(this)
        }
        progressDialog?.show()
    }

    fun dismissProgressDialog() {
        progressDialog?.dismiss()
    }

    override fun onDestroy() {
        dismissProgressDialog()
        super.onDestroy()
    }
}
