/*
 * Confirmation dialog for a phone number. The caller sets onConfirmClicked, phoneNumber and
 * hideNote before the dialog is shown. onViewCreated formats the number into the message, shows or
 * hides the note and wires both buttons. The primary button runs the confirm callback and then
 * closes the dialog, while the secondary button only closes it.
 */
package app.auth.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.guardians.mapping.setShown
import app.ui.auth.ActionButtonsBinding
import com.bradanix.auth.R

internal class NumberConfirmationDialog : DialogFragment() {

    /**
     * Must be set before the primary button is tapped, because reading it unset throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var onConfirmClicked: () -> Unit
    internal var hideNote: Boolean = false
    internal var phoneNumber: String = ""
    private lateinit var binding: ActionButtonsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.ThemeOverlay_Guardians_Dialog_No_Padding)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // binding is assigned here so that onViewCreated, which runs after this, can use it.
        binding = ActionButtonsBinding.inflate(inflater, container, false)
        return binding.rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.secondaryLabel.setShown(!hideNote)
        binding.primaryLabel.text = getString(R.string.number_confirmation_message, phoneNumber)
        binding.primaryButton.setOnClickListener(ClickListener.confirm(this))
        binding.secondaryButton.setOnClickListener(ClickListener.cancel(this))
    }

    private class ClickListener private constructor(
        private val dialog: NumberConfirmationDialog,
        private val index: Int,
    ) : View.OnClickListener {
        override fun onClick(view: View) {
            // index is fixed by the factory methods: confirm gives 0 and cancel gives 1.
            when (index) {
                0 -> with(dialog) {
                    // The callback runs before dismiss is called.
                    onConfirmClicked()
                    dismiss()
                }
                1 -> dialog.dismiss()
                else -> throw NullPointerException()
            }
        }

        companion object {
            fun confirm(dialog: NumberConfirmationDialog): ClickListener {
                return ClickListener(dialog, 0)
            }

            fun cancel(dialog: NumberConfirmationDialog): ClickListener {
                return ClickListener(dialog, 1)
            }
        }

    }

}
