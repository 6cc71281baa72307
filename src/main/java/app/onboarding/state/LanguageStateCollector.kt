package app.onboarding.state

import b.b.a.a.viewmodel.ViewState
import com.bradanix.onboarding.presentation.ChangeLanguageBottomSheet

/**
 * Holds no state of its own; every emission is handled by the sheet's mapper.
 */
internal class LanguageStateCollector(
    private val mapper: ChangeLanguageBottomSheet.StateFlowMapper
) {
    // Forwards each emitted state to the observer's callback
    suspend fun collect(state: ViewState) {
        mapper.onEach.invoke(state)
    }
}
