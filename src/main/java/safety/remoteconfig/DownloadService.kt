package safety.remoteconfig

/**
 * The safety settings the location jobs read (remote config with local floors, see
 * com.bradanix.safety.remoteconfig.SafetyConfig): the active sharing intervals, the passive,
 * periodic and alarm intervals, and the delay before restarting the safety services.
 */
interface DownloadService {
    fun getInterval(): Long
    fun getFastestInterval(): Long
    fun passiveInterval(): Long
    fun passiveFastestInterval(): Long
    fun periodicInterval(): Long
    fun flexInterval(): Long
    fun alarmInterval(): Long
    val refreshDelay: Long
}
