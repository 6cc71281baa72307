/*
 * Acts on the stored activity, which is cast to Activity on every click. Mode 0 passes it to
 * BitmapUtils.launch, and mode 1 starts a VIEW intent for the URI read from the SDK's disclaimer
 * URL string resource.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.guardians.map2.BitmapUtils;

import com.obromex.android.sdk.R;

/**
* Mode 0 hands the activity to {@link BitmapUtils}, mode 1 opens the disclaimer link.
*/
public final class DisclaimerClickListener implements View.OnClickListener {

  public final int mode;
  public final Object activity;

  @Override
  public final void onClick(View it) {
    int mode = this.mode;
    if (mode != 0) {
      if (mode != 1) {
        // Modes other than 0 and 1 throw a NullPointerException.
        throw null;
      }
      ((Activity) activity).startActivity(new Intent("android.intent.action.VIEW", Uri.parse(((Activity) activity).getString(R.string.sdk_disclaimer_url))));
      return;
    }
    BitmapUtils.launch((Activity) activity);
  }

  public DisclaimerClickListener(int mode, Object activity) {
    this.mode = mode;
    this.activity = activity;
  }
}
