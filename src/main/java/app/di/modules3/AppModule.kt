/*
 * Declares the Koin bindings for analytics and event tracking: one shared analytics target and two
 * shared trackers, plus per-request trackers built on top of whatever the container resolves. Each
 * get() inside a lambda runs only when that definition is first requested, so the order of
 * declarations does not matter.
 */
package app.di.modules3

import app.analytics.AnalyticsLogger
import app.analytics.AnalyticsTarget
import app.analytics.auth.AuthAnalytics
import app.analytics.auth.AuthAnalyticsImpl
import app.analytics.clevertap.CleverTapAnalyticsWrapper
import app.feedback.AnalyticsFeedbackSender
import app.feedback.FeedbackSender
import app.analytics.firebase.FirebaseAnalyticsTracker
import app.guardians.analytics.GuardiansLogger
import app.guardians.analytics.GuardiansLoggerImpl
import app.invitation.events.AnalyticsInvitationTracker
import app.invitation.events.InvitationTracker
import app.analytics.events.notification.AnalyticsNotificationTracker
import app.analytics.events.notification.NotificationTracker
import app.analytics.events.permission.AnalyticsPermissionTracker
import app.analytics.events.permission.PermissionTracker
import app.analytics.events.places.AnalyticsPlaceActivityTracker
import app.analytics.events.places.PlaceActivityTracker
import analytics.profile.AnalyticsProfileTracker
import analytics.profile.ProfileTracker
import app.referral.ReferralTracker
import app.referral.ReferralTrackerImpl
import app.safety.events.AnalyticsEventLogger
import app.safety.events.EventLogger
import app.analytics.events.screen.AnalyticsScreenTracker
import app.analytics.events.screen.ScreenTracker
import app.analytics.volunteer.VolunteerAnalytics
import app.analytics.volunteer.VolunteerAnalyticsImpl
import org.koin.dsl.module

object AppModule {
    /**
     * Koin uses these definitions only once this module is loaded into the application's Koin
     * setup.
     */
    val module = module {
        // Registered only under AnalyticsTarget, so callers asking for AnalyticsLogger itself
        // would not resolve; single keeps one instance for the whole container.
        single<AnalyticsTarget> { AnalyticsLogger(get(), get()) }
        // These two are registered under their concrete classes and shared as singletons.
        single { FirebaseAnalyticsTracker() }
        single { CleverTapAnalyticsWrapper(get(), get()) }
        // From here on, factory builds a new instance on every injection, while the dependencies
        // it resolves keep their own scope.
        factory<AuthAnalytics> { AuthAnalyticsImpl(get(), get()) }
        factory<ProfileTracker> { AnalyticsProfileTracker(get()) }
        factory<PermissionTracker> { AnalyticsPermissionTracker(get()) }
        factory<InvitationTracker> { AnalyticsInvitationTracker(get()) }
        factory<EventLogger> { AnalyticsEventLogger(get()) }
        factory<ScreenTracker> { AnalyticsScreenTracker(get()) }
        factory<GuardiansLogger> { GuardiansLoggerImpl(get(), get()) }
        factory<NotificationTracker> { AnalyticsNotificationTracker(get()) }
        factory<ReferralTracker> { ReferralTrackerImpl(get()) }
        factory<PlaceActivityTracker> { AnalyticsPlaceActivityTracker(get()) }
        factory<VolunteerAnalytics> { VolunteerAnalyticsImpl(get()) }
        factory<FeedbackSender> { AnalyticsFeedbackSender(get()) }
    }
}
