package utils

/**
 * Runs [block] and drops a thrown non-fatal error (a gone Messenger's RemoteException, say),
 * returning it as a failed [Result].
 */
inline fun <T> runSafely(block: () -> T): Result<T> = runCatching(block)
