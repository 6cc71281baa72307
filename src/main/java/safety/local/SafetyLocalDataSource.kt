package safety.local

import app.safety.domain.SafetyStateRepository

/**
 * Adds no members to SafetyStateRepository.
 */
interface SafetyLocalDataSource : SafetyStateRepository {

}
