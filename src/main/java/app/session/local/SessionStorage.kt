/*
 * Abstracts the nullable string slots that hold persisted session fields and the auth state name.
 */
package app.session.local

interface SessionStorage {
    var token: String?
    var refreshToken: String?

    var sessionState: String?
    var userId: String?
    var phoneNumber: String?
    var countryIso: String?
}
