package app.guardian

import app.guardians.AnnWithGuardians
import app.notification.policy.NotificationActionsManager
import app.notification.policy.kind.CategoryKind14
import app.start.inert
import com.obromex.guardians.GuardiansApp
import app.start.idleUntil
import app.volunteers.local.prefs.VolunteerPreferences
import arrow.core.Either
import arrow.core.Some
import b.a.a.f0.a.remoteconfig.RemoteConfigSource
import core.result.Result
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The volunteer manager (GuardianRepository, VolunteerManagerImpl) as the volunteer module binds
 * it, over the backend replacement: Ann is signed in and Bob is her guardian.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = GuardiansApp::class)
class VolunteerManagerTest : AnnWithGuardians() {
    private val bobId = backend.check(bob).id

    /** Runs [block] off the main thread while the main looper runs, as the app's callers do. */
    private fun <T> call(block: suspend () -> T): T {
        val result = CompletableDeferred<T>()
        CoroutineScope(Dispatchers.IO).launch { runCatching { block() }.fold({ result.complete(it) }, { result.completeExceptionally(it) }) }
        idleUntil(10_000) { result.isCompleted }
        return result.getCompleted()
    }

    @Test
    fun `a volunteer request push streams the requested state with the guardian`() {
        val manager = get<GuardianRepository>()
        manager.startObservingVolunteer()
        val state = CompletableDeferred<GuardianRef>()
        CoroutineScope(Dispatchers.IO).launch { state.complete(manager.observeGuardians().first()) }
        // A push of type 14 with Bob's id, as the push service hands it to the actions manager
        // (again until the manager, which starts listening on its own context, takes one).
        idleUntil(10_000) {
            state.isCompleted || false.also { get<NotificationActionsManager>().notifyAction(CategoryKind14, Some(bobId)) }
        }
        val requested = state.getCompleted() as GuardianRef.Requested
        assertEquals(Some(bobId), requested.guardianId)
        assertEquals("Bob", requested.guardian.getOrNull()?.name)
    }

    @Test
    fun `the volunteer count is fetched only once the configured duration has passed`() {
        loadKoinModules(module {
            single<RemoteConfigSource> {
                object : RemoteConfigSource by inert() {
                    override fun getLong(key: String): Either<Throwable, Long> = Either.Right(60_000L)
                }
            }
        })
        backend.setVolunteer(backend.user(bobId), true)
        val prefs = get<VolunteerPreferences>()
        val manager = get<GuardianRepository>()
        prefs.lastVolunteersCountFetched = System.currentTimeMillis() - 30_000
        assertTrue(call { manager.fetchVolunteerCount() } is Result.Failure)
        assertEquals(0, prefs.volunteerCount)
        prefs.lastVolunteersCountFetched = System.currentTimeMillis() - 60_000
        assertEquals(Result.Success(1), call { manager.fetchVolunteerCount() })
        assertEquals(1, prefs.volunteerCount)
    }
}
