/*
 * Declares a flow use case that takes a String and streams an optional guardian.
 */
package app.guardians.domain

import app.guardians.presentation.model.Guardian
import arrow.core.Option
import usecase.error.FlowUseCase

interface GuardianFlowByNumber : FlowUseCase<String, Option<Guardian>>
