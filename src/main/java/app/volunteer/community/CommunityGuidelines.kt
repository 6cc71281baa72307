package app.volunteer.community

/**
 * Sets only bannerIcon on the base. action, statusIcon and switchState keep defaultResult().
 */
internal data class CommunityGuidelines(
   override val title: CharSequence,
   override val desc: CharSequence,
   override val bannerIcon: z.b.a<Unit, Int?>,
   val terms: List<GuidelinesTerms>
) : CommunityItem(title, desc, bannerIcon = bannerIcon)
