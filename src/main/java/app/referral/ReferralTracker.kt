/*
 * Contract for recording a referral action together with the screen it came from.
 */
package app.referral

import app.analytics.Screen

interface ReferralTracker {
    fun track(action: ReferralAction, source: Screen)
}
