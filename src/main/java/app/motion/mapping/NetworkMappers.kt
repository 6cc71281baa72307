/*
 * Converts cell and wifi status between the app's NetworkStatus types and the sharing API
 * messages. Cell strength travels as a wrapped int, while wifi strength travels as an enum inside
 * a NetworkStrength message. Both incoming paths decode the raw number through the same table.
 */
package app.motion.mapping

import com.google.protobuf.BoolValue.of as toBoolValue
import arrow.core.toOption as toOpt
import com.google.protobuf.Int32Value
import com.bradanix.api.sharing.v1.model.NetworkCell
import com.bradanix.api.sharing.v1.model.NetworkStrength
import com.bradanix.api.sharing.v1.model.NetworkWifi
import network.status.NetworkStatus.CellStatus
import network.status.NetworkStatus.WifiStatus
import network.status.SignalStrength as SignalStrength2

object NetworkMappers {

  val cellFromProto:
          (NetworkCell) -> CellStatus = { cellStatus ->
    val isCellActive = cellStatus.active.value
    val cellSignalStrength =
      cellStatus.takeIf { it.hasStrength() }
        .toOpt()
        .map { it.strength.value }
        .map { int ->
          when (int) {
            0 -> SignalStrength2.VERY_POOR
            1 -> SignalStrength2.POOR
            2 -> SignalStrength2.MODERATE
            3 -> SignalStrength2.GOOD
            in 4..Int.MAX_VALUE -> SignalStrength2.GREAT
            else -> SignalStrength2.UNKNOWN
          }
        }
        .getOrNull()
    CellStatus(isCellActive,  cellSignalStrength)
  }

  val wifiFromProto:
          (NetworkWifi) -> WifiStatus = { wifiStatus ->
    val isWiFiActive = wifiStatus.active.value
    val strength = wifiStatus
      .takeIf { it.hasStrength() }
      .toOpt()
      .map { it.strength }
      .map { it.strengthValue }
      .map { int ->
        when (int) {
          0 -> SignalStrength2.VERY_POOR
          1 -> SignalStrength2.POOR
          2 -> SignalStrength2.MODERATE
          3 -> SignalStrength2.GOOD
          in 4..Int.MAX_VALUE -> SignalStrength2.GREAT
          else -> SignalStrength2.UNKNOWN
        }
      }
      .getOrNull()
    WifiStatus(isWiFiActive,  strength)
  }

  /**
   * Maps the proto enum by name, with UNRECOGNIZED becoming UNKNOWN.
   */
  private val strengthFromProto: (NetworkStrength.Strength) -> SignalStrength2 = { strength ->
    when (strength) {
      NetworkStrength.Strength.VERY_POOR -> SignalStrength2.VERY_POOR
      NetworkStrength.Strength.POOR -> SignalStrength2.POOR
      NetworkStrength.Strength.MODERATE -> SignalStrength2.MODERATE
      NetworkStrength.Strength.GOOD -> SignalStrength2.GOOD
      NetworkStrength.Strength.GREAT -> SignalStrength2.GREAT
      NetworkStrength.Strength.UNRECOGNIZED -> SignalStrength2.UNKNOWN
    }
  }

  val strengthToProto:
          (SignalStrength2) -> NetworkStrength.Strength = { signalStrength ->
    when (signalStrength) {
      // UNKNOWN has no proto counterpart and becomes UNRECOGNIZED, which a Java protobuf builder
      // rejects. wifiToProto therefore filters it out before setting.
      SignalStrength2.UNKNOWN -> NetworkStrength.Strength.UNRECOGNIZED
      SignalStrength2.VERY_POOR -> NetworkStrength.Strength.VERY_POOR
      SignalStrength2.POOR -> NetworkStrength.Strength.POOR
      SignalStrength2.MODERATE -> NetworkStrength.Strength.MODERATE
      SignalStrength2.GOOD -> NetworkStrength.Strength.GOOD
      SignalStrength2.GREAT -> NetworkStrength.Strength.GREAT
    }
  }

  val cellToProto:
          (CellStatus) -> NetworkCell = { cellStatus ->
    val networkCell = NetworkCell.newBuilder()
      .setActive(toBoolValue(cellStatus.isActive))
      .apply {
        // Sends the strength's level as a wrapped int, which cellFromProto decodes through its
        // numeric table; a null strength leaves the field unset.
        cellStatus.strength
          ?.let { it.level }
          ?.let { Int32Value.of(it) }
          ?.let { setStrength(it) }
      }
      .build()
    networkCell
  }

  val wifiToProto:
          (WifiStatus) -> NetworkWifi = { wifiStatus ->
    val wifi = NetworkWifi.newBuilder()
      .setActive(toBoolValue(wifiStatus.isActive))
      .apply {
        // A null or UNKNOWN strength leaves the strength message unset instead of writing a default.
        wifiStatus.strength?.let {
          strengthToProto(it)
        }?.takeIf { it != NetworkStrength.Strength.UNRECOGNIZED }.toOpt()
          .map {
            NetworkStrength.newBuilder()
              .setStrength(it)
              .build()
          }
          .getOrNull()
          ?.let { setStrength(it) }
      }
      .build()
    wifi
  }

}
