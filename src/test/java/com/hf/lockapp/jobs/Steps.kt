package com.hf.lockapp.jobs

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.hardware.Camera
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.SurfaceView
import android.view.View
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.hf.lockapp.BigLockVaultApp
import com.hf.lockapp.bean.FileAlias
import com.hf.lockapp.view.activity.MainActivity
import com.widget.gesture.PatternLockerView
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCamera

/** Shared steps of the job tests: what a user or the device does between the app's own calls. */
object Steps {
    val app: BigLockVaultApp get() = RuntimeEnvironment.getApplication() as BigLockVaultApp

    fun idle(ms: Long = 0) {
        if (ms > 0) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
        else shadowOf(Looper.getMainLooper()).idle()
    }

    /** Runs the main looper, giving Room's IO threads time, until [done] holds (at most 10 s). */
    fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        while (true) {
            idle()
            if (done()) return
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            Thread.sleep(20)
        }
    }

    /** The next activity the app started, skipping intents aimed at no component. */
    fun nextActivity(): Intent? {
        var intent = shadowOf(app).nextStartedActivity
        while (intent != null && intent.component == null) intent = shadowOf(app).nextStartedActivity
        return intent
    }

    /** Asserts the app started [cls] next and builds it from the very intent the app sent. */
    fun <A : Activity> follow(cls: Class<A>): A {
        val intent = nextActivity()
        assertEquals(cls.name, intent?.component?.className)
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /** Taps the digits on the PIN keypad under [root] (keys carry their digit as tag). */
    fun typePin(root: View, pin: String) =
        pin.forEach { root.findViewWithTag<View>(it.toString()).performClick() }

    /** Drags a finger over the dots (0..8, row by row), then lets the view clear the pattern. */
    fun draw(view: PatternLockerView, vararg dots: Int) {
        if (view.width == 0) {
            val spec = View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY)
            view.measure(spec, spec)
            view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        }
        val cell = minOf(view.width, view.height) / 3f
        val left = (view.width - cell * 3) / 2
        val top = (view.height - cell * 3) / 2
        val t = SystemClock.uptimeMillis()
        dots.forEachIndexed { n, dot ->
            val action = if (n == 0) MotionEvent.ACTION_DOWN else MotionEvent.ACTION_MOVE
            val x = left + cell * (dot % 3 + 0.5f)
            val y = top + cell * (dot / 3 + 0.5f)
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + n, action, x, y, 0))
            if (n == dots.size - 1) view.dispatchTouchEvent(MotionEvent.obtain(t, t + n, MotionEvent.ACTION_UP, x, y, 0))
        }
        idle(1100)
    }

    /** Installs a package with a launcher activity and an icon, as a user's own app. */
    fun installLauncherApp(pkg: String) {
        val pm = shadowOf(app.packageManager)
        val main = ComponentName(pkg, "$pkg.Main")
        pm.addActivityIfNotPresent(main)
        pm.addIntentFilterForActivity(main, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        pm.setApplicationIcon(pkg, ColorDrawable(Color.GREEN))
    }

    fun addFrontCamera() =
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_FRONT })

    /**
     * The device creates the preview surface; once the screen has asked its camera to focus,
     * focus reports back and the screen takes its picture.
     */
    fun shoot(surface: SurfaceView, camera: () -> Camera?) {
        val holder = shadowOf(surface).fakeSurfaceHolder
        holder.callbacks.toList().forEach { it.surfaceCreated(holder) }
        waitFor("the camera to focus") { camera()?.let { shadowOf(it).hasRequestedAutoFocus() } == true }
        val opened = camera()!!
        shadowOf(opened).invokeAutoFocusCallback(true, opened)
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
}
