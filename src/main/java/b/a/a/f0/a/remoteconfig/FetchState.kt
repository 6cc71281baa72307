/*
 * Outcome of a fetch: completion with its activated flag, or failure.
 */
package b.a.a.f0.a.remoteconfig

sealed class FetchState {
    data class Completed(val activated: Boolean) : FetchState()
    object Failed : FetchState()
}
