/*
 * Writes a LocationError into a Parcel and reads it back, and the result must equal what was
 * written.
 */
package app.guardian.stream

import android.os.Parcel
import app.location.LocationFailure
import app.location.LocationResult2
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A location error sent as a stream event survives the parcel between processes. */
@RunWith(RobolectricTestRunner::class)
class SendStatusParcelTest {

    @Test
    fun locationErrorRoundTrip() {
        val sent = SendStatus.LocationError(LocationResult2.SettingsNotSatisfied(LocationFailure.UnknownError("off")))
        val parcel = Parcel.obtain()
        parcel.writeParcelable(sent, 0)
        // Rewinds the parcel; without it the read would start after the written data.
        parcel.setDataPosition(0)
        val read = parcel.readParcelable<SendStatus>(javaClass.classLoader)
        parcel.recycle()
        assertEquals(sent, read)
    }
}
