/*
 * Builds a DeviceInfo from BuildInfo values, with the OS name fixed to "Android", and returns it
 * as an Either. executeResult wraps the BuildInfo calls in a Result, and execute converts that
 * Result to Either.
 */
package app.alretra.deviceinfo

import app.build.BuildInfo
import core.result.Result
import arrow.core.Either
import core.result.toEither
import core.result.Result.Failure
import core.result.Result.Success
import usecase.error.UseCaseError

class DeviceInfoProviderImpl(private val buildInfo: BuildInfo) : DeviceInfoProvider {

    override suspend fun execute(params: Unit): Either<UseCaseError, DeviceInfo> = executeResult(params).toEither()


    private suspend fun executeResult(params: Unit): Result<UseCaseError, DeviceInfo> {
		// Any failure while reading the build info is reported as a use case error
		val result: Result<Throwable, DeviceInfo> = try {
			Success(
					DeviceInfo(
							deviceManufacturer = buildInfo.manufacturer(),
							deviceModel = buildInfo.model(),
							os = "Android",
							osVersion = buildInfo.osVersion(),
							appVersion = buildInfo.appVersion(),
					)
			)
		} catch (e: Throwable) {
			Failure(e)
		}
		// Widens the Throwable failure into the use case error type, while a success passes
		// through unchanged.
		return when (result) {
			is Success -> Success(result.value)
			is Failure -> Failure(UseCaseError.Unexpected(result.error))
		}
	}
}
