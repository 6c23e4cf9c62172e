/*
 * Shows a short toast through the application context rather than an activity.
 */
package com.norvivex.xs.utils

import android.widget.Toast
import com.norvivex.xs.XsApp

object ToastUtil {
    fun show(msg: String) {
        Toast.makeText(XsApp.getInstance(), msg, Toast.LENGTH_SHORT).show()
    }
}
