/*
 * Helpers that connect the gRPC sharing client to app-level types: they attach call credentials to
 * a stub, turn an Android Address into one display string, and convert an Either carrying Empty
 * into one carrying Unit. Failures are mapped in two steps: toAppError turns a Throwable into an
 * ApiResult, then toLibraryError turns that ApiResult into a UseCaseError. The methods are static
 * and share no state, and every reference parameter is checked with Intrinsics first, which throws
 * on null.
 */
package app.location.util;

import android.location.Address;

import app.sharing.error.ApiResult;

import arrow.core.Either;
import arrow.core.None;
import arrow.core.Option;
import arrow.core.Some;
import io.grpc.CallCredentials;
import io.grpc.stub.AbstractStub;

import com.google.protobuf.BoolValue;
import com.bradanix.api.sharing.v1.model.Empty;
import com.bradanix.api.sharing.v1.model.LocationAndPresenceInfoWithTime;
import com.bradanix.api.sharing.v1.model.PresenceInfo;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.CharsKt;
import kotlin.text.StringsKt;

import io.grpc.Status;
import io.grpc.StatusRuntimeException;


import kotlin.NoWhenBranchMatchedException;

import usecase.error.UseCaseError;

public class LocationUtilsKt {
    /**
     * Returns a stub made by the stub's own build() on the same channel, with a copy of its call
     * options that carries the credentials. The passed stub's fields are not reassigned.
     */
    public static final <T extends AbstractStub<T>> T withCredentials(AbstractStub<T> stub, CallCredentials credentials) {
        // The string is only the parameter name shown in the exception thrown for a null argument.
        Intrinsics.checkNotNullParameter(stub, "$this$authorized");
        Intrinsics.checkNotNullParameter(credentials, "credentials");
        return stub.withCallCredentials(credentials);
    }

    /**
     * Joins every address line with no separator, strips the literal "Unnamed Road" and the postal
     * code, tidies the commas and drops leading whitespace. Example: one line "Main St 5, 12345
     * Springfield," with postal code "12345" becomes "Main St 5,  Springfield,", then "Main St 5,
     * Springfield,", and finally "Main St 5, Springfield".
     */
    public static final String formatFullAddress(Address address) {
        Intrinsics.checkNotNullParameter(address, "$this$fullAddress");
        String joinedLines = "";
        int maxAddressLineIndex = address.getMaxAddressLineIndex();
        // Android reports -1 when an address has no lines, so the loop is skipped and the text
        // stays empty.
        if (maxAddressLineIndex >= 0) {
            int lineIndex = 0;
            do {
                StringBuilder builder = new StringBuilder(joinedLines);
                builder.append(address.getAddressLine(lineIndex));
                joinedLines = builder.toString();
                lineIndex++;
            } while (lineIndex <= maxAddressLineIndex);
        }
        String cleaned = StringsKt.replace(joinedLines, "Unnamed Road", "", false);
        String postalCode = address.getPostalCode();
        if (postalCode != null) {
            cleaned = StringsKt.replace(cleaned, postalCode, "", false);
        }
        // The steps run in this order: " ," becomes ",", then ",  " becomes ", ", then one
        // trailing comma is removed. A comma followed by trailing spaces is kept.
        CharSequence formatted = StringsKt.removeSuffix(StringsKt.replace(StringsKt.replace(cleaned, " ,", ",", false), ",  ", ", ", false), ",");
        // Drop leading whitespace
        String result = "";
        // Keeps everything from the first character for which isWhitespace is false. If there is none,
        // including empty input, the result is "".
        for (int i = 0; i < formatted.length(); i++) {
            if (!CharsKt.isWhitespace(formatted.charAt(i))) {
                result = formatted.subSequence(i, formatted.length()).toString();
                break;
            }
        }
        return result;
    }

    /**
     * A Right carrying Empty becomes a new Right carrying Unit. A Left is returned as the same
     * object, only recast, so its error value is kept.
     */
    public static final <A> Either<A, Unit> mapEmptyToUnit(Either<? extends A, Empty> result) {
        Intrinsics.checkNotNullParameter(result, "$this$mapEmpty");
        if (result instanceof Either.Right) {
            return (Either<A, Unit>) new Either.Right(Unit.INSTANCE);
        } else if (result instanceof Either.Left) {
            return (Either<A, Unit>) (Either) result;
        } else {
            throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Only a StatusRuntimeException is read by its status code; any other throwable becomes an
     * UnknownError wrapping it. The status description may be null and is passed on as it is.
     */
    public static final ApiResult toAppError(Throwable error) {
        Intrinsics.checkNotNullParameter(error, "error");
        if (error instanceof StatusRuntimeException) {
            Status status = ((StatusRuntimeException) error).getStatus();
            Intrinsics.checkNotNullExpressionValue(status, "status");
            String description = status.getDescription();
            Status.Code code = status.getCode();
            if (code != null) {
                // The checks rely on the declaration order of Status.Code, so reordering its
                // constants changes this mapping. Ordinal 13 gives the same result as the fallback below.
                // Other ordinals and a null code also reach that fallback.
                int ordinal = code.ordinal();
                if (ordinal == 3) {
                    return new ApiResult.InvalidArgumentError(description);
                }
                if (ordinal == 4) {
                    return ApiResult.DeadlineExceededError.INSTANCE;
                }
                if (ordinal == 13) {
                    return new ApiResult.InternalError(status, description);
                }
                if (ordinal == 16) {
                    return ApiResult.UnauthenticatedError.INSTANCE;
                }
            }
            return new ApiResult.InternalError(status, description);
        }
        return new ApiResult.UnknownError(error);
    }

    /**
     * This is the second step after toAppError. DeadlineExceededError maps to the Unknown
     * singleton rather than to UnknownError. InternalError keeps only its message, with null as
     * the first ErrorResponse argument.
     */
    public static final UseCaseError toLibraryError(ApiResult apiResult) {
        UseCaseError useCaseError;
        Intrinsics.checkNotNullParameter(apiResult, "error");
        if (Intrinsics.areEqual(apiResult, ApiResult.DeadlineExceededError.INSTANCE)) {
            useCaseError = UseCaseError.Unknown.INSTANCE;
        } else if (Intrinsics.areEqual(apiResult, ApiResult.UnauthenticatedError.INSTANCE)) {
            useCaseError = UseCaseError.NotAuthorized.INSTANCE;
        } else if (apiResult instanceof ApiResult.InvalidArgumentError) {
            useCaseError = new UseCaseError.BadRequest(((ApiResult.InvalidArgumentError) apiResult).message);
        } else if (apiResult instanceof ApiResult.InternalError) {
            useCaseError = new UseCaseError.ErrorResponse(null, ((ApiResult.InternalError) apiResult).message);
        } else {
            if (apiResult instanceof ApiResult.UnknownError) {
                useCaseError = new UseCaseError.UnknownError(((ApiResult.UnknownError) apiResult).throwable);
            } else {
                throw new NoWhenBranchMatchedException();
            }
        }
        return useCaseError;
    }

    /**
     * Presence is decided by hasPresenceInfo(), the message's own field-presence flag, not by
     * testing the getter's result for null.
     */
    public static final Option<PresenceInfo> presenceInfoOf(LocationAndPresenceInfoWithTime locationAndPresenceInfoWithTime) {
        Intrinsics.checkNotNullParameter(locationAndPresenceInfoWithTime, "$this$presenceInfoOp");
        // fromNullable is given null when hasPresenceInfo is false. A None result is returned
        // unchanged, and a Some result is rewrapped around getPresenceInfo() instead of the whole
        // message.
        Option option = Option.Companion.fromNullable(locationAndPresenceInfoWithTime.hasPresenceInfo() ? locationAndPresenceInfoWithTime : null);
        if (option instanceof None) {
            return option;
        }
        if (option instanceof Some) {
            LocationAndPresenceInfoWithTime presentInfo = (LocationAndPresenceInfoWithTime) ((Some) option).getValue();
            return new Some<>(presentInfo.getPresenceInfo());
        }
        throw new NoWhenBranchMatchedException();
    }

    /**
     * Wraps the flag in a protobuf BoolValue; the check throws if BoolValue.of ever returns null.
     */
    public static final BoolValue toBoolValue(boolean value) {
        BoolValue boolValue = BoolValue.of(value);
        Intrinsics.checkNotNullExpressionValue(boolValue, "BoolValue.of(this)");
        return boolValue;
    }
}
