package unnamed;

import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;

/**
* Mode 0 runs the target's update step while holding a shared lock on its lock file;
* mode 1 clears the target's map and resets its counter.
*/
public final class LockFileRunnable implements Runnable {

  public final int mode;
  public final Object target;

  @Override
  public final void run() {
    int mode = this.mode;
    if (mode != 0) {
      if (mode != 1) {
        throw null;
      }
      ((HarmonyRef) target).this$0.i.clear();
      ((HarmonyRef) target).this$0.k = 0L;
      return;
    }
    b.g.a.c prefs = ((HarmonyRef) target).this$0;
    // Runs before the file is opened, outside both locks.
    prefs.b();
    File lockFile = prefs.c;
    // A FileLock is held for the whole JVM, and an overlapping lock from this process would throw.
    // This monitor keeps threads in this process from overlapping.
    synchronized (lockFile) {
      RandomAccessFile file = null;
      try {
        file = new RandomAccessFile(lockFile, "r");
        FileLock lock = null;
        try {
          // A shared lock needs a readable channel, which the "r" mode gives. It covers the whole
          // file.
          lock = file.getChannel().lock(0L, Long.MAX_VALUE, true);
          prefs.e();
        } finally {
          if (lock != null) {
            try {
              // Released in finally, so the lock is freed even if e() throws. A failed release is
              // caught below.
              lock.release();
            } catch (IOException e) {
              throw new IOException("Unable to release FileLock!", e);
            }
          }
        }
      } catch (IOException e) {
        // IOException while obtaining the file lock: logged with its stack trace
        Log.e("LockFileRunnable", "Update under file lock failed", e);
      } catch (Error e) {
        // Error while obtaining the file lock: logged
        Log.e("LockFileRunnable", "Update under file lock failed", e);
      } finally {
        if (file != null) {
          try {
            // Closed whether or not locking succeeded.
            file.close();
          } catch (IOException e) {
            // failure while closing the file: only its stack trace string is built
            Log.getStackTraceString(e);
          }
        }
      }
    }
  }

  public LockFileRunnable(int mode, Object target) {
    this.mode = mode;
    this.target = target;
  }
}
