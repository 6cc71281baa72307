/*
 * Keys for remote reports settings, with defaults of an empty token string and on-demand sync
 * turned off.
 */
package guardians.config.reports

object ReportsConfig {
    const val TELEMETRY_TOKEN: String = "remote_reports_token"
    const val ON_DEMAND_SYNC: String = "remote_reports_on_demand_sync_enabled"

    val defaults: HashMap<String, Any> = hashMapOf(
        TELEMETRY_TOKEN to "",
        ON_DEMAND_SYNC to false,
    )
}
