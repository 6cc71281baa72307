/*
 * Fragment helpers for child dialogs looked up by tag, Option-wrapped context and window access,
 * status bar color and toasts. Dialogs go through the child fragment manager.
 */
package app.ui.util

import android.content.Context
import android.view.Window
import android.widget.Toast
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import app.maybe.fromNullable
import app.maybe.optionOf as op
import arrow.core.Option

fun Fragment.commitDialogStateLoss(
    dialogFragment : DialogFragment,
    tag : String
): FragmentTransaction = childFragmentManager.beginTransaction()
     .apply {
         add(dialogFragment, tag)
         // Allowing state loss avoids the exception thrown after state is saved, but the dialog
         // may then be lost when the fragment is restored.
         commitAllowingStateLoss()
     }

fun Fragment.contextMaybe() =
    fromNullable(context)

fun Fragment.contextOp(): Option<Context> =
    op(context)

fun Fragment.dismissDialogFragment(tag: String) {
    // An absent fragment, or one that is not a dialog, is ignored.
    val fragment = childFragmentManager.findFragmentByTag(tag)
    (fragment as? DialogFragment)?.dismissAllowingStateLoss()
}

/**
 * Returns true for any fragment under the tag, not only dialogs.
 */
fun Fragment.isDialogShowing(tag: String): Boolean =
    childFragmentManager.findFragmentByTag(tag) != null

fun Fragment.setSoftInputMode(mode: Int)  =
    windowOp().map { w -> w.setSoftInputMode(mode) }

fun Fragment.statusBarColor(@ColorRes color: Int) {
    val context = context
    // A detached fragment has no context, so the color change is skipped.
    if (context != null) {
        activity?.window?.statusBarColor = ContextCompat.getColor(context, color)
    }
}


fun Fragment.longToast(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
}

fun Fragment.windowOp(): Option<Window> =
     op(activity)
        .map { a -> a.window }
