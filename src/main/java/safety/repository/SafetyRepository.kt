/*
 * Marks the app's SafetyStateRepository implementation type and adds no members.
 */
package safety.repository

import app.safety.domain.SafetyStateRepository

interface SafetyRepository : SafetyStateRepository {
}
