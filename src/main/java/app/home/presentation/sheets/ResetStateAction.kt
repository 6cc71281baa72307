/*
 * Ends the walkthrough by marking the intro as seen in the view model's intro store. It then reads
 * the current home view state, copies it with shouldShowWalkThrough set to false and writes it
 * back.
 */
package app.home.presentation.sheets

import app.effect.GuardiansViewState as HomeViewState
import b.b.a.a.viewmodel.update
import com.bradanix.home.presentation.views.HomeFragment

class ResetStateAction (private val fragment: HomeFragment): () -> Unit {
    override fun invoke() {
        with(fragment.viewModel) {
            introStore.markIntroSeen()
            val holder = stateHolder
            val newState = stateHolder.stateFlowFor(HomeViewState::class).value
                .copy(shouldShowWalkThrough = false)
            holder.stateFlowFor(HomeViewState::class).update(newState)
        }
    }
}
