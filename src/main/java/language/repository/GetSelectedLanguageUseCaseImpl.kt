/*
 * Gets the selected language by delegating directly to the repository and returning its Either
 * result unchanged, error included.
 */
package language.repository

import arrow.core.Either
import language.repository.model.Language
import usecase.error.UseCaseError

class GetSelectedLanguageUseCaseImpl(
    private val languagesRepo: LanguagesRepository
) : GetSelectedLanguageUseCase {

    override suspend fun execute(params: Unit): Either<UseCaseError, Language> {
        return languagesRepo.getSelectedLanguage()
    }

}
