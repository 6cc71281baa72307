/*
 * Shows a dialog with a message and two buttons that cannot be closed in any other way.
 * newInstance puts the three texts in the arguments bundle and the callbacks in fields. The texts
 * are read lazily once onViewCreated fills the binding that onCreateView inflated. Each button
 * runs its callback first and then dismisses the dialog.
 */
package ui.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import app.binding2.TwoButtonBinding
import com.bradanix.presentation.R

class ConfirmDialog : DialogFragment() {
    private lateinit var binding: TwoButtonBinding
    private val message: CharSequence? by lazy {
        arguments?.getCharSequence("arg_message")
    }
    private val confirmButtonText: CharSequence? by lazy {
        arguments?.getCharSequence("arg_confirm_button_text")
    }
    private val cancelButtonText: CharSequence? by lazy {
        arguments?.getCharSequence("arg_cancel_button_text")
    }
    /**
     * These are plain fields set only by newInstance; the defaults do nothing.
     */
    private var onCancel: (ConfirmDialog) -> Unit = {}
    private var onConfirm: (ConfirmDialog) -> Unit = {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside taps are ignored, so only the two buttons close the dialog.
        isCancelable = false
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.ThemeOverlay_Guardians_Dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = TwoButtonBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument yields null here, which is passed straight to the binding.
        binding.setMessageText(message)
        binding.setPrimaryButtonText(confirmButtonText)
        binding.setSecondaryButtonText(cancelButtonText)
        binding.setPrimaryClickListener {
            onConfirm(this@ConfirmDialog)
            // The dismiss comes after the callback, so the callback can still use the dialog;
            // allowing state loss lets the dismiss go through even after state has been saved.
            dismissAllowingStateLoss()
        }
        binding.setSecondaryClickListener {
            onCancel(this@ConfirmDialog)
            dismissAllowingStateLoss()
        }
    }

    companion object {
        /**
         * A dialog showing [message], whose confirm button runs [onConfirmClick] and cancel button
         * [onCancelClick], each before the dialog closes.
         */
        fun newInstance(
            message: CharSequence,
            confirmButtonText: CharSequence,
            cancelButtonText: CharSequence,
            onConfirmClick: (ConfirmDialog) -> Unit = EmptyDialogCallback,
            onCancelClick: (ConfirmDialog) -> Unit = SilentDialogCallback
        ): ConfirmDialog = ConfirmDialog().apply {
            arguments = bundleOf(
                "arg_message" to message,
                "arg_confirm_button_text" to confirmButtonText,
                "arg_cancel_button_text" to cancelButtonText
            )
            onConfirm = onConfirmClick
            onCancel = onCancelClick
        }
    }
}
