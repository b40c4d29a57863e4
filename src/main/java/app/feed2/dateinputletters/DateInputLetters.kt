@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.feed2.dateinputletters

import androidx.compose.material3.DateInputValidator
import androidx.compose.material3.InputIdentifier
import androidx.compose.material3.internal.CalendarDate
import androidx.compose.material3.internal.CalendarModel
import androidx.compose.material3.internal.DateInputFormat
import java.util.Locale

// The compiled names the date input field's text change (CameraViewModel case 1) reads Material3's date input
// classes by.

/** `DateInputFormat.c`: the date pattern without delimiters, [DateInputFormat.patternWithoutDelimiters]. */
internal val DateInputFormat.c: String get() = patternWithoutDelimiters

/** Material3's date, under a name declared where it is visible, so the caller's file can read the parse result. */
internal typealias ParsedDate = CalendarDate

/** `CalendarModel.c(date, pattern, locale)`: the typed date parsed with the pattern, [CalendarModel.parse]. */
internal fun CalendarModel.c(date: String, pattern: String, locale: Locale): ParsedDate? = parse(date, pattern, locale)

/**
 * `DateInputValidator.a(date, locale)`: the error text for the parsed date, empty when it is valid
 * ([DateInputValidator.validate]). Guess: the field is a single date input.
 */
internal fun DateInputValidator.a(date: ParsedDate?, locale: Locale): String =
    validate(date, InputIdentifier.SingleDateInput, locale)

/**
 * `CalendarDate.d`: the date's start in UTC milliseconds, [CalendarDate.utcTimeMillis]; taken on the nullable parse
 * result, whose smart cast the caller's file cannot see (the class is internal to Material3).
 */
internal val ParsedDate?.d: Long? get() = this?.utcTimeMillis
