/*
 * Presents a two-button confirmation dialog built on a ButtonPairBinding layout, with a title-less
 * style and no cancel by back press or outside tap. The message and button texts are stored in the
 * arguments bundle by newInstance and read lazily when onViewCreated fills the binding, which
 * onCreateView must have inflated first. The confirm and cancel callbacks are held in fields; each
 * click runs its callback, then dismisses.
 */
package ui.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import app.binding2.ButtonPairBinding
import com.bradanix.presentation.R

class DangerConfirmDialog : DialogFragment() {
    private lateinit var binding: ButtonPairBinding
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
     * These are assigned only by newInstance; otherwise clicks just close the dialog.
     */
    private var onConfirm: (DangerConfirmDialog) -> Unit = {}
    private var onCancel: (DangerConfirmDialog) -> Unit = {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Cancellation is disabled so the user must choose one of the buttons.
        isCancelable = false
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.ThemeOverlay_Guardians_Dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ButtonPairBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The texts are taken from the arguments only on first access, after the bundle set in
        // newInstance exists.
        binding.setMessageText(message)
        binding.setPrimaryButtonText(confirmButtonText)
        binding.setSecondaryButtonText(cancelButtonText)
        binding.setPrimaryClickListener {
            onConfirm(this@DangerConfirmDialog)
            // The callback runs before the dismiss, and state loss is tolerated so the dismiss
            // still works after state is saved.
            dismissAllowingStateLoss()
        }
        binding.setSecondaryClickListener {
            onCancel(this@DangerConfirmDialog)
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
            onConfirmClick: (DangerConfirmDialog) -> Unit = EmptyDialogCallback,
            onCancelClick: (DangerConfirmDialog) -> Unit = SilentDialogCallback
        ): DangerConfirmDialog = DangerConfirmDialog().apply {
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
