package app.permissions.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.ui.permissions.ButtonRowViews
import com.bradanix.permissions.R

class PermissionDisclosureDialog : DialogFragment() {
    private lateinit var binding: ButtonRowViews

    /**
     * Default callback, so a click before onContinueClick is set does nothing.
     */
    private object NoOpDialogCallback : Function1<DialogFragment, Unit> {
        override fun invoke(dialog: DialogFragment) = Unit
    }

    /**
     * Not kept with the fragment's state. After recreation it falls back to the no-op.
     */
    internal var onContinueClick: (DialogFragment) -> Unit = NoOpDialogCallback

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The dialog can be left only through the action button.
        isCancelable = false
        setStyle(STYLE_NO_TITLE, R.style.ThemeOverlay_Guardians_Dialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ButtonRowViews.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.actionButton.setOnClickListener {
            onContinueClick(this)
            // Allows state loss, so dismissing after the state is saved does not throw.
            dismissAllowingStateLoss()
        }
    }
}
