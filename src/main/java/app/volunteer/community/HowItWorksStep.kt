/*
 * One how-it-works step: an Int icon paired with an Int description.
 */
package app.volunteer.community

internal data class HowItWorksStep(
   val icon: Int,
   val desc: Int
)
