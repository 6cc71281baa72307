/*
 * Closed set of referral actions, each a singleton whose name is sent as the analytics action
 * value.
 */
package app.referral

sealed class ReferralAction(val name: String) {
    object MoreTappedAction : ReferralAction("more_tapped")
    object ShownAction : ReferralAction("shown")
    object WhatsAppTappedAction : ReferralAction("whatsapp_tapped")
    object SmsTriggeredAction : ReferralAction("sms_triggered")
}
