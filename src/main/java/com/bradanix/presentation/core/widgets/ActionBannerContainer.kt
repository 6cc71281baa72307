/*
 * Shows one tagged banner view at a time inside a frame, fading and sliding it in and out.
 * showBanner first hides any banner with a different tag, then builds the new view at once but
 * adds it in a posted pass. hideBanner clears the tag at once and removes the view in its own
 * posted pass. Because posts run in order, the old view is removed before the new one is added.
 * currentBanner changes under the lock right away, while bannerView only changes on the UI thread,
 * so the tag can be current before its view exists.
 */
package com.bradanix.presentation.core.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.AnticipateInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.transition.Fade
import androidx.transition.Slide
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import app.core.banner.Banner
import app.guardians.mapping.logLocation
import com.bradanix.presentation.R

class ActionBannerContainer @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet?,
) : FrameLayout(context, attrs, 0) {

  /**
   * Read once and given to each new banner view; inside this class it shadows the container's own
   * elevation property.
   */
  private val elevation = context.resources.getDimension(R.dimen.notification_banner_elevation)

  private var currentBanner: Banner? = null
  private var bannerView: View? = null

  /**
   * When false, a new banner is still added, but the container is not made visible by showBanner.
   */
  var canShow = true

  /**
   * Lets the overshooting slide and the banner's shadow draw past the container's bounds.
   */
  init {
    clipToPadding = false
    clipChildren = false
  }

  @Synchronized
  fun hasBannerWithTag(tag: String): Boolean {
    return tag == currentBanner?.tag
  }

  /**
   * Null before the posted add has run, or if the view has no data binding; the cast to T is
   * unchecked.
   */
  fun <T : ViewDataBinding> getViewBindings(): T? {
    return bannerView?.let { DataBindingUtil.getBinding<T>(it) }
  }

  @Synchronized
  fun showBanner(tag: String, viewProvider: (ViewGroup) -> View) {
    // A repeated call with the current tag does nothing, so the same banner is never stacked
    // twice.
    if (tag != currentBanner?.tag) {
      logLocation("ActionBannerContainer", "Show banner with tag $tag")
      currentBanner?.let { oldBanner ->
        logLocation(
          "ActionBannerContainer",
          "Old banner exists with tag ${oldBanner.tag} and will be removed first",
        )
        hideBanner(oldBanner.tag)
      }
      currentBanner = Banner(tag, viewProvider)
      // The provider runs on the calling thread with this container as parent, and its result is
      // only attached later.
      val banner = viewProvider(this)
      banner.elevation = elevation
      banner.isFocusable = true
      banner.isClickable = true
      post {
        // A hide's fade-out still running would leave the container GONE when it ends.
        TransitionManager.endTransitions(this)
        if (canShow) visibility = View.VISIBLE
        TransitionManager.beginDelayedTransition(
          this,
          TransitionSet()
            .addTransition(Fade(Fade.IN).setInterpolator(DecelerateInterpolator()))
            .addTransition(Slide(Gravity.START).setInterpolator(OvershootInterpolator()))
            .setDuration(450L),
        )
        addView(banner)
        bannerView = banner
      }
    }
  }

  @Synchronized
  fun hideBanner(tag: String) {
    // Clearing the tag before the post lets an immediate showBanner with the same tag start a
    // fresh banner.
    if (tag == currentBanner?.tag) {
      currentBanner = null
      post {
        TransitionManager.beginDelayedTransition(
          this,
          TransitionSet()
            .addTransition(Fade(Fade.OUT).setInterpolator(AccelerateInterpolator()))
            .addTransition(Slide(Gravity.START).setInterpolator(AnticipateInterpolator()))
            .setDuration(450L),
        )
        // Posts run in order, so this is the view added by the latest show that has already run.
        bannerView?.let(this@ActionBannerContainer::removeView)
        bannerView = null
        visibility = View.GONE
      }
    }
  }
}
