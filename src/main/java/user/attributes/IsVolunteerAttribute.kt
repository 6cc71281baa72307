/*
 * Holds a nullable Boolean reported under the lowercase attribute name "is_volunteer".
 */
package user.attributes

data class IsVolunteerAttribute(override val value: Boolean?) : Attribute<Boolean>("is_volunteer", value) {
    override fun toString(): String = "IsVolunteer(value=$value)"
}
