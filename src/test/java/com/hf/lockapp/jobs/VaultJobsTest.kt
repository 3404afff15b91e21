package com.hf.lockapp.jobs

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Environment
import android.view.ViewGroup
import android.widget.Button
import android.widget.ListView
import android.widget.TextView
import com.hf.lockapp.R
import com.hf.lockapp.TestSupport
import com.hf.lockapp.bean.FileAlias
import com.hf.lockapp.jobs.Steps.app
import com.hf.lockapp.view.activity.FileActivity
import com.hf.lockapp.view.activity.FileTipActivity
import com.hf.lockapp.view.fragment.DirFragment
import com.hf.lockapp.view.fragment.HomeFragment
import com.hf.lockapp.view.fragment.MainFragment
import com.vincent.filepicker.activity.ImagePickActivity
import com.vincent.filepicker.activity.ImageShowActivity
import com.vincent.filepicker.activity.VideoPickActivity
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import timber.log.Timber
import java.io.File

/** Hiding files from the vault tab, and the folders by kind. */
@RunWith(RobolectricTestRunner::class)
class VaultJobsTest {
    @Before
    fun start() {
        TestSupport.startApp()
        EventBus.getDefault().removeAllStickyEvents()
        Steps.freshFileProviderRoots()
        // The device's shared storage volume.
        ShadowEnvironment.addExternalDir("emulated-0")
    }

    @After
    fun dropPostedLists() = EventBus.getDefault().removeAllStickyEvents()

    @Test
    fun addButtonPicksAPictureHidesItListsItPreviewsItAndRestoresIt() {
        val photo = File(Environment.getExternalStorageDirectory(), "DCIM/holiday.jpg")
        photo.parentFile!!.mkdirs()
        photo.writeBytes(byteArrayOf(1, 2, 3))
        val hidden = File(photo.parentFile, ".holiday.jpg")
        val other = File(photo.parentFile, "beach.jpg").apply { writeBytes(byteArrayOf(4)) }
        shadowOf(app).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE)

        val main = Steps.mainScreen()
        main.binding.bottomBar.selectTab(0)
        Steps.idle()
        val home = Steps.fragment(main.supportFragmentManager, HomeFragment::class.java)!!
        home.binding.mainFa.performClick()
        // The menu shows, and nothing is picked until one of its kinds is chosen.
        assertEquals(0, home.binding.mainRvMenu.visibility)
        assertNull(shadowOf(main).nextStartedActivityForResult)
        // Videos chosen before storage access: once it is granted, the video picker opens.
        Steps.row(home.binding.mainRvMenu, 1).performClick()
        val media = arrayOf(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_AUDIO,
            Manifest.permission.READ_MEDIA_VIDEO)
        shadowOf(app).grantPermissions(*media)
        home.onRequestPermissionsResult(1001, media, IntArray(3))
        val started = generateSequence { shadowOf(main).nextStartedActivityForResult }.map { it.intent.component?.className }
        assertEquals(VideoPickActivity::class.java.name, started.filterNotNull().first())

        home.binding.mainFa.performClick()
        Steps.row(home.binding.mainRvMenu, 0).performClick()
        val pick = shadowOf(main).nextStartedActivityForResult
        assertEquals(ImagePickActivity::class.java.name, pick.intent.component!!.className)

        // The picker lists both pictures; the user ticks them and taps Done, while one of them is
        // removed by another app: the other is hidden all the same.
        val picker = Robolectric.buildActivity(ImagePickActivity::class.java, pick.intent).setup().get()
        val root = picker.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        val list = root.getChildAt(0) as ListView
        assertEquals(listOf("beach.jpg", "holiday.jpg"), (0 until list.adapter.count).map { list.adapter.getItem(it) })
        list.performItemClick(list.adapter.getView(0, null, list), 0, 0)
        list.performItemClick(list.adapter.getView(1, null, list), 1, 1)
        (root.getChildAt(1) as Button).performClick()
        other.delete()
        shadowOf(main).receiveResult(pick.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)

        assertFalse(photo.exists())
        assertTrue(hidden.exists())
        val tip = Steps.follow(FileTipActivity::class.java)
        assertEquals(tip.getString(R.string.main_filetip), tip.binding.finishTipText.text.toString())
        Steps.waitFor("the record") { Steps.storedFiles().map { it.path to it.type } == listOf(hidden.path to 256) }

        // Back on the vault tab the hidden picture is listed; a tap previews it, its button restores it.
        val again = Steps.mainScreen()
        again.binding.bottomBar.selectTab(0)
        val vault = Steps.fragment(again.supportFragmentManager, HomeFragment::class.java)!!
        Steps.waitFor("the listed file") { vault.binding.homeRcFilelist.adapter?.itemCount == 1 }
        val row = Steps.row(vault.binding.homeRcFilelist, 0)
        assertEquals("holiday.jpg", row.findViewById<TextView>(R.id.tv_dir_name).text.toString())
        row.performClick()
        val preview = shadowOf(again).nextStartedActivityForResult.intent
        assertEquals(ImageShowActivity::class.java.name, preview.component!!.className)
        assertEquals(hidden.path, preview.getStringExtra("ImageBrowserPath"))
        row.findViewById<TextView>(R.id.tv_dir_unlock).performClick()
        assertTrue(photo.exists())
        assertFalse(hidden.exists())
        Steps.waitFor("the record to go") { Steps.storedFiles().isEmpty() }

        // The vault tab opened again does not bring the restored file back.
        Steps.mainScreen().binding.bottomBar.selectTab(0)
        repeat(10) { Steps.idle(); Thread.sleep(20) }
        assertTrue(Steps.storedFiles().isEmpty())
    }

    @Test
    fun folderTabCountsKindsAndOpensAKindToPreviewAndRestore() {
        val dir = Environment.getExternalStorageDirectory()
        val kinds = mapOf(".a.jpg" to 256, ".b.jpg" to 256, ".c.mp3" to 768, ".d.pdf" to 1024)
        runBlocking {
            kinds.entries.forEachIndexed { i, (name, type) ->
                val file = File(dir, name).apply { writeText(name) }
                app.repository.insert(FileAlias(file.path, name.substring(1), 1000L + i, type))
            }
        }
        val main = Steps.mainScreen()
        main.binding.bottomBar.selectTab(0)
        val tabs = Steps.fragment(main.supportFragmentManager, MainFragment::class.java)!!.binding.mainTabs
        tabs.getTabAt(1)!!.select()
        Steps.idle()
        val folders = Steps.fragment(main.supportFragmentManager, DirFragment::class.java)!!
        Steps.waitFor("the counts") { folders.binding.tvImageCount.text.toString() == "2" }
        val counts = folders.binding.run { listOf(tvVideoCount, tvAudioCount, tvFileCount) }
        assertEquals(listOf("0", "1", "1"), counts.map { it.text.toString() })

        // After going back and forth between the two tabs, a new file is counted by the shown tab
        // alone, and once.
        repeat(3) {
            tabs.getTabAt(0)!!.select()
            Steps.idle()
            tabs.getTabAt(1)!!.select()
            Steps.idle()
        }
        repeat(10) { Steps.idle(); Thread.sleep(20) }
        val e = File(dir, ".e.jpg").apply { writeText("e") }
        val listed = mutableListOf<String>()
        val tree = object : Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
                if (message.startsWith("collect size?") || message == "jsonToList path:" + e.path) listed += message
            }
        }
        Timber.plant(tree)
        runBlocking { app.repository.insert(FileAlias(e.path, "e.jpg", 2000L, 256)) }
        Steps.waitFor("the new count") { folders.binding.tvImageCount.text.toString() == "3" }
        repeat(10) { Steps.idle(); Thread.sleep(20) }
        Timber.uproot(tree)
        assertEquals(listOf("collect size?5"), listed)

        folders.binding.rlDirFile.performClick()
        val files = Steps.follow(FileActivity::class.java)
        assertEquals(files.getString(R.string.main_file), files.binding.toolbar.toolbarTitle.text.toString())
        val row = Steps.row(files.binding.dirSecondList, 0)
        assertEquals("d.pdf", row.findViewById<TextView>(R.id.tv_dir_name).text.toString())

        // A document opens in a viewer through the FileProvider; coming back shows the read tip.
        row.performClick()
        val view = shadowOf(files).nextStartedActivityForResult
        assertEquals(Intent.ACTION_VIEW, view.intent.action)
        assertEquals("application/pdf", view.intent.type)
        assertEquals("com.hf.lockapp.provider", view.intent.data!!.authority)
        shadowOf(files).receiveResult(view.intent, Activity.RESULT_CANCELED, null)
        val tip = Steps.follow(FileTipActivity::class.java)
        assertEquals(tip.getString(R.string.readfiletip), tip.binding.finishTipText.text.toString())

        // A restore that fails (the hidden file was moved away) keeps the record; a later one works.
        val hiddenPdf = File(dir, ".d.pdf")
        val moved = File(dir, "moved.pdf")
        hiddenPdf.renameTo(moved)
        row.findViewById<TextView>(R.id.tv_dir_unlock).performClick()
        repeat(10) { Steps.idle(); Thread.sleep(20) }
        assertEquals(5, Steps.storedFiles().size)
        moved.renameTo(hiddenPdf)
        row.findViewById<TextView>(R.id.tv_dir_unlock).performClick()
        assertTrue(File(dir, "d.pdf").exists())
        Steps.waitFor("the record to go") { Steps.storedFiles().none { it.type == 1024 } }
        assertEquals(4, Steps.storedFiles().size)
    }
}
