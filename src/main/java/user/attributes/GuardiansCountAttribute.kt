/*
 * Holds a nullable Int reported under the attribute name "GuardiansCount".
 */
package user.attributes

data class GuardiansCountAttribute(override val value: Int?) : Attribute<Int>("GuardiansCount", value) {
    override fun toString(): String = "GuardiansCount(value=$value)"
}
