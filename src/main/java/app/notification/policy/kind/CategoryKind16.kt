/*
 * Code 16 kind at level 1; CategoryKind.Volunteers.Request.Rejected points here.
 */
package app.notification.policy.kind

object CategoryKind16 : CategoryKind(16) {
    override fun getLevel(): Int = 1
}
