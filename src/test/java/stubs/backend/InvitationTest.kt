/*
 * Runs invitation flows against a RestServer through BackendClient. One invitation is accepted
 * into a two-sided guardian relation and then removed. Another invitation, by dial code, must
 * reach a user who signs in with a national number and region letters. Statuses and relations
 * compare as Doubles because the untyped JSON reader gives numbers that way.
 */
package stubs.backend

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test

/** An invitation by phone number becomes a guardian relation in both users' lists. */
class InvitationTest {
    private val server = RestServer(Backend(), 0)
    private val client = BackendClient("http://127.0.0.1:${server.start()}")

    @After
    fun stop() = server.stop()

    @Test
    fun acceptedInvitationMakesBothGuardians() {
        // The token stays nullable; call sends no auth header for null, so a failed sign-in would
        // show up as refused calls below.
        val ann = client.signIn("7700900001").token
        client.call("POST", "/v0/profile", ann, mapOf("name" to "Ann"))
        val sent = client.call("POST", "/v0/invitation", ann,
            mapOf("phoneNumber" to client.phone("7700900002"), "name" to "Bob", "startForeverSharing" to true))
        // An invitation to a number not yet signed in has status 3; after acceptance it is 4.
        assertEquals(3.0, sent.map["status"])
        // Before Bob has even signed in, Ann's list holds him with relation 1.
        assertEquals(1.0, client.call("GET", "/v0/guardian", ann).map.guardians().single()["relation"])

        val bob = client.signIn("7700900002").token
        val received = client.call("GET", "/v0/invitation/receiver", bob).map["invitations"] as List<*>
        val from = (received.single() as Map<*, *>)
        assertEquals("Ann", from["name"])
        val accepted = client.call("PATCH", "/v0/invitation/${from["userID"]}/accept?startForeverSharing=false", bob)
        assertEquals(4.0, accepted.map["status"])

        val annList = client.call("GET", "/v0/guardian", ann).map.guardians()
        val bobList = client.call("GET", "/v0/guardian", bob).map.guardians()
        // Both lists now hold only the other user, with relation 4: sent's userID is Bob's, and
        // from's is Ann's.
        assertEquals(listOf(sent.map["userID"] to 4.0), annList.map { it["userID"] to it["relation"] })
        assertEquals(listOf(from["userID"] to 4.0), bobList.map { it["userID"] to it["relation"] })
        // Ann asked to share with Bob for ever.
        assertEquals(3.0, bobList.single()["guardianSubRelation"])
        // Once accepted, the invitation no longer shows as pending for Bob.
        assertEquals(0, (client.call("GET", "/v0/invitation/receiver", bob).map["invitations"] as List<*>).size)

        // One side's delete ends the relation for both: Bob removes Ann, and Ann's list empties.
        assertEquals(200, client.call("DELETE", "/v0/guardian/${from["userID"]}", bob).code)
        assertEquals(0, client.call("GET", "/v0/guardian", ann).map.guardians().size)
    }

    @Test
    fun invitationByDialCodeReachesTheSignInByRegion() {
        val ann = client.signIn("7700900001").token
        // The app invites with the number in E.164 form and its dial code, and signs in with the
        // national number and the region's letters.
        client.call("POST", "/v0/invitation", ann,
            mapOf("phoneNumber" to mapOf("number" to "+4915123456789", "countryCode" to "49"), "startForeverSharing" to false))
        // Dee signs in without the +49 and with a leading 0, and with DE instead of 49; the one
        // pending invitation is found only if the backend takes both forms as one number.
        val dee = client.call("POST", "/v0/auth", body = mapOf("phoneNumber" to mapOf("number" to "015123456789", "countryCode" to "DE"),
            "userVerificationInput" to mapOf("firebaseUserToken" to "verified"))).token
        assertEquals(1, (client.call("GET", "/v0/invitation/receiver", dee).map["invitations"] as List<*>).size)
    }

    /**
     * Reads the guardians array of a guardian-list reply as a list of maps.
     */
    @Suppress("UNCHECKED_CAST")
    private fun Map<String, Any?>.guardians() = this["guardians"] as List<Map<String, Any?>>
}
