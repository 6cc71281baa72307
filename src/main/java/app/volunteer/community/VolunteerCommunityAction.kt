/*
 * An action's icon and title as Int values, both zero unless given.
 */
package app.volunteer.community

internal data class VolunteerCommunityAction(
   val icon: Int = 0,
   val title: Int = 0
)
