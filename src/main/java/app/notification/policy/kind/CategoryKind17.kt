/*
 * Code 17 kind at level 1; CategoryKind.Volunteers.Request.Invited points here.
 */
package app.notification.policy.kind

object CategoryKind17 : CategoryKind(17) {
    override fun getLevel(): Int = 1
}
