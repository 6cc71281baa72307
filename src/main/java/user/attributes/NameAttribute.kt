/*
 * Holds a nullable String reported under the attribute name "Name".
 */
package user.attributes

data class NameAttribute(override val value: String?) : Attribute<String>("Name", value) {
    override fun toString(): String = "Name(value=$value)"
}
