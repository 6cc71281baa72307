/*
 * Turns name-like text into one or two uppercase initials and builds a badge drawable for them
 * through createBadgeDrawable. The colors are either a fixed default or a palette entry picked at
 * random. A picked entry is stored in a process-wide cache under its initials, so the same
 * initials keep their color.
 */
package app.ui.textdrawable

import android.content.Context
import android.graphics.Color
import app.feature.design.drawable.text.createBadgeDrawable
import java.util.Locale
import kotlin.random.Random

internal object TextDrawableFactory : Any() {
    private val colorCache = mutableMapOf<CharSequence, TextDrawableColor>()
    private val random = Random(System.currentTimeMillis())
    private val colors = listOf(
        TextDrawableColor(Color.parseColor("#2B10D1"), Color.parseColor("#AB9DFF")),
        TextDrawableColor(Color.parseColor("#005E7C"), Color.parseColor("#9DE8FF"))
    )

    val defaultColor = TextDrawableColor(
        Color.parseColor("#B0AEB4"),
        Color.parseColor("#EBEBEB")
    )
    val darkColor = TextDrawableColor(
        Color.parseColor("#000000"),
        Color.parseColor("#E9E5F6")
    )
    private val wordRegex = Regex(pattern = "^\\w+")
    fun create(
        context: Context,
        text: CharSequence?,
        isDefaultColor: Boolean = false,
        isCircle: Boolean = true
    ): TextDrawable? {
        // Only the first three space-separated pieces are kept, and only those starting with a
        // word character. Exactly two such words give both initials; otherwise the first word's
        // initial is used. For example, "ann lee" → "AL", "ann b lee" → "A", and blank text →
        // null.
        val value = text?.let { charSequence ->
            val words: List<String> = charSequence.split(" ")
                .take(n = 3)
                .filter(wordRegex::containsMatchIn)
            if (words.size > 1 && words.size < 3) words.fold("") { acc: String, t: String ->
                acc + t.take(1)
            } else words.firstOrNull()?.take(1)
        }?.uppercase(Locale.getDefault())
        // When there are no initials, no drawable is built.
        return if (value != null) {
            createBadgeDrawable(context, value) {
                // The cache key is the uppercased initials, and the default-color path neither
                // reads nor fills the cache.
                val textDrawableColor = (if (isDefaultColor) defaultColor else colorCache[value])
                    ?: colors[random.nextInt(colors.size)].also { colorCache[value] = it }
                textColor = textDrawableColor.textColor
                shapeColor = textDrawableColor.backgroundColor
                this.isCircle = isCircle
            }
        } else null
    }
}
