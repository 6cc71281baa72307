/*
 * Dispatches a click on a guardian list row to one of five callbacks held by the NormalViewHolder,
 * each invoked with the stored guardian. The nested mode checks test 0 through 4 in turn, so each
 * mode reaches one invoke and returns. The holder and guardian are cast on every click.
 */
package unnamed;

import android.view.View;

import app.guardians.mapping.GuardianUiModel;
import app.guardians.list.adapter.GuardiansListAdapter.NormalViewHolder;

/**
* Guardian list item actions: 0 accept, 1 reject, 2 call, 3 remove, 4 open the guardian.
*/
public final class DispatchClickListener implements View.OnClickListener {

  public final int mode;
  public final Object holder;
  public final Object guardian;

  @Override
  public final void onClick(View view) {
    int mode = this.mode;
    if (mode != 0) {
      if (mode != 1) {
        if (mode != 2) {
          if (mode != 3) {
            if (mode != 4) {
              // A mode outside 0 to 4 ends here and raises a NullPointerException.
              throw null;
            }
            ((NormalViewHolder) holder).onGuardianClick.invoke((GuardianUiModel) guardian);
            return;
          }
          ((NormalViewHolder) holder).onRemoveClick.invoke((GuardianUiModel) guardian);
          return;
        }
        ((NormalViewHolder) holder).onCallClick.invoke((GuardianUiModel) guardian);
        return;
      }
      ((NormalViewHolder) holder).onRejectClick.invoke((GuardianUiModel) guardian);
      return;
    }
    ((NormalViewHolder) holder).onAcceptClick.invoke((GuardianUiModel) guardian);
  }

  public DispatchClickListener(int mode, Object holder, Object guardian) {
    this.mode = mode;
    this.holder = holder;
    this.guardian = guardian;
  }
}
