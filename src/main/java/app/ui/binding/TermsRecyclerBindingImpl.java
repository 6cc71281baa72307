/*
 * Shows or hides a banner image based on a GenericItemBase's Either-typed banner icon.
 * setViewModel marks bit 1 and invalidateAll bit 2. When either bit is set, executeBindings
 * derives a gone flag and a resource id and writes both to the image view. The recycler view is
 * mapped but never bound.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.maybe.MaybeHelpersKt;
import app.volunteer.community.GenericItemBase;

import app.guardians.mapping.ViewUtilsKt;
import arrow.core.Either;
import com.obromex.guardians.volunteers.R;
import androidx.databinding.DataBindingComponent;

public class TermsRecyclerBindingImpl extends TermsRecyclerBinding {
  /**
   * Places terms_recycler_view at slot 2 of the 3-slot array, next to the root at 0 and the tagged
   * image at 1.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  public long mDirtyFlags = -1L;
  public final ConstraintLayout mboundView0;

  static {
    sViewsWithIds.put(R.id.terms_recycler_view, 2);
  }

  public TermsRecyclerBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }
  private TermsRecyclerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        , (RecyclerView) bindings[2]
        );
    this.imageView.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Registers this binding on the root so the library can find it from that view.
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    GenericItemBase viewModel = this.mViewModel;
    long viewModelFlags = dirtyFlags & 3L;
    boolean bannerIconGone = false;
    Integer bannerIconRes = null;
    if (viewModelFlags != 0L) {
      Either<kotlin.Unit, Integer> bannerIcon;
      if (viewModel != null) {
        // getBannerIcon is called twice: isSuccess decides visibility and getOrNull supplies the
        // resource.
        bannerIconGone = MaybeHelpersKt.isSuccess(viewModel.getBannerIcon());
        bannerIcon = viewModel.getBannerIcon();
      } else {
        bannerIcon = null;
      }
      // The XOR turns the success result into a gone flag. A successful icon gives false (shown)
      // and a failed one true. A null view model leaves the flag at false, which becomes true, so
      // the image is hidden.
      bannerIconGone ^= true;
      if (bannerIcon != null) {
        // The left side or a null icon leaves bannerIconRes null, which reaches
        // setImageResourceOrClear unchanged.
        bannerIconRes = bannerIcon.getOrNull();
      }
    }
    if (viewModelFlags != 0L) {
      ViewUtilsKt.setGone(this.imageView, bannerIconGone);
      ViewUtilsKt.setImageResourceOrClear(this.imageView, bannerIconRes);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0L) {
            return true;
        }
        return false;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns bit 2 alone, replacing the initial -1, so the first pass rebinds the image.
        mDirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public void setViewModel(GenericItemBase ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
        mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(110);
    requestRebind();
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false, so only setViewModel and invalidateAll can trigger a rebind.
        return false;
    }
}
