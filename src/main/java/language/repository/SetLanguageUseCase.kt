/*
 * Use case contract that takes a language and returns a language.
 */
package language.repository

import language.repository.model.Language
import usecase.error.DataUseCase

interface SetLanguageUseCase : DataUseCase<Language, Language>
