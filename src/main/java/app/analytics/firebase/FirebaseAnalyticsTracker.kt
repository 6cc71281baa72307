/*
 * Forwards analytics to Firebase: the user id as given, a gender code as a user property, and each
 * event as a Bundle under its name. The Firebase instance is created lazily and shared by all
 * methods.
 */
package app.analytics.firebase

import android.os.Bundle
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsTarget
import user.attributes.GenderTypeAttribute
import app.model.user.UserInfo
import arrow.core.Either
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

class FirebaseAnalyticsTracker : AnalyticsTarget {

    override fun setUserId(userId: String?) {
        analytics.setUserId(userId)
    }

    override fun pushUserInfo(info: UserInfo) {
        // An absent gender, or UnknownGender whose value is None, sets no property.
        info.gender.flatMap { it.value }.map { GenderTypeAttribute(it) }.fold({}, {
            analytics.setUserProperty(it.name!!, it.value)
        })
    }

    override fun getCleverTapId(): Either<Unit, String> {
        throw UnsupportedOperationException(
            "getCleverTapId is not supported in ${FirebaseAnalyticsTracker::class.java.simpleName}"
        )
    }

    override fun registerUninstall() {
        // do nothing
    }

    val analytics by lazy {
        Firebase.analytics
    }

    override fun log(event: AnalyticsEvent) {
        val bundle = Bundle()
        // Values go in through toString, so every parameter reaches Firebase as a string.
        event.params.forEach { (key, value) -> bundle.putString(key, value.toString()) }
        analytics.logEvent(event.name, bundle)
    }
}
