package app.contacts.invitations.pending

import b.b.a.a.viewmodel.ViewState
import b.b.a.a.viewmodel.ViewStatesHolder
import galratra.ParsedNumber
import galratra.PhoneParser
import kotlinx.coroutines.flow.MutableStateFlow

/** The flow of the state of type [T] the holder keeps, as `statesHolder<T>()`. */
internal inline operator fun <reified T : ViewState> ViewStatesHolder.invoke(): MutableStateFlow<T> =
    stateFlowFor(T::class)

/** The flow of the state of type [T] the holder keeps. */
internal inline fun <reified T : ViewState> ViewStatesHolder.stateFlowFor(): MutableStateFlow<T> =
    stateFlowFor(T::class)

/** Replaces the flow's value with [value]. */
internal fun <T> MutableStateFlow<T>.update(value: T) {
    this.value = value
}

/** Parses [number] for the region [regionCode]. */
internal suspend fun PhoneParser.parse(number: String, regionCode: String) = parseNumber(number, regionCode)

/** The [parsed] number when it is valid, else its validity. */
internal suspend fun PhoneParser.validate(parsed: ParsedNumber) = validatedNumber(parsed)

/** Formats [number] for the region [regionCode]. */
internal suspend fun PhoneParser.format(number: String, regionCode: String) = formatNumber(number, regionCode)
