/*
 * Receives either an extracted SMS code or notice that retrieval was dismissed.
 */
package app.auth.verify2

interface SmsRetrieverCallback {
    fun onDismissed()
    fun onCodeExtracted(code: String)
}
