package unnamed;

import android.app.PendingIntent;
import android.view.View;

import app.main.core.navigation.routing.Navigator;
import app.main.core.navigation.target.NavigationTarget;
import app.binding.cards.MainScreenBinding;
import app.effect.StartResolvableErrorIntent;
import app.main.home.presentation.sheets.HomeSheet;
import arrow.core.Either;

/**
* Mode 0 dismisses the no-internet banner, mode 1 starts the resolution of the current error.
*/
public final class ResolutionClickListener implements View.OnClickListener {

  public final int mode;
  public final Object sheet;

  @Override
  public final void onClick(View view) {
    int mode = this.mode;
    if (mode != 0) {
      if (mode != 1) {
        // Any mode other than 0 or 1 throws a NullPointerException.
        throw null;
      }
      Navigator navigator = ((HomeSheet) sheet).presenter.host.getNavigator();
      Either resolution = ((HomeSheet) sheet).presenter.resolution;
      // a resolvable error carries a PendingIntent, which is wrapped into a navigation effect
      if (resolution instanceof Either.Right) {
        PendingIntent pendingIntent = (PendingIntent) ((Either.Right) resolution).getValue();
        StartResolvableErrorIntent effect = new StartResolvableErrorIntent(pendingIntent);
        // The wrapped effect replaces the resolution, so the next check navigates to it. Any other
        // resolution kind navigates nowhere.
        resolution = new Either.Right<>(effect);
      }
      if (resolution instanceof Either.Right) {
        navigator.navigate((NavigationTarget) ((Either.Right) resolution).getValue());
      }
      return;
    }
    MainScreenBinding binding = ((HomeSheet) sheet).presenter.host.binding;
    // Only the banner under this key is dismissed.
    binding.headerBanner.dismiss("no_internet_banner");
  }

  public ResolutionClickListener(int mode, Object sheet) {
    this.mode = mode;
    this.sheet = sheet;
  }
}
