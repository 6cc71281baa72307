/*
 * Feature list, current index (default zero) and whether going back is enabled.
 */
package app.onboarding.state

import b.b.a.a.viewmodel.ViewState

internal data class FeaturesViewState(
    val features: List<Feature> = emptyList(),
    val currentFeature: Int = 0,
    val isPreviousEnabled: Boolean = false
) : ViewState
