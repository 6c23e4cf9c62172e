/*
 * Keeps the running Application where static code can reach it, along with the app's private
 * preference file.
 */
package com.norvivex.xs

import android.app.Application
import android.content.SharedPreferences

class XsApp : Application() {

    companion object {
        private lateinit var instance: XsApp

        @JvmStatic
        fun getInstance() = instance

        /** The one store of the app's settings and of what the user keeps on the device. */
        val prefs: SharedPreferences get() = instance.getSharedPreferences("xs", MODE_PRIVATE)
    }

    override fun onCreate() {
        super.onCreate()
        // Until this runs, getInstance and prefs throw, because the lateinit instance is still
        // unset.
        instance = this
    }
}
