package app.volunteers.domain

import usecase.error.DataUseCase

/**
 * The String is the id of the volunteer whose help is rejected.
 */
interface SaveTeam : DataUseCase<String, Unit>
