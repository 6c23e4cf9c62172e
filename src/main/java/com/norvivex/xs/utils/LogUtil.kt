/*
 * Writes debug messages to the Android log under the tag "xs".
 */
package com.norvivex.xs.utils

import android.util.Log

object LogUtil {
    fun log(msg: String) {
        Log.d("xs", msg)
    }
}
