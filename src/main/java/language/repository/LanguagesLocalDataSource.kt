/*
 * Marks a local language source; it adds nothing to LanguagesDataSource.
 */
package language.repository

interface LanguagesLocalDataSource : LanguagesDataSource
