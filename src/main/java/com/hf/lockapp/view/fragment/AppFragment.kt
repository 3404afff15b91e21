/*
 * Shows installed apps in two lists, locked and unlocked, filled from the app flow of appListVM. A
 * tap moves an entry between the lists, but only when AppPermUtil's usage and float checks both
 * pass; otherwise it opens PermDialogActivity. Each move flips isProtected, moves the wrapper from
 * one list to the other, redraws both adapters and saves the change through appListVM.updateApp.
 * Locking also starts IService with the wrapper. A native ad is requested only when the fragment
 * is both resumed and visible.
 */
package com.hf.lockapp.view.fragment

import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.coroutineScope

import com.base.BaseFragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.gms.ads.nativead.NativeAd
import com.hf.lockapp.BigLockVaultApp
import com.hf.lockapp.R
import com.hf.lockapp.adapter.AppAdapter
import com.hf.lockapp.adapter.AppLockAdapter
import com.hf.lockapp.bean.AppWrapper
import com.hf.lockapp.databinding.FragmentAppBinding
import com.hf.lockapp.permission.AppPermUtil
import com.hf.lockapp.repository.AppVMFactory
import com.hf.lockapp.service.IService
import com.hf.lockapp.util.AdUtil
import com.hf.lockapp.view.activity.PermDialogActivity
import com.hf.lockapp.view.widget.ProtoDialog
import com.hf.lockapp.vm.AppListVM
import com.util.isAgreed
import com.util.isHaveAd

import androidx.recyclerview.widget.LinearLayoutManager

import kotlinx.coroutines.launch

import timber.log.Timber

class AppFragment : BaseFragment<FragmentAppBinding>() {
    companion object {
        @JvmStatic
        fun newInstance(): Fragment = AppFragment().apply {
            arguments = Bundle()
        }
    }

    override fun getLayoutId() = R.layout.fragment_app
    override fun getPageName(): String {
        Timber.d("Not yet implemented")
        return ""
    }

    /**
     * lockedList holds entries with isProtected true and appList the rest; addLock and unLock
     * change these lists in place and then call refreshAdapter so both RecyclerViews redraw.
     */
    var lockedList = arrayListOf<AppWrapper>()
    var appList = arrayListOf<AppWrapper>()
    private val adapter = AppAdapter(R.layout.app_item)
    private val lockAdapter = AppLockAdapter(R.layout.app_item)
    private val appListVM: AppListVM by viewModels {
        AppVMFactory(
            BigLockVaultApp.instance,
            BigLockVaultApp.instance.repository
        )
    }

    // adapter的点击监听
    private fun lockListener(): Pair<(BaseQuickAdapter<*, *>, View, Int) -> Unit, (BaseQuickAdapter<*, *>, View, Int) -> Unit> {
        // The first lambda of the returned pair serves taps in the unlocked list, the second taps
        // in the locked list. The checks compare with true because activity?.let yields null when
        // no activity is attached, and a null result takes the PermDialogActivity branch.
        val adpListener: (BaseQuickAdapter<*, *>, View, Int) -> Unit = { _, view, itemPosition ->
            val checkUsagePerm = activity?.let { AppPermUtil.checkUsagePerm(it) }
            val checkFloatPerm = activity?.let { AppPermUtil.checkFloatPerm(it) }
            Timber.d("checkUsagePerm:$checkUsagePerm,checkFloatPerm:$checkFloatPerm")
            if (checkUsagePerm == true && checkFloatPerm == true) addLock(itemPosition, view)
            else startActivity(Intent(activity, PermDialogActivity::class.java))
        }
        val lockListener: (BaseQuickAdapter<*, *>, View, Int) -> Unit = { _, view, position ->

            val checkUsagePerm = activity?.let { AppPermUtil.checkUsagePerm(it) }
            val checkFloatPerm = activity?.let { AppPermUtil.checkFloatPerm(it) }

            if (checkUsagePerm == true && checkFloatPerm == true) unLock(position, view)
            else startActivity(Intent(activity, PermDialogActivity::class.java))
        }
        return adpListener to lockListener
    }

    private fun refreshAdapter() {
        adapter.notifyDataSetChanged()
        lockAdapter.notifyDataSetChanged()
    }

    override fun initViews() {
        // Item taps in adapter add a lock and taps in lockAdapter remove one, each at the tapped
        // position of its own list.
        val (addListener, unLockListener) = lockListener()
        adapter.setOnItemClickListener { b, view: View, i -> addListener(b, view, i) }
        lockAdapter.setOnItemClickListener { b, view: View, i -> unLockListener(b, view, i) }
    }

    /**
     * The lists are cleared once before collecting. Later emissions add only wrappers not already
     * contained, so a repeated emission does not duplicate rows.
     */
    override fun initData() {
        showProgressDialog()
        lockedList.clear()
        appList.clear()
        lifecycle.coroutineScope.launch {
            appListVM.getAppList().collect {
                Timber.d("it.size:${it.size}")
                it.forEach { app ->
                    val icon = getIcon(app.packagerName, app)
                    // A null icon means the package could not be resolved, or no activity was
                    // attached; that app is left out of both lists.
                    icon?.let {
                        app.appIcon = icon
                        if (app.isProtected) {
                            if (!lockedList.contains(app)) {
                                lockedList.add(app)
                            }
                        } else {
                            if (!appList.contains(app)) {
                                appList.add(app)
                            }
                        }
                    }

                }

                Timber.d("lockedList.size:${lockedList.size},appList.size:${appList.size}")
                // Layout managers and adapters are set again on every emission, not once.
                binding.lockedRv.layoutManager = LinearLayoutManager(activity)
                lockAdapter.setNewInstance(lockedList)
                binding.lockedRv.adapter = lockAdapter

                binding.appListRv.layoutManager = LinearLayoutManager(activity)
                adapter.setNewInstance(appList)
                binding.appListRv.adapter = adapter

                // Runs after each emission, so the agreement dialog may be requested again;
                // showProtoDialog's tag check stops a second copy from stacking.
                dismissProgressDialog()
                // 显示用户签约
                if (!isAgreed()) showProtoDialog()
            }
        }
    }

    /**
     * itemPosition indexes appList. For example, with appList [A,B,C,D], a tap at 2 labels C's
     * row, sets C protected, appends C to lockedList and leaves appList as [A,B,D].
     */
    private fun addLock(itemPosition: Int, view: View) {
        binding.ns.fullScroll(View.FOCUS_UP)
        val appWrapper = appList[itemPosition]
        val tvAppName = view.findViewById<TextView>(R.id.tv_app_lock)
        appWrapper.isProtected = true
        tvAppName.text = getString(R.string.unlock)
        // removeAt returns the removed wrapper, so one call both takes it out of appList and adds
        // it to the end of lockedList.
        lockedList.add(appList.removeAt(itemPosition))
        refreshAdapter()
        // The service is started with the updated wrapper before the change is saved through the
        // view model.
        startAppService(appWrapper)
        appListVM.updateApp(appWrapper)
        Timber.d("add lock,isProtected:${appWrapper.isProtected},packagerName:${appWrapper.packagerName}")
    }

    // 启动前台服务
    private fun startAppService(appWrapper: AppWrapper) {
        val intent = Intent(activity, IService::class.java).apply {
            putExtra("appWrapper", appWrapper)
        }
        // From API 26 (O) onward, startForegroundService is used; with no attached activity,
        // neither call runs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            activity?.startForegroundService(intent)
        } else {
            activity?.startService(intent)
        }
    }

    /**
     * Mirrors addLock for lockedList, but it starts no service and does not scroll.
     */
    private fun unLock(position: Int, view: View) {
        val appWrapper = lockedList[position]
        val tvAppName = view.findViewById<TextView>(R.id.tv_app_lock)
        appWrapper.isProtected = false
        tvAppName.text = getString(R.string.lock)
        appList.add(lockedList.removeAt(position))
        Timber.d("minus lock,isProtected:${appWrapper.isProtected},packagerName:${appWrapper.packagerName}")
        refreshAdapter()
        appListVM.updateApp(appWrapper)
    }


    /**
     * When the package is missing, the stored record is deleted through appListVM and null is
     * returned, so initData skips it.
     */
    fun getIcon(packageName: String, app: AppWrapper): Drawable? {
        return try {
            activity?.packageManager?.getApplicationIcon(packageName)
        } catch (e: PackageManager.NameNotFoundException) {
            Timber.d("getIcon e:${e.message}")
            appListVM.delete(app)
            null
        }

    }

    private var currentNativeAd: NativeAd? = null
    /**
     * isResume and isVisibleToUser together gate ad loading; both are reset in onDestroy.
     */
    private var isResume = false
    private var isVisibleToUser = false

    override fun onDestroy() {
        currentNativeAd?.destroy()
        isResume = false
        isVisibleToUser = false
        super.onDestroy()
    }

    /**
     * This hint is the only place that calls reqAd, so an ad is requested only when the hint
     * arrives while the fragment is already resumed; if isHaveAd is false, the ad container is
     * hidden instead.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        this.isVisibleToUser = isVisibleToUser
        if (isVisibleToUser && isResume) {
            if (isHaveAd()) {
                reqAd()
            } else {
                binding.appFlNatiAd.visibility = View.GONE
            }
        }
    }

    /**
     * The container is made visible before loading, and AdUtil fills appFlNatiAd while llLoad is
     * handed over alongside it.
     */
    private fun reqAd() {
        binding.appFlNatiAd.visibility = View.VISIBLE
        Timber.d("AppFragmentad_debug:false")
        AdUtil.loadNativeAD(
            activity as AppCompatActivity,
            "ca-app-pub-0000000000000000/0000000000",
            currentNativeAd,
            binding.appFlNatiAd,
            binding.llLoad,
            1
        )
    }

    override fun onResume() {
        super.onResume()
        isResume = true
        // Resuming only logs here; it does not request an ad itself.
        if (isVisibleToUser) {
            Timber.d("onResume")
        }
    }

    override fun onPause() {
        super.onPause()
        isResume = false
    }

    fun showProtoDialog() {
        val alert = ProtoDialog()
        // With no fragmentManager nothing is shown; the "proto_dialog" tag lookup keeps at most
        // one dialog on screen.
        fragmentManager?.let {
            if (it.findFragmentByTag("proto_dialog") == null) alert.show(it, "proto_dialog")
        }
    }
}
