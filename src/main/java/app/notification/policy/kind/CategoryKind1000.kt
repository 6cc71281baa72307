/*
 * Code 1000 kind; getLevel reports 2, the same as kinds 10 and 11.
 */
package app.notification.policy.kind

object CategoryKind1000 : CategoryKind(1000) {
    override fun getLevel(): Int = 2
}
