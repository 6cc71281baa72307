/*
 * Storage operations on guardian rows: suspending saves, updates, deletes and one-shot reads, plus
 * Flow-based observation of a single guardian by id or of the whole list.
 */
package app.guardian.db

import app.device.mapping.GuardianEntity
import kotlinx.coroutines.flow.Flow

interface GuardiansDataSource{

    suspend fun clearGuardians()

    fun observeGuardian(guardianId: String): Flow<GuardianEntity>

    suspend fun saveGuardians(guardians: List<GuardianEntity>)

    fun observeGuardians(): Flow<List<GuardianEntity>>

    suspend fun deleteGuardians(guardians: List<GuardianEntity>)

    suspend fun removeGuardian(guardian: GuardianEntity)

    suspend fun updateGuardian(guardian: GuardianEntity)

    suspend fun fetchGuardians(): List<GuardianEntity>

}
