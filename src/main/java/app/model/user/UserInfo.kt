/*
 * User profile snapshot in which every field is an Option defaulting to None, so callers fill only
 * the attributes they know; FirebaseAnalyticsTracker reads only gender.
 */
package app.model.user

import arrow.core.None
import arrow.core.Option

data class UserInfo(
    val name: Option<String> = None,
    val gender: Option<Gender> = None,
    val phone: Option<String> = None,
    val guardiansCount: Option<Int> = None,
    val acceptedGuardiansCount: Option<Int> = None,
    val ignoreBatteryOptimizations: Option<Boolean> = None,
    val language: Option<String> = None,
    val savedPlacesCount: Option<Int> = None,
    val activityRecognitionEnabled: Option<Boolean> = None,
    val isVolunteer: Option<Boolean> = None
)
