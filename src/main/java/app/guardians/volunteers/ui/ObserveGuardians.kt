/*
 * Watches the guardian list and works out whether any guardian has an accepted, new or pending
 * volunteer request. Only when that flag differs from the one stored in the view state does it
 * start a new enrollment load and store the new flag. Repeated emissions with the same answer
 * therefore cause no rerender.
 */
package app.guardians.volunteers.ui

import androidx.lifecycle.viewModelScope
import app.guardians.presentation.model.Guardian
import app.volunteer.community.VolunteerCommunityViewState
import b.b.a.a.viewmodel.update
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class ObserveGuardians(private val viewModel: VolunteerCommunityViewModel) {

  fun observe() {
    viewModel.getGuardiansFlow.invoke(Unit)
      .onEach { guardians ->
        val isPendingRequest =
          guardians.any {
            it.isVolunteerRequestAccepted() ||
              (it.userSubRelation == Guardian.SubRelation.NEW_VOLUNTEER_REQUEST) ||
              it.isVolunteerRequestPending()
          }
        with(viewModel) {
          // The load below is given isPendingRequest directly, so it does not depend on the state
          // update that follows having run yet.
          if (stateHolder[VolunteerCommunityViewState::class].value.isVolunteerRequestPending != isPendingRequest) {
            launchIo {
              LoadVolunteerState(this@with, isPendingRequest).invoke(this)
            }
            val state = stateHolder[VolunteerCommunityViewState::class].value.copy(isVolunteerRequestPending = isPendingRequest)
            stateHolder[VolunteerCommunityViewState::class].update(state)
          }
        }
      }
      .flowOn(viewModel.ioContext)
      .launchIn(viewModel.viewModelScope)
  }
}
