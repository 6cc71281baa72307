package app.cache

import android.app.ActivityManager

// Compares a process's pid with the target key, as used by a binary search over processes
class ProcessPidMatcher(@JvmField val target: Comparable<*>?) :
    (ActivityManager.RunningAppProcessInfo) -> Int {
    override fun invoke(process: ActivityManager.RunningAppProcessInfo): Int {
        // A null target sorts lowest, so every pid compares greater than it.
        return compareValues(process.pid, target)
    }
}
