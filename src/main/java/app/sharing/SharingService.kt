package app.sharing

import core.result.Result
import usecase.error.UseCaseError

/**
 * Sharing service interface.
 */
interface SharingService {
    /**
     * @return a [Result] with the relation changes on success or a [UseCaseError] on failure.
     */
    suspend fun refreshGuardiansLocation(): Result<UseCaseError, SharingRelationChanges>

    /**
     * @return a [Result] with the relation changes on success or a [UseCaseError] on failure.
     */
    suspend fun refreshUsersLocation(): Result<UseCaseError, SharingRelationChanges>

    /**
     * @param guardianId Identifier of the guardian.
     * @return a [Result] with the relation changes on success or a [UseCaseError] on failure.
     */
    suspend fun refreshGuardianLocation(guardianId: String): Result<UseCaseError, SharingRelationChanges>

    /**
     * @param userId Identifier of the user.
     * @return a [Result] with the relation changes on success or a [UseCaseError] on failure.
     */
    suspend fun refreshUserLocation(userId: String): Result<UseCaseError, SharingRelationChanges>

    /**
     * @return a [Result] with the relation changes on success or a [UseCaseError] on failure.
     */
    suspend fun refreshAllLocations(): Result<UseCaseError, SharingRelationChanges>

    /**
     * @return a [Result] with the relation changes on success or a [UseCaseError] on failure.
     */
    suspend fun refreshAllUsers(): Result<UseCaseError, SharingRelationChanges>
}
