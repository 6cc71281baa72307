/*
 * Fetches the language list by delegating straight to the repository and returning its Either
 * result, error or list, unchanged.
 */
package language.repository

import arrow.core.Either
import language.repository.model.LanguagesList
import usecase.error.UseCaseError

class GetLanguagesUseCaseImpl(
    private val languagesRepo: LanguagesRepository
) : GetLanguagesUseCase {

    override suspend fun execute(params: Unit): Either<UseCaseError, LanguagesList> {
        return languagesRepo.getLanguages()
    }

}
