/*
 * Fills the features state with four fixed entries, each a title and message string resource,
 * replacing any earlier list. It does no request and does not suspend; the list order is the order
 * that currentFeature indexes into.
 */
package app.onboarding.state

import com.bradanix.onboarding.R

internal fun OnBoardingViewModel.loadFeatures() {

    val list = listOf(

        Feature(
            R.string.invite_guardians_carousel_title,
            R.string.invite_guardians_carousel_message
        ),

        Feature(
            R.string.safety_features_carousel_title,
            R.string.safety_features_carousel_message
        ),

        Feature(
            R.string.emergency_sos_carousel_title,
            R.string.emergency_sos_carousel_message
        ),

        Feature(
            R.string.not_just_location_carousel_title,
            R.string.not_just_location_carousel_message
        )

    )

    // Copying keeps currentFeature and isPreviousEnabled as they were.
    val featuresHolder = stateHolder.stateFlowFor(FeaturesViewState::class)
    featuresHolder.value = (featuresHolder.value as FeaturesViewState).copy(

        features = list

    )

}
