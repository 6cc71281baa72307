/*
 * Code 20 kind at level 1, not aliased under Volunteers.Request.
 */
package app.notification.policy.kind

object CategoryKind20 : CategoryKind(20) {
    override fun getLevel(): Int = 1
}
