package app.location.sync.state

import app.location.UserLocation
import p.g0.f
import usecase.error.UseCaseError

internal suspend fun z.a.c.e<z.b.a<UseCaseError, UserLocation>>.locationFromInputData(inputData: f) =
    ChannelAdapter<UseCaseError, UserLocation>(this).run {
        // Latitude and longitude are required: if either fetch yields null, the !! throws here and
        // no location is built.
        val latitude = b.a.d.b { latitudeFetcher(inputData) }.a()!!
        val longitude = b.a.d.b { longitudeCoroutine(inputData) }.a()!!
        // Accuracy, speed, mock flag and timestamp are passed through as returned, with no null
        // check.
        val accuracy = b.a.d.b { accuracyFetcher(inputData) }.a()
        val speed = b.a.d.b { speedCoroutine(inputData) }.a()
        val isMockProvider = b.a.d.b { mockProviderFetcher(inputData) }.a()
        val elapsedRealtimeNanos = b.a.d.b { elapsedRealtimeFetcher(inputData) }.a()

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
            z.b.a.b(this)
        }
    }
