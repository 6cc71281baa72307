/*
 * Code 19 kind at level 1, not aliased under Volunteers.Request.
 */
package app.notification.policy.kind

object CategoryKind19 : CategoryKind(19) {
    override fun getLevel(): Int = 1
}
