/*
 * Data holder pairing an Either-wrapped banner icon with an Either-wrapped list of guideline
 * terms.
 */
package app.volunteer.community

import arrow.core.Either

internal data class GenericGuidelinesItem(
   override val bannerIcon: Either<Unit, Int?>,
   override val terms: Either<Unit, List<GuidelinesTerms>>
) : GenericItemBase(bannerIcon, terms)
