/*
 * Repository contract for languages, with the same operations as LanguagesDataSource.
 */
package language.repository

interface LanguagesRepository : LanguagesDataSource
