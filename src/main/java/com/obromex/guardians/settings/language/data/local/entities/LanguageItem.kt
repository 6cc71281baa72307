/*
 * One language entry, its code and display name, serializable with kotlinx.serialization.
 */
package com.obromex.guardians.settings.language.data.local.entities

import kotlinx.serialization.Serializable

@Serializable
data class LanguageItem(
    val code: String,
    val name: String
)
