/*
 * Draws a pulsing, fading circle (a ripple) under eligible map markers, with one ValueAnimator and
 * one Circle per MarkerTag kept in two maps. startRippleAnimation filters the tag, then on the
 * main dispatcher and under a mutex replaces any earlier ripple for that tag and starts a new one.
 * Each animator loops by restarting itself from its end listener; markerEnabled tells that
 * listener when to shrink the ripple back and then remove it. pauseAnimations, resumeAnimations,
 * updateZoom and cancelAll act on every stored animator.
 */
package app.maps.animation

import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.Color
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.annotation.ColorInt
import app.coroutines.CoroutineContexts
import app.guardians.map2.tryEither as attempt
import app.map.marker.MarkerTag
import arrow.core.Either
import arrow.core.identity
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.obromex.guardians.animations.R
import app.maybe.ensure
import app.guardians.mapping.logLocation
import b.b.a.a.resources.ResourceLookup
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.pow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Implementation of [MapsAnimation]
 */
internal class MapsAnimationImpl(
    coroutineContextProvider: CoroutineContexts,
    private val resourcesProvider: ResourceLookup
) : MapsAnimation, CoroutineScope by CoroutineScope(coroutineContextProvider.ioContext) {

    /**
     * Entries here and in circles are written together for a tag and removed together, so the same
     * tag keys both maps.
     */
    private var rippleAnimators: MutableMap<MarkerTag, ValueAnimator?> = HashMap()
    private var circles: MutableMap<MarkerTag, Circle?> = HashMap()
    /**
     * Only the block launched by startRippleAnimation takes this lock, so two starts for the same
     * tag cannot interleave their remove-then-add steps.
     */
    private val mutex: Mutex = Mutex()
    /**
     * While true, startRippleAnimation creates no new ripples; existing animators are paused
     * separately.
     */
    private val paused = AtomicBoolean(false)

    /**
     * Per-tag loop state read at each animator end: absent means restart, false means reverse
     * once, true means tear down.
     */
    private val markerEnabled: MutableMap<MarkerTag, Boolean> = LinkedHashMap()

    /**
     * ValueAnimator.resume only affects animators that are paused; the flag is cleared afterwards
     * so new ripples may start again.
     */
    override fun resumeAnimations() {
        rippleAnimators.forEach { (_, rippleValueAnimation) ->
            rippleValueAnimation?.resume()
        }
        paused.set(false)
    }

    /**
     * Circles are removed from the map and animators ended with their listeners stripped, so no
     * end listener restarts a ripple; then all three maps are cleared.
     */
    override fun cancelAll() {
        circles.forEach {
            it.value?.remove()
        }
        rippleAnimators.forEach {
            it.value?.let(::cancelAnimator)
        }
        circles.clear()
        rippleAnimators.clear()
        markerEnabled.clear()
    }

    /**
     * The flag is set first so a start that runs after this call creates nothing.
     */
    override fun pauseAnimations() {
        paused.set(true)
        rippleAnimators.forEach { (_, rippleValueAnimation) ->
            rippleValueAnimation?.pause()
        }
    }

    /**
     * The tag's next animator end reverses the ripple, and the end of that reverse removes it;
     * with no running animator the entry waits for a later end or cancelAll.
     */
    override fun disableMarker(markerTag: MarkerTag) {
        markerEnabled[markerTag] = false
    }

    override fun startRippleAnimation(markerTag: MarkerTag, latLng: LatLng, map: GoogleMap, zIndex: Float) {
        // User markers always qualify, guardian markers only while isGuardianSafetyAlert, others
        // never; the result goes through attempt and ensure(::identity), and only a Right starts a
        // ripple.
        val markerCondition = attempt {
            when (markerTag) {
                is MarkerTag.UserMarker -> true
                is MarkerTag.GuardianMarker -> markerTag.guardian.isGuardianSafetyAlert
                else -> false
            }
        }.ensure(::identity)
        when (markerCondition) {
            is Either.Right -> launch(Dispatchers.Main) {
                mutex.withLock {
                    if (!paused.get()) {
                        // Clearing any previous ripple for this tag keeps a tag to one circle and
                        // one animator.
                        circles[markerTag]?.remove()
                        rippleAnimators[markerTag]?.let(::cancelAnimator)
                        val rippleValueAnimation = createRippleAnimator(map, markerTag)
                        // The circle starts invisible at radius 0 with no stroke; the update
                        // listener below sets its size and colour each frame.
                        val circle = map.addCircle(CircleOptions().apply {
                            center(latLng)
                            radius(0.toDouble())
                            strokeWidth(0f)
                            fillColor(getMarkerColor(markerTag))
                            zIndex(zIndex)
                        })
                        // Stored before start so pause, resume, updateZoom and the end listener
                        // can find this pair.
                        rippleAnimators[markerTag] = rippleValueAnimation
                        circles[markerTag] = circle
                        // Alpha falls from 128 to 0 over one run; at fraction 0.25 it is (0.75 *
                        // 128) = 96, with the marker's RGB kept.
                        rippleValueAnimation.addUpdateListener { valueAnimator ->
                            val alpha = ((1 - valueAnimator.animatedFraction) * 128).toInt()
                            val color = getMarkerColor(markerTag)
                            val rgb = intArrayOf(Color.red(color), Color.green(color), Color.blue(color))
                            circle.fillColor = Color.argb(alpha, rgb[0], rgb[1], rgb[2])
                            // The animated value is the radius in metres; a non-Float value falls
                            // back to 0.
                            circle.radius = (valueAnimator.animatedValue as? Float)?.toDouble() ?: 0.toDouble()
                        }
                        rippleValueAnimation.start()
                    }
                }
            }
            is Either.Left -> {
                // Marking the tag false makes any ripple already running for it reverse and then
                // remove itself.
                logLocation("MapsAnimation", "Pre-condition not satisfied")
                markerEnabled[markerTag] = false
            }
        }
    }

    /**
     * Only the end of each range changes, so ripples keep starting from radius 0.
     */
    override fun updateZoom(zoom: Float) {
        rippleAnimators.forEach { (_, rippleValueAnimation) ->
            rippleValueAnimation?.setFloatValues(0f, zoomToRadius(zoom))
        }
    }

    /**
     * Circle radius is in metres and each zoom level halves the map scale, so the radius doubles
     * per level out: zoom 15 gives 160, 14 gives 320, 16 gives 80.
     */
    private fun zoomToRadius(zoom: Float): Float {
        return 2.0.pow((15 - zoom).toDouble()).toFloat() * 160
    }

    @ColorInt
    private fun getMarkerColor(markerTag: MarkerTag): Int {
        return when (markerTag) {
            is MarkerTag.UserMarker -> {
                // the first two border kinds are drawn in the alert colour
                when (markerTag.border.ordinal) {
                    0, 1 -> {
                        resourcesProvider.resolve(R.color.carnation)
                    }
                    else -> resourcesProvider.resolve(R.color.colorPrimary)
                }
            }
            is MarkerTag.GuardianMarker -> {
                if (markerTag.guardian.isGuardianSafetyAlert) {
                    resourcesProvider.resolve(R.color.carnation)
                } else {
                    resourcesProvider.resolve(R.color.colorPrimary)
                }
            }
            else -> {
                resourcesProvider.resolve(R.color.colorPrimary)
            }
        }
    }

    /**
     * Runs last 1800 ms for user markers and 750 ms otherwise; looping happens in the end listener
     * rather than through repeatCount, so markerEnabled is checked after every run.
     */
    private fun createRippleAnimator(map: GoogleMap, markerTag: MarkerTag): ValueAnimator {
        val valueAnimator = ValueAnimator.ofFloat(
            0f,
            zoomToRadius(map.cameraPosition.zoom)
        )

        valueAnimator.duration = if (markerTag is MarkerTag.UserMarker) {
            1800L
        } else {
            750L
        }
        valueAnimator.interpolator = AccelerateDecelerateInterpolator()
        valueAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animator: Animator) {}
            override fun onAnimationEnd(animator: Animator) {
                logLocation("MapsAnimation", "End Animation Map ${markerEnabled[markerTag]}")
                // A tag present as true is torn down; present as false is reversed once after
                // being set to true, so the end of that reverse tears it down.
                if (markerEnabled.containsKey(markerTag)) {
                    if (markerEnabled[markerTag] == true) {
                        circles[markerTag]?.remove()
                        rippleAnimators[markerTag]?.let(::cancelAnimator)
                        circles.remove(markerTag)
                        rippleAnimators.remove(markerTag)
                        markerEnabled.remove(markerTag)
                    } else {
                        markerEnabled[markerTag] = true
                        valueAnimator.reverse()
                    }
                } else {
                    // Each restart waits as long as one run lasts; the first start has no delay,
                    // and the delay stays set for later runs.
                    valueAnimator.startDelay = if (markerTag is MarkerTag.UserMarker) {
                        1800L
                    } else {
                        750L
                    }
                    valueAnimator.start()
                }
            }

            override fun onAnimationCancel(animator: Animator) {}
            override fun onAnimationStart(animator: Animator) {}
        })
        return valueAnimator
    }

    private fun cancelAnimator(animator: ValueAnimator) {
        animator.addUpdateListener {
            animator.removeAllUpdateListeners()
            animator.removeAllListeners()
            it.end()
        }
        // Stripping listeners before end() keeps the end listener from restarting or removing
        // anything and stops frame updates to the circle.
        animator.removeAllUpdateListeners()
        animator.removeAllListeners()
        animator.end()
    }
}
