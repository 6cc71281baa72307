/*
 * Fetches the volunteer count from the data source, logging it to analytics only when the fetch
 * succeeds.
 */
package app.volunteers.domain

import app.analytics.volunteer.VolunteerAnalytics
import arrow.core.Either.Left as Failure
import arrow.core.Either.Right as Success

class FetchVolunteersCountImpl(
    private val volunteersDataSource: VolunteersDataSource,
    private val volunteerAnalytics: VolunteerAnalytics
) : FetchVolunteersCount {

    // A fetched count is reported to analytics before it is passed on
    override suspend fun execute(params: Unit) =
        when (val result = volunteersDataSource.fetchVolunteersCount()) {
            is Success -> result.value.let { count ->
                volunteerAnalytics.logVolunteerCount(count)
                // Failures return as they are without logging; successes rewrap the same count in
                // a new Success.
                Success(count)
            }
            is Failure -> result
        }

}
