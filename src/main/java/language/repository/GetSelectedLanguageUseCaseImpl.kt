package language.repository

import language.repository.model.Language
import usecase.error.UseCaseError

/**
 * Delegates to the repository with no checks or error mapping.
 */
class GetSelectedLanguageUseCaseImpl(
    private val languagesRepo: LanguagesRepository
) : GetSelectedLanguageUseCase {

    override suspend fun execute(params: Unit): z.b.a<UseCaseError, Language> {
        return languagesRepo.getSelectedLanguage()
    }

}
