/*
 * Stages a Firestore transaction write for each log event, placing each in its own new document in
 * the given collection and tagging it with the session's user id under "token".
 */
package app.alretra.sync

import app.guardians.events.LogEvent
import app.sync.report.EventsReport
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Transaction

class EventsWriter(
    private val events: List<LogEvent>,
    private val collection: CollectionReference,
    private val session: FirestoreEventsSyncRepository,
    report: EventsReport,
    firestore: FirebaseFirestore
) : Transaction.Function<Any> {

    override fun apply(it: Transaction) {
        // Each event becomes a map with keys token, tag, time and msg; an empty event list stages
        // no writes.
        val logs = events.map { event ->
            mapOf(
                    "token" to session.userId.value,
                    "tag" to event.tag,
                    "time" to event.timestamp,
                    "msg" to event.message
            )
        }

        for (entry in logs) {
            // Every event is written to a new document with a generated id
            val document = collection.document()

            // The write is only staged here and takes effect when the transaction commits.
            it.set(document, entry)
        }
    }
}
