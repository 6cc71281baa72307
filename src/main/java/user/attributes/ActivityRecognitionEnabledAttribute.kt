/*
 * Holds a nullable Boolean reported under the lowercase attribute name "is_activity_enabled".
 */
package user.attributes

data class ActivityRecognitionEnabledAttribute(override val value: Boolean?) : Attribute<Boolean>("is_activity_enabled", value) {
    override fun toString(): String = "ActivityRecognitionEnabled(value=$value)"
}
