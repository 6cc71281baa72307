/*
 * Use case contract that takes no input and yields the currently selected language.
 */
package language.repository

import language.repository.model.Language
import usecase.error.DataUseCase

interface GetSelectedLanguageUseCase : DataUseCase<Unit, Language>
