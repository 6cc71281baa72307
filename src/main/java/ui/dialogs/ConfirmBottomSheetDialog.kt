/*
 * Shows a confirmation bottom sheet whose texts travel as string resource ids in the arguments
 * bundle and are resolved lazily against the current context. newInstance stores only the ids that
 * were given, plus the two callbacks. onCreateView inflates the lateinit binding, which
 * onViewReady then fills and wires, so onViewReady must run after onCreateView. Tapping the
 * positive button puts the sheet into a loading state before its callback runs.
 */
package ui.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import app.binding2.ProgressActionBinding
import app.ui.util.contextOp
import app.presentation.core.view.BaseBottomSheetDialogFragment
import arrow.core.Option
import arrow.core.toOption

class ConfirmBottomSheetDialog : BaseBottomSheetDialogFragment() {
    private val title: Option<CharSequence> by lazy {
        resolveTextArgument("arg_title")
    }
    private val message: Option<CharSequence> by lazy {
        resolveTextArgument("arg_message")
    }
    private val positiveTitle: Option<CharSequence> by lazy {
        resolveTextArgument("arg_positive_title")
    }
    private val negativeTitle: Option<CharSequence> by lazy {
        resolveTextArgument("arg_negative_title")
    }
    /**
     * The callbacks live only in these fields, not in the arguments bundle; without newInstance
     * they do nothing.
     */
    private var onNegative: (ConfirmBottomSheetDialog) -> Unit = {}
    private var onPositive: (ConfirmBottomSheetDialog) -> Unit = {}
    private lateinit var binding: ProgressActionBinding

    override fun onViewReady(view: View) {
        // An absent text leaves the layout's own text in place; the title fills the binding's
        // secondary text slot.
        title.fold({}, binding::setSecondaryText)
        message.fold({}, binding::setMessageText)
        positiveTitle.fold({}, binding::setActionText)
        negativeTitle.fold({}, binding::setButtonText)
        binding.setButtonClickListener {
            onNegative(this@ConfirmBottomSheetDialog)
        }
        binding.setActionClickListener {
            // Loading is switched on before the callback runs, and nothing here switches it off,
            // so the callback decides whether to dismiss or keep the sheet busy.
            binding.setLoading(true)
            onPositive(this@ConfirmBottomSheetDialog)
        }
    }

    companion object {
        /**
         * A sheet with the given texts (string resources; null keeps the layout's), whose positive
         * button shows progress and runs [onPositiveClick], and negative button runs
         * [onNegativeClick]; the callbacks close the sheet.
         */
        fun newInstance(
            @StringRes title: Int? = null,
            @StringRes message: Int? = null,
            @StringRes positiveTitle: Int? = null,
            @StringRes negativeTitle: Int? = null,
            onPositiveClick: (ConfirmBottomSheetDialog) -> Unit = { it.dismiss() },
            onNegativeClick: (ConfirmBottomSheetDialog) -> Unit = { it.dismiss() }
        ): ConfirmBottomSheetDialog = ConfirmBottomSheetDialog().apply {
            // Null ids are filtered out, so a missing text has no key at all; e.g. passing only
            // message stores a single entry under arg_message.
            arguments = bundleOf(
                *listOf("arg_title" to title, "arg_message" to message,
                    "arg_positive_title" to positiveTitle, "arg_negative_title" to negativeTitle)
                    .filter { it.second != null }.toTypedArray()
            )
            onPositive = onPositiveClick
            onNegative = onNegativeClick
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ProgressActionBinding.inflate(inflater, container, false)
        return binding.root
    }

    // The argument under [key] holds a string resource id, resolved against the current context.
    private fun resolveTextArgument(key: String): Option<CharSequence> {
        // The result is None when there is no context or the key is absent; the containsKey check
        // matters because getInt returns 0 for a missing key.
        return contextOp().flatMap { context ->
            arguments?.takeIf { it.containsKey(key) }?.getInt(key).toOption().map(context::getText)
        }
    }
}
