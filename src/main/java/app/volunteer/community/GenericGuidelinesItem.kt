package app.volunteer.community

/**
 * Unlike in CommunityGuidelines, terms here are wrapped and so may be absent.
 */
internal data class GenericGuidelinesItem(
   override val bannerIcon: z.b.a<Unit, Int?>,
   override val terms: z.b.a<Unit, List<GuidelinesTerms>>
) : GenericItemBase(bannerIcon, terms)
