/*
 * Community item that adds an ordered list of how-it-works steps to its title, description and
 * banner icon.
 */
package app.volunteer.community

import arrow.core.Either

internal data class HowItWorksItem(
   override val title: CharSequence,
   override val desc: CharSequence,
   override val bannerIcon: Either<Unit, Int?>,
   val steps: List<HowItWorksStep>
) : CommunityItem(title, desc, bannerIcon = bannerIcon)
