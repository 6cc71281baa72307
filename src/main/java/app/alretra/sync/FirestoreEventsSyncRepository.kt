/*
 * Uploads an events report to Firestore under the user's document in the users collection. It runs
 * two transactions in order, ReportWriter on the user document and then EventsWriter on its events
 * subcollection, and blocks on each. Any thrown error becomes a SyncFailure, and a success carries
 * the report's events.
 */
package app.alretra.sync

import app.guardians.mapping.logLocation
import app.alretra.config.ReportsConfig
import app.sync.report.EventsReport
import arrow.core.Either
import com.google.android.gms.tasks.Tasks
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.FirebaseFirestore

class FirestoreEventsSyncRepository(
    val config: ReportsConfig
) : EventsSyncRepository {

  override suspend fun syncEvents(report: EventsReport): Either<SyncFailure, SyncSuccess> {
    val firestore = FirebaseFirestore.getInstance()
    return Either.catch {
      val events = report.events
      logLocation("EventsSyncJob", "Sync started, events count ${events.size}")
      val userRef = firestore.getUserDocument(report.userId)
      val eventsRef = userRef.collection("events")
      // Tasks.await blocks until the transaction ends and throws if it failed, so Either.catch
      // records the failure and the events transaction never starts.
      Tasks.await(firestore.runTransaction(ReportWriter(userRef, this, report, firestore)))
      Tasks.await(firestore.runTransaction(EventsWriter(events, eventsRef, this, report, firestore)))
      logLocation("EventsSyncJob", "Sync success")
      SyncSuccess(events)
    }.mapLeft { SyncFailure(it) }
  }

  private fun FirebaseFirestore.getUserDocument(userId: String): DocumentReference {
    val usersCollection = collection("users")
    return usersCollection.document(userId)
  }

  /**
   * Reads config.token only on first access and keeps that value afterwards.
   */
  val userId = lazy {
    config.token
  }
}
