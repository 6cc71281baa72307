/*
 * Forwards a click on an invitation row to the ViewHolder's undo or reject callback, passing the
 * stored invitation. The holder and invitation are cast to their types on each click.
 */
package unnamed;

import android.view.View;

import app.contacts.ui.adapters.InvitationsAdapter.ViewHolder;
import app.contacts.presentation.InvitationUiModel;

/**
* Invitation actions: mode 0 undoes, mode 1 rejects.
*/
public final class InvokeClickListener implements View.OnClickListener {

  public final int mode;
  public final Object holder;
  public final Object invitation;

  @Override
  public final void onClick(View view) {
    int mode = this.mode;
    if (mode != 0) {
      if (mode != 1) {
        // Modes other than 0 and 1 throw a NullPointerException.
        throw null;
      }
      ((ViewHolder) holder).onRejectClick.invoke((InvitationUiModel) invitation);
      return;
    }
    ((ViewHolder) holder).onUndoClick.invoke((InvitationUiModel) invitation);
  }

  public InvokeClickListener(int mode, Object holder, Object invitation) {
    this.mode = mode;
    this.holder = holder;
    this.invitation = invitation;
  }
}
