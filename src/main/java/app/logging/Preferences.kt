package app.logging

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's private preferences named [name].
 */
fun Context.getPreferences(name: String): SharedPreferences =
    getSharedPreferences(name, Context.MODE_PRIVATE)
