/*
 * A titled or untitled group of guardians; the no-argument constructor gives an empty one.
 */
package app.guardians.mapping

import arrow.core.None
import arrow.core.Option

public data class GuardiansSectionItem(
    val title: Option<String>,
    val guardians: List<GuardianUiModel>
) {
    public constructor() : this(None, listOf())
}
