/*
 * Defines the stored volunteer count, its last fetch time, and wiping them.
 */
package app.volunteers.local.prefs

interface VolunteerPreferences {

    var lastVolunteersCountFetched: Long

    var volunteerCount: Int

    fun clearPreferences()
}
