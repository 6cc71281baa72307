/*
 * Holds the data for one sync: user id, identifiers, device info and log events; ReportWriter
 * reads the identifiers and device info.
 */
package app.sync.report

import app.guardians.events.LogEvent
import app.identifiers.Identifier
import app.alretra.deviceinfo.DeviceInfo

data class EventsReport(
        val userId: String,
        val identifiers: List<Identifier>,
        val deviceInfo: DeviceInfo,
        val events: List<LogEvent>
)
