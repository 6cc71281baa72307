/*
 * Declares a flow use case that streams guardian lists for a Unit input.
 */
package app.guardians.domain

import app.guardians.presentation.model.Guardian
import usecase.error.FlowUseCase

interface GetGuardiansFlow : FlowUseCase<Unit, List<Guardian>>
