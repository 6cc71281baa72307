/*
 * Community item with a title and description; its action, status icon and banner icon fall back
 * to the shared defaultResult value.
 */
package app.volunteer.community

import app.maybe.unitMaybe as defaultResult
import arrow.core.Either

/**
 * Passing bannerIcon by name skips the base switchState parameter, so that parameter keeps the
 * base class default.
 */
internal data class GenericVolunteerItem(
   override val title: CharSequence,
   override val desc: CharSequence,
   override val action: Either<Unit, VolunteerCommunityAction> = defaultResult(),
   override val statusIcon: Either<Unit, Int?> = defaultResult(),
   override val bannerIcon: Either<Unit, Int?> = defaultResult()
) : CommunityItem(
   title,
   desc,
   action,
   statusIcon,
   bannerIcon = bannerIcon
)
