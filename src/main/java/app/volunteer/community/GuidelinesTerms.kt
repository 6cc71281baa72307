/*
 * One guideline term, described by three Int values: icon, title and description.
 */
package app.volunteer.community

internal data class GuidelinesTerms(
   val icon: Int,
   val title: Int,
   val desc: Int
)
