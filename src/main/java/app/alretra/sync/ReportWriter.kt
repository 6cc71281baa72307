/*
 * Updates one report document inside a Firestore transaction, writing the session token, an
 * identifiers map, device info and a last_seen time. Each write uses merge, so fields not named
 * here stay on the document.
 */
package app.alretra.sync

import app.sync.report.EventsReport
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import com.google.firebase.firestore.Transaction

internal class ReportWriter(
    private val document: DocumentReference,
    private val session: FirestoreEventsSyncRepository,
    private val report: EventsReport,
    firestore: FirebaseFirestore
) : Transaction.Function<Any> {

    override fun apply(it: Transaction): Any {
        val token = mapOf(
            "token" to session.userId.value
        )
        it.set(document, token, SetOptions.merge())

        // Identifiers become a name-to-value map, so a duplicate name keeps its last value.
        val identifiers = report.identifiers.map { it.name to it.value }.toMap()
        it.set(document, mapOf("identifiers" to identifiers), SetOptions.merge())

        val info = report.deviceInfo
        val deviceInfo = mapOf(
            "deviceManufacturer" to info.deviceManufacturer,
            "deviceModel" to info.deviceModel,
            "os" to info.os,
            "osVersion" to info.osVersion,
            "appVersion" to info.appVersion
        )

        it.set(
            document,
            mapOf("device_info" to deviceInfo),
            SetOptions.merge()
        )

        // last_seen is the device clock in epoch milliseconds at the time apply runs.
        it.set(
            document,
            mapOf("last_seen" to System.currentTimeMillis()),
            SetOptions.merge()
        )

        // The transaction itself is returned as the function's result.
        return it
    }
}
