/*
 * Returns its input unchanged, so a Boolean can serve as its own predicate.
 */
package app.update.domain

object BooleanIdentity : (Boolean) -> Boolean {
    override fun invoke(input: Boolean): Boolean = input
}
