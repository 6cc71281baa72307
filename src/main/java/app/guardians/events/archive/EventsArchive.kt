package app.guardians.events.archive

import java.util.concurrent.TimeUnit

/**
 *
 *
 * Event archiving service
 *
 */
interface EventsArchive {

    /**
     * Three days in milliseconds: 3 × 86,400,000 = 259,200,000.
     */
    companion object {
        /**
         * Period defines how many old logs with using cut-off
         */
        val logsKeepPeriod = TimeUnit.DAYS.toMillis(3)

    }
}
