/*
 * Base for a data binding of an onboarding screen. It has one boxed variable, lastPage, and
 * references to a skip button, a page indicator, a ViewPager2, a forward button and a Lottie
 * animation view. The three static factories go through ViewDataBinding with the default binding
 * component: two inflate the layout and one binds a view that is already inflated. The concrete
 * subclass fills the view fields through the constructor and implements setLastPage.
 */
package app.ui.bindings;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;

import me.relex.circleindicator.CircleIndicator3;

public abstract class AbstractOnboardingBinding extends ViewDataBinding {
  public static final int NONE;

  /**
   * Stored by setLastPage. The subclass reads null as false when it rebinds.
   */
  public Boolean lastPage;

  public final MaterialButton skipButton;

  public final CircleIndicator3 indicator;

  public final ViewPager2 featuresPager;

  public final MaterialButton forwardButton;

  public final LottieAnimationView lottieView;

  static {
    NONE = 0;
  }

  public AbstractOnboardingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton skipButton, CircleIndicator3 indicator, ViewPager2 featuresPager,
      MaterialButton forwardButton, LottieAnimationView lottieView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.skipButton = skipButton;
    this.indicator = indicator;
    this.featuresPager = featuresPager;
    this.forwardButton = forwardButton;
    this.lottieView = lottieView;
  }

  public abstract void setLastPage(Boolean lastPage);

  public static AbstractOnboardingBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is also added to root.
    return ViewDataBinding.<AbstractOnboardingBinding>inflateInternal(inflater, com.bradanix.onboarding.R.layout.fragment_on_boarding, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  public static AbstractOnboardingBinding inflate(android.view.LayoutInflater inflater) {
    // Shorthand that inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  public static AbstractOnboardingBinding bind(View view) {
    return (AbstractOnboardingBinding) ViewDataBinding.bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, com.bradanix.onboarding.R.layout.fragment_on_boarding);
  }
}
