/*
 * Re-declares the guardians events repository contract for the cache module, adding no members.
 */
package app.cache.events

interface EventsRepository : app.guardians.events.EventsRepository
