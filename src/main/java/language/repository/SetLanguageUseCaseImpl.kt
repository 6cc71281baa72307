package language.repository

import language.repository.model.Language
import usecase.error.UseCaseError

/**
 * Passes the chosen language to the repository unchanged, with no validation.
 */
class SetLanguageUseCaseImpl(private val languagesRepo: LanguagesRepository) :
    SetLanguageUseCase {

    override suspend fun execute(params: Language): z.b.a<UseCaseError, Language> {
        return languagesRepo.setLanguage(params)
    }

}
