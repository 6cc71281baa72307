/*
 * Holds a nullable String reported under the attribute name "Phone".
 */
package user.attributes

data class PhoneAttribute(override val value: String?) : Attribute<String>("Phone", value) {
    override fun toString(): String = "Phone(value=$value)"
}
