package com.hf.lockapp.jobs

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.hf.lockapp.BigLockVaultApp
import com.hf.lockapp.bean.FileAlias
import com.hf.lockapp.view.activity.MainActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** T2's shared steps: what a user or the device does between the app's own calls. */
object T2 {
    val app: BigLockVaultApp get() = RuntimeEnvironment.getApplication() as BigLockVaultApp

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper, giving Room's and the service's threads time, until [done] holds (at most 5 s). */
    fun waitFor(what: String, done: () -> Boolean) {
        repeat(250) {
            idle()
            if (done()) return
            Thread.sleep(20)
        }
        assertTrue("timed out waiting for $what", false)
    }

    /** The latest activity start not yet taken (Robolectric hands the newest first), skipping system pages. */
    fun nextActivity(): Intent? {
        var intent = shadowOf(app).nextStartedActivity
        while (intent != null && intent.component == null) intent = shadowOf(app).nextStartedActivity
        return intent
    }

    /** Asserts the app's latest start was [cls] and builds it from the very intent the app sent. */
    fun <A : Activity> follow(cls: Class<A>): A {
        val intent = nextActivity()
        assertEquals(cls.name, intent?.component?.className)
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    fun mainScreen(): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()

    /** The fragment of [cls] anywhere under [fm] (MainActivity's pager, then MainFragment's). */
    fun <F : Fragment> fragment(fm: FragmentManager, cls: Class<F>): F? {
        for (f in fm.fragments) {
            if (cls.isInstance(f)) return cls.cast(f)
            fragment(f.childFragmentManager, cls)?.let { return it }
        }
        return null
    }

    /** The row at [pos] of [list], laying the list out first if the screen has not yet. */
    fun row(list: RecyclerView, pos: Int): View {
        if (list.findViewHolderForAdapterPosition(pos) == null) {
            val w = View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY)
            list.measure(w, View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
        }
        return list.findViewHolderForAdapterPosition(pos)!!.itemView
    }

    fun storedFiles(): List<FileAlias> = runBlocking { app.repository.getAllFiles().first() }

    /**
     * FileProvider keeps the roots it read per authority in a static cache; each test has its own
     * storage folders, so roots cached by an earlier test in this JVM would refuse this test's files.
     */
    fun freshFileProviderRoots() =
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()

    fun typePin(root: View, pin: String) =
        pin.forEach { root.findViewWithTag<View>(it.toString()).performClick() }
}
