/*
 * On click, asks the banner's fragment view model to open invite contacts for the
 * InviteGuardiansDialog screen.
 */
package app.home.presentation.sheets

import android.view.View
import app.analytics.Screen

internal class InviteButtonClickListener(val banner: InviteBannerFactory) : View.OnClickListener {
  override fun onClick(v: View) {
    banner.fragment.viewModel.navigateToInviteContacts(Screen.InviteGuardiansDialog)
  }
}
