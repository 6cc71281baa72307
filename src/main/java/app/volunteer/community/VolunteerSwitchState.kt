/*
 * Switch settings that default to hidden, off and enabled unless other values are given.
 */
package app.volunteer.community

internal data class VolunteerSwitchState(
   val isSwitchVisible: Boolean = false,
   val switchState: Boolean = false,
   val isSwitchEnabled: Boolean = true
)
