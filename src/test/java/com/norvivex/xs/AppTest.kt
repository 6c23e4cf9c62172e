/*
 * Base for app tests under Robolectric. It makes Rx's IO work run on the calling thread before
 * each test, so network answers arrive in line with the test. It gives helpers to launch screens,
 * follow started activities, drag and tap views, and read list rows. Each helper ends by running
 * the main looper for half a second, so posted work such as the reader's page load has run before
 * assertions. The reader is opened from MainActivity, the way the app opens it.
 */
package com.norvivex.xs

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.support.v7.widget.RecyclerView
import android.widget.TextView
import com.norvivex.xs.page.main.MainActivity
import com.norvivex.xs.page.read.ReadActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import rx.plugins.RxJavaHooks
import rx.schedulers.Schedulers
import java.time.Duration

/** Runs the app under Robolectric against the stub server (stubs/server.py), answers in order. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w240dp-h320dp")
abstract class AppTest {
    /**
     * IO-scheduled work runs at once on the test thread; the hook is reset after each test.
     */
    @Before
    fun immediateIo() = RxJavaHooks.setOnIOScheduler { Schedulers.immediate() }

    @After
    fun resetHooks() = RxJavaHooks.reset()

    fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    /**
     * Keeps each launched activity's controller so close can take it through pause, stop and
     * destroy.
     */
    private val controllers = mutableMapOf<Activity, ActivityController<*>>()

    fun <T : Activity> launch(type: Class<T>, intent: Intent? = null): T =
            Robolectric.buildActivity(type, intent).setup().also { controllers[it.get()] = it }.get().also { idle() }

    fun close(activity: Activity) = controllers[activity]!!.pause().stop().destroy()

    /** The screen that from started, launched with its intent. */
    fun <T : Activity> next(from: Activity, type: Class<T>): T {
        // Fails unless the last intent started from that activity is for the given type.
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        return launch(type, intent)
    }

    fun openReader(): ReadActivity {
        val main = launch(MainActivity::class.java)
        // ReadActivity.start records its intent on the main screen, and next then launches that
        // intent.
        ReadActivity.start(main, 1)
        return next(main, ReadActivity::class.java)
    }

    /** A finger down at (x, 100), moved by dy in two steps, lifted after a pause: a tap when dy is 0. */
    fun drag(view: View, dy: Float, x: Float = 100f) {
        val t = SystemClock.uptimeMillis()
        for ((action, time, y) in listOf(Triple(MotionEvent.ACTION_DOWN, t, 100f), Triple(MotionEvent.ACTION_MOVE, t + 50, 100 + dy / 2),
                Triple(MotionEvent.ACTION_MOVE, t + 100, 100 + dy), Triple(MotionEvent.ACTION_UP, t + 2000, 100 + dy))) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, time, action, x, y, 0))
        }
        idle()
    }

    fun click(activity: Activity, id: Int) {
        activity.findViewById<View>(id).performClick()
        idle()
    }

    /**
     * Reads only the rows currently laid out, and expects each child to be a TextView.
     */
    fun rows(list: RecyclerView) = (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() }

    fun tapRow(list: RecyclerView, position: Int) {
        // Fails when the row at that position has no view holder, such as when it is off screen.
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
    }
}
