package language.repository

import language.repository.model.Language
import language.repository.model.LanguagesList
import usecase.error.UseCaseError

/**
 * Shared by LanguagesRepository and LanguagesLocalDataSource, which add no members of their own.
 */
interface LanguagesDataSource {
    suspend fun getSelectedLanguage(): z.b.a<UseCaseError, Language>
    suspend fun setLanguage(language: Language): z.b.a<UseCaseError, Language>
    suspend fun getLanguages(): z.b.a<UseCaseError, LanguagesList>
}
