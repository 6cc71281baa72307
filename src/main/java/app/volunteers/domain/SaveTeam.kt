package app.volunteers.domain

import usecase.error.DataUseCase

/**
 * The String is the team value passed straight to saveTeam.
 */
interface SaveTeam : DataUseCase<String, Unit>
