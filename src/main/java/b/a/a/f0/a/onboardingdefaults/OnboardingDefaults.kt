/*
 * Supplies defaults for two onboarding feature flags, both false, as a map keyed by their remote
 * config names.
 */
package b.a.a.f0.a.onboardingdefaults

object OnboardingDefaults {
    private const val SHOW_PENDING_INVITE_DIALOG_FEATURE_FLAG_KEY = "show_pending_invite_dialog"
    private const val SHOW_PENDING_INVITE_DIALOG_FEATURE_FLAG_INIT = false

    private const val REMOVE_SKIP_ACTION_FROM_INVITE_SENT_FEATURE_FLAG_KEY = "onboarding_remove_skip_action_from_invite_sent"
    private const val REMOVE_SKIP_ACTION_FROM_INVITE_SENT_FROM_INIT = false

    /**
     * These entries are merged into the combined remote config defaults, where a key repeated in a
     * later map wins.
     */
    val defaults: HashMap<String, Any> = hashMapOf(

        SHOW_PENDING_INVITE_DIALOG_FEATURE_FLAG_KEY to SHOW_PENDING_INVITE_DIALOG_FEATURE_FLAG_INIT,
        REMOVE_SKIP_ACTION_FROM_INVITE_SENT_FEATURE_FLAG_KEY to REMOVE_SKIP_ACTION_FROM_INVITE_SENT_FROM_INIT
    )
}
