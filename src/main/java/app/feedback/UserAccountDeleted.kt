/*
 * Event with a fixed name for a deleted user account; it sets no params of its own.
 */
package app.feedback

import app.analytics.Loggable

object UserAccountDeleted : Loggable {
    override val name: String = "User_Account_Deleted"
}
