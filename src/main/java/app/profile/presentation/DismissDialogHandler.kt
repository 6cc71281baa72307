/*
 * A single shared function object that dismisses whichever dialog fragment it is given.
 */
package app.profile.presentation

import androidx.fragment.app.DialogFragment

object DismissDialogHandler : (@ParameterName("dialog") DialogFragment) -> Unit {
    override fun invoke(dialog: DialogFragment) {
        dialog.dismiss()
    }
}
