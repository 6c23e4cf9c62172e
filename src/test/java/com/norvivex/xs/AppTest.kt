package com.norvivex.xs

import android.app.Activity
import android.os.Looper
import android.support.v7.widget.RecyclerView
import android.widget.TextView
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import rx.plugins.RxJavaHooks
import rx.schedulers.Schedulers
import java.time.Duration

/** Runs the app under Robolectric against the stub server (stubs/server.py), answers in order. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    @Before
    fun immediateIo() = RxJavaHooks.setOnIOScheduler { Schedulers.immediate() }

    @After
    fun resetHooks() = RxJavaHooks.reset()

    fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    fun <T : Activity> launch(type: Class<T>, intent: android.content.Intent? = null): T =
            Robolectric.buildActivity(type, intent).setup().get().also { idle() }

    /** The screen that from started, launched with that intent. */
    fun <T : Activity> next(from: Activity, type: Class<T>): T {
        val intent = shadowOf(from).nextStartedActivity
        assert(intent.component!!.className == type.name) { intent.toString() }
        return launch(type, intent)
    }

    fun rows(list: RecyclerView) = (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() }

    fun tapRow(list: RecyclerView, position: Int) {
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
    }
}
