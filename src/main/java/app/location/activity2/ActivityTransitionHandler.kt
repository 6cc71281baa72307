/*
 * Declares the activity-transition handler as a DataUseCase that takes and returns a
 * UserActivityTransition.
 */
package app.location.activity2

import usecase.error.DataUseCase

interface ActivityTransitionHandler : DataUseCase<UserActivityTransition, UserActivityTransition>
