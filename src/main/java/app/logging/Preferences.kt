package app.logging

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's private preferences file [name], as LoggingKt.getPreferences opens it, for Kotlin
 * callers that read it as an extension of their context.
 */
fun Context.getPreferences(name: String): SharedPreferences = getSharedPreferences(name, Context.MODE_PRIVATE)
