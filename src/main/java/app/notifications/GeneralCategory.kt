/*
 * Category 100, the one case the default isGeneral getter counts.
 */
package app.notifications

object GeneralCategory : NotificationCategory(100)
