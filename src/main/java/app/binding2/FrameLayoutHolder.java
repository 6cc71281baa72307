/*
 * Takes a frame layout and a divider view in its constructor and stores neither.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;

public final class FrameLayoutHolder {
  public FrameLayoutHolder(final FrameLayout rootView, final View divider) {
  }
}
