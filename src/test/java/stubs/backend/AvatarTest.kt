/*
 * Uploads an avatar to a RestServer on a port of its choosing. It signs in through BackendClient
 * but posts the multipart body with its own OkHttp client, because BackendClient only sends JSON
 * bodies.
 */
package stubs.backend

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test

/** A picture uploaded as the app sends it (one multipart part named "file") is served back by its URL. */
class AvatarTest {
    /**
     * Port 0 lets the server pick a free port; the value start() returns is the port in the
     * client's URL.
     */
    private val server = RestServer(Backend(), 0)
    private val client = BackendClient("http://127.0.0.1:${server.start()}")

    @After
    fun stop() = server.stop()

    @Test
    fun uploadedPictureIsServedBack() {
        val token = client.signIn("7700900001").token!!
        client.call("POST", "/v0/profile", token, mapOf("name" to "Ann"))
        // 300 bytes of a repeating pattern, so the byte-for-byte check below catches truncation or
        // re-encoding; (it * 7) wraps past 127, so index 20 gives 140, stored as -116.
        val bytes = ByteArray(300) { (it * 7).toByte() }
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addPart(MultipartBody.Part.createFormData("file", "me.png", bytes.toRequestBody("image/png".toMediaType()))).build()
        val http = OkHttpClient()
        // The upload goes to server.backend.publicUrl rather than the client's base; the reply's
        // original field is the URL fetched next.
        val url = http.newCall(Request.Builder().url("${server.backend.publicUrl}/v0/avatar").header("X-Auth-Token", "Bearer $token").post(body).build())
            .execute().use { client.json(it.body!!.string())["original"] as String }
        http.newCall(Request.Builder().url(url).build()).execute().use {
            assertEquals("image/png", it.header("Content-Type"))
            assertArrayEquals(bytes, it.body!!.bytes())
        }
        // The profile's avatar thumbnail is that same URL; after the delete, the profile's avatar
        // reads as null.
        assertEquals(url, (client.call("GET", "/v0/profile", token).map["avatar"] as Map<*, *>)["thumbnail"])
        client.call("DELETE", "/v0/avatar", token)
        assertEquals(null, client.call("GET", "/v0/profile", token).map["avatar"])
    }
}
