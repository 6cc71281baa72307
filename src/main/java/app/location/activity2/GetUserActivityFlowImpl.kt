/*
 * Exposes the user's current activity by wrapping the data source's transition stream in
 * UserActivityFlow, which turns transitions into activities.
 */
package app.location.activity2

import arrow.core.Option
import kotlinx.coroutines.flow.Flow

class GetUserActivityFlowImpl(
    private val locationDataSource: LocationDataSource
) : UserActivityFlowUseCase {

    override fun invoke(params: Unit): Flow<Option<UserActivity>> =

        UserActivityFlow(upstream = locationDataSource.observeUserActivity())
}
