/*
 * Supplies the stored sharing mode by delegating to SafetyRepository.getSharingMode and returning
 * its Option as is, so None passes through.
 */
package app.safety.domain

import arrow.core.Option
import safety.repository.SafetyRepository

class SafetyRepositoryAdapter(private val safetyRepository: SafetyRepository) : SafetyModeUseCase {
    override suspend fun perform(params: Unit): Option<SafetyMode> {
        return safetyRepository.getSharingMode()
    }
}
