package app.intro.manager

import android.app.Activity
import android.view.View
import app.guardians.mapping.GuardianUiModel
import arrow.core.Either
import com.takusemba.spotlight.Spotlight
import com.takusemba.spotlight.Target
import com.takusemba.spotlight.effet.Effect

/**
 * The home intro and the forever-share walk-through ([IntroManagerImpl]): whether they show, the
 * spotlight targets and the guardians already walked through.
 */
interface IntroManager {
    suspend fun shouldShowIntro(): Either<Unit, Boolean>
    fun markIntroSeen()
    fun getRippleEffect(): Effect
    fun createRoundedSpotlight(view: View, target: Target.Builder.() -> Unit): Target
    fun createCircleSpotlight(view: View, target: Target.Builder.() -> Unit): Target
    suspend fun shouldShowForeverWalkThrough(targets: List<GuardianUiModel>): Either<Any, GuardianUiModel>
    fun isSpotlightActive(): Boolean
    fun showSpotlight(activity: Activity, configure: (Spotlight.Builder) -> Unit, onCompleteListener: () -> Unit): Either<Unit, Spotlight>
    fun addUserId(userId: String)
}
