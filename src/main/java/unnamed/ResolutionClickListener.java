/*
 * Handles the buttons of the location-turned-off prompt built by LocationTurnedOffDialogFactory,
 * using the fragment that the factory exposes. Mode 0 hides the header banner keyed
 * location_turned_off_banner. Mode 1 reads the factory's Either state and, only when it is Right,
 * turns the PendingIntent into a StartResolvableErrorIntent effect and sends it to the fragment's
 * onViewEvent.
 */
package unnamed;

import android.app.PendingIntent;
import android.view.View;

import app.home.presentation.sheets.LocationTurnedOffDialogFactory;
import app.binding.cards.MainScreenBinding;
import app.effect.ViewEffect;
import app.effect.ViewEffect.StartResolvableErrorIntent;
import arrow.core.Either;

/**
* Mode 0 dismisses the location-off banner, mode 1 starts the resolution of the current error.
*/
public final class ResolutionClickListener implements View.OnClickListener {

  public final int mode;
  public final Object sheet;

  @Override
  public final void onClick(View view) {
    int mode = this.mode;
    if (mode != 0) {
      if (mode != 1) {
        throw null;
      }
      Either resolution = ((LocationTurnedOffDialogFactory) sheet).getState();
      // a resolvable error carries a PendingIntent, which is wrapped into a navigation effect
      if (resolution instanceof Either.Right) {
        PendingIntent pendingIntent = (PendingIntent) ((Either.Right) resolution).getValue();
        StartResolvableErrorIntent effect = new StartResolvableErrorIntent(pendingIntent);
        resolution = new Either.Right<>(effect);
      }
      // A Left state skips this block, so the click does nothing. A Right here always holds the
      // effect built above.
      if (resolution instanceof Either.Right) {
        ((LocationTurnedOffDialogFactory) sheet).getFragment().onViewEvent((ViewEffect) ((Either.Right) resolution).getValue());
      }
      return;
    }
    MainScreenBinding binding = ((LocationTurnedOffDialogFactory) sheet).getFragment().binding;
    binding.headerBanner.hideBanner("location_turned_off_banner");
  }

  public ResolutionClickListener(int mode, Object sheet) {
    this.mode = mode;
    this.sheet = sheet;
  }
}
