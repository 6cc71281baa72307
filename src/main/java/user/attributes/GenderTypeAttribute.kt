/*
 * Holds a nullable String reported under the lowercase attribute name "gender_type".
 */
package user.attributes

data class GenderTypeAttribute(override val value: String?) : Attribute<String>("gender_type", value) {
    override fun toString(): String = "GenderType(value=$value)"
}
