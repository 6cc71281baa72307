/*
 * Holds a nullable String reported as "Identity", while toString labels it "Id".
 */
package user.attributes

data class IdentityAttribute(override val value: String?) : Attribute<String>("Identity", value) {
    override fun toString(): String = "Id(value=$value)"
}
