/*
 * Content provider URIs; the credentials URI is the security URI with a credentials segment
 * appended.
 */
package app.guardians.provider

import android.net.Uri

object GuardiansProvider {
    val SECURITY_URI: Uri = Uri.parse("content://com.obromex.guardians.provider.security")

    /**
     * Credentials Uri
     */
    val CREDENTIALS_URI = Uri.withAppendedPath(SECURITY_URI, "credentials")
}
