/*
 * Wraps a list of Language values as a single result type.
 */
package language.repository.model

data class LanguagesList(val languages: List<Language>)
