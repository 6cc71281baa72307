package app.location.util

import app.sharing.error.ApiResult
import arrow.core.Either
import com.bradanix.api.sharing.v1.model.Empty
import core.result.Result
import core.result.map
import io.grpc.CallCredentials
import io.grpc.stub.AbstractStub
import usecase.error.UseCaseError

/**
 * Extension forms of the helpers in [LocationUtilsKt], as the gRPC clients call them.
 */
fun <T : AbstractStub<T>> AbstractStub<T>.withCredentials(credentials: CallCredentials): T =
    LocationUtilsKt.withCredentials(this, credentials)

fun Throwable.toAppError(): ApiResult = LocationUtilsKt.toAppError(this)

fun ApiResult.toLibraryError(): UseCaseError = LocationUtilsKt.toLibraryError(this)

fun <E> Either<E, Empty>.mapEmptyToUnit(): Either<E, Unit> = LocationUtilsKt.mapEmptyToUnit(this)

/**
 * The [Result] form: an [Empty] success becomes Unit, a failure stays as it is.
 */
fun <E> Result<E, Empty>.mapEmptyToUnit(): Result<E, Unit> = map { }
