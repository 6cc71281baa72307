/*
 * Emits ReferralState.Cancelled as a view event and starts no reload itself.
 */
package app.guardians.list.manage

class ReloadGuardiansAction(private val viewModel: ManageGuardiansViewModel) : () -> Unit {

    override fun invoke() = viewModel.notifyViewEvent(ReferralState.Cancelled)
}
