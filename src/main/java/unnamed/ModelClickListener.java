/*
 * Forwards a click on an invalid contact row to the InvalidItemViewHolder's remove or fix callback
 * with the stored contact. Both stored objects are cast on every click.
 */
package unnamed;

import android.view.View;

import app.contacts.ui.adapters.InvalidContactsAdapter.InvalidItemViewHolder;
import app.contacts.presentation.ContactUiModel;

/**
* Invalid contact actions: mode 0 removes, mode 1 fixes.
*/
public final class ModelClickListener implements View.OnClickListener {

  public final int mode;
  public final Object holder;
  public final Object contact;

  @Override
  public final void onClick(View it) {
    int mode = this.mode;
    if (mode != 0) {
      if (mode != 1) {
        // Any mode other than 0 or 1 lands on throw null, so the click raises a
        // NullPointerException.
        throw null;
      }
      ((InvalidItemViewHolder) holder).onFixClick.invoke((ContactUiModel) contact);
      return;
    }
    ((InvalidItemViewHolder) holder).onRemoveClick.invoke((ContactUiModel) contact);
  }

  public ModelClickListener(int mode, Object holder, Object contact) {
    this.mode = mode;
    this.holder = holder;
    this.contact = contact;
  }
}
