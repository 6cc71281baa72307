package com.obromex.guardians.alretra.events.sync

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkerParameters
import app.alretra.deviceinfo.DeviceInfo
import app.alretra.deviceinfo.DeviceInfoProvider
import app.alretra.sync.EventsSyncRepository
import app.alretra.sync.SyncFailure
import app.alretra.sync.SyncSuccess
import app.alretra.sync.syncEventsCoroutine
import app.guardians.events.EventsRepository
import app.guardians.events.LogEvent
import app.identifiers.Identifier
import app.identifiers.IdentifierSource
import app.alretra.sync.EventsSyncResultMapper
import arrow.continuations.Effect
import arrow.core.Either
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * Hands the stored events, at most the input's limit, to the sync repository in batches with the
 * user id, identifiers and device info, and removes each batch from the store once it is sent.
 */
class EventsSyncWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params), KoinComponent {

    val repository: Lazy<EventsSyncRepository> = lazy { get<EventsSyncRepository>() }
    private val events by lazy { get<EventsRepository>() }
    private val identifiers by lazy { get<IdentifierSource>() }
    private val deviceInfo by lazy { get<DeviceInfoProvider>() }

    override suspend fun doWork(): Result {
        val limit = inputData.getInt(KEY_LIMIT, DEFAULT_LIMIT)
        val result = Effect.suspended<EventsSyncResultMapper<SyncFailure, SyncSuccess>, Either<SyncFailure, SyncSuccess>, Either<SyncFailure, SyncSuccess>>(
            eff = { EventsSyncResultMapper(it) },
            just = { it },
            f = { syncEventsCoroutine(source, limit) },
        )
        // A failed batch ends the run; its events stay stored for the next sync.
        return if (result is Either.Right) Result.success() else Result.failure()
    }

    /** The default identifier's value, which names the user's document. */
    suspend fun getUserId(): Either<SyncFailure, String> =
        identifiers.getDefaultIdentifier().map { it.value }.mapLeft { SyncFailure(it) }

    suspend fun getIdentifiers(): Either<SyncFailure, List<Identifier>> =
        identifiers.getIdentifiers().mapLeft { SyncFailure(it) }

    suspend fun getDeviceInfo(): Either<SyncFailure, DeviceInfo> =
        deviceInfo.execute(Unit).mapLeft { SyncFailure(it) }

    /** The oldest stored events, at most [limit]. */
    suspend fun getEvents(limit: Int): Either<SyncFailure, List<LogEvent>> =
        events.getEvents(limit).mapLeft { SyncFailure(it) }

    /** Ends a sent batch: its events leave the store. */
    suspend fun sendBatch(batch: List<LogEvent>): Either<SyncFailure, Int> =
        events.deleteEvents(batch).mapLeft { SyncFailure(it) }

    companion object {
        private const val KEY_LIMIT = "limit"
        private const val DEFAULT_LIMIT = 1000

        /** The worker's input: how many stored events one run hands on at most. */
        fun createInputData(limit: Int): Data = Data.Builder().putInt(KEY_LIMIT, limit).build()
    }
}
