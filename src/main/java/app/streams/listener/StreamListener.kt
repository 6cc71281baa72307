/*
 * A no-argument callback; being a fun interface, it can be implemented with a lambda.
 */
package app.streams.listener

fun interface StreamListener {
    fun onEvent()
}
