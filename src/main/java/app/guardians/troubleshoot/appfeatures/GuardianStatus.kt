/*
 * Two-valued status that the view model maps to a success icon or an error icon.
 */
package app.guardians.troubleshoot.appfeatures

sealed class GuardianStatus {
    object Success : GuardianStatus()
    object Error : GuardianStatus()
}
