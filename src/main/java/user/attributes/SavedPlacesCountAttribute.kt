/*
 * Holds a nullable Int reported under the attribute name "SavedPlacesCount".
 */
package user.attributes

data class SavedPlacesCountAttribute(override val value: Int?) : Attribute<Int>("SavedPlacesCount", value) {
    override fun toString(): String = "SavedPlacesCount(value=$value)"
}
