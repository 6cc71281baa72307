package app.cache.events.local

import app.guardians.events.EventsRepository

/**
 * Adds no members. EventsRepositoryImpl forwards every call to an instance of this type.
 */
interface LocalEventsRepo : EventsRepository
