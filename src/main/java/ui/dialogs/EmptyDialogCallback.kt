/*
 * A reusable dialog callback whose invoke does nothing with the dialog.
 */
package ui.dialogs

import androidx.fragment.app.DialogFragment

object EmptyDialogCallback : (DialogFragment) -> Unit {
    override fun invoke(dialog: DialogFragment) {
    }
}
