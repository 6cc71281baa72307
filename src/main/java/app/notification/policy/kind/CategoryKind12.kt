/*
 * Code 12 kind at level 1; CategoryKind.Volunteers.Request.Added points here.
 */
package app.notification.policy.kind

object CategoryKind12 : CategoryKind(12) {
    override fun getLevel(): Int = 1
}
