package app.guardians.mapping

public data class GuardiansSectionItem(
    val title: z.b.c<String>,
    val guardians: List<GuardianUiModel>
) {
    /**
     * Starts with z.b.b_2 as the title and no guardians.
     */
    public constructor() : this(z.b.b_2, listOf())
}
