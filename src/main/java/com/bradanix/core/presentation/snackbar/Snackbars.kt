package com.bradanix.core.presentation.snackbar

import androidx.fragment.app.Fragment
import app.ui.util.SnackbarDefaults
import com.google.android.material.snackbar.Snackbar

/**
 * Shows [message] in a long snackbar over the fragment's view, set up by [config]; without a view
 * nothing shows.
 */
fun Fragment.longSnackbar(message: CharSequence, config: (Snackbar) -> Unit = SnackbarDefaults) {
    view?.let { Snackbar.make(it, message, Snackbar.LENGTH_LONG).also(config).show() }
}
