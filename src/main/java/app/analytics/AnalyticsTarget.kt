/*
 * Contract for sending events, uninstall registration, user info and user id to analytics
 * backends.
 */
package app.analytics

import app.model.user.UserInfo
import arrow.core.Either

interface AnalyticsTarget {
    fun log(event: AnalyticsEvent)
    fun registerUninstall()
    fun pushUserInfo(info: UserInfo)
    fun setUserId(userId: String?)
    fun getCleverTapId(): Either<Unit, String>
}
