/*
 * Inflates a permission disclosure dialog layout and keeps its root and its action button for
 * callers. getRoot exposes that root.
 */
package app.ui.permissions;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

public final class ButtonRowViews {

  public final ConstraintLayout rootLayout;

  public final MaterialButton actionButton;

  public ButtonRowViews(
      ConstraintLayout rootLayout,
      MaterialButton actionButton,
      TextView titleView
  ) {
    this.rootLayout = rootLayout;
    this.actionButton = actionButton;
  }

  public static ButtonRowViews inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the returned view the layout's own root. Attaching to the parent
    // happens separately, only when requested.
    android.view.View root = inflater.inflate(com.bradanix.permissions.R.layout.dialog_permission_disclosure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is cast to ConstraintLayout, so the layout's top element must be one.
    return new ButtonRowViews((ConstraintLayout) root,
        root.findViewById(com.bradanix.permissions.R.id.action_button),
        root.findViewById(com.bradanix.permissions.R.id.title_text_view));
  }

  public ConstraintLayout getRoot() {
    return rootLayout;
  }
}
