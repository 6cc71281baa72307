/*
 * Singleton kind with code 3, overriding the default level 3 with 1.
 */
package app.notification.policy.kind

object CategoryKind3 : CategoryKind(3) {
    override fun getLevel(): Int = 1
}
