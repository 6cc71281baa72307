/*
 * A language with its code, name and whether it is the selected one.
 */
package language.repository.model

data class Language(
    val code: String,
    val name: String,
    val isSelected: Boolean = false
)
