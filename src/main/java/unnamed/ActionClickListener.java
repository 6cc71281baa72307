/*
 * Forwards a guardian card action click to the adapter's guardian action listener for the stored
 * guardian. Either mode sets the binding's primary-enabled flag to true before calling the
 * listener. The binding, adapter and guardian are cast on every click, so their runtime types must
 * match those casts.
 */
package unnamed;

import android.view.View;

import app.guardians.list.manage.GuardianListAdapter;
import app.guardians.mapping.GuardianUiModel;
import app.ui.binding3.CardActionsBinding;

/**
* Guardian card actions: mode 0 runs the primary action, mode 1 the secondary one.
*/
public final class ActionClickListener implements View.OnClickListener {

  public final int mode;
  public final Object binding;
  public final Object adapter;
  public final Object guardian;

  @Override
  public final void onClick(View it) {
    int mode = this.mode;
    if (mode != 0) {
      if (mode != 1) {
        // Modes other than 0 and 1 reach throw null, which raises a NullPointerException.
        throw null;
      }
      ((CardActionsBinding) binding).setPrimaryEnabled(Boolean.TRUE);
      ((GuardianListAdapter) adapter).guardianActionListener.onSecondaryAction((GuardianUiModel) guardian);
      return;
    }
    ((CardActionsBinding) binding).setPrimaryEnabled(Boolean.TRUE);
    ((GuardianListAdapter) adapter).guardianActionListener.onPrimaryAction((GuardianUiModel) guardian);
  }

  public ActionClickListener(int mode, Object binding, Object adapter, Object guardian) {
    this.mode = mode;
    this.binding = binding;
    this.adapter = adapter;
    this.guardian = guardian;
  }
}
