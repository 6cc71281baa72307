/*
 * Holds a nullable String reported under the attribute name "ct_objectId".
 */
package user.attributes

data class UninstallCommonIdentifierAttribute(override val value: String?) : Attribute<String>("ct_objectId", value) {
    override fun toString(): String = "UninstallCommonIdentifier(value=$value)"
}
