package app.home.viewmodel

import app.guardians.mapping.GuardianUiModel

/** A guardian bubble's place in the list: its sharing status code (volunteers first, idle last). */
internal fun GuardianUiModel.sortKey(): Int = sharingStatusCode
