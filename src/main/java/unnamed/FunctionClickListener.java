/*
 * Forwards the clicked view to one of two Kotlin Function1 callbacks, chosen by the mode set at
 * construction. Each callback field is cast to Function1 only when its own mode is clicked.
 */
package unnamed;

import android.view.View;

/**
* Mode 0 calls the optional callback, mode 1 the secondary callback, with the clicked view.
*/
public final class FunctionClickListener implements View.OnClickListener {

  public final int mode;
  public final int index;
  public final Object callback;
  public final Object secondaryCallback;

  @Override
  public final void onClick(View view) {
    int mode = this.mode;
    if (mode != 0) {
      if (mode != 1) {
        // Modes other than 0 and 1 throw a NullPointerException.
        throw null;
      }
      kotlin.jvm.functions.Function1 secondaryCallback = (kotlin.jvm.functions.Function1) this.secondaryCallback;
      secondaryCallback.invoke(view);
      return;
    }
    kotlin.jvm.functions.Function1 callback = (kotlin.jvm.functions.Function1) this.callback;
    // A null callback turns a mode 0 click into a no-op.
    if (callback != null) {
      callback.invoke(view);
    }
  }

  public FunctionClickListener(int mode, int index, Object callback, Object secondaryCallback) {
    this.mode = mode;
    this.index = index;
    this.callback = callback;
    this.secondaryCallback = secondaryCallback;
  }
}
