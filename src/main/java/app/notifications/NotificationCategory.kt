/*
 * Closed set of categories with integer ids; isGeneral defaults to GeneralCategory only.
 */
package app.notifications

sealed class NotificationCategory(val id: Int) {
    open val isGeneral: Boolean
        get() = this is GeneralCategory
}
