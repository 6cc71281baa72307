/*
 * Holds at most one VerifiedInfo in memory, and a single coroutine Mutex guards every read and
 * write of it. Saving replaces any earlier value, reading wraps it in Option, and clearing reports
 * its outcome as Either.
 */
package app.verify.repository

import app.auth.verify.model.VerifiedInfo
import arrow.core.Either
import arrow.core.Option
import arrow.core.nonFatalOrThrow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import usecase.error.UseCaseError

class VerifiedInfoRepository : VerifiedInfoStore {

	private val mutex = Mutex()
	/**
	 * Null means nothing has been saved yet or the value was cleared, so reads then yield None.
	 */
	private var cachedProfile: VerifiedInfo? = null

	override suspend fun saveVerifiedInfo(info: VerifiedInfo) {
		mutex.withLock {
			cachedProfile = info
		}
	}

	override suspend fun getVerifiedInfo(): Option<VerifiedInfo> =
		mutex.withLock { Option.fromNullable(cachedProfile) }

	override suspend fun clearVerifiedInfo(): Either<UseCaseError, Unit> =
		try {
			mutex.withLock { cachedProfile = null }
			Either.Right(Unit)
		} catch (t: Throwable) {
			// fatal errors are rethrown, the rest become a failure result
			t.nonFatalOrThrow()
			Either.Left(UseCaseError.UnknownError(t))
		}
}
