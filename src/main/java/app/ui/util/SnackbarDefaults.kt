/*
 * No-op default styling that leaves a Snackbar unchanged.
 */
package app.ui.util

import com.google.android.material.snackbar.Snackbar

object SnackbarDefaults : (Snackbar) -> Unit  {

    override fun invoke(snackbar: Snackbar) {
    }
}
