/*
 * Contract for a one-off migration step run through migrate().
 */
package auth.domain

interface Migratable {
    fun migrate()
}
