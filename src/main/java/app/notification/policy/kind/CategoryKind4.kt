/*
 * Singleton kind with code 4, overriding the default level 3 with 1.
 */
package app.notification.policy.kind

object CategoryKind4 : CategoryKind(4) {
    override fun getLevel(): Int = 1
}
