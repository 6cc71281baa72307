package app.safety.remote

import app.safety.domain.SafetyStateRepository

/**
 * Declares no members of its own; everything comes from SafetyStateRepository.
 */
interface SafetyDataSource : SafetyStateRepository
