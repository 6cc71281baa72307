/*
 * Contract for queuing events sync work, either right away or after a delay.
 */
package app.alretra.sync

interface EventsSyncScheduler {

  fun scheduleSync()

  fun scheduleDelayedSync()
}
