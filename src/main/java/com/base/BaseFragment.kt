package com.base

import android.app.ProgressDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment

/**
 * Base page: inflates getLayoutId() into binding, then runs initViews and after it initData once
 * the view exists.
 */
abstract class BaseFragment<B : ViewDataBinding> : Fragment() {

    lateinit var binding: B

    private var progressDialog: ProgressDialog? = null

    abstract fun getLayoutId(): Int

    abstract fun getPageName(): String

    abstract fun initViews()

    abstract fun initData()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initData()
    }

    fun showProgressDialog() {
        val ctx = context ?: return
        if (progressDialog == null) {
            progressDialog = ProgressDialog(ctx)
        }
        progressDialog?.show()
    }

    fun dismissProgressDialog() {
        progressDialog?.dismiss()
    }

    override fun onDestroyView() {
        dismissProgressDialog()
        progressDialog = null
        super.onDestroyView()
    }
}
