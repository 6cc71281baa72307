/*
 * Code 11 kind whose getLevel returns 2 rather than the default 3.
 */
package app.notification.policy.kind

object CategoryKind11 : CategoryKind(11) {
    override fun getLevel(): Int = 2
}
