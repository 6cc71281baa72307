package app.feedback

import app.feedback.presentation.FeedbackViewModel
import app.guardians.AnnWithGuardians
import app.session.SessionRepositoryContract
import com.obromex.guardians.GuardiansApp
import arrow.core.Either
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Deleting the account from the feedback screen's view model, over the backend replacement: the
 * account goes on the backend, then the session ends (recorded here; EndSessionTest checks the app's
 * EndSessionImpl); a failed delete leaves the session.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = GuardiansApp::class)
class DeleteAccountTest : AnnWithGuardians() {

    private var sessionsEnded = 0

    init {
        loadKoinModules(module {
            factory<SessionRepositoryContract> { object : SessionRepositoryContract {
                override suspend fun execute(params: Unit) = Either.Right(Unit).also { sessionsEnded++ }
            } }
        })
    }

    @Test
    fun `deleting the account removes it on the backend and ends the session`() {
        runBlocking { get<FeedbackViewModel>().deleteUserAccount() }

        assertFalse(runCatching { backend.user(annId) }.isSuccess)
        assertEquals(1, sessionsEnded)
    }

    @Test
    fun `a delete that can't reach the backend doesn't end the session`() {
        rest.stop()

        runBlocking { get<FeedbackViewModel>().deleteUserAccount() }

        assertEquals(0, sessionsEnded)
    }
}
