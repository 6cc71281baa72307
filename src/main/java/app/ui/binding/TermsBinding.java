/*
 * Declares the binding for a terms row: leading and trailing icons, an action button, a label, a
 * nested recycler and an included divider, all driven by one CommunityItem. The constructor stores
 * the views already found, and setListItem is the only input.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.binding2.DividerBinding;
import app.volunteer.community.CommunityItem;

import com.google.android.material.button.MaterialButton;

public abstract class TermsBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  public CommunityItem listItem;

  public final MaterialButton actionButton;

  public final ImageView leadingIcon;

  /**
   * A binding for the included divider layout, invalidated and executed together with this row.
   */
  public final DividerBinding dividerBinding;

  public final ImageView trailingIcon;

  public final RecyclerView termsRecycler;

  public final TextView actionLabel;

  static {
    DEFAULT_VALUE = 0;
  }

  public TermsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier actionBarrier, MaterialButton actionButton, ImageView leadingIcon,
      DividerBinding dividerBinding, ImageView trailingIcon, RecyclerView termsRecycler,
      TextView actionLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.leadingIcon = leadingIcon;
    this.dividerBinding = dividerBinding;
    this.trailingIcon = trailingIcon;
    this.termsRecycler = termsRecycler;
    this.actionLabel = actionLabel;
  }

  public abstract void setListItem(CommunityItem listItem);
}
