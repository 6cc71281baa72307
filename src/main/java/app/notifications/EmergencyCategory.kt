/*
 * Category 102; overrides isGeneral to true though it isn't GeneralCategory.
 */
package app.notifications

object EmergencyCategory : NotificationCategory(102) {
    override val isGeneral = true
}
