/*
 * Community item with a title, description and switch state; its action and both icons keep the
 * base defaults.
 */
package app.volunteer.community

import arrow.core.Either

internal data class OptOutVolunteerItem(
   override val title: CharSequence,
   override val desc: CharSequence,
   override val switchState: Either<Unit, VolunteerSwitchState?>
) : CommunityItem(title, desc, switchState = switchState)
