/*
 * Contract for in-app updates: decide whether to offer one, launch the Play flow, observe download
 * states, then finish installing.
 */
package app.update.domain

import androidx.fragment.app.Fragment
import app.guardians.mapping.GuardianUiModel
import arrow.core.Either
import kotlinx.coroutines.flow.Flow

interface InAppUpdateController {
    suspend fun checkForAppUpdate(updates: List<GuardianUiModel>): Either<Unit, UpdateType>

    fun updateStates(): Flow<UpdateState>

    fun startUpdate(fragment: Fragment, updateType: UpdateType, requestCode: Int)

    fun completeUpdate()
}
