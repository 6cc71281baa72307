/*
 * Converts call status and ringer mode between the app's models and the sharing API's protobuf
 * messages, with one lambda per direction. The outgoing mappers match every app enum value by
 * name. The incoming ones fall back on a default for any proto value they do not name, so
 * unrecognized numbers from the server still produce a model.
 */
package app.motion.mapping

import app.phone.model.CallStatus
import app.phone.model.RingerStatus
import app.phone.model.RingerStatus.RingerMode
import com.bradanix.api.sharing.v1.model.CallState
import com.bradanix.api.sharing.v1.model.RingMode

object CallMappers {

  val callStateToProto:
          (CallStatus) -> CallState = { callStatus ->
    val state = when(callStatus.status) {
      CallStatus.CallState.RINGING -> CallState.State.RINGING
      CallStatus.CallState.IDLE -> CallState.State.IDLE
      CallStatus.CallState.IN_CALL -> CallState.State.IN_CALL
    }
    CallState.newBuilder().setState(state).build()
  }

  val ringModeToProto:
          (RingerStatus) -> RingMode = { ringMode ->
    val mode = when(ringMode.ringerMode) {
      RingerStatus.RingerMode.NORMAL -> RingMode.Mode.NORMAL
      RingerStatus.RingerMode.SILENT -> RingMode.Mode.SILENT
      RingerStatus.RingerMode.VIBRATE -> RingMode.Mode.VIBRATE
    }
    RingMode.newBuilder().setMode(mode).build()
  }

  val callStateFromProto:
          (CallState) -> CallStatus = { callState ->
    val state = when (callState.state) {
      CallState.State.IN_CALL -> CallStatus.CallState.IN_CALL
      CallState.State.RINGING -> CallStatus.CallState.RINGING
      else -> CallStatus.CallState.IDLE
    }
    CallStatus(state)
  }

  val ringModeFromProto:
          (RingMode) -> RingerStatus = { ringMode ->
    val mode = when(ringMode.mode) {
      RingMode.Mode.NORMAL -> RingerMode.NORMAL
      RingMode.Mode.SILENT -> RingerMode.SILENT
      RingMode.Mode.VIBRATE -> RingerMode.VIBRATE
      else ->  RingerMode.NORMAL
    }
    RingerStatus(mode)
  }

}
