/*
 * Lists the authentication stages that a UserSession can record.
 */
package auth.session.model

enum class AuthState {
    FIRST_RUN,
    AUTHENTICATED,
    AUTHENTICATED_MISSING_INFO,
    AUTHENTICATED_NEW_USER,
    AUTHENTICATED_EXISTING_USER,
    UN_AUTHENTICATED
}
