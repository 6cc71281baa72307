/*
 * Lists four permission kinds: location, contacts, phone state and background location.
 */
package permissions

enum class Permission {
    LOCATION,
    CONTACTS,
    PHONE_STATE,
    BACKGROUND_LOCATION,
}
