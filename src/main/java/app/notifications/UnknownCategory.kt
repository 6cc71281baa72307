/*
 * Category -1; the inherited getter leaves isGeneral false.
 */
package app.notifications

object UnknownCategory : NotificationCategory(-1)
