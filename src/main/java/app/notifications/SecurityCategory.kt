/*
 * Category 101; like EmergencyCategory, overrides isGeneral to true.
 */
package app.notifications

object SecurityCategory : NotificationCategory(101) {
    override val isGeneral = true
}
