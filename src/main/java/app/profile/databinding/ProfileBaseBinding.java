/*
 * Declares the views and nine nullable bindable values of the profile menu screen. These cover the
 * photo (by Uri or by URL), name, title, empty, loading and busy flags, and click listeners for
 * the save button and the action text. The constructor receives views already located by the
 * concrete subclass and keeps those listed as fields. Values arrive through the abstract setters;
 * in ProfileBinding those setters record dirty bits and schedule a rebind that writes the values
 * onto these views. inflate is the entry point that creates the layout and its binding together.
 */
package app.profile.databinding;

import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.binding2.ToolbarBinding2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public abstract class ProfileBaseBinding extends ViewDataBinding {
  public final FrameLayout progressContainer;

  public final CircularProgressIndicator progressView;

  public final MaterialButton saveButton;

  public final ImageView placeholderView;

  public final ImageView photoView;

  public final RecyclerView menuRecycler;

  public final TextView nameView;

  public final AppCompatTextView titleView;

  public final AppCompatTextView actionView;

  /**
   * Null acts as false when bound, because ProfileBinding unboxes it with safeUnbox; mIsLoading
   * and mIsBusy behave the same way.
   */
  public Boolean mIsEmpty;

  /**
   * mPhotoUri and mPhotoUrl both feed photoView, each through its own image loader.
   */
  public Uri mPhotoUri;

  public String mName;

  public Boolean mIsLoading;

  public Boolean mIsBusy;

  public CharSequence mTitle;

  public View.OnClickListener mMenuListener;

  public View.OnClickListener mSaveListener;

  public String mPhotoUrl;

  public ProfileBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView placeholderView, ConstraintLayout addPhotoLayout, MaterialButton saveButton,
      CircularProgressIndicator progressView, FrameLayout progressContainer, TextView nameView,
      ImageView photoView, RecyclerView menuRecycler, ToolbarBinding2 toolbar,
      AppCompatTextView actionView, AppCompatTextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.placeholderView = placeholderView;
    this.saveButton = saveButton;
    this.progressView = progressView;
    this.progressContainer = progressContainer;
    this.nameView = nameView;
    this.photoView = photoView;
    this.menuRecycler = menuRecycler;
    this.actionView = actionView;
    this.titleView = titleView;
  }

  public abstract void setIsEmpty(@Nullable Boolean isEmpty);

  public abstract void setPhotoUri(@Nullable Uri photoUri);

  public abstract void setName(@Nullable String name);

  public abstract void setIsLoading(@Nullable Boolean isLoading);

  public abstract void setIsBusy(@Nullable Boolean isBusy);

  public abstract void setTitle(@Nullable CharSequence title);

  public abstract void setMenuListener(@Nullable View.OnClickListener menuListener);

  public abstract void setSaveListener(@Nullable View.OnClickListener saveListener);

  public abstract void setPhotoUrl(@Nullable String photoUrl);

  public static final int DEFAULT_STATE = 0;

  /** Inflates fragment_profile_menu and binds it. */
  public static ProfileBaseBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default binding component, which is null when none has been set.
    return ViewDataBinding.inflateInternal(inflater, com.bradanix.profile.R.layout.fragment_profile_menu, root, attachToRoot,
        androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}
