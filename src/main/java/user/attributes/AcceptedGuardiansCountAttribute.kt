/*
 * Holds a nullable Int reported under the attribute name "AcceptedGuardiansCount".
 */
package user.attributes

data class AcceptedGuardiansCountAttribute(override val value: Int?) : Attribute<Int>("AcceptedGuardiansCount", value) {
    override fun toString(): String = "AcceptedGuardiansCount(value=$value)"
}
