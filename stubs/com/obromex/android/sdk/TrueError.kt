package com.obromex.android.sdk

/**
 * Stand-in for the verification SDK, which can't be had here: a failed profile share, by type.
 */
class TrueError(val errorType: Int) {
    override fun toString(): String = "TrueError(errorType=$errorType)"
}
