/*
 * Given a dialog, asks the home view model to open invite contacts for the GuardiansNeededDialog
 * screen, then closes the dialog.
 */
package app.home.presentation.sheets

import androidx.fragment.app.DialogFragment
import app.analytics.Screen
import com.bradanix.home.presentation.views.HomeFragment

internal class DismissDialogAction(
  private val fragment: HomeFragment
) : (DialogFragment) -> Unit {
  override fun invoke(dialog: DialogFragment) {
    fragment.viewModel
      .navigateToInviteContacts(Screen.GuardiansNeededDialog)
    // Allowing state loss lets the dismiss go through even after the host's state was saved.
    dialog.dismissAllowingStateLoss()
  }
}
