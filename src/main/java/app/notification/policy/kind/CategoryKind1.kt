/*
 * Singleton CategoryKind with code 1, overriding the default level 3 with 1.
 */
package app.notification.policy.kind

object CategoryKind1 : CategoryKind(1) {
    override fun getLevel(): Int = 1
}
