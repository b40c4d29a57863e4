package app.dates

import android.content.Context
import java.time.DayOfWeek
import java.time.format.TextStyle

/**
 * The name of [day] in the context's locale, as the exercise form's repeat-days summary joins them
 * (guess: the full, not the short, name).
 */
fun localizedDayName(context: Context, day: DayOfWeek): String =
    day.getDisplayName(TextStyle.FULL, context.resources.configuration.locales[0])
