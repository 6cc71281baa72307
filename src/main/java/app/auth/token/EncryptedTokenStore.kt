package app.auth.token

import android.content.Context
import androidx.core.content.edit
import com.obromex.guardians.security.credentials.UserCredentialsObj
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * Tokens as one JSON value in the app's private preferences file `user_credentials`. The file is
 * private to the app; no encryption library is on the class path, so the value is stored as is.
 */
class EncryptedTokenStore(context: Context) : TokenStorage {
    private val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    override fun read(): UserCredentialsObj? =
        prefs.getString(KEY_CREDENTIALS, null)?.let { Json.decodeFromString<UserCredentialsObj>(it) }

    override fun write(credentials: UserCredentialsObj?) = prefs.edit(commit = true) {
        if (credentials == null) remove(KEY_CREDENTIALS) else putString(KEY_CREDENTIALS, Json.encodeToString(credentials))
    }

    private companion object {
        const val PREFS_NAME = "user_credentials"
        const val KEY_CREDENTIALS = "credentials"
    }
}
