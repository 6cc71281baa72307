/*
 * Serializable wrapper whose languages key holds the list of LanguageItem entries.
 */
package com.obromex.guardians.settings.language.data.local.entities

import kotlinx.serialization.Serializable

@Serializable
data class LanguagesListResponse(
    val languages: List<LanguageItem>
)
