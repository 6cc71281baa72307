// Replacement for the app's backend, which can't be had here: its REST paths (/v0/...) on the
// JDK's HTTP server, over Backend. The paths and JSON fields are those of the app's Retrofit
// services and remote entities; the access token comes in `X-Auth-Token: Bearer <t>`.
package stubs.backend

import com.squareup.moshi.Moshi
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.Executors

/** The REST half of the backend, on loopback at [port] (0 picks a free one; see [start]). */
class RestServer(val backend: Backend, private val port: Int = 8080) {

    private val json = Moshi.Builder().build().adapter(Any::class.java)
    private lateinit var server: HttpServer
    private val routes = mutableListOf<Route>()

    /** The exchange of one call: its path parameters, query, body and the signed-in user. */
    inner class Call(val ex: HttpExchange, val params: List<String>) {
        val query: Map<String, String> = ex.requestURI.rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }
            .associate { it.substringBefore('=').decode() to it.substringAfter('=', "").decode() }
        val bytes: ByteArray by lazy { ex.requestBody.readBytes() }
        @Suppress("UNCHECKED_CAST")
        val body: Map<String, Any?> by lazy {
            (runCatching { json.fromJson(String(bytes)) }.getOrNull() as? Map<String, Any?>) ?: throw ApiError(400, "a JSON object is expected")
        }
        val user: User by lazy { backend.check(ex.requestHeaders.getFirst("X-Auth-Token")) }
    }

    private class Route(val method: String, val pattern: Regex, val handle: (Call) -> Any?)

    private fun route(method: String, path: String, handle: (Call) -> Any?) {
        routes += Route(method, Regex(path.replace(Regex("\\{[a-z_]+\\}"), "([^/]+)")), handle)
    }

    init {
        route("POST", "/v0/auth") { c ->
            val t = backend.signIn(c.body.phone("phoneNumber"), c.body.obj("userVerificationInput").orEmpty())
            c.tokens(t); mapOf("userID" to t.userId, "existing" to t.existing, "refreshToken" to t.refreshToken)
        }
        route("POST", "/v0/auth/refresh") { c ->
            val t = backend.refresh(c.body.phone("phoneNumber"), c.body.str("refreshToken"))
            c.tokens(t); mapOf("refreshToken" to t.refreshToken)
        }
        route("GET", "/v0/profile") { c ->
            val u = c.user
            if (!u.profileSaved) throw ApiError(404, "no profile yet")
            mapOf("name" to u.name, "gender" to u.gender, "yearOfBirth" to u.yearOfBirth, "avatar" to avatar(u))
        }
        route("POST", "/v0/profile") { c ->
            backend.saveProfile(c.user, c.body.str("name"), c.body["gender"] as String?, c.body.int("yearOfBirth"), c.body["photoUrl"] as String?); null
        }
        route("DELETE", "/v0/user") { c -> backend.deleteUser(c.user); ok() }
        route("POST", "/v0/user/logout") { c -> backend.logout(c.user); ok() }
        route("POST", "/v0/device/meta") { c ->
            val meta = listOf("appVersion", "appBuild", "osVersion", "osName", "deviceManufacturer", "deviceModel", "appLanguage")
                .associateWith { c.body.str(it) }
            backend.setDevice(c.user, meta); ok()
        }
        route("POST", "/v0/avatar") { c ->
            val (bytes, type) = filePart(c.ex.requestHeaders.getFirst("Content-Type").orEmpty(), c.bytes)
            backend.setPicture(c.user, bytes, type); avatar(c.user)
        }
        route("DELETE", "/v0/avatar") { c -> backend.deletePicture(c.user); null }
        route("GET", "/v0/avatar/files/{id}") { c ->
            val p = backend.picture(c.params[0]) ?: throw ApiError(404, "no picture")
            Raw(p.bytes, p.contentType)
        }
        route("GET", "/v0/actions") { c ->
            val (page, next) = backend.actions(c.user, c.query["limit"]?.toIntOrNull() ?: 20, c.query["userTimestamp"])
            page.map {
                val o = runCatching { backend.user(it.userId) }.getOrNull()
                mapOf("userID" to it.userId, "action" to it.code, "message" to it.message, "timestamp" to Backend.iso(it.time),
                    "userName" to o?.let(backend::label), "userTimestamp" to next, "avatar" to o?.let(::avatar))
            }
        }
        route("POST", "/v0/sharing/locationStatus") { c -> backend.setLocationStatus(c.user, c.body.int("status") ?: throw ApiError(400, "status")); ok() }
        route("POST", "/v0/notification/token") { c -> backend.setPushToken(c.user, c.body.str("token")); ok() }
        route("GET", "/v0/invitation/receiver") { c -> mapOf("invitations" to backend.received(c.user).map { invitation(it, c.user) }) }
        route("POST", "/v0/invitation") { c -> invite(c, retry = false) }
        route("POST", "/v0/invitation/retry") { c -> invite(c, retry = true) }
        route("PATCH", "/v0/invitation/{user_id}/reject") { c -> invitation(backend.reject(c.user, c.params[0]), c.user) }
        route("PATCH", "/v0/invitation/{user_id}/accept") { c ->
            invitation(backend.accept(c.user, c.params[0], c.query["startForeverSharing"].toBoolean()), c.user)
        }
        route("GET", "/v0/guardian") { c -> mapOf("guardians" to backend.entries(c.user).map(::guardian)) }
        route("DELETE", "/v0/guardian/{guardian_id}") { c -> backend.removeGuardian(c.user, c.params[0]); null }
        route("POST", "/v0/volunteer/optIn") { c -> backend.setVolunteer(c.user, c.body["optIn"] as? Boolean ?: throw ApiError(400, "optIn")); ok() }
        route("GET", "/v0/volunteer/optIn") { c -> mapOf("optIn" to c.user.volunteer) }
        route("GET", "/v0/volunteer/count") { c -> mapOf("count" to backend.volunteers(c.user)) }
        route("PATCH", "/v0/volunteer/help/{volunteer_id}/(accept|reject|remove)") { c -> backend.helpStep(c.user, c.params[0], false, c.params[1]); ok() }
        route("PATCH", "/v0/volunteer/request/{user_id}/(accept|reject|cancel)") { c -> backend.helpStep(c.user, c.params[0], true, c.params[1]); ok() }
        route("POST", "/v0/places") { c -> mapOf("placeID" to backend.savePlace(c.user, null, place(c.body))) }
        route("GET", "/v0/places") { c -> backend.places(c.user).map { (id, p) -> mapOf("placeID" to id) + p } }
        route("PATCH", "/v0/places/{place_id}") { c -> mapOf("placeID" to backend.savePlace(c.user, c.params[0], place(c.body))) }
        route("DELETE", "/v0/places/{place_id}") { c -> backend.deletePlace(c.user, c.params[0]); ok() }
    }

    /** Starts serving; returns the port it listens on. */
    fun start(): Int {
        server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        server.executor = Executors.newFixedThreadPool(4)
        server.createContext("/") { ex -> try { serve(ex) } finally { ex.close() } }
        server.start()
        return server.address.port.also { backend.publicUrl = "http://127.0.0.1:$it" }
    }

    fun stop() { server.stop(0); (server.executor as java.util.concurrent.ExecutorService).shutdown() }

    private fun serve(ex: HttpExchange) {
        val path = ex.requestURI.rawPath
        val matches = routes.filter { it.pattern.matches(path) }
        val route = matches.find { it.method == ex.requestMethod }
        val (code, out) = try {
            if (route == null) throw ApiError(if (matches.isEmpty()) 404 else 405, "no route ${ex.requestMethod} $path")
            val params = route.pattern.matchEntire(path)!!.groupValues.drop(1).map { it.decode() }
            200 to route.handle(Call(ex, params))
        } catch (e: ApiError) {
            e.code to mapOf("success" to "false", "message" to e.message)
        } catch (e: RuntimeException) {
            400 to mapOf("success" to "false", "message" to e.toString())
        }
        val bytes = if (out is Raw) out.bytes else out?.let { json.toJson(it).toByteArray() } ?: ByteArray(0)
        ex.responseHeaders.set("Content-Type", if (out is Raw) out.type else "application/json; charset=utf-8")
        ex.sendResponseHeaders(code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) ex.responseBody.write(bytes)
    }

    private class Raw(val bytes: ByteArray, val type: String)

    private fun Call.tokens(t: Tokens) = ex.responseHeaders.set("X-Auth-Token", "Bearer ${t.accessToken}")

    private fun ok() = mapOf("success" to "true")

    private fun invite(c: Call, retry: Boolean): Any {
        val inv = backend.invite(c.user, c.body.phone("phoneNumber"), c.body["name"] as String?,
            c.body["startForeverSharing"] as? Boolean ?: throw ApiError(400, "startForeverSharing"), retry)
        return invitation(inv, c.user)
    }

    /** An invitation as [viewer] sees it: the other user's phone, name and picture. */
    private fun invitation(inv: Invitation, viewer: User): Map<String, Any?> {
        val other = backend.user(if (inv.from == viewer.id) inv.to else inv.from)
        val name = if (inv.from == viewer.id) inv.name ?: other.name else backend.label(other)
        return mapOf("phoneNumber" to phone(other.phone), "status" to inv.status, "created" to Backend.iso(inv.created),
            "name" to (name ?: ""), "userID" to other.id, "avatar" to avatar(other))
    }

    private fun guardian(e: Backend.Entry): Map<String, Any?> {
        val o = e.other
        return mapOf("userID" to o.id, "phoneNumber" to phone(o.phone), "relation" to e.relation,
            "guardianSubRelation" to e.guardianSub, "userSubRelation" to e.userSub, "name" to (e.invitation?.name?.takeIf { e.relation == 1 } ?: o.name),
            "avatar" to avatar(o),
            "invitation" to e.invitation?.let { mapOf("status" to it.status, "created" to Backend.iso(it.created)) },
            "lastLocation" to o.lastFix?.takeIf { e.shares }?.let {
                mapOf("latitude" to it.latitude, "longitude" to it.longitude, "accuracy" to it.accuracy, "timestamp" to it.time)
            },
            "volunteerInfo" to if (e.relation == 5 && o.gender != null && o.yearOfBirth != null) mapOf("gender" to o.gender, "yearOfBirth" to o.yearOfBirth) else null)
    }

    private fun avatar(u: User): Map<String, String>? = backend.pictureUrl(u)?.let {
        mapOf("original" to it, "medium" to it, "thumbnail" to it, "url" to it)
    }

    private fun phone(p: Phone) = mapOf("number" to p.number, "countryCode" to p.countryCode)

    private fun place(b: Map<String, Any?>): Map<String, Any?> {
        val loc = b.obj("location") ?: throw ApiError(400, "location is required")
        val location = mapOf("latitude" to loc.num("latitude"), "longitude" to loc.num("longitude"), "accuracy" to loc["accuracy"] as Double?)
        return mapOf("tag" to b.int("tag"), "alert" to (b["alert"] as? Boolean ?: false), "name" to b["name"] as String?,
            "location" to location, "address" to b["address"] as String?)
    }

    /** The bytes and content type of the multipart body's file part (the first part with a file name, else the first). */
    private fun filePart(contentType: String, body: ByteArray): Pair<ByteArray, String> {
        val boundary = contentType.substringAfter("boundary=", "").trim('"').ifEmpty { throw ApiError(400, "multipart body expected") }
        val text = String(body, Charsets.ISO_8859_1)
        val parts = text.split("--$boundary").drop(1).filterNot { it.startsWith("--") }
        val part = parts.find { "filename=" in it.substringBefore("\r\n\r\n") } ?: parts.firstOrNull() ?: throw ApiError(400, "no part")
        val head = part.substringBefore("\r\n\r\n")
        val type = head.lines().find { it.startsWith("Content-Type:", true) }?.substringAfter(':')?.trim() ?: "application/octet-stream"
        return part.substringAfter("\r\n\r\n").removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1) to type
    }

    private fun String.decode() = URLDecoder.decode(this, "UTF-8")

    @Suppress("UNCHECKED_CAST")
    private fun Map<String, Any?>.obj(k: String) = this[k] as? Map<String, Any?>
    private fun Map<String, Any?>.str(k: String) = this[k] as? String ?: throw ApiError(400, "$k is required")
    private fun Map<String, Any?>.num(k: String) = this[k] as? Double ?: throw ApiError(400, "$k is required")
    private fun Map<String, Any?>.int(k: String) = (this[k] as? Double)?.toInt()
    private fun Map<String, Any?>.phone(k: String) = obj(k)?.let {
        Phone(it["number"] as? String ?: throw ApiError(400, "number"), it["countryCode"] as? String ?: "")
    } ?: throw ApiError(400, "$k is required")
}
