package app.language.repo

import language.repository.LanguagesDataSource
import language.repository.LanguagesLocalDataSource
import language.repository.LanguagesRepository

/**
 * The languages come from the app itself, so every call goes to the local source.
 */
class LanguagesRepoImpl(
    private val localDataSource: LanguagesLocalDataSource
) : LanguagesRepository, LanguagesDataSource by localDataSource
