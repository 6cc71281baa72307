/*
 * Builds SelectGuardianViewModel from the real preferences and guardian Koin modules, plus a test
 * module that supplies the session, strings, phone parsing and a guardian fetch returning two
 * fixed guardians. Each test starts global Koin with a chosen AuthState, runs loadGuardians to
 * completion and reads the view state. tearDown stops Koin so that the next test can start it
 * again. The fetches counter shows whether the view model reached FetchGuardians at all.
 */
package app.guardians.select

import app.coroutines.CoroutineContexts
import app.coroutines.DefaultCoroutineContexts
import app.error.handler.ErrorHandler
import app.error.handler.ImageLoader
import app.guardian.di.GuardianModule
import app.guardians.domain.FetchGuardians
import app.guardians.places.stateFlowFor
import app.guardians.presentation.model.Guardian
import app.guardians.presentation.model.Guardian.Relation
import app.guardians.presentation.model.Invitation
import app.guardians.presentation.model.PhoneNumber
import app.image.model.ImageNone
import app.locale.LocalizedStrings
import app.guardians.select.state.SelectGuardianViewState
import app.prefs.di.PreferencesModule
import arrow.core.Either
import arrow.core.Some
import auth.session.api.SessionEvent
import auth.session.api.SessionEventSource
import auth.session.api.SessionReader
import auth.session.model.AuthState
import auth.session.model.UserSession
import galratra.PhoneParser
import galratra.PhoneParserImpl
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The widget's select-guardian screen, from the widget module's view model: a signed-in user gets
 * every fetched guardian listed (an invitation's too, with its invitation mapped); a signed-out
 * user gets an error, no list, and nothing is fetched.
 */
@RunWith(RobolectricTestRunner::class)
class SelectGuardianTest {

    /**
     * JUnit makes a new instance for each test method, so this starts at 0 in every test.
     */
    private var fetches = 0

    private fun viewModel(state: AuthState): SelectGuardianViewModel {
        val app = RuntimeEnvironment.getApplication()
        // startKoin sets a global context, and a second start without stopKoin fails, hence the
        // @After.
        startKoin {
            androidContext(app)
            modules(PreferencesModule.preferencesModule, GuardianModule.guardianModule, module {
                factory<CoroutineContexts> { DefaultCoroutineContexts }
                factory<ErrorHandler> { ImageLoader() }
                factory<SessionEventSource> { object : SessionEventSource { override fun events() = emptyFlow<SessionEvent>() } }
                // Always answers Right with the given state, so only the state decides the
                // signed-in branch.
                factory<SessionReader> { object : SessionReader { override suspend fun execute(params: Unit) = Either.Right(UserSession(state)) } }
                factory<PhoneParser> { PhoneParserImpl() }
                // Strings come from the app's resources, so the error assertion compares against
                // the real message text.
                factory<LocalizedStrings> { object : LocalizedStrings {
                    override fun getFormattedString(stringRes: Int, vararg formatArgs: Any) = app.getString(stringRes, *formatArgs)
                    override fun getString(stringRes: Int) = app.getString(stringRes)
                } }
                factory<FetchGuardians> { object : FetchGuardians {
                    /**
                     * The counter is bumped only once the list has been built, that is, on each
                     * call that reaches the fetch.
                     */
                    override suspend fun execute(params: Unit) = Either.Right(listOf(
                        guardian("ann", Relation.GUARDIAN, null),
                        guardian("bo", Relation.INVITATION_SENT, Invitation(PhoneNumber("7700900123", "GB"), 3, 0L, "Bo"))
                    )).also { fetches++ }
                } }
            })
        }
        // Resolves the view model from the global context; the function's return type selects
        // SelectGuardianViewModel.
        return GlobalContext.get().get()
    }

    /**
     * Passes the name both as the first and as the third argument; everything else is null or
     * ImageNone except the relation and the invitation.
     */
    private fun guardian(name: String, relation: Relation, invitation: Invitation?) = Guardian(
        name, PhoneNumber("7700900123", "GB"), name, relation, null, null, ImageNone, invitation, null, null, null, null)

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun `a signed-in user gets every fetched guardian listed`() {
        val vm = viewModel(AuthState.AUTHENTICATED)
        runBlocking { vm.loadGuardians() }
        // getOrNull()!! fails the test if the list is a Left.
        val listed = vm.statesHolder.stateFlowFor<SelectGuardianViewState>().value.guardianList.getOrNull()!!
        assertEquals(listOf("ann", "bo"), listed.map { it.name })
        // Ann is a plain guardian with no invitation; Bo's invitation keeps its own name "Bo".
        assertEquals(listOf(null, "Bo"), listed.map { it.invitation?.name })
    }

    @Test
    fun `a signed-out user gets an error and nothing is fetched`() {
        val vm = viewModel(AuthState.UN_AUTHENTICATED)
        runBlocking { vm.loadGuardians() }
        val state = vm.statesHolder.stateFlowFor<SelectGuardianViewState>().value
        // The login message is shown, then replaced by the generic error of the fold's error branch.
        assertEquals(Some("Something went wrong. Please try again."), state.errorOnLoadingGuardian)
        assertEquals(Either.Left(Unit), state.guardianList)
        // Zero shows the view model stopped at the session check and never called FetchGuardians.
        assertEquals(0, fetches)
    }
}
