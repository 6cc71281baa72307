/*
 * Common contract for language storage: read the selected language, set one, or list all, each
 * suspending and returning either an error or a value.
 */
package language.repository

import arrow.core.Either
import language.repository.model.Language
import language.repository.model.LanguagesList
import usecase.error.UseCaseError

interface LanguagesDataSource {
    suspend fun getSelectedLanguage(): Either<UseCaseError, Language>
    suspend fun setLanguage(language: Language): Either<UseCaseError, Language>
    suspend fun getLanguages(): Either<UseCaseError, LanguagesList>
}
