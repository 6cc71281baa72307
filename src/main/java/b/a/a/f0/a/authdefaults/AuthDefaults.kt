/*
 * Supplies a one-entry map giving the auth feature flag key its default, false.
 */
package b.a.a.f0.a.authdefaults

object AuthDefaults {
    private const val AUTH_FEATURE_FLAG_KEY = "firebase_auth_enabled"
    private const val AUTH_FEATURE_FLAG_INIT = false

    val defaults = hashMapOf<String, Any>(
        AUTH_FEATURE_FLAG_KEY to AUTH_FEATURE_FLAG_INIT
    )
}
