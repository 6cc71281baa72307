/*
 * Drives the onboarding layout's skip button from the lastPage variable through a two-bit pending
 * mask. setLastPage stores the value, sets bit 0x1 under the lock and requests a rebind.
 * invalidateAll runs at the end of construction and sets bit 0x2. executeBindings takes and clears
 * the mask, and when either bit was set it turns the unboxed lastPage into VISIBLE or GONE for the
 * skip button. The other views are only mapped and exposed.
 */
package app.ui.bindings;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.bradanix.onboarding.R;

import me.relex.circleindicator.CircleIndicator3;

public class OnboardingBinding extends AbstractOnboardingBinding {
  public final ConstraintLayout rootLayout;

  public long dirtyFlags = -1L;

  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Lists the views found by id and the slot each fills. Slot 1, the skip button, is not listed
    // because it comes from its binding tag, which is why only it and the root have their tags
    // cleared below.
    sViewsWithIds.put(R.id.lottie_animation_view, 2);
    sViewsWithIds.put(R.id.features_view_pager, 3);
    sViewsWithIds.put(R.id.circle_indicator, 4);
    sViewsWithIds.put(R.id.forward_button, 5);
  }

  public OnboardingBinding(DataBindingComponent bindingComponent, View root) {
    // 6 covers slots 0 to 5.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private OnboardingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (MaterialButton) bindings[1],
        (CircleIndicator3) bindings[4],
        (ViewPager2) bindings[3],
        (MaterialButton) bindings[5],
        (LottieAnimationView) bindings[2]);
    this.skipButton.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Registers the binding on the root view under the dataBinding tag id.
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void setLastPage(Boolean lastPage) {
    this.lastPage = lastPage;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(192);
    requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    Boolean lastPage = this.lastPage;
    boolean androidxDatabindingViewDataBindingSafeUnboxLastPage = false;
    int skipButtonAndroidxDatabindingViewDataBindingSafeUnboxLastPageViewVISIBLEViewGONE = 0;

    // Mask 0x3 matches either the setLastPage bit or the invalidateAll bit. For example, right
    // after construction with lastPage never set, the mask is 0x2, safeUnbox(null) gives false,
    // and the skip button is set to GONE.
    if ((dirtyFlags & 0x3L) != 0) {
        androidxDatabindingViewDataBindingSafeUnboxLastPage = ViewDataBinding.safeUnbox(lastPage);
        if((dirtyFlags & 0x3L) != 0) {
            if(androidxDatabindingViewDataBindingSafeUnboxLastPage) {
                    dirtyFlags |= 0x8L;
            }
            else {
                    dirtyFlags |= 0x4L;
            }
        }

        // the skip button is shown only on the last page
        skipButtonAndroidxDatabindingViewDataBindingSafeUnboxLastPageViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxLastPage) ? (View.VISIBLE) : (View.GONE));
    }
    if ((dirtyFlags & 0x3L) != 0) {
      this.skipButton.setVisibility(skipButtonAndroidxDatabindingViewDataBindingSafeUnboxLastPageViewVISIBLEViewGONE);
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Only the lastPage BR id is accepted. Any other id returns false and stores nothing.
    if (com.obromex.guardians.BR.lastPage == variableId) {
      setLastPage((Boolean) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No local fields are observed, because the super constructor got a count of 0.
    return false;
  }
}
