/*
 * Decides when to show a first-launch intro and a later walk-through on one guardian item, and
 * builds Spotlight overlays for both. shouldShowIntro reads the preferences, and
 * shouldShowForeverWalkThrough only looks at targets once that check returns Left. The listener
 * inside showSpotlight sets spotlightActive and spotlightStarted. markIntroSeen clears
 * spotlightStarted, and addUserId records users so later walk-throughs skip them.
 */
package app.intro.manager

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.animation.DecelerateInterpolator
import app.maybe.fromFunction as catchResult
import arrow.core.right as success
import app.guardians.mapping.GuardianUiModel
import app.guardians.mapping.logLocation
import app.maybe.ensure as filterOrFail
import app.guardians.util.hasText
import app.intro.prefs.IntroPreferences
import arrow.core.Either
import arrow.core.flatMap
import arrow.core.identity
import arrow.core.toOption
import com.takusemba.spotlight.OnSpotlightListener
import com.takusemba.spotlight.OnTargetListener
import com.takusemba.spotlight.Spotlight
import com.takusemba.spotlight.Target
import com.takusemba.spotlight.effet.Effect
import com.takusemba.spotlight.effet.RippleEffect
import com.takusemba.spotlight.shape.Circle
import com.takusemba.spotlight.shape.RoundedRectangle
import com.obromex.guardians.intro.R

class IntroManagerImpl(private val introPrefs: IntroPreferences) : IntroManager {

    companion object

    /**
     * Alpha 0 makes the colour fully transparent. It is built once on first use.
     */
    private val transparentColor by lazy { Color.argb(0, 255, 255, 255) }
    private val rippleEffect by lazy {
        RippleEffect(
            90f,
            180f,
            transparentColor,
            700
        )
    }

    /**
     * Yields Right(true) only on a first launch where the intro is not yet shown. For example,
     * isFirstLaunch=true with isIntroShown=true gives false and then Left(Unit).
     */
    override suspend fun shouldShowIntro(): Either<Unit, Boolean> {
        return catchResult { introPrefs.isFirstLaunch && !introPrefs.isIntroShown }
            .flatMap { if (it) Either.Right(it) else Either.Left(Unit) }
    }

    /**
     * Set by the onStarted of any spotlight from showSpotlight and cleared only by markIntroSeen.
     * While it is true, shouldShowForeverWalkThrough matches no target.
     */
    var spotlightStarted: Boolean = false
    override fun markIntroSeen() {
        introPrefs.isFirstLaunch = false;
        introPrefs.isIntroShown = true
        // The intro's own spotlight doesn't hold back the forever-share walk-through, which waits
        // behind the intro.
        spotlightStarted = false
    }

    override fun getRippleEffect(): Effect = rippleEffect

    override fun createRoundedSpotlight(
        view: View, target: Target.Builder.() -> Unit
    ): Target {
        return Target.Builder().apply {
            setAnchor(view)
            // Uses the view's current size, so a view that has not been laid out yet gives a 0×0
            // shape.
            setShape(RoundedRectangle(view.height.toFloat(), view.width.toFloat(), 50f))
            // The ripple scales with the view. A width of 400 gives 100 and 200.
            setEffect(
                RippleEffect(
                    view.width / 4f,
                    view.width / 2f,
                    transparentColor,
                    700
                )
            )
            setOnTargetListener(TargetAnimationLoggerDuplicate())
            // Runs last, so the caller's settings replace the anchor, shape, effect and listener
            // set above.
            target()
        }.build()
    }

    override fun createCircleSpotlight(view: View, target: Target.Builder.() -> Unit): Target {
        return Target.Builder().apply {
            setAnchor(view)
            setShape(Circle(90f))
            setOnTargetListener(TargetAnimationLogger())
            target()
        }.build()

    }

    /**
     * Right carries the first matching target. Any failed step gives Left instead.
     */
    override suspend fun shouldShowForeverWalkThrough(targets: List<GuardianUiModel>)
            : Either<Any, GuardianUiModel> {

        val isIntroNotShowing = isIntroNotShowing()

        // each step only continues while the previous flag is true
        return isIntroNotShowing.success()
            .filterOrFail(::identity)
            .flatMap {
                // A single target with an error or past expiry blocks the walk-through for every
                // target.
                Either.Right(!targets.any { it.hasError() || it.isExpired() })
            }
            .filterOrFail(::identity)
            .flatMap {
                targets.firstOrNull {
                    it.isEligible()
                            && it.title.hasText()
                            && !it.subtitle.hasText()
                            && !spotlightStarted
                            && introPrefs.foreverShareUserIds?.contains(it.userId) != true
                }.toOption().toEither { Unit }
            }
    }

    /**
     * Inverts shouldShowIntro: Right maps to false, and anything else maps to true.
     */
    private suspend fun isIntroNotShowing(): Boolean {
        val shouldShowResult = shouldShowIntro()
        return if (shouldShowResult is Either.Right) {
            false
        } else {
            true
        }
    }

    /**
     * True from the spotlight's onStarted until its onEnded.
     */
    var spotlightActive: Boolean = false

    override fun isSpotlightActive(): Boolean = spotlightActive

    override fun showSpotlight(
        activity: Activity,
        configure: (Spotlight.Builder) -> Unit,
        onCompleteListener: () -> Unit
    ): Either<Unit, Spotlight> {
        // configure runs after these defaults, so it may override them. Replacing the spotlight
        // listener would stop both flags from updating.
        return Spotlight.Builder(activity).run {
            setDuration(1000L)
            setBackgroundColorRes(R.color.spotlight_bg)
            setAnimation(DecelerateInterpolator(2f))
            setOnSpotlightListener(object : OnSpotlightListener {
                override fun onStarted() {
                    logLocation("IntroManager", "onSpotlight Animation Started")
                    spotlightActive = true
                    spotlightStarted = true
                }

                override fun onEnded() {
                    logLocation("IntroManager", "onSpotlight Animation Ended")
                    spotlightActive = false
                    // Runs after spotlightActive is cleared, so the callback already sees the
                    // spotlight as inactive.
                    onCompleteListener()
                }
            })
            configure(this)
            build()
        }.success()
    }

    override fun addUserId(userId: String) {
        // Assigns a fresh set holding the old IDs plus this one. Adding an ID that is already
        // there leaves the set unchanged.
        introPrefs.foreverShareUserIds = HashSet<String>().also {
            it.addAll(introPrefs.foreverShareUserIds ?: emptySet())
            it.add(userId)
        }
    }

    /**
     * Logs the same messages as TargetAnimationLogger. Rounded spotlights use this class, and
     * circle spotlights use the top-level one.
     */
    class TargetAnimationLoggerDuplicate : OnTargetListener {
        override fun onEnded() {
            logLocation("IntroManager", "onTarget Animation Ended")
        }

        override fun onStarted() {
            logLocation("IntroManager", "onTarget Animation Started")
        }

    }
}

class TargetAnimationLogger : OnTargetListener {
    override fun onEnded() {
        logLocation("IntroManager", "onTarget Animation Ended")
    }

    override fun onStarted() {
        logLocation("IntroManager", "onTarget Animation Started")
    }

}
