package app.location.sync.state

import app.location.UserLocation
import arrow.continuations.generic.SuspendedScope
import arrow.core.Either
import androidx.work.Data
import usecase.error.UseCaseError

internal suspend fun SuspendedScope<Either<UseCaseError, UserLocation>>.locationFromInputData(inputData: Data) =
    ChannelAdapter<UseCaseError, UserLocation>(this).run {
        // Latitude and longitude are required: if either fetch yields null, the !! throws here and
        // no location is built.
        val latitude = b.a.d.b { latitudeFetcher(inputData) }.bind()!!
        val longitude = b.a.d.b { longitudeCoroutine(inputData) }.bind()!!
        // Accuracy, speed, mock flag and timestamp are passed through as returned, with no null
        // check.
        val accuracy = b.a.d.b { accuracyFetcher(inputData) }.bind()
        val speed = b.a.d.b { speedCoroutine(inputData) }.bind()
        val isMockProvider = b.a.d.b { mockProviderFetcher(inputData) }.bind()
        val elapsedRealtimeNanos = b.a.d.b { elapsedRealtimeFetcher(inputData) }.bind()

        with(
            UserLocation(
                latitude = latitude,
                longitude = longitude,
                elapsedRealtimeNanos = elapsedRealtimeNanos,
                accuracy = accuracy,
                speedMetersPerSecond = speed,
                isFromMockProvider = isMockProvider
            )
        ) {
            Either.Right(this)
        }
    }
