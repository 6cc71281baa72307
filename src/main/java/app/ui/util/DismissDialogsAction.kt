package app.ui.util

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

/**
 * Dismisses all the current dialogs that are displayed on the given fragment.
 */
class DismissDialogsAction(
    private val fragment: Fragment
) : () -> Boolean {

    /**
     * The fold visits every child, so all dialogs close, and the result is true if any did.
     */
    override fun invoke(): Boolean =
        fragment.childFragmentManager.fragments
            .fold(false) { result, f ->
                if (f is DialogFragment) {
                    // State-loss variant so dismissing after state is saved does not throw.
                    f.dismissAllowingStateLoss()
                    true
                } else {
                    result
                }
            }
}
