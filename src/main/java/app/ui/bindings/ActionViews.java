/*
 * Holds direct references to views of a getting-started layout, without data binding. inflate
 * creates the view tree, looks up each view by id and passes them to the constructor, which keeps
 * the root, the action button and four text views. getRoot returns the inflated root so the caller
 * can place it.
 */
package app.ui.bindings;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

public final class ActionViews {

  public final ConstraintLayout rootLayout;

  public final MaterialButton actionButton;

  public final TextView titleView;

  public final TextView subtitleView;

  public final TextView actionTextView;

  public final TextView termsAndCondition;

  public ActionViews(
      ConstraintLayout rootLayout,
      ImageView imageView,
      MaterialButton actionButton,
      ImageView loadingView,
      TextView titleView,
      TextView colorBackdrop,
      TextView subtitleView,
      TextView colorText
  ) {
    this.rootLayout = rootLayout;
    this.actionButton = actionButton;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.actionTextView = colorBackdrop;
    this.termsAndCondition = colorText;
  }

  public static ActionViews inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root instead of the parent, while
    // still taking layout parameters from the parent. The parent is attached below, and only when
    // the caller asks for it.
    android.view.View root = inflater.inflate(com.bradanix.onboarding.R.layout.fragment_getting_started, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is cast to ConstraintLayout, so the layout's top element must be one or this throws
    // ClassCastException.
    return new ActionViews((ConstraintLayout) root,
        root.findViewById(com.bradanix.onboarding.R.id.image_view),
        root.findViewById(com.bradanix.onboarding.R.id.action_button),
        root.findViewById(com.bradanix.onboarding.R.id.illustration_view),
        root.findViewById(com.bradanix.onboarding.R.id.title_text_view),
        root.findViewById(com.bradanix.onboarding.R.id.action_text_view),
        root.findViewById(com.bradanix.onboarding.R.id.subtitle_text_view),
        root.findViewById(com.bradanix.onboarding.R.id.terms_and_condition));
  }

  public ConstraintLayout getRoot() {
    return rootLayout;
  }
}
