/*
 * Abstract base exposing open banner-icon and terms properties for subclasses to override.
 */
package app.volunteer.community

import arrow.core.Either

internal abstract class GenericItemBase(
   open val bannerIcon: Either<Unit, Int?>,
   open val terms: Either<Unit, List<GuidelinesTerms>>
)
