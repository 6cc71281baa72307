/*
 * Builds on AnnWithGuardians and has Bob share everything with one recorded fix, then runs the
 * guardians use cases through call(), which runs them on Dispatchers.IO while the main looper is
 * pumped. fetched() pulls the list from the backend and stores it, and stored() reads back what
 * the phone holds, so each test can compare the backend, the phone and the effect of one use case.
 */
package app.guardians.domain

import app.guardians.AnnWithGuardians
import app.guardians.presentation.model.Guardian
import com.obromex.guardians.GuardiansApp
import app.start.idleUntil
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.backend.Fix
import usecase.error.UseCaseError

/**
 * The guardians' use cases of the guardians module (modules5) as the app builds them, over the
 * backend replacement and the app's database: Ann is signed in, Bob is her guardian sharing his
 * location, and Cy has her invitation.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = GuardiansApp::class)
class GuardiansTest : AnnWithGuardians() {
    private val bobId = backend.check(bob).id

    init {
        backend.setSharingAll(backend.user(bobId), true)
        // The latitude of this fix, 51.51, is the one the first test expects on Bob's presence.
        backend.sendLocation(backend.user(bobId), Fix(51.51, -0.13, 8.0, 0))
    }

    /** Runs [block] off the main thread while the main looper runs, as the app's callers do. */
    private fun <T> call(block: suspend () -> T): T {
        val result = CompletableDeferred<T>()
        // fold moves a thrown exception into the deferred, so getCompleted rethrows it on the test
        // thread.
        CoroutineScope(Dispatchers.IO).launch { runCatching { block() }.fold({ result.complete(it) }, { result.completeExceptionally(it) }) }
        idleUntil(10_000) { result.isCompleted }
        // getCompleted throws if the deferred has not completed, which happens when idleUntil
        // stops at its 10_000 limit.
        return result.getCompleted()
    }

    /**
     * getOrNull()!! throws when the use case returns Left, which fails the calling test.
     */
    private fun fetched(): List<Guardian> = call { get<FetchGuardians>().execute(Unit) }.getOrNull()!!

    private fun stored(): List<Guardian> = call { get<GetGuardians>().execute(Unit) }.getOrNull()!!

    @Test
    fun `fetching stores the backend's guardians, sorted by name, with their last location`() {
        val guardians = fetched()
        // Bob comes before Cy because the list is sorted by name, and each keeps the relation the
        // fixture gave them.
        assertEquals(listOf("Bob" to Guardian.Relation.GUARDIAN, "Cy" to Guardian.Relation.INVITATION_SENT),
            guardians.map { it.name to it.relation })
        assertEquals(51.51, guardians.first().presence?.location?.latitude)
        assertEquals(guardians.map { it.userId }, stored().map { it.userId })
    }

    @Test
    fun `a failed fetch keeps the stored guardians`() {
        fetched()
        rest.stop()
        // With the server stopped, the fetch must return Left, and the names stored by the earlier
        // fetch must remain.
        assertTrue(call { get<FetchGuardians>().execute(Unit) }.isLeft())
        assertEquals(listOf("Bob", "Cy"), stored().map { it.name })
    }

    @Test
    fun `removing a guardian removes it on the backend and on the phone`() {
        val bobGuardian = fetched().first()
        // Passing Bob to UpdateGuardianUseCase must remove him from Ann's guardians on the backend
        // and from the phone.
        call { get<UpdateGuardianUseCase>().execute(bobGuardian) }
        assertTrue(backend.guardiansOf(annId).isEmpty())
        assertEquals(listOf("Cy"), stored().map { it.name })
    }

    @Test
    fun `following a guardian follows that one only, and stopping follows none`() {
        val bobGuardian = fetched().first()
        call { get<StartFollowingGuardian>().execute(bobGuardian) }
        // The flags follow the stored order, Bob then Cy, so only Bob is followed.
        assertEquals(listOf(true, false), stored().map { it.isFollowing })
        call { get<StopFollowingGuardians>().execute(Unit) }
        assertEquals(listOf(false, false), stored().map { it.isFollowing })
    }

    @Test
    fun `marking a guardian the phone doesn't store as notified is not found`() {
        // Copies Bob with a userId that the phone doesn't store; the use case must answer NotFound
        // carrying that id.
        val stranger = fetched().first().copy(userId = "stranger")
        assertEquals(UseCaseError.NotFound("stranger"), call { get<UserNotifiedAboutGuardian>().execute(stranger) }.leftOrNull())
    }
}
