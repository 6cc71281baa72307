package app.attribution

/**
 * Lets callers start attribution without depending on the AppsFlyer-backed tracker.
 */
internal interface AttributionStarter {

    fun start()
}
