// Replacement for the app's backend, which can't be had here: the in-memory state and rules behind
// RestServer (REST under /v0) and GrpcServer (the sharing services). Written from the app's callers
// (Retrofit services, remote entities and their Moshi adapters, gRPC stubs); every answer is
// computed from what was sent before.
package stubs.backend

import com.google.i18n.phonenumbers.PhoneNumberUtil
import java.time.Instant
import java.util.UUID

/** A refusal: the HTTP status (or its gRPC equivalent) and a reason. */
class ApiError(val code: Int, message: String) : RuntimeException(message)

/**
 * A phone number as the app sends it ({number, countryCode}); [key] compares numbers in E.164 form,
 * so a sign-in's region letters ("DE") meet an invitation's dial code ("49", "+49"), with the
 * number national or international; a number the parser can't read is compared by its digits.
 */
data class Phone(val number: String, val countryCode: String) {
    val key: String get() {
        val util = PhoneNumberUtil.getInstance()
        val region = countryCode.takeIf { it.any(Char::isLetter) }?.uppercase()
            ?: util.getRegionCodeForCountryCode(countryCode.filter(Char::isDigit).toIntOrNull() ?: 0)
        return runCatching { util.format(util.parse(number, region), PhoneNumberUtil.PhoneNumberFormat.E164) }
            .getOrElse { countryCode.filter(Char::isDigit) + "|" + number.filter(Char::isDigit).trimStart('0') }
    }
}

/** An uploaded picture, served back at `/v0/avatar/files/<id>`. */
class Picture(val id: String, val bytes: ByteArray, val contentType: String)

/** A location fix, with the presence the gRPC stream sent alongside it (a serialized PresenceInfo). */
class Fix(
    val latitude: Double, val longitude: Double, val accuracy: Double, val time: Long,
    val foreground: Boolean = false, val presence: ByteArray? = null
)

/** One user: created by sign-in or by an invitation to a phone number not yet signed in. */
class User(val id: String, val phone: Phone) {
    var name: String? = null
    var gender: String? = null
    var yearOfBirth: Int? = null
    var photoUrl: String? = null
    var picture: Picture? = null
    var profileSaved = false
    var pushToken: String? = null
    var device: Map<String, Any?> = emptyMap()
    var volunteer = false
    var locationStatus = 0
    var lastFix: Fix? = null
    var sharingAll = false
    var notFeelingSafe = false
    val foreverSharing = mutableSetOf<String>()
}

/** An invitation from [from] to [to]; status 3 pending, 4 accepted, 5 rejected (the app's codes). */
class Invitation(val from: String, val to: String, var name: String?, var startForeverSharing: Boolean) {
    var status = 3
    var created = 0L
}

/** A help request from [requester] to the volunteer [volunteer]; [state] is the app's sub-relation code. */
class HelpLink(val requester: String, val volunteer: String, var state: Int)

/** One entry of a user's actions feed. */
class Action(val owner: String, val userId: String, val code: Int, val message: String, val time: Long)

/**
 * A push message queued for a device token (delivered by the push stand-in, if any): its data (the
 * numeric `type` the app's messaging service dispatches and the `guardianId` it names) and, for a
 * notification message, the [title] and [body] the app posts.
 */
data class Push(val token: String, val data: Map<String, String>, val title: String? = null, val body: String? = null)

/**
 * The backend's state and rules. Every public member runs under the object's lock.
 *
 * Tokens: sign-in issues an access token (valid [accessTtlMillis] by [clock]) and a refresh token;
 * refresh swaps either of them, with the user's phone number, for a new pair.
 */
class Backend(
    var clock: () -> Long = System::currentTimeMillis,
    var accessTtlMillis: Long = 60 * 60 * 1000L,
    /** Checks the proof of a verified phone number sent at sign-in; by default any non-blank proof. */
    var verifier: (Phone, Map<String, Any?>) -> Boolean = { _, proof -> proof.values.any { it is String && it.isNotBlank() } },
) {
    /** Where this server is reached, for the picture URLs it hands out. */
    @Volatile var publicUrl = "http://127.0.0.1:8080"
    /** A user counts as online this long after their last location update. */
    var onlineMillis = 5 * 60 * 1000L

    private val users = LinkedHashMap<String, User>()
    private val byPhone = HashMap<String, String>()
    private val access = HashMap<String, Pair<String, Long>>()
    private val refresh = HashMap<String, String>()
    private val lastAccess = HashMap<String, String>()
    private val pictures = HashMap<String, Picture>()
    private val guardians = HashMap<String, MutableSet<String>>()
    private val invitations = mutableListOf<Invitation>()
    private val help = mutableListOf<HelpLink>()
    private val actions = mutableListOf<Action>()
    private val places = HashMap<String, LinkedHashMap<String, Map<String, Any?>>>()
    /** The places with alerts on that each user's last fix was at. */
    private val atPlaces = HashMap<String, Set<String>>()
    val pushes = mutableListOf<Push>()
    private var lastTime = 0L

    private fun now(): Long = maxOf(clock(), lastTime + 1).also { lastTime = it }

    fun user(id: String): User = users[id] ?: throw ApiError(404, "no user $id")

    private fun userByPhone(phone: Phone): User =
        byPhone[phone.key]?.let(users::get) ?: User(UUID.randomUUID().toString(), phone).also {
            users[it.id] = it; byPhone[phone.key] = it.id
        }

    // Tokens

    /** Signs in a verified phone number: (user, existing, access token, refresh token). */
    @Synchronized
    fun signIn(phone: Phone, proof: Map<String, Any?>): Tokens {
        if (!verifier(phone, proof)) throw ApiError(401, "phone number not verified")
        val user = userByPhone(phone)
        return issue(user, existing = user.profileSaved)
    }

    /** Swaps a refresh token (or the last access token issued, even expired) for a new pair. */
    @Synchronized
    fun refresh(phone: Phone, token: String): Tokens {
        val id = refresh[token] ?: access[token]?.first?.takeIf { lastAccess[it] == token }
            ?: throw ApiError(401, "unknown refresh token")
        val user = user(id)
        if (user.phone.key != phone.key) throw ApiError(401, "token of another phone number")
        refresh.remove(token)
        return issue(user, existing = user.profileSaved)
    }

    private fun issue(user: User, existing: Boolean): Tokens {
        lastAccess[user.id]?.let(access::remove)
        val a = "a-" + UUID.randomUUID(); val r = "r-" + UUID.randomUUID()
        access[a] = user.id to clock() + accessTtlMillis
        lastAccess[user.id] = a
        refresh[r] = user.id
        return Tokens(user.id, existing, a, r)
    }

    /** The user an access token belongs to; refused when unknown or expired. */
    @Synchronized
    fun check(token: String?): User {
        val t = token?.removePrefix("Bearer ")?.trim() ?: throw ApiError(401, "no token")
        val (id, expiry) = access[t] ?: throw ApiError(401, "unknown token")
        if (clock() >= expiry) throw ApiError(401, "token expired")
        return user(id)
    }

    /** Ends the user's session: their tokens stop working. */
    @Synchronized
    fun logout(user: User) {
        access.entries.removeIf { it.value.first == user.id }
        refresh.entries.removeIf { it.value == user.id }
        lastAccess.remove(user.id)
        user.pushToken = null
    }

    /** Deletes the user and every relation, invitation and place of theirs. */
    @Synchronized
    fun deleteUser(user: User) {
        logout(user)
        guardiansOf(user.id).toList().forEach { removeGuardian(user, it) }
        invitations.removeIf { it.from == user.id || it.to == user.id }
        help.removeIf { it.requester == user.id || it.volunteer == user.id }
        places.remove(user.id); atPlaces.remove(user.id)
        users.remove(user.id); byPhone.remove(user.phone.key)
    }

    // Profile, pictures, device

    @Synchronized
    fun saveProfile(user: User, name: String, gender: String?, yearOfBirth: Int?, photoUrl: String?) {
        user.name = name; user.gender = gender; user.yearOfBirth = yearOfBirth
        if (photoUrl != null) user.photoUrl = photoUrl
        user.profileSaved = true
    }

    @Synchronized
    fun setPicture(user: User, bytes: ByteArray, contentType: String): Picture {
        user.picture?.let { pictures.remove(it.id) }
        return Picture(UUID.randomUUID().toString(), bytes, contentType).also { pictures[it.id] = it; user.picture = it }
    }

    @Synchronized
    fun deletePicture(user: User) {
        user.picture?.let { pictures.remove(it.id) }
        user.picture = null
    }

    @Synchronized
    fun picture(id: String): Picture? = pictures[id]

    /** The user's picture URL: the uploaded one, else the one the profile named. */
    fun pictureUrl(user: User): String? = user.picture?.let { "$publicUrl/v0/avatar/files/${it.id}" } ?: user.photoUrl

    @Synchronized
    fun setDevice(user: User, meta: Map<String, Any?>) { user.device = meta }

    @Synchronized
    fun setPushToken(user: User, token: String) { user.pushToken = token }

    // Invitations and guardians

    fun guardiansOf(id: String): MutableSet<String> = guardians.getOrPut(id) { mutableSetOf() }

    /** Invites the owner of [phone] to be [from]'s guardian (again, if it was rejected). */
    @Synchronized
    fun invite(from: User, phone: Phone, name: String?, startForeverSharing: Boolean, retry: Boolean = false): Invitation {
        val to = userByPhone(phone)
        if (to.id == from.id) throw ApiError(400, "cannot invite yourself")
        if (to.id in guardiansOf(from.id)) throw ApiError(409, "already guardians")
        val old = invitations.find { it.from == from.id && it.to == to.id }
        if (retry && old == null) throw ApiError(404, "no invitation to resend")
        val inv = old ?: Invitation(from.id, to.id, name, startForeverSharing).also { invitations += it }
        inv.status = 3; inv.created = now()
        if (name != null) inv.name = name
        inv.startForeverSharing = startForeverSharing
        act(to.id, from.id, 1, "${label(from)} invited you to be their guardian", INVITATION_SENT)
        return inv
    }

    /** The pending invitations [user] received. */
    @Synchronized
    fun received(user: User): List<Invitation> = invitations.filter { it.to == user.id && it.status == 3 }

    /** Accepts [fromId]'s invitation: both become each other's guardians. */
    @Synchronized
    fun accept(user: User, fromId: String, startForeverSharing: Boolean): Invitation {
        val inv = pending(user, fromId)
        inv.status = 4
        guardiansOf(user.id) += fromId; guardiansOf(fromId) += user.id
        if (startForeverSharing) user.foreverSharing += fromId
        if (inv.startForeverSharing) user(fromId).foreverSharing += user.id
        act(fromId, user.id, 2, "${label(user)} accepted your invitation", INVITATION_ACCEPTED)
        return inv
    }

    @Synchronized
    fun reject(user: User, fromId: String): Invitation = pending(user, fromId).also {
        it.status = 5
        act(fromId, user.id, 3, "${label(user)} declined your invitation", INVITATION_REJECTED)
    }

    private fun pending(user: User, fromId: String) =
        invitations.find { it.to == user.id && it.from == fromId && it.status == 3 } ?: throw ApiError(404, "no invitation from $fromId")

    /** Ends a guardian relation on both sides, or withdraws/drops an invitation between the two. */
    @Synchronized
    fun removeGuardian(user: User, otherId: String) {
        val was = guardiansOf(user.id).remove(otherId) or guardiansOf(otherId).remove(user.id)
        val dropped = invitations.removeIf { (it.from == user.id && it.to == otherId) || (it.from == otherId && it.to == user.id) }
        if (!was && !dropped) throw ApiError(404, "no relation with $otherId")
        user.foreverSharing -= otherId; users[otherId]?.foreverSharing?.remove(user.id)
        if (was) act(otherId, user.id, 4, "${label(user)} removed you as a guardian", GUARDIAN_REMOVED)
        else users[otherId]?.let { push(it, GUARDIAN_REMOVED, user.id) }
    }

    /** One entry of the user's list: the other user, the relation code and what else goes with it. */
    class Entry(val other: User, val relation: Int, val invitation: Invitation?, val userSub: Int?, val guardianSub: Int?, val shares: Boolean)

    /** The user's list: guardians (4), pending invitations sent (1) and received (2), volunteer links (5). */
    @Synchronized
    fun entries(user: User): List<Entry> {
        val list = guardiansOf(user.id).map { o ->
            val other = user(o)
            Entry(other, 4, null, sharingCode(user, o), sharingCode(other, user.id), sharesWith(other, user.id))
        }.toMutableList()
        invitations.filter { it.status == 3 && (it.from == user.id || it.to == user.id) }.forEach {
            list += Entry(user(if (it.from == user.id) it.to else it.from), if (it.from == user.id) 1 else 2, it, null, null, false)
        }
        help.filter { it.requester == user.id || it.volunteer == user.id }.forEach {
            val mine = it.requester == user.id
            val code = if (mine) requesterCode(it.state) else it.state
            val other = user(if (mine) it.volunteer else it.requester)
            list += Entry(other, 5, null, code, code, !mine && it.state in setOf(4, 7, 12))
        }
        return list
    }

    private fun sharingCode(from: User, to: String): Int? = when {
        from.notFeelingSafe -> 2
        from.sharingAll -> 1
        to in from.foreverSharing -> 3
        else -> null
    }

    /** Whether [from] shares its location with [to]. */
    fun sharesWith(from: User, to: String): Boolean =
        (to in guardiansOf(from.id) && sharingCode(from, to) != null) ||
            help.any { it.requester == from.id && it.volunteer == to && it.state in setOf(7, 12) }

    // Sharing (gRPC SharingManagerService)

    /** Relation of one user toward another in RelationChangeResponse's terms: 0 none, 1 direct, 2 not feeling safe, 3 forever. */
    private fun relation(from: User, to: String): Int = when (sharingCode(from, to)) { 2 -> 2; 1 -> 1; 3 -> 3; else -> 0 }

    /** The user's sharing after a change: (all-relation, toward each guardian, each guardian toward the user). */
    class Relations(val all: Int, val mine: Map<String, Int>, val theirs: Map<String, Int>)

    @Synchronized
    fun relations(user: User) = Relations(
        if (user.notFeelingSafe) 2 else if (user.sharingAll) 1 else 0,
        guardiansOf(user.id).associateWith { relation(user, it) },
        guardiansOf(user.id).associateWith { relation(user(it), user.id) },
    )

    @Synchronized
    fun setSharingAll(user: User, on: Boolean): Relations {
        user.sharingAll = on
        guardiansOf(user.id).forEach { act(it, user.id, if (on) 5 else 7, "${label(user)} ${if (on) "started" else "stopped"} sharing their location", SHARING_CHANGED) }
        return relations(user)
    }

    /** Not feeling safe: guardians are told and every volunteer gets a help request. */
    @Synchronized
    fun setNotFeelingSafe(user: User, on: Boolean): Relations {
        user.notFeelingSafe = on
        guardiansOf(user.id).forEach { act(it, user.id, if (on) 6 else 7, "${label(user)} ${if (on) "doesn't feel safe" else "feels safe again"}", SHARING_CHANGED) }
        if (on) users.values.filter { it.volunteer && it.id != user.id && it.id !in guardiansOf(user.id) }
            .filter { v -> help.none { it.requester == user.id && it.volunteer == v.id && it.state in setOf(4, 7, 12) } }
            .forEach { v -> help += HelpLink(user.id, v.id, 4); push(v, VOLUNTEER_REQUEST_ADDED, user.id, "${label(user)} needs help") }
        else help.filter { it.requester == user.id && it.state in setOf(4, 7, 12) }
            .forEach { push(user(it.volunteer), removalPush(it.state), user.id); it.state = 13 }
        return relations(user)
    }

    @Synchronized
    fun setForeverSharing(user: User, guardianId: String, on: Boolean): Relations {
        if (guardianId !in guardiansOf(user.id)) throw ApiError(404, "not a guardian: $guardianId")
        if (on) user.foreverSharing += guardianId else user.foreverSharing -= guardianId
        push(user(guardianId), SHARING_CHANGED, user.id)
        return relations(user)
    }

    // Locations and status

    @Synchronized
    fun setLocationStatus(user: User, status: Int) { user.locationStatus = status }

    @Synchronized
    fun sendLocation(user: User, fix: Fix) {
        user.lastFix = fix.takeIf { it.time > 0 } ?: Fix(fix.latitude, fix.longitude, fix.accuracy, now(), fix.foreground, fix.presence)
        alertPlaces(user, fix)
    }

    /**
     * A fix that arrives at, or leaves, one of the user's places with alerts on (within the place's
     * accuracy, the radius of its geofence in the app): an action in each guardian's feed and a
     * push, PLACE_ARRIVED or PLACE_LEFT.
     */
    private fun alertPlaces(user: User, fix: Fix) {
        val alerting = places[user.id].orEmpty().filterValues { it["alert"] == true }
        val here = alerting.filterValues { place ->
            val at = place["location"] as Map<*, *>
            metres(fix.latitude, fix.longitude, at["latitude"] as Double, at["longitude"] as Double) <= (at["accuracy"] as Double? ?: 0.0)
        }.keys
        val before = atPlaces.put(user.id, here).orEmpty() intersect alerting.keys
        guardiansOf(user.id).forEach { guardian ->
            (before - here).forEach { act(guardian, user.id, 7, "${label(user)} left ${alerting.getValue(it)["name"]}", PLACE_LEFT) }
            (here - before).forEach { act(guardian, user.id, 6, "${label(user)} arrived at ${alerting.getValue(it)["name"]}", PLACE_ARRIVED) }
        }
    }

    /** The distance in metres between two points on the Earth (haversine). */
    private fun metres(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Double {
        val a = Math.sin(Math.toRadians(lat2 - lat1) / 2).let { it * it } + Math.cos(Math.toRadians(lat1)) *
            Math.cos(Math.toRadians(lat2)) * Math.sin(Math.toRadians(lng2 - lng1) / 2).let { it * it }
        return 2 * 6_371_000 * Math.asin(Math.sqrt(a))
    }

    /** A guardian's status as [viewer] sees it. Codes: 0 inactive, 1 active, 2 pending, 3 unavailable. */
    class Status(val locationStatus: Int, val fix: Fix?, val online: Boolean)

    /** The status of each of the viewer's guardians (and of those a volunteer helps). */
    @Synchronized
    fun statuses(viewer: User): Map<String, Status> =
        (guardiansOf(viewer.id) + help.filter { it.volunteer == viewer.id }.map { it.requester }).associateWith { id ->
            val o = user(id)
            val fix = o.lastFix
            val online = fix != null && clock() - fix.time < onlineMillis
            when {
                !sharesWith(o, viewer.id) -> Status(0, null, online)
                o.locationStatus == -1 -> Status(3, null, online)
                fix == null -> Status(2, null, online)
                else -> Status(1, fix, online)
            }
        }

    /** Asks guardians (all, or one) for a fresh location: a push to each. */
    @Synchronized
    fun requestRefresh(user: User, guardianId: String?) {
        val ids = guardianId?.let { listOf(it) } ?: guardiansOf(user.id).toList()
        ids.forEach { if (it !in guardiansOf(user.id)) throw ApiError(404, "not a guardian: $it"); push(user(it), SYNC_LOCATION, user.id) }
    }

    // Volunteers

    @Synchronized
    fun setVolunteer(user: User, on: Boolean) { user.volunteer = on }

    /** How many other users volunteer. */
    @Synchronized
    fun volunteers(user: User): Int = users.values.count { it.volunteer && it.id != user.id }

    /**
     * Moves a help link on. The volunteer answers a request (request/{requester}/accept|reject|cancel),
     * the requester answers the offer (help/{volunteer}/accept|reject|remove).
     */
    @Synchronized
    fun helpStep(user: User, otherId: String, asVolunteer: Boolean, step: String) {
        val link = help.lastOrNull {
            if (asVolunteer) it.volunteer == user.id && it.requester == otherId else it.requester == user.id && it.volunteer == otherId
        } ?: throw ApiError(404, "no help request with $otherId")
        val next = when (asVolunteer to step) {
            true to "accept" -> 7.takeIf { link.state == 4 }
            true to "reject" -> 6.takeIf { link.state == 4 }
            true to "cancel" -> 8.takeIf { link.state in setOf(4, 7, 12) }
            false to "accept" -> 12.takeIf { link.state == 7 }
            false to "reject" -> 11.takeIf { link.state == 7 }
            false to "remove" -> 13.takeIf { link.state in setOf(4, 7, 12) }
            else -> null
        } ?: throw ApiError(409, "cannot $step in state ${link.state}")
        val removed = removalPush(link.state)
        link.state = next
        act(otherId, user.id, 5, "${label(user)} ${step}ed ${if (asVolunteer) "your help request" else "your help"}", when (next) {
            7 -> VOLUNTEER_HELP_OFFERED; 8 -> VOLUNTEER_HELP_WITHDRAWN; 12 -> VOLUNTEER_REQUEST_ACCEPTED
            11 -> VOLUNTEER_REQUEST_DECLINED; 13 -> removed; else -> null
        })
    }

    /** The removal of a link in [state]: an accepted help's (12) closes the volunteer's accepted request, another a request still pending. */
    private fun removalPush(state: Int) = if (state == 12) VOLUNTEER_HELP_REMOVED else VOLUNTEER_REQUEST_REMOVED

    /** The requester's side of a link: a request waiting is pending (5), an accepted request is an offer of help (10). */
    private fun requesterCode(state: Int) = when (state) { 4 -> 5; 7 -> 10; else -> state }

    // Places

    @Synchronized
    fun savePlace(user: User, id: String?, place: Map<String, Any?>): String {
        val mine = places.getOrPut(user.id) { LinkedHashMap() }
        if (id != null && id !in mine) throw ApiError(404, "no place $id")
        return (id ?: UUID.randomUUID().toString()).also { mine[it] = place }
    }

    @Synchronized
    fun places(user: User): Map<String, Map<String, Any?>> = LinkedHashMap(places[user.id] ?: emptyMap())

    @Synchronized
    fun deletePlace(user: User, id: String) { places[user.id]?.remove(id) ?: throw ApiError(404, "no place $id") }

    // Actions feed

    /**
     * The user's newest actions older than [before] (an ISO-8601 time), at most [limit]. Each item
     * carries the cursor of the next page, or null on the last page.
     */
    @Synchronized
    fun actions(user: User, limit: Int, before: String?): Pair<List<Action>, String?> {
        val until = before?.let { Instant.parse(it).toEpochMilli() } ?: Long.MAX_VALUE
        val older = actions.filter { it.owner == user.id && it.time < until }.sortedByDescending { it.time }
        val page = older.take(limit.coerceAtLeast(1))
        return page to page.lastOrNull()?.takeIf { older.size > page.size }?.let { iso(it.time) }
    }

    /** An entry of [owner]'s actions feed, pushed to [owner] as a notification of [push]'s type when one is given. */
    private fun act(owner: String, userId: String, code: Int, message: String, push: Int? = null) {
        actions += Action(owner, userId, code, message, now())
        if (push != null) users[owner]?.let { push(it, push, userId, message) }
    }

    /** A push of [type] about the user [from]: a notification message with [body], else a data message. */
    private fun push(to: User, type: Int, from: String, body: String? = null) {
        to.pushToken?.let { pushes += Push(it, mapOf("type" to "$type", "guardianId" to from), body?.let { label(user(from)) }, body) }
    }

    fun label(u: User) = u.name ?: (u.phone.countryCode + u.phone.number)

    companion object {
        // The push types, as the app's messaging service reads them (its CategoryKind codes): 1-4,
        // 7-9 refresh the guardians' list, 10 also asks for a fresh location, 12-18 are the
        // volunteer request kinds (CategoryKind.Volunteers.Request, in that order). Which code
        // stands for which event is nowhere named in the app: this choice is assumed.
        const val INVITATION_SENT = 1
        const val INVITATION_ACCEPTED = 2
        const val INVITATION_REJECTED = 3
        const val GUARDIAN_REMOVED = 4
        const val SHARING_CHANGED = 7
        const val SYNC_LOCATION = 10
        const val VOLUNTEER_REQUEST_ADDED = 12
        const val VOLUNTEER_REQUEST_ACCEPTED = 13
        const val VOLUNTEER_REQUEST_REMOVED = 14
        const val VOLUNTEER_REQUEST_DECLINED = 15
        const val VOLUNTEER_HELP_OFFERED = 16
        const val VOLUNTEER_HELP_WITHDRAWN = 17
        const val VOLUNTEER_HELP_REMOVED = 18
        const val PLACE_ARRIVED = 8
        const val PLACE_LEFT = 9

        fun iso(millis: Long): String = Instant.ofEpochMilli(millis).toString()
    }
}

/** What sign-in and refresh hand out. */
data class Tokens(val userId: String, val existing: Boolean, val accessToken: String, val refreshToken: String)
