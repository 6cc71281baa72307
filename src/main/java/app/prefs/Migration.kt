/*
 * Marker interface without members; PreferencesFactory accepts it as its migration argument.
 */
package app.prefs

interface Migration
