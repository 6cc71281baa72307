/*
 * Code 18 kind at level 1; CategoryKind.Volunteers.Request.AwaitingInvite points here.
 */
package app.notification.policy.kind

object CategoryKind18 : CategoryKind(18) {
    override fun getLevel(): Int = 1
}
