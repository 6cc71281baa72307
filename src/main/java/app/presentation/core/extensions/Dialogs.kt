package app.presentation.core.extensions

import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import ui.dialogs.ConfirmBottomSheetDialog

/**
 * Shows a confirm sheet under [tag] with the texts given (string resources): its positive button
 * runs [onPositiveClick], its negative one [onNegativeClick]; the callbacks close it.
 */
fun Fragment.showDialog(
    @StringRes title: Int,
    @StringRes message: Int,
    @StringRes positiveText: Int,
    @StringRes negativeText: Int,
    tag: String,
    onNegativeClick: (DialogFragment) -> Unit,
    onPositiveClick: (DialogFragment) -> Unit
) = ConfirmBottomSheetDialog.newInstance(title, message, positiveText, negativeText, onPositiveClick, onNegativeClick)
    .show(childFragmentManager, tag)
