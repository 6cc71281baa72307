package app.home.presentation.sheets

import app.home.presentation.state.HomeViewState
import com.bradanix.home.presentation.views.HomeFragment

class ResetStateAction (private val fragment: HomeFragment): () -> Unit {
    override fun invoke() {
        // Only the walkthrough flag changes; every other field of the current state is copied
        // through.
        with(fragment.viewModel) {
            introManager.reset()
            val holder = stateHolder
            val newState = stateHolder.stateOf(HomeViewState::class).value
                .copy(shouldShowWalkThrough = false)
            holder.stateOf(HomeViewState::class).update(newState)
        }
    }
}
