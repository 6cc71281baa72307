/*
 * Fulfils DeleteEvents by running DeleteEventsCoroutine, which reads eventsRepo from this object.
 */
package app.guardians.events.archive

import app.guardians.events.EventsRepository
import arrow.core.Either
import usecase.error.UseCaseError

class DeleteEventsImpl(val eventsRepo: EventsRepository) : DeleteEvents {
    /**
     * Builds a fresh coroutine for each call.
     */
    override suspend fun execute(params: Unit): Either<UseCaseError, Int> = DeleteEventsCoroutine(this)()
}
