/*
 * Reads the languages list bundled in the app's assets on the IO context and marks the entry whose
 * code matches the locale stored in the locale store. It also writes a new pick to that store.
 * getSelectedLanguage is built on getLanguages, so each call reads and decodes the asset again.
 * Thrown errors are returned as UseCaseError.UnknownError rather than escaping.
 */
package app.language.repo.local

import android.content.Context
import app.coroutines.CoroutineContexts
import app.locale.LocaleStore
import arrow.core.Either
import arrow.core.flatMap
import com.obromex.guardians.settings.language.data.local.entities.LanguagesListResponse
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import language.repository.LanguagesLocalDataSource
import language.repository.model.Language
import language.repository.model.LanguagesList
import usecase.error.UseCaseError

/**
 * The languages the app ships (the asset [LANGUAGES_FILE]), the selected one marked from the
 * [LocaleStore]; a pick is written there.
 */
class LanguagesLocalRepoImpl(
    private val context: Context,
    private val localeStore: LocaleStore,
    private val coroutineContexts: CoroutineContexts,
) : LanguagesLocalDataSource {

    override suspend fun getLanguages(): Either<UseCaseError, LanguagesList> =
        withContext(coroutineContexts.ioContext) {
            // Any throw while opening, reading or decoding the asset, or while reading the stored
            // locale, ends up as a Left.
            Either.catch {
                val json = context.assets.open(LANGUAGES_FILE).bufferedReader().use { it.readText() }
                // Read once per call; an entry is selected only when its code equals this exactly,
                // so a stored code missing from the list leaves every entry unselected.
                val selected = localeStore.getLanguage(context)
                LanguagesList(
                    Json.decodeFromString(LanguagesListResponse.serializer(), json).languages
                        .map { Language(it.code, it.name, it.code == selected) }
                )
            }.mapLeft { UseCaseError.UnknownError(it) }
        }

    /**
     * If no entry is marked, the result is RecordNotFound; if several share the stored code, the
     * first one wins.
     */
    override suspend fun getSelectedLanguage(): Either<UseCaseError, Language> =
        getLanguages().flatMap { list ->
            list.languages.firstOrNull { it.isSelected }?.let { Either.Right(it) }
                ?: Either.Left(UseCaseError.RecordNotFound("No language selected"))
        }

    /**
     * Runs on the caller's context, not the IO one.
     */
    override suspend fun setLanguage(language: Language): Either<UseCaseError, Language> =
        Either.catch {
            localeStore.setLanguage(context, language.code)
            language.copy(isSelected = true)
        }.mapLeft { UseCaseError.UnknownError(it) }

    private companion object {
        const val LANGUAGES_FILE = "languages.json"
    }
}
