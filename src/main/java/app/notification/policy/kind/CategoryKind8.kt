/*
 * Singleton kind with code 8, overriding the default level 3 with 1.
 */
package app.notification.policy.kind

object CategoryKind8 : CategoryKind(8) {
    override fun getLevel(): Int = 1
}
