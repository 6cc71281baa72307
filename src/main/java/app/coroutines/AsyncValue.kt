/*
 * Declares a suspendable asynchronous value that callers obtain by awaiting.
 */
package app.coroutines

interface AsyncValue<T> {
    suspend fun await(): T
}
