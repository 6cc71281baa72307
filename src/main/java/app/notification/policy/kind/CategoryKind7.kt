/*
 * Singleton kind with code 7, overriding the default level 3 with 1.
 */
package app.notification.policy.kind

object CategoryKind7 : CategoryKind(7) {
    override fun getLevel(): Int = 1
}
