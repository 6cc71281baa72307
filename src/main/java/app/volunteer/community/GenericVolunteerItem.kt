package app.volunteer.community

import app.util.defaultResult

/**
 * switchState is never passed to the base, so for this item it always stays defaultResult().
 */
internal data class GenericVolunteerItem(
   override val title: CharSequence,
   override val desc: CharSequence,
   override val action: z.b.a<Unit, VolunteerCommunityAction> = defaultResult(),
   override val statusIcon: z.b.a<Unit, Int?> = defaultResult(),
   override val bannerIcon: z.b.a<Unit, Int?> = defaultResult()
) : CommunityItem(
   title,
   desc,
   action,
   statusIcon,
   bannerIcon = bannerIcon
)
