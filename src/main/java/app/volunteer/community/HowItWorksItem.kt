package app.volunteer.community

/**
 * Sets only bannerIcon on the base. steps are kept in the order given.
 */
internal data class HowItWorksItem(
   override val title: CharSequence,
   override val desc: CharSequence,
   override val bannerIcon: z.b.a<Unit, Int?>,
   val steps: List<HowItWorksStep>
) : CommunityItem(title, desc, bannerIcon = bannerIcon)
