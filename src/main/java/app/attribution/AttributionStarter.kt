/*
 * Declares a single start entry point for launching attribution tracking.
 */
package app.attribution

interface AttributionStarter {

    fun start()
}
