/*
 * Exposes the repository's location sharing state stream as a FlowUseCase; invoke hands back that
 * Flow directly without collecting it.
 */
package app.safety.domain

import safety.repository.SafetyRepository
import kotlinx.coroutines.flow.Flow
import usecase.error.FlowUseCase

class SafetyRepositoryFlow(private val safetyRepository: SafetyRepository) :
    FlowUseCase<Unit, SafetyMode> {
    override fun invoke(params: Unit): Flow<SafetyMode> = safetyRepository.observeLocationSharingState()
}
