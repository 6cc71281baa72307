/*
 * Closed set of sign-in methods, each with the string name written into login events.
 */
package app.analytics.auth

sealed class LoginMethod(val name: String) {
    object Truecaller : LoginMethod("truecaller")
    object MobileNumber : LoginMethod("mobile_no")
    object Firebase : LoginMethod("firebase")
}
