/*
 * Holds a nullable String reported under the attribute name "Language".
 */
package user.attributes

data class LanguageAttribute(override val value: String?) : Attribute<String>("Language", value) {
    override fun toString(): String = "Language(value=$value)"
}
