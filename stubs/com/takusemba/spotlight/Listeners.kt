package com.takusemba.spotlight

/*
 * Stand-in for the spotlight library (com.takusemba.spotlight, not served here): what a tour and
 * each of its targets report.
 */

interface OnSpotlightListener {
    fun onStarted()
    fun onEnded()
}

interface OnTargetListener {
    fun onStarted()
    fun onEnded()
}
