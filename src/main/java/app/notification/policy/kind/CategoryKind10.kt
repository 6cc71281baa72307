/*
 * Singleton CategoryKind with code 10, whose getLevel returns 2 instead of 3.
 */
package app.notification.policy.kind

object CategoryKind10 : CategoryKind(10) {
    override fun getLevel(): Int = 2
}
