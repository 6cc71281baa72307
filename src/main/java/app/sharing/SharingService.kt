package app.sharing

import arrow.core.Either
import usecase.error.UseCaseError

/**
 * Sharing service interface.
 */
interface SharingService {
    /**
     * @return a [Result] with the relation changes on success or a [UseCaseError] on failure.
     */
    suspend fun refreshGuardiansLocation(): Either<UseCaseError, SharingRelationChanges>

    /**
     * @return a [Result] with the relation changes on success or a [UseCaseError] on failure.
     */
    suspend fun refreshUsersLocation(): Either<UseCaseError, SharingRelationChanges>

    /**
     * @param guardianId Identifier of the guardian.
     * @return a [Result] with the relation changes on success or a [UseCaseError] on failure.
     */
    suspend fun refreshGuardianLocation(guardianId: String): Either<UseCaseError, SharingRelationChanges>

    /**
     * @param userId Identifier of the user.
     * @return a [Result] with the relation changes on success or a [UseCaseError] on failure.
     */
    suspend fun refreshUserLocation(userId: String): Either<UseCaseError, SharingRelationChanges>

    /**
     * @return a [Result] with the relation changes on success or a [UseCaseError] on failure.
     */
    suspend fun refreshAllLocations(): Either<UseCaseError, SharingRelationChanges>

    /**
     * @return a [Result] with the relation changes on success or a [UseCaseError] on failure.
     */
    suspend fun refreshAllUsers(): Either<UseCaseError, SharingRelationChanges>
}
