/*
 * Builds a toolbar binding from a root view that must be non-null and a Toolbar, passing that same
 * view as both constructor arguments.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

public final class ToolbarBinding2 {
  public ToolbarBinding2(final Toolbar rootView, final Toolbar toolbarView) {
  }

  public static ToolbarBinding2 bind(final View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a Toolbar.
    final Toolbar toolbarView = (Toolbar) rootView;

    return new ToolbarBinding2((Toolbar) rootView, toolbarView);
  }
}
