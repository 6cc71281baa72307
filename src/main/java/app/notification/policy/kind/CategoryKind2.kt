/*
 * Singleton kind with code 2, overriding the default level 3 with 1.
 */
package app.notification.policy.kind

object CategoryKind2 : CategoryKind(2) {
    override fun getLevel(): Int = 1
}
