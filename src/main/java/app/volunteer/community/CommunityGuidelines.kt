/*
 * Community item holding a title, description and banner icon, plus a list of guideline terms.
 */
package app.volunteer.community

import arrow.core.Either

internal data class CommunityGuidelines(
   override val title: CharSequence,
   override val desc: CharSequence,
   override val bannerIcon: Either<Unit, Int?>,
   val terms: List<GuidelinesTerms>
) : CommunityItem(title, desc, bannerIcon = bannerIcon)
