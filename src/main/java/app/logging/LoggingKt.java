/*
 * Static helpers that send analytics identifiers and debug log events through the shared AlreTra
 * instance, trigger an events sync, map a place tag to an analytics category, and open named
 * SharedPreferences. Event sending hands a task object to FunctionsKt.launch. logDebug and flush
 * do nothing until AlreTra.initialized is set.
 */
package app.logging;

import android.content.Context;
import android.content.SharedPreferences;

import app.analytics.events.places.PlaceCategory;
import app.coroutines.FunctionsKt;
import app.places.tags.FavouriteTag;
import app.places.tags.HomePlace;
import app.places.tags.PlaceTag;
import app.places.tags.WorkPlace;
import arrow.core.Option;
import guardians.alretra.AddIdentifierTask;
import guardians.alretra.LogEventTask;
import guardians.alretra.AlreTra;
import app.alretra.config.ReportsConfig;
import app.guardians.events.LogEvent;
import app.alretra.sync.EventsSyncScheduler;

public class LoggingKt {
  public static final void trackEvent(String name, String value) {
    AlreTra alreTra = AlreTra.instance;
    // Unlike logDebug and flush, this launches the task without checking
    // AlreTra.initialized.
    FunctionsKt.launch(alreTra, null, new AddIdentifierTask(name, value, null), 1);
  }

  // The default variant always logs without a message.
  public static void logDebug$default(String tag, String message, int mask) {
    logDebug(tag, null);
  }

  public static final void logDebug(String tag, String message) {
    AlreTra alreTra = AlreTra.instance;
    // The event is built before the initialized check, so it is created even when it is then
    // dropped.
    LogEvent event = new LogEvent(null, tag, message, 0L, 9);
    // Events are only sent once remote reports are initialized.
    if (AlreTra.initialized.get()) {
      FunctionsKt.launch(alreTra, null, new LogEventTask(event, null), 1);
    }
  }

  /**
   * Maps the tag held by the option to a category: HomePlace gives Home, WorkPlace gives Work and
   * FavouriteTag gives Other. Anything else, including a null value, gives Unknown, because
   * instanceof is false for null.
   */
  public static final PlaceCategory getPlaceType(Option<? extends PlaceTag> option) {
    PlaceTag toTypedObjectUnsafe = option.d();
    if (toTypedObjectUnsafe instanceof HomePlace) {
      return PlaceCategory.Home.instance;
    }
    if (toTypedObjectUnsafe instanceof WorkPlace) {
      return PlaceCategory.Work.instance;
    }
    if (toTypedObjectUnsafe instanceof FavouriteTag) {
      return PlaceCategory.Other.instance;
    }
    return PlaceCategory.Unknown.instance;
  }

  public static final void flush() {
    // Both conditions must hold, and because && short-circuits, the reports config is only read
    // once AlreTra is initialized.
    if (AlreTra.initialized.get() && ((ReportsConfig) AlreTra.safetyPolicy.getValue()).isOnDemandSyncEnabled()) {
      ((EventsSyncScheduler) AlreTra.syncWorker.getValue()).scheduleSync();
    }
  }

  public static final SharedPreferences getPreferences(Context context, String name) {
    // Mode 0 is Context.MODE_PRIVATE, so the file is private to the calling app.
    SharedPreferences sharedPreferences = context.getSharedPreferences(name, 0);
    return sharedPreferences;
  }
}
