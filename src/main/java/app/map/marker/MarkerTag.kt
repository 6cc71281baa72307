/*
 * Describes the three kinds of things drawn as markers (users, saved places and guardians), each
 * carrying an id, icon, title, visibility and border type taken from its model. Equality and hash
 * code depend only on the concrete class and markerId, so a tag rebuilt with changed data still
 * finds the same marker in a map keyed by tags. Place icons come from the numeric place tag, and
 * guardian visibility comes from how long ago the last fetch was.
 */
package app.map.marker

import androidx.annotation.DrawableRes
import app.image.model.ImageNone
import app.image.model.ImageRes
import app.image.model.ImageSource
import arrow.core.getOrElse
import arrow.core.toOption
import app.maps.fragment.model.PlaceUiModel
import app.guardians.mapping.BorderType
import app.guardians.mapping.GuardianUiModel
import app.ui.model.UserUiModel
import app.guardians.map2.currentDateTime
import app.guardians.map2.toModel
import core.result.map
import core.result.toOption
import com.obromex.guardians.maps.R
import org.joda.time.DateTime
import org.joda.time.Duration

sealed class MarkerTag(
    val markerId: String,
    val icon: ImageSource,
    val title: String,
    val visible: Boolean,
    open val border: BorderType
) {

    data class UserMarker(
        val user: UserUiModel,
        override val border: BorderType
    ) : MarkerTag(
        markerId = user.userId,
        icon = user.photo.toModel(),
        title = user.name,
        visible = true,
        border = border
    ) {
        /**
         * A data class would otherwise generate equals and hashCode from user and border;
         * delegating to the base keeps identity on markerId alone.
         */
        override fun equals(other: Any?): Boolean = super.equals(other)

        override fun hashCode(): Int = super.hashCode()
    }

    /**
     * markerId is the place's rowId as text, and the border is always NORMAL.
     */
    data class PlaceMarker(
        val place: PlaceUiModel
    ) : MarkerTag(
        markerId = place.rowId.toString(),
        icon = place.tagId.placeIcon()?.let { ImageRes(it) } ?: ImageNone,
        title = place.tag,
        visible = true,
        border = BorderType.NORMAL
    ) {
        override fun equals(other: Any?): Boolean = super.equals(other)

        override fun hashCode(): Int = super.hashCode()
    }

    /**
     * visible comes from isVisible: a fetch 13 hours back gives standardHours 13, which is over
     * 12, so false. A missing presence, fetch time or current time also gives false.
     */
    data class GuardianMarker(
        val guardian: GuardianUiModel
    ) : MarkerTag(
        markerId = guardian.id,
        icon = guardian.photo,
        title = guardian.name.orEmpty(),
        visible = guardian.isVisible(),
        border = guardian.border
    ) {
        override fun equals(other: Any?): Boolean = super.equals(other)

        override fun hashCode(): Int = super.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes keeps a UserMarker and a GuardianMarker with the same id
        // distinct.
        if (javaClass != other?.javaClass) return false
        other as MarkerTag

        if (markerId != other.markerId) return false

        return true
    }

    /**
     * Hashing only markerId stays consistent with equals, which compares markerId after the class
     * check.
     */
    override fun hashCode(): Int {
        return markerId.hashCode()
    }

}

// Tag 0 is home, tag 1 is work, anything else gets the flag icon.
@DrawableRes
private fun Int?.placeIcon(): Int? = when (this) {
    0 -> R.drawable.ic_home_circle_32
    1 -> R.drawable.ic_work_circle_32
    else -> R.drawable.ic_flag_circle_32
}

// Visible only when the last update time is known and at most 12 hours old.
private fun GuardianUiModel.isVisible(): Boolean = presence.toOption()
    .flatMap { info ->
        info.lastFetched.toOption()
            .map { time -> DateTime().withMillis(time) }
            .flatMap { start -> currentDateTime().map { end -> Duration(start, end).standardHours }.toOption() }
            .map { hours -> hours > 12 }
    }
    .map { !it }
    .getOrElse { false }
