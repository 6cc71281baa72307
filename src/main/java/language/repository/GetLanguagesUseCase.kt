/*
 * Use case contract that takes no input and yields the language list.
 */
package language.repository

import language.repository.model.LanguagesList
import usecase.error.DataUseCase

interface GetLanguagesUseCase : DataUseCase<Unit, LanguagesList>
