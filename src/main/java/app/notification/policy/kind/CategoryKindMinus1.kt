/*
 * Code -1 kind; its override returns 3, the same as the base default.
 */
package app.notification.policy.kind

object CategoryKindMinus1 : CategoryKind(-1) {
    override fun getLevel(): Int = 3
}
