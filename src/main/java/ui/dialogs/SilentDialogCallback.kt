/*
 * A second reusable dialog callback whose invoke ignores the dialog entirely.
 */
package ui.dialogs

import androidx.fragment.app.DialogFragment

object SilentDialogCallback : (DialogFragment) -> Unit {
    override fun invoke(dialog: DialogFragment) {
    }
}
