/*
 * Runs the review module's InAppReviewService with real preferences and Play's FakeReviewManager,
 * and a session reader that always fails with NotAuthorized. Each test hands the service a
 * guardian list, launches the review flow on a bare activity, and checks the result together with
 * the stored shown flag. With a sharing guardian the launch succeeds and the flag is set; without
 * one it fails and the flag stays off.
 */
package app.review

import android.app.Activity
import app.alretra.DebugBuildInfo
import app.build.BuildInfo
import app.feedback.manager.InAppReviewService
import app.feedback.prefs.SharingPrefs
import app.guardians.mapping.GuardianUiModel
import app.guardians.presentation.model.Guardian.Relation
import app.guardians.presentation.model.Guardian.SubRelation
import app.prefs.PreferencesFactory
import app.prefs.di.PreferencesModule
import app.review.di.ReviewModule
import arrow.core.Either
import auth.session.api.SessionReader
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.testing.FakeReviewManager
import core.result.Result
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import usecase.error.UseCaseError

/**
 * The in-app review through the review module, with Play's fake review host: it shows once a
 * guardian's location sharing was seen, and never before.
 */
@RunWith(RobolectricTestRunner::class)
class InAppReviewTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * A private Koin application, so no global context needs stopping between tests.
     */
    private val koin = koinApplication {
        androidContext(app)
        modules(PreferencesModule.preferencesModule, ReviewModule.reviewModule, module {
            // factory makes a new FakeReviewManager for each lookup.
            factory<ReviewManager> { FakeReviewManager(app) }
            single<BuildInfo> { DebugBuildInfo }
            single<SessionReader> {
                object : SessionReader {
                    override suspend fun execute(params: Unit) = Either.Left(UseCaseError.NotAuthorized)
                }
            }
        })
    }.koin.apply {
        // Harmony keeps its preferences in memory across the tests of one sandbox: each test
        // starts on a fresh install.
        get<PreferencesFactory>().getPreferences("rate_us_prefs").edit().clear().commit()
    }
    private val review = koin.get<InAppReviewService>()
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun `the review shows once a guardian shared a location`() = runBlocking {
        // The GUARDIAN_SHARING sub-relation is the only thing the first test adds over the second.
        val sharing = GuardianUiModel("bob", null, "Bob", Relation.GUARDIAN, guardianSubRelation = SubRelation.GUARDIAN_SHARING)
        review.setReviewItems(listOf(sharing))

        // launchReviewFlow must succeed and leave isInAppReviewShown set in the sharing prefs.
        assertTrue(review.launchReviewFlow(activity) is Result.Success)
        assertTrue(koin.get<SharingPrefs>().isInAppReviewShown)
    }

    @Test
    fun `no review before any sharing was seen`() = runBlocking {
        // The same guardian without a sub-relation: the launch fails and the flag stays unset.
        review.setReviewItems(listOf(GuardianUiModel("bob", null, "Bob", Relation.GUARDIAN)))

        assertTrue(review.launchReviewFlow(activity) is Result.Failure)
        assertFalse(koin.get<SharingPrefs>().isInAppReviewShown)
    }
}
