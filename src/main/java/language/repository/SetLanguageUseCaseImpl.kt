/*
 * Stores the given language by delegating to the repository's setLanguage and passing back its
 * Either result unchanged.
 */
package language.repository

import arrow.core.Either
import language.repository.model.Language
import usecase.error.UseCaseError

class SetLanguageUseCaseImpl(private val languagesRepo: LanguagesRepository) :
    SetLanguageUseCase {

    override suspend fun execute(params: Language): Either<UseCaseError, Language> {
        return languagesRepo.setLanguage(params)
    }

}
