/*
 * Data use case contract mapping a LocationStatus input to a LocationStatus result.
 */
package app.safety.domain

import app.location.LocationStatus
import usecase.error.DataUseCase

interface SafetyStateUseCase : DataUseCase<LocationStatus, LocationStatus>
