package stubs.backend

import com.squareup.moshi.Moshi
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/** A plain OkHttp client of the backend's REST half, for the server's tests; JSON as maps. */
class BackendClient(private val base: String) {
    private val http = OkHttpClient()
    private val json = Moshi.Builder().build().adapter(Any::class.java)

    /** The status code, the parsed body (or null) and the access token a sign-in or refresh returned. */
    class Reply(val code: Int, val body: Any?, val token: String?) {
        @Suppress("UNCHECKED_CAST")
        val map get() = body as Map<String, Any?>
        @Suppress("UNCHECKED_CAST")
        val list get() = body as List<Map<String, Any?>>
    }

    fun call(method: String, path: String, token: String? = null, body: Any? = null): Reply {
        val req = Request.Builder().url(base + path)
            .method(method, body?.let { json.toJson(it).toRequestBody("application/json".toMediaType()) }
                ?: if (method == "GET" || method == "DELETE") null else ByteArray(0).toRequestBody())
        token?.let { req.header("X-Auth-Token", "Bearer $it") }
        http.newCall(req.build()).execute().use { r ->
            val text = r.body!!.string()
            return Reply(r.code, text.takeIf { it.isNotEmpty() }?.let(json::fromJson), r.header("X-Auth-Token")?.removePrefix("Bearer "))
        }
    }

    /** Signs in a phone number with a verification token; the reply carries the access token. */
    fun signIn(number: String) = call("POST", "/v0/auth",
        body = mapOf("phoneNumber" to phone(number), "userVerificationInput" to mapOf("firebaseUserToken" to "verified-$number")))

    @Suppress("UNCHECKED_CAST")
    fun json(text: String) = json.fromJson(text) as Map<String, Any?>

    fun phone(number: String) = mapOf("number" to number, "countryCode" to "+44")
}
