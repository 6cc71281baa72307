/*
 * Declares the activity-stream use case as a FlowUseCase that takes Unit and yields optional
 * UserActivity values.
 */
package app.location.activity2

import arrow.core.Option
import usecase.error.FlowUseCase

interface UserActivityFlowUseCase : FlowUseCase<Unit, Option<UserActivity>>
