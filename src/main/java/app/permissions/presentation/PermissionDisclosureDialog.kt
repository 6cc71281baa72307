/*
 * Non-cancellable dialog with a single action button that runs onContinueClick and then dismisses
 * the dialog. Callers set the callback before show.
 */
package app.permissions.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.ui.permissions.ButtonRowViews
import com.bradanix.permissions.R
import com.bradanix.permissions.presentation.RequestPermissionsFragment

class PermissionDisclosureDialog : DialogFragment() {
    /**
     * Set in onCreateView and first read in onViewCreated, so it is unusable before the view
     * exists.
     */
    private lateinit var binding: ButtonRowViews

    /**
     * The default callback, so a click before any callback is set only dismisses.
     */
    private object NoOpDialogCallback : Function1<DialogFragment, Unit> {
        override fun invoke(dialog: DialogFragment) = Unit
    }

    /**
     * Not kept with the fragment's state. After recreation onCreate points it at the new screen.
     */
    internal var onContinueClick: (DialogFragment) -> Unit = NoOpDialogCallback

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside touches cannot close it; the button is the only way out.
        isCancelable = false
        setStyle(STYLE_NO_TITLE, R.style.ThemeOverlay_Guardians_Dialog)
        // A recreated dialog continues into the screen beneath it, with that screen's permissions.
        val screen = parentFragment as? RequestPermissionsFragment
        // First creation keeps the caller's callback. A recreated dialog whose parent is not a
        // RequestPermissionsFragment keeps the no-op. The permission list is read when the button
        // is pressed, not here.
        if (savedInstanceState != null && screen != null) onContinueClick = {
            screen.onDenyPermissionTextClicked(screen.viewModel.statesHolder.stateFlowFor(RequestPermissionsViewState::class).value.permissions)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ButtonRowViews.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.actionButton.setOnClickListener {
            onContinueClick(this)
            // Allowing state loss lets the dismiss go through even after the host's state has been
            // saved.
            dismissAllowingStateLoss()
        }
    }
}
