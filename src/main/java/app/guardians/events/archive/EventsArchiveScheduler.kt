/*
 * Implements EventsArchive, adding only the workScheduler property.
 */
package app.guardians.events.archive

import app.work.WorkScheduler

class EventsArchiveScheduler(val workScheduler: WorkScheduler) : EventsArchive
