/*
 * Holds a nullable String reported under the attribute name "Gender".
 */
package user.attributes

data class GenderAttribute(override val value: String?) : Attribute<String>("Gender", value) {
    override fun toString(): String = "Gender(value=$value)"
}
