/*
 * Shows a bottom sheet that asks to confirm removing the guardian passed under "arg_guardian".
 * onCreateView inflates the binding, and onViewReady then writes the guardian's name into the
 * subtitle and primary button text. It also routes both buttons through a shared handler to the
 * callbacks the caller assigns. The primary button fires onDismissCallback and the secondary fires
 * onConfirmCallback, each receiving the dialog itself.
 */
package app.guardians.list.manage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding3.ButtonsBinding
import app.guardians.mapping.GuardianUiModel
import app.presentation.core.view.BaseBottomSheetDialogFragment
import arrow.core.Option
import arrow.core.Some
import arrow.core.toOption
import com.bradanix.list.R

class ConfirmRemoveGuardianDialog : BaseBottomSheetDialogFragment() {

    /**
     * Read once, on first access, so arguments must already be set by then; gives None when there
     * are no arguments or no guardian under the key.
     */
    private val guardianArgs by lazy {
        arguments?.getParcelable<GuardianUiModel>("arg_guardian").toOption()
    }

    /**
     * Assigned in onCreateView, so onViewReady and the click handlers must run after it or this
     * throws.
     */
    lateinit var binding: ButtonsBinding
    var onDismissCallback: (ConfirmRemoveGuardianDialog) -> Unit = {}
    var onConfirmCallback: (ConfirmRemoveGuardianDialog) -> Unit = {}

    override fun onViewReady(view: View) {
        // None when there is no guardian or its name is null, and then neither the subtitle nor
        // the button text is changed from the layout's own.
        val name: Option<String> = guardianArgs.mapNotNull { it.name }


        val title: Option<String> = name.map {
                getString(R.string.confirm_remove_guardian_title, it)
            }
        if (title is Some) {
            binding.setSubtitle(title.value)
        }

        val btnText: Option<String> = name.map {
                getString(R.string.remove_guardian_with_name, it)
            }

        if (btnText is Some) {
            binding.setPrimaryText(btnText.value)
        }

        binding.setPrimaryClickListener(ButtonClickHandler(
            TYPE_DISMISS ,
            this
        ))
        binding.setSecondaryClickListener(ButtonClickHandler(
            TYPE_CONFIRM,
            this
        ))
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ButtonsBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Each handler keeps the dialog so the callback gets the instance to act on; a kind other than
     * the two constants does nothing.
     */
    private class ButtonClickHandler(
        private val kind: Int,
        private val dialog: ConfirmRemoveGuardianDialog
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            when (kind) {
                TYPE_DISMISS -> {
                    dialog.onDismissCallback(dialog)
                }
                TYPE_CONFIRM -> {
                    dialog.binding.setEnabled(true)
                    dialog.onConfirmCallback(dialog)
                }
            }
        }
    }
}

/**
 * File-private tags that pick the callback in ButtonClickHandler; they only need to differ.
 */
private const val TYPE_DISMISS = 0
private const val TYPE_CONFIRM = 1
