/*
 * Shows the vault's stored files and the entry points for adding more. A floating button opens a
 * four-entry menu. Picking an entry records its position, checks storage access and then passes
 * the position to MainActivity.chooseFile, asking for permissions first when they are missing.
 * Stored files come from FileVM.allFiles, which is collected into mList while the fragment is
 * resumed, and newly added files arrive as a sticky EventBus list that is inserted through FileVM.
 * Tapping a row opens a preview picked by the item's type, and the row's child click restores the
 * file and removes its record.
 */
package com.hf.lockapp.view.fragment

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.coroutineScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.base.BaseFragment
import com.google.android.gms.ads.AdView
import com.hf.lockapp.BigLockVaultApp
import com.hf.lockapp.R
import com.hf.lockapp.adapter.FileAdapter
import com.hf.lockapp.adapter.FileAddAdapter
import com.hf.lockapp.bean.FileAlias
import com.hf.lockapp.bean.LockItem
import com.hf.lockapp.databinding.FragmentHomeBinding
import com.hf.lockapp.permission.StoragePermUtil
import com.hf.lockapp.repository.FileVMFactory
import com.hf.lockapp.util.FileUtil
import com.hf.lockapp.util.PermissionPageUtil
import com.hf.lockapp.util.previewFile
import com.hf.lockapp.util.startAudioPreview
import com.hf.lockapp.util.startImagePreview
import com.hf.lockapp.util.startVideoPreview
import com.hf.lockapp.view.activity.MainActivity
import com.hf.lockapp.vm.FileVM
import com.util.isUnstallFirstTip
import com.util.setOnShakeProofClickListener
import com.util.setUnstallFirstTip

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions

import timber.log.Timber

class HomeFragment : BaseFragment<FragmentHomeBinding>() {
    /**
     * Backs fileAdapter, so adapter positions index straight into this list; jsonToList and
     * onMessageEvent fill it and the restore handler shrinks it.
     */
    var mList = arrayListOf<FileAlias>()
    val fileAdapter = FileAdapter(R.layout.file_item)
    private var fileAddAdapter: FileAddAdapter? = null
    private var adView: AdView? = null
    private var initialLayoutComplete = false
    private var menuList: ArrayList<LockItem> = ArrayList()
    /**
     * Holds the collector started by jsonToList so onPause can cancel it; each resume replaces it
     * with a new one.
     */
    private var filesJob: Job? = null

    /**
     * The set that is both checked and requested; once isHigh13 is true it is replaced by RW2, the
     * per-media read permissions, and stays replaced.
     */
    private var RW = arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )
    private var RW2 = arrayOf(
        Manifest.permission.READ_MEDIA_IMAGES,
        Manifest.permission.READ_MEDIA_AUDIO,
        Manifest.permission.READ_MEDIA_VIDEO
    )


    /**
     * Scoped to this fragment and built through FileVMFactory with the application's repository.
     */
    private val fileVM by viewModels<FileVM> {
        FileVMFactory((BigLockVaultApp.instance).repository)
    }

    /**
     * Keeps the menu position across a permission request, so the later no-argument accessFile
     * call still knows which kind of file was asked for.
     */
    private var filePos = 0

    /**
     * Request code WR_STORAGE must match the one used in requestPermissions and
     * onRequestPermissionsResult. A re-run from a permission grant uses the last pos asked for.
     */
    @AfterPermissionGranted(WR_STORAGE)
    private fun accessFile(pos: Int = filePos) {
        // Stored before any check, so a re-run after a grant or from onRequestPermissionsResult
        // uses this same position.
        filePos = pos
        if (hasRWPermissions()) {
            Timber.d("hasWRPermissions")
            // From Android 11 on, all-files access is needed as well as the runtime permissions.
            // If it is missing, StoragePermUtil asks for it, but its callback only logs, so
            // chooseFile runs only on a later call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (Environment.isExternalStorageManager()) {
                    Timber.d("此手机是Android 11或更高的版本，且已获得访问所有文件权限")
                    (activity as MainActivity).chooseFile(pos)
                } else {
                    StoragePermUtil.requestStoragePermission(activity as AppCompatActivity) {
                        Timber.d("ok")
                    }
                }
            } else {
                (activity as MainActivity).chooseFile(pos)
            }
        } else {
            // Swapped before requesting so that the request asks for the same set that
            // hasRWPermissions checks.
            if (StoragePermUtil.isHigh13()) RW = RW2
            EasyPermissions.requestPermissions(
                this,
                getString(R.string.perm_req_file),
                WR_STORAGE,
                *RW
            )
        }
    }


    override fun getPageName(): String {
        Timber.d("home getPageName")
        return ""
    }

    override fun getLayoutId(): Int {
        Timber.d("home getPageName")
        return R.layout.fragment_home
    }

    private fun clickListener() {
        // position is the menu index 0 to 3 set by initMenuList, and it is passed on unchanged as
        // the file kind.
        fileAddAdapter!!.setOnItemClickListener { adapter, view, position ->
            Timber.d(tag, "onItemClick: \$position")
            accessFile(position)
            hideMenuShowFa()
        }
        // The button swaps itself for the menu. A menu tap picks the kind and swaps them back.
        binding.mainFa.setOnClickListener {
            hideFaShowMenu()

        }
    }

    private fun hasRWPermissions(): Boolean {
        Timber.d("hasRWPermissions2")
        if (StoragePermUtil.isHigh13()) RW = RW2
        // Must run while attached: with no activity, let yields null and !! throws.
        return activity?.let { EasyPermissions.hasPermissions(it, *RW) }!!
    }

    private fun hideFaShowMenu() {
        binding.mainRvMenu.visibility = View.VISIBLE
        binding.mainFa.hide()
    }

    private fun hideMenuShowFa() {
        binding.mainRvMenu.visibility = View.GONE
        // Shown only when hidden, so a tap made while the button is already visible does not
        // restart its animation.
        if (!binding.mainFa.isShown) {
            binding.mainFa.show()
        }
    }

    /**
     * The insertion order fixes the positions given to accessFile: 0 pictures, 1 video, 2 audio, 3
     * other. A four-column grid puts all four entries in one row.
     */
    private fun initMenuList() {
        menuList.add(0, LockItem(getString(R.string.main_pic), R.mipmap.picture_entry))
        menuList.add(1, LockItem(getString(R.string.main_video), R.mipmap.videos_entry))
        menuList.add(2, LockItem(getString(R.string.main_audio), R.mipmap.audio_entry))
        menuList.add(3, LockItem(getString(R.string.main_other), R.mipmap.ic_add))
        val manager = GridLayoutManager(activity, 4)
        binding.mainRvMenu.layoutManager = manager
        fileAddAdapter = FileAddAdapter(R.layout.main_menu_item, menuList)
        binding.mainRvMenu.adapter = fileAddAdapter
    }

    override fun initData() {
        fileAdapter.setOnItemClickListener { adapter, view, position ->
            Timber.d("home setOnItemClickListener")
            // The type code picks the preview; a code outside the four branches does nothing.
            val item = adapter.getItem(position) as FileAlias
            when (item.type) {
                // image
                256 ->
                    activity?.let {
                        startImagePreview(it, item)
                    }
                // video
                512 -> activity?.let {
                    startVideoPreview(it, item)

                }
                // audio
                768 -> activity?.let {
                    startAudioPreview(it, item)
                }
                // other file types
                1024 -> activity?.let {
                    // previewFile may return null, and then nothing opens. The activity starts it,
                    // so the result goes to the activity.
                    val pendingIntent = previewFile(it, item.path)
                    if (pendingIntent != null) {
                        activity?.startActivityForResult(pendingIntent, 258)
                    }
                }
            }
        }
        fileAdapter.setOnItemChildClickListener { adapter, view, position ->
            try {
                // If restoring throws a RuntimeException, the handler returns before touching the
                // view model or the list, so the row stays.
                FileUtil.restoreFile(position, mList)
            } catch (e: RuntimeException) {
                return@setOnItemChildClickListener
            }
            Timber.d("home position:" + mList[position])
            // The record is deleted while the item is still in mList, and only then is the item
            // removed. For example, restoring position 2 of 5 leaves 4 rows, and the old position
            // 3 becomes 2.
            fileVM.delete(mList[position])
            mList.removeAt(position)
            fileAdapter.notifyDataSetChanged()
        }
        // Closing the tip also stores false, so initViews keeps the tip hidden on later views.
        binding.ivClose.setOnShakeProofClickListener {
            binding.rlTipUnInstall.visibility = View.GONE
            setUnstallFirstTip(false)
        }
    }

    override fun initViews() {
        binding.mainFa.show()
        initMenuList()
        clickListener()

        // Visibility follows the stored flag that the close button clears.
        if (isUnstallFirstTip()) {
            binding.rlTipUnInstall.visibility = View.VISIBLE

        } else binding.rlTipUnInstall.visibility = View.GONE
    }

    /**
     * This runs on every onResume, and onPause cancels the collector it launches. The contains
     * check keeps repeated emissions from adding an item twice.
     */
    fun jsonToList() {
        // Cleared before each new collector, so the list is rebuilt from the flow's emissions.
        mList.clear()
        // collect suspends until the job is cancelled, so this coroutine lives from onResume to
        // onPause.
        filesJob = lifecycle.coroutineScope.launch {
            fileVM.allFiles.collect { liveData ->
                liveData.apply {
                    forEach {
                        Timber.d("jsonToList path:" + it.path)
                        if (!mList.contains(it)) {
                            mList.add(it)
                        }
                    }
                    // The layout manager and adapter are set again on every emission, not once.
                    binding.homeRcFilelist.layoutManager = LinearLayoutManager(activity)
                    binding.homeRcFilelist.adapter = fileAdapter
                    // On an empty list only the empty view is set, and setNewInstance is skipped.
                    if (mList.isEmpty()) {
                        fileAdapter.setEmptyView(R.layout.empty)
                    } else {
                        fileAdapter.setNewInstance(mList);
                    }
                }
            }
        }

    }

    /**
     * Because the subscription is sticky, the last posted list is delivered as soon as the
     * fragment registers in onStart, even if it was posted earlier. It is then removed, so a later
     * onStart does not insert it again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onMessageEvent(event: ArrayList<FileAlias>) {
        // Replaces the whole list with the event's files, then writes each one through
        // fileVM.insert.
        mList.clear()

        mList.addAll(0, event)
        mList.forEach {
            Timber.d("file name:" + it.name + ",size:" + mList.size)
            fileVM.insert(it)
        }
        // A full refresh, because the list was rebuilt from scratch.
        fileAdapter.notifyDataSetChanged()
        EventBus.getDefault().removeStickyEvent(event)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // If access is still missing after a WR_STORAGE request, the dialog points to the settings
        // page.
        // It is not cancelable, so the user has to pick one of its buttons.
        if (requestCode == WR_STORAGE && !hasRWPermissions()) {
            Timber.d("onRequestPermissionsResult2")
            val builder = activity?.let { AlertDialog.Builder(it) }
            builder?.setMessage(getString(if (StoragePermUtil.isHigh13()) R.string.perm_req_file3 else R.string.perm_req_file2))
            builder?.setPositiveButton(activity?.getString(R.string.authorize)
            ) { dialog, which ->
                PermissionPageUtil.openPermissionSettings(activity)
            }
            builder?.setNegativeButton(activity?.getString(R.string.cancel)) { dialog, which ->
                dialog.dismiss()
            }
            builder?.setCancelable(false)
            builder?.show()
        } else if (hasRWPermissions()) {
            Timber.d("onRequestPermissionsResult")
            accessFile()
        } else {
            Timber.d("onRequestPermissionsResult3")
        }

    }

    override fun onResume() {
        super.onResume()
        // Starts a fresh collector every time the fragment resumes.
        jsonToList()
    }

    override fun onPause() {
        // Cancelled before super.onPause, so no emission updates the views while paused.
        filesJob?.cancel()
        super.onPause()
    }

    override fun onStart() {
        super.onStart()
        // Registered only between onStart and onStop, so events, including a pending sticky one,
        // reach this fragment only while it is started.
        EventBus.getDefault().register(this);
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this);
    }

    companion object {
        @JvmStatic
        fun newInstance(): Fragment = HomeFragment().apply {
            arguments = Bundle().apply {

            }
        }
    }

}
