package app.update

import app.coroutines.CoroutineContexts
import app.coroutines.DefaultCoroutineContexts
import app.guardians.mapping.GuardianUiModel
import app.guardians.presentation.model.Guardian.Relation
import app.guardians.presentation.model.Guardian.SubRelation
import app.update.di.AppUpdateModule
import app.update.domain.InAppUpdateController
import app.update.domain.UpdateType
import arrow.core.Either
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The in-app update check through the update module, with Play's fake update host offering an
 * update: offered as a flexible update, but not while an SOS is under way.
 */
@RunWith(RobolectricTestRunner::class)
class InAppUpdateTest {

    private val app = RuntimeEnvironment.getApplication()
    private val play = FakeAppUpdateManager(app).apply { setUpdateAvailable(2) }
    private val updates = koinApplication {
        androidContext(app)
        modules(AppUpdateModule.appUpdateModule, module {
            single<CoroutineContexts> { DefaultCoroutineContexts }
            single<AppUpdateManager> { play }
        })
    }.koin.get<InAppUpdateController>()

    // Play's task is awaited blocking, off the main thread, as the home's IO work does.
    private fun check(guardians: List<GuardianUiModel>) = runBlocking(Dispatchers.IO) { updates.checkForAppUpdate(guardians) }

    @Test
    fun `an available update is offered as a flexible update`() {
        assertEquals(Either.Right(UpdateType.Available), check(listOf(GuardianUiModel("bob", null, "Bob", Relation.GUARDIAN))))
    }

    @Test
    fun `no update is offered while a guardian's SOS is under way`() {
        val sos = GuardianUiModel("ann", null, "Ann", Relation.GUARDIAN, guardianSubRelation = SubRelation.GUARDIAN_NOT_FEELING_SAFE)

        assertEquals(Either.Left(Unit), check(listOf(sos)))
    }
}
