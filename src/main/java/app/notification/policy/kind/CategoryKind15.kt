/*
 * Code 15 kind at level 1; CategoryKind.Volunteers.Request.Pending points here.
 */
package app.notification.policy.kind

object CategoryKind15 : CategoryKind(15) {
    override fun getLevel(): Int = 1
}
