package app.time.relative

import z.b.c

sealed class FormattedDate {

    /**
     * Carries no text, so the caller supplies its own under-a-minute wording.
     */
    object JUST_NOW : FormattedDate()

    class Formatted(val date: c<String>) : FormattedDate()
}
