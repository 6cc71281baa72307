package app.volunteer.community

/**
 * Sets switchState and leaves action, statusIcon and bannerIcon to defaultResult().
 */
internal data class OptOutVolunteerItem(
   override val title: CharSequence,
   override val desc: CharSequence,
   override val switchState: z.b.a<Unit, VolunteerSwitchState?>
) : CommunityItem(title, desc, switchState = switchState)
