/*
 * Handles clicks on the home screen's app update banner through the HomeFragment reached from the
 * stored reference. Mode 0 completes the update through the controller returned by the fragment's
 * updateController delegate. Mode 1 sets appUpdateShown and dismisses the banner by its key.
 */
package unnamed;

import android.view.View;

import app.binding.cards.MainScreenBinding;
import app.update.domain.InAppUpdateController;
import com.bradanix.home.presentation.views.HomeFragment;

/**
* Mode 0 completes the app update, mode 1 dismisses the app update banner.
*/
public final class AppUpdateClickListener implements View.OnClickListener {

  public final int mode;
  public final Object fragmentRef;

  @Override
  public final void onClick(View it) {
    int mode = this.mode;
    if (mode != 0) {
      if (mode != 1) {
        // Any other mode throws a NullPointerException.
        throw null;
      }
      HomeFragment fragment = ((HomeFragmentRef) fragmentRef).this$0;
      fragment.appUpdateShown = true;
      MainScreenBinding binding = fragment.binding;
      binding.headerBanner.dismiss("app_update_banner");
      return;
    }
    ((InAppUpdateController) ((HomeFragmentRef) fragmentRef).this$0.updateController$delegate.getValue()).completeUpdate();
  }

  public AppUpdateClickListener(int mode, Object fragmentRef) {
    this.mode = mode;
    this.fragmentRef = fragmentRef;
  }
}
