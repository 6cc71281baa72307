/*
 * Resolves IntroManager from the preferences and geofence Koin modules in a private Koin
 * application. It checks two decisions: whether the home intro shows, and which guardian, if any,
 * gets the forever-share walk-through. Both answers are an Either, with Right carrying what to
 * show and Left meaning show nothing. The intro preferences are cleared each time the test class
 * is built, so marks from markIntroSeen or addUserId do not leak between tests.
 */
package app.intro

import app.geofence.di.GeofenceModule
import app.guardians.mapping.GuardianUiModel
import app.guardians.presentation.model.Guardian.Relation
import app.guardians.presentation.model.Guardian.SubRelation
import app.intro.manager.IntroManager
import app.intro.prefs.IntroPreferences
import app.prefs.PreferencesFactory
import app.prefs.di.PreferencesModule
import arrow.core.Either
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.koinApplication
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The home intro and the forever-share walk-through, through the intro module (app.geofence.di)
 * over the app's preferences.
 */
@RunWith(RobolectricTestRunner::class)
class IntroManagerTest {

    private val koin = koinApplication {
        androidContext(RuntimeEnvironment.getApplication())
        modules(PreferencesModule.preferencesModule, GeofenceModule.module)
    }.koin.apply {
        // Harmony keeps its preferences in memory across the tests of one sandbox: each test
        // starts on a fresh install.
        get<PreferencesFactory>().getPreferences("intro_prefs").edit().clear().commit()
    }
    private val intro = koin.get<IntroManager>()
    /**
     * Bob's user sub-relation is FOREVER_SHARING, which makes him a candidate for the
     * walk-through.
     */
    private val bob = GuardianUiModel("bob", null, "Bob", Relation.GUARDIAN, userSubRelation = SubRelation.FOREVER_SHARING)

    @Test
    fun `the intro shows on the first launch until it is seen`() = runBlocking {
        // On a cleared store the intro is due.
        assertEquals(Either.Right(true), intro.shouldShowIntro())

        intro.markIntroSeen()

        assertTrue(intro.shouldShowIntro().isLeft())
        // Marking the intro seen also clears the first-launch flag.
        assertFalse(koin.get<IntroPreferences>().isFirstLaunch)
    }

    @Test
    fun `the walk-through shows once for a guardian the user shares with for ever`() = runBlocking {
        intro.markIntroSeen()
        assertEquals(Either.Right(bob), intro.shouldShowForeverWalkThrough(listOf(bob)))

        // After his id is stored, Bob no longer gets the walk-through.
        intro.addUserId("bob")

        assertTrue(intro.shouldShowForeverWalkThrough(listOf(bob)).isLeft())
    }

    @Test
    fun `no walk-through while the intro or an SOS is on`() = runBlocking {
        // With the intro not yet seen, no walk-through is offered, even for Bob.
        assertTrue(intro.shouldShowForeverWalkThrough(listOf(bob)).isLeft())

        intro.markIntroSeen()
        // Ann's guardian sub-relation is GUARDIAN_NOT_FEELING_SAFE; her being in the list blocks
        // the walk-through for Bob too.
        val ann = GuardianUiModel("ann", null, "Ann", Relation.GUARDIAN, guardianSubRelation = SubRelation.GUARDIAN_NOT_FEELING_SAFE)

        assertTrue(intro.shouldShowForeverWalkThrough(listOf(bob, ann)).isLeft())
    }
}
