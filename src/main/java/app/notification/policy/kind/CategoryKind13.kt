/*
 * Code 13 kind at level 1; CategoryKind.Volunteers.Request.Expired points here.
 */
package app.notification.policy.kind

object CategoryKind13 : CategoryKind(13) {
    override fun getLevel(): Int = 1
}
