/*
 * Declares the views of an item with a banner icon, a status icon, a title, a steps list and an
 * action button, plus an included divider binding. It holds the CommunityItem that
 * StepsActionBindingImpl applies to them. No inflate helper is declared, so instances are built
 * through the data binding runtime or the subclass constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.volunteer.community.CommunityItem;

import com.google.android.material.button.MaterialButton;
import app.binding2.DividerBinding;

public abstract class StepsActionBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  /**
   * Last value passed to setStepsState. It is read only when bindings execute.
   */
  public CommunityItem mStepsState;

  public final MaterialButton actionButton;

  public final ImageView bannerIconView;

  /**
   * Nested binding for the included divider layout. The subclass registers it as a child, so its
   * rebinding and invalidation follow this binding.
   */
  public final DividerBinding divider;

  public final ImageView statusIconView;

  public final RecyclerView stepsRecyclerView;

  public final TextView titleView;

  static {
    DEFAULT_VALUE = 0;
  }

  /**
   * The Barrier argument is part of the signature but is not stored.
   */
  public StepsActionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier actionBarrier, MaterialButton actionButton, ImageView bannerIconView,
      DividerBinding divider, ImageView statusIconView, RecyclerView stepsRecyclerView,
      TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.bannerIconView = bannerIconView;
    this.divider = divider;
    this.statusIconView = statusIconView;
    this.stepsRecyclerView = stepsRecyclerView;
    this.titleView = titleView;
  }

  public abstract void setStepsState(CommunityItem stepsState);
}
