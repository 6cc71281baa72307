/*
 * Applies notification rules with NotificationPrefs as the only state: two flags gate categories,
 * and batterySaverNotificationCount drives advanceAndCheck. enableCategory and disableCategory
 * write those flags, and enabling EmergencyCategory can reset the counter, so changes made here
 * show up in later canNotify and advanceAndCheck results.
 */
package app.notification.policy

import app.notifications.EmergencyCategory
import app.notifications.GeneralCategory
import app.notifications.NotificationCategory
import app.notifications.SecurityCategory
import app.notifications.prefs.NotificationPrefs
import kotlin.math.sqrt

class NotificationPolicyImpl(
    private val notificationPrefs: NotificationPrefs
): NotificationPolicy {

    /**
     * Tests the stored count and then increments it, so the answer belongs to the old value: a
     * stored 5 gives 121 = 11², which is true, and 6 is saved; a stored 4 gives 84 and 76, which
     * is false.
     */
    override fun advanceAndCheck(): Boolean{
        val current = notificationPrefs.batterySaverNotificationCount
        // n is a Fibonacci number iff 5n² + 4 or 5n² - 4 is a perfect square
        val matching = checkIfPerfectSquare(5 * current * current + 4) || checkIfPerfectSquare(5 * current * current - 4)
        notificationPrefs.batterySaverNotificationCount = notificationPrefs.batterySaverNotificationCount + 1
        return matching
    }

    override fun canNotify(notificationCategory: NotificationCategory) : Boolean{
        // Only isGeneral equal to false skips the flags; general categories other than these two
        // are allowed.
        return if (notificationCategory.isGeneral == false) true
        else{
            if (notificationCategory == GeneralCategory) notificationPrefs.canShowLocationOffNotification
            else if (notificationCategory == SecurityCategory) notificationPrefs.canShowLocationPermissionNotification
            else true
        }
    }

    override fun enableCategory(notificationCategory: NotificationCategory) {
        if (notificationCategory == GeneralCategory){
            notificationPrefs.canShowLocationOffNotification = true
            notificationPrefs.canShowLocationPermissionNotification = true
        }
        if (notificationCategory == SecurityCategory){
            notificationPrefs.canShowLocationPermissionNotification = true
        }
        if (notificationCategory == EmergencyCategory){
            // The counter is reset to 1 only after it passes 1000.
            if (notificationPrefs.batterySaverNotificationCount > 1000) notificationPrefs.batterySaverNotificationCount = 1
        }
    }

    override fun disableCategory(notificationCategory: NotificationCategory) {
        if (notificationCategory == GeneralCategory){
            notificationPrefs.canShowLocationOffNotification = false
        }
        if (notificationCategory == SecurityCategory){
            notificationPrefs.canShowLocationPermissionNotification = false
        }
    }

    private fun checkIfPerfectSquare(n: Int): Boolean {
        // The root is truncated, so 129 gives 11, and 121 != 129 means false.
        val sqrt = sqrt(n.toDouble()).toInt()
        return sqrt * sqrt == n
    }

}
