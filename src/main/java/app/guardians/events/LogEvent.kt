/*
 * Event record; timestamp defaults to creation time in epoch milliseconds.
 */
package app.guardians.events

data class LogEvent(
    val rowId:Long? = null,
    val tag: String,
    val message:String? = null,
    val timestamp: Long = System.currentTimeMillis()
) {
    /**
     * Leaves out rowId.
     */
    override fun toString(): String {
        return "{tag: $tag, msg: $message, time: $timestamp}"
    }
}
