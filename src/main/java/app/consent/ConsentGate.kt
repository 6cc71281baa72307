package app.consent

/**
 * Implemented by ConsentStore, which keeps the answer in shared preferences.
 */
interface ConsentGate {
    /**
     * @return boolean which defines if app is required to show consent to the user.
     */
    fun isConsentRequired(): Boolean
}
