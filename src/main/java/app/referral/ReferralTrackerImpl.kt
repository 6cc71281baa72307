/*
 * Wraps each action and its source screen in a ReferralTriggered event and hands it to logEvent
 * with the injected analytics target.
 */
package app.referral

import app.analytics.AnalyticsTarget
import app.analytics.Screen
import app.analytics.logEvent

class ReferralTrackerImpl(
    private val analytics: AnalyticsTarget
) : ReferralTracker {

    override fun track(action: ReferralAction, source: Screen) {
        logEvent(
            ReferralTriggered(
                action = action,
                source = source
            ),
            analytics
        )
    }
}
