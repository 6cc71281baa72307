/*
 * Abstracts where the volunteer count fetch duration value comes from.
 */
package app.volunteers.countfetch

interface CountFetchDurationSource {

    val countFetchDuration: Long
}
