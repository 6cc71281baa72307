/*
 * Adapts a ViewStatesFlowTransform to a suspend function type, so each received ViewState goes
 * straight to its block.
 */
package app.invitations.ui

import com.bradanix.contacts.invitations.presentation.views.InvalidContactsFragment
import b.b.a.a.viewmodel.ViewState

class InvalidContactsStateCoroutine(
	private val observer: InvalidContactsFragment.ViewStatesFlowTransform
) : suspend (ViewState) -> Unit {
	override suspend fun invoke(state: ViewState) {
		observer.block(state)
	}
}
