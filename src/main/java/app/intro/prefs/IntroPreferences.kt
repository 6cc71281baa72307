/*
 * Declares two read-write intro flags and a nullable user-id string set.
 */
package app.intro.prefs

interface IntroPreferences {
    var isFirstLaunch: Boolean
    var isIntroShown: Boolean
    var foreverShareUserIds: Set<String>?
}
