/*
 * Singleton kind with code 9, overriding the default level 3 with 1.
 */
package app.notification.policy.kind

object CategoryKind9 : CategoryKind(9) {
    override fun getLevel(): Int = 1
}
