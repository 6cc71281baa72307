package app.volunteer.community

/**
 * Not a CommunityItem. It carries no title, desc or action, only banner and terms.
 */
internal abstract class GenericItemBase(
   open val bannerIcon: z.b.a<Unit, Int?>,
   open val terms: z.b.a<Unit, List<GuidelinesTerms>>
)
