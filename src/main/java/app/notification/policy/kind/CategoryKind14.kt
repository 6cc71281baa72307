/*
 * Code 14 kind at level 1; CategoryKind.Volunteers.Request.Requested points here.
 */
package app.notification.policy.kind

object CategoryKind14 : CategoryKind(14) {
    override fun getLevel(): Int = 1
}
