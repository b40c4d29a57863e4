/*
 * Groups stateless text, number, date and serving helpers: bolding and formatting for TextViews,
 * check-digit computation and validation for 8, 12, 13 and 14 digit codes, splitting serving names
 * into quantity and unit, hour, minute and date parsing, and JSON list decoding with Gson. Nothing
 * is kept between calls; each function builds its own formatter, regex or generator. Several
 * extension functions have call-form twins that simply forward to them. appendCheckDigit and
 * isValidCheckDigit both rest on luhnCheckDigit, while parseServing, cleanServingText and
 * stripParentheses each read serving names independently.
 */
package app.notifications4

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.util.Log
import android.widget.TextView
import app.helpers.AppHelper
import app.meal.AppConfig
import app.meal.MeasureUnit
import app.util.UnitConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.Serving
import java.text.DecimalFormat
import java.text.NumberFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern
import kotlin.math.ceil
import kotlin.random.Random

/**
 * Bolds only the first occurrence of boldText in the view's current text; when it is absent the
 * view is left as it is. Example: in "Total: 250 kcal", boldText "250" spans indices 7 to 10.
 */
fun applyBoldSpan(view: TextView, boldText: String) {
    val text = view.text
    val spannable = SpannableString(text)

    val startIndex = text.indexOf(boldText)
    if (startIndex != -1) {
        val endIndex = startIndex + boldText.length
        spannable.setSpan(
            StyleSpan(Typeface.BOLD),
            startIndex,
            endIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        view.text = spannable
    }
}

fun formatIntWithGrouping(number: Int): String {
    // Locale.US fixes the grouping separator to a comma regardless of device settings, so 1234567
    // becomes "1,234,567".
    val numberFormat = NumberFormat.getNumberInstance(Locale.US)
    return numberFormat.format(number)
}

/** [formatIntWithGrouping] of this number, for the callers that call it on the number. */
fun Int.formatIntWithGrouping(): String = formatIntWithGrouping(this)

fun formatIntWithPattern(number: Int): String {
    // A DecimalFormat built from a pattern takes its symbols from the default locale, so unlike
    // formatIntWithGrouping the grouping character follows the device; an Int has no fraction, so
    // the ".###" part never shows.
    val decimalFormat = DecimalFormat("###,###,###.###")
    return decimalFormat.format(number)
}

fun String.splitIntoFiveParts(): List<String> {
    // The chunk size is the length divided by five, rounded up, so chunked yields at most five
    // parts; coerceAtLeast keeps it at 1 for an empty string, because chunked rejects a size of 0.
    // Example: length 7 gives size 2 and parts "ab", "cd", "ef", "g".
    val chunkSize = ceil(length.toDouble() / 5).toInt().coerceAtLeast(1)
    val parts = chunked(chunkSize)
    // Pads to exactly five entries with empty strings, so the 7-character example ends with one ""
    // and an empty input gives five.
    val padded = MutableList(5) { parts.getOrElse(it) { "" } }
    return padded
}

fun String.parseDate(): Date? {
    // Non-lenient parsing rejects out-of-range fields, such as a 31st of February, instead of
    // rolling them into the next month; the locale comes from AppHelper.
    val format = SimpleDateFormat("dd-MM-yyyy", AppHelper.getLocale(AppConfig.instance))
    format.isLenient = false

    return try {
        format.parse(this)
    } catch (e: ParseException) {
        // Only ParseException is caught; its message goes to standard output and the caller gets
        // null.
        println("Error parsing date string '$this': ${e.message}")
        null
    }
}

fun ellipsize(maxLen: Int, text: String?): String {
    // Keeps maxLen minus three characters, so for maxLen of at least 3 the result never exceeds
    // maxLen. "..." is appended whatever the input length, and null text or a maxLen below 3
    // yields just "...". Example: maxLen 8 and "Chicken breast" give "Chick...".
    return (text ?: "").take(maxOf(0, maxLen - 3)) + "..."
}

fun luhnCheckDigit(number: String): Int {
    // Weights alternate 3 and 1 starting from the rightmost given digit, and the result is the
    // digit that lifts the sum to a multiple of ten. Example: "1234567" reversed is 7654321, the
    // weighted sum is 21+6+15+4+9+2+3 = 60, so the check digit is 0. Any non-digit makes
    // digitToInt throw.
    val reversedDigits = number.reversed()
    var sum = 0
    for ((index, ch) in reversedDigits.withIndex()) {
        val digit = ch.digitToInt()
        sum += if (index % 2 == 0) digit * 3 else digit
    }
    // The outer modulo turns a remainder of 0 into a check digit of 0 rather than 10.
    return (10 - (sum % 10)) % 10
}

fun String.capitalize(): String {
    return if (isNotEmpty()) {
        replaceFirstChar {
            if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
        }
    } else {
        this
    }
}

fun String.limitLines(maxLineLength: Int, maxLines: Int): String {
    // maxLineLength caps the character count of the whole text, not of each line; the line cap
    // then applies to what is left. Example: take(10) of "ab\ncd\nef\ngh" is "ab\ncd\nef\ng", and
    // maxLines 2 gives "ab\ncd".
    val limitedText = take(maxLineLength)
    val lines = limitedText.lines()
    return if (lines.size > maxLines) {
        lines.take(maxLines).joinToString("\n")
    } else {
        limitedText
    }
}

fun String.removeExtraDots(): String {
    val dotCount = count { it == '.' }
    return if (dotCount > 1) {
        // Drops the last dot and everything after it
        val lastDotIndex = indexOfLast { it == '.' }
        removeRange(lastDotIndex, lastIndex + 1)
    } else {
        this
    }
}

fun appendCheckDigit(input: String): String? {
    if (input.length !in listOf(8, 12, 13, 14)) {
        return null
    }

    if (!input.all { it.isDigit() }) {
        return null
    }

    // The input's last character is replaced rather than kept, so the output has the same length
    // as the input. Example: "12345679" becomes "1234567" plus 0, which is "12345670".
    val numberToProcess = input.dropLast(1)
    val checkDigit = luhnCheckDigit(numberToProcess)

    return numberToProcess + checkDigit
}

fun String.normalizeName(removeUnderscore: Boolean = true, lowerCase: Boolean = true): String {
    // ignoreCase lets uppercase accented letters match too, and they are replaced by the lowercase
    // letter; spaces and any character not listed are kept. Example: "Jalapeño (Fresh)" becomes
    // "Jalapeno Fresh", then "jalapeno fresh" with the defaults.
    var result = this
        .replace("(", "", ignoreCase = true)
        .replace(")", "", ignoreCase = true)
        .replace("ñ", "n", ignoreCase = true)
        .replace("á", "a", ignoreCase = true)
        .replace("é", "e", ignoreCase = true)
        .replace("í", "i", ignoreCase = true)
        .replace("ó", "o", ignoreCase = true)
        .replace("ú", "u", ignoreCase = true)
        .replace(".", "", ignoreCase = true)
        .replace("´", "", ignoreCase = true)
        .replace("'", "", ignoreCase = true)
        .replace("’", "", ignoreCase = true)
        .replace("ä", "a", ignoreCase = true)
        .replace("ü", "u", ignoreCase = true)
        .replace("ö", "o", ignoreCase = true)
        .replace("ë", "e", ignoreCase = true)
        .replace("ï", "i", ignoreCase = true) // Handle more special chars
        .replace("-", "", ignoreCase = true)
        .replace("!", "", ignoreCase = true)
        .replace("¡", "", ignoreCase = true)
        .replace("¿", "", ignoreCase = true)
        .replace("?", "", ignoreCase = true)
        .replace("ü", "", ignoreCase = true)
        .replace("!", "", ignoreCase = true)
        .replace("!", "", ignoreCase = true)
        .replace("&", "", ignoreCase = true)
        .replace("-", "", ignoreCase = true)
        .replace(".", "", ignoreCase = true)
        .replace("*", "", ignoreCase = true)
        .replace("#", "", ignoreCase = true)
        .replace("%", "", ignoreCase = true)
        .replace("@", "", ignoreCase = true)
        .replace("$", "", ignoreCase = true)


    // Underscores survive only when removeUnderscore is false, as with a defaultsMask whose bit 0
    // is clear.
    if (removeUnderscore) {
        result = result.replace("_", "", ignoreCase = true)
    }

    result = result
        .replace("\\", "", ignoreCase = true)
        .replace("‘", "", ignoreCase = true)
        .replace("“", "", ignoreCase = true) // Handle potential other quotes
        .replace("´", "", ignoreCase = true)
        .replace("\"", "", ignoreCase = true)
        .replace(",", "", ignoreCase = true)


    // lowercase() uses the invariant locale, so the result does not depend on the device language.
    return if (lowerCase) {
        result.lowercase()
    } else {
        result
    }
}

/**
 * [normalizeName] in its compiled default-arguments call form, the defaults mask first (the promo
 * code dialog, ClickActionListener kind 10, passes 2): bit 0 set leaves removeUnderscore at its
 * default, bit 1 lowerCase. Guess: a flag whose bit is clear was given as false, the one value
 * worth passing, since the form drops the flags' values.
 */
fun normalizeName(defaultsMask: Int, text: String): String =
    text.normalizeName(
        removeUnderscore = defaultsMask and 1 != 0,
        lowerCase = defaultsMask and 2 != 0,
    )

fun parseLocalDate(dateString: String): Date {
    // Unlike parseDate, nothing is caught here: text that does not fit "dd-MM-yyyy" throws a
    // DateTimeParseException to the caller.
    val date = LocalDate.parse(dateString, DateTimeFormatter.ofPattern("dd-MM-yyyy"))
    return DateUtils.toDate(date)
}

fun String.parseHoursMinutes(): Pair<Int, Int> {
    var hours = 0
    var minutes = 0

    val cleanedInput = trim()

    // The colon form wins whenever a colon is present. "7:30" gives (7, 30), a missing or
    // non-numeric part counts as 0, and anything after a second colon is ignored.
    if (cleanedInput.contains(":")) {
        val parts = cleanedInput.split(":")
        hours = parts.getOrNull(0)?.trim()?.toIntOrNull() ?: 0
        minutes = parts.getOrNull(1)?.trim()?.toIntOrNull() ?: 0

        println("hours $hours minutes $minutes")
        return Pair(hours, minutes)
    }

    // Otherwise the text is read as hours before an h and minutes between the h and the m. For "2h
    // 15m", hours come from "2" and minutes from " 15". Without an h both values are 0, so "45m"
    // gives (0, 0).
    val hourIndex = cleanedInput.indexOf("h", ignoreCase = true)
    val minuteIndex = cleanedInput.indexOf("m", ignoreCase = true)

    hours = if (hourIndex != -1) {
        cleanedInput.substring(0, hourIndex).trim().toIntOrNull() ?: 0
    } else {
        0
    }

    minutes = if (minuteIndex != -1 && hourIndex != -1) {
        // Extract minutes only if both 'h' and 'm' are found
        cleanedInput.substring(hourIndex + 1, minuteIndex).trim().toIntOrNull() ?: 0
    } else {
        0
    }

    println("hours $hours minutes $minutes")
    return Pair(hours, minutes)
}

/** [text] without its portion and month words, as the serving pickers compare it. */
fun cleanServingText(text: String): String = text.cleanServingText()

fun String.cleanServingText(): String {
    val invalidWords = DateUtils.ENGLISH_MONTHS
    // A '(' at index 0 is not taken into account
    val parenthesisIndex = (length - 1 downTo 1).firstOrNull { this[it] == '(' } ?: -1
    val parenthesisCount = count { it == '(' }
    val spaceIndex = indexOf(' ')

    // The cut ends one character before the last '(', so the character before it, a space in "1
    // cup (240 g)", is dropped too: '(' at 6 gives "1 cup".
    var cleanedText = if (parenthesisIndex != -1) {
        substring(0, parenthesisIndex - 1)
    } else {
        this
    }

    // Text containing a digit loses everything before its first space only when it had no '(' at
    // all. In that case cleanedText still equals the receiver, so spaceIndex, taken from the
    // receiver, indexes it correctly. Example: "2 slices" becomes "slices", while "1 cup (240 g)"
    // keeps "1 cup".
    cleanedText.indexOfFirst { it.isDigit() }.takeIf { it != -1 }?.let {
        cleanedText = if (parenthesisCount < 1 && spaceIndex != -1) cleanedText.substring(spaceIndex, cleanedText.length) else cleanedText
    }

    Log.d("finalText" , cleanedText)

    return cleanedText.trim()
}

fun String.stripParentheses(): String {
    // 1) Trim leading/trailing whitespace
    var cleaned = trim()

    // 2) Find the first '(' character
    val openParenIndex = cleaned.indexOf('(')

    // 3) If we found "(", remove everything from '(' to the end
    if (openParenIndex != -1) {
        cleaned = cleaned.substring(0, openParenIndex).trim()
    }

    // 4) Remove a leading numeric substring (followed by a space) if present
    if (cleaned.isNotEmpty() && cleaned.first().isDigit()) {
        val spaceIndex = cleaned.indexOf(' ')
        if (spaceIndex != -1) {
            val prefix = cleaned.substring(0, spaceIndex)
            if (prefix.toDoubleOrNull() != null) {
                cleaned = cleaned.substring(spaceIndex + 1).trim()
            }
        }
    }

    return cleaned
}

/** [parseServing] of this serving, for the callers that call it on the serving. */
fun Serving.parseServing(): Triple<String?, Double?, String?> = parseServing(this)

fun parseServing(
    serving: Serving
): Triple<String?, Double?, String?> {
    return try {
        val trimmedServing = serving.name.trim()
        // The fraction and decimal alternatives come before the bare integer so that "1/2" or
        // "1.5" is taken whole; if \d+ were tried first, the quantity would stop at "1". The unit
        // is whatever follows, spaces optional, so "100g" gives ("100", 100.0, "g").
        val regex = Pattern.compile("^(\\d+/\\d+|\\d+\\.\\d+|\\d+)\\s*(.*)")
        val matcher = regex.matcher(trimmedServing)

        if (matcher.find()) {
            val quantityStr = matcher.group(1)
            val unitStr = matcher.group(2)?.trim()

            val quantityDouble = try {
                when {
                    // A zero denominator gives a null value but keeps the quantity text and unit:
                    // "1/0 cup" yields ("1/0", null, "cup"), and "1/2 cup" yields ("1/2", 0.5,
                    // "cup").
                    quantityStr.contains("/") -> {
                        val parts = quantityStr.split("/")
                        if (parts.size == 2) {
                            val numerator = parts[0].toDouble()
                            val denominator = parts[1].toDouble()
                            if (denominator != 0.0) numerator / denominator else null
                        } else {
                            null
                        }
                    }
                    else -> quantityStr.toDouble()
                }
            } catch (e: NumberFormatException) {
                null
            }

            Triple(quantityStr, quantityDouble, unitStr?.takeIf { it.isNotEmpty() })
        } else {
            // A name without a leading number is kept whole as the unit, so "slice" gives (null,
            // null, "slice"); an empty name gives three nulls.
            Triple(null, null, trimmedServing.takeIf { it.isNotEmpty() })
        }
    } catch (e: Exception) {
        // Any other failure while reading the serving also ends in three nulls instead of an
        // exception.
        Triple(null, null, null)
    }
}

fun String.fractionToDouble(): Double? {
    // Only text with exactly one slash is read, so plain "2" gives null. Division follows Double
    // rules, so "1/0" gives Infinity rather than null.
    val parts = split("/")
    return if (parts.size == 2) {
        val numerator = parts[0].toDoubleOrNull()
        val denominator = parts[1].toDoubleOrNull()
        if (numerator != null && denominator != null) {
            (numerator / denominator)
        } else {
            null
        }
    } else {
        null
    }
}

fun String.parseRatioOrDouble(): Double? {
    if (contains("/")) {
        val parts = split("/")
        if (parts.size == 2) {
            val numerator = parts[0].toDoubleOrNull() // Use toDoubleOrNull() for safer parsing
            val denominator = parts[1].toDoubleOrNull()
            if (numerator != null && denominator != null) {
                // A zero denominator yields 0.0 here. Text without a slash is parsed as a plain
                // number, so "2" gives 2.0, and "2/3/4" gives null.
                return if (denominator == 0.0) 0.0 else numerator / denominator
            } else {
                return null
            }
        } else {
            return null
        }
    } else {
        return toDoubleOrNull()
    }
}

fun String.extractLetters(): String {
    // Each match is a run of letters and spaces holding at least one letter, and matches are
    // joined with nothing between them, so digits and punctuation vanish. Example: "2 cups
    // (chopped)" matches " cups " and "chopped", giving "cups chopped" after trimming.
    val pattern = "[\\p{L} ]*[\\p{L}][\\p{L} ]*".toRegex()
    return findAll(pattern)
        .map { it.value }
        .joinToString("")
        .trim()
}

/** [String.extractLetters] in call form. */
fun extractLetters(text: String): String = text.extractLetters()

fun String.extractDigits(): String {
    val pattern = "\\d+".toRegex()
    // All digit runs are concatenated and decimal points are lost, so "1.5 kg 20" gives "1520".
    return findAll(pattern).joinToString("") { it.value }
}

fun String.extractNumbers(): String {
    // Each match keeps its decimal part, but the spaces used to join matches are then removed, so
    // "1.5 kg 20" gives "1.520".
    val pattern = "\\d+(\\.\\d+)?".toRegex()
    return findAll(pattern)
        .joinToString(" ") { it.value }
        .replace(" ","")
}

/** [extractDigits] of [text], for the callers that pass the string as an argument. */
@JvmName("extractDigitsOf")
fun extractDigits(text: String): String = text.extractDigits()

/** [extractNumbers] of [text], for the callers that pass the string as an argument. */
@JvmName("extractNumbersOf")
fun extractNumbers(text: String): String = text.extractNumbers()

/**
 * Parses a JSON list. Callers name either the element type (parseJsonList<FenroMexModel>()) or
 * the whole list type (parseJsonList<ArrayList<FenroMexModel>>()); a collection type argument is
 * read as the list itself.
 */
inline fun <reified T> String.parseJsonList(): List<T> {
    // Any exception, including malformed JSON, yields an empty list.
    return try {
        val gson = Gson()
        val named = object : TypeToken<T>() {}
        // A collection type such as ArrayList<X> goes to Gson as written, while a plain element
        // type X is wrapped into List<X>. The inline function keeps T reified, which TypeToken
        // needs to see it.
        val type = if (Collection::class.java.isAssignableFrom(named.rawType)) named.type
            else TypeToken.getParameterized(List::class.java, named.type).type
        gson.fromJson(this, type)
    } catch (e: Exception) {
        emptyList()
    }
}

fun String.toTitleCase(): String {
    // Everything is lowercased before each word's first letter is raised, so "GREEN APPLE" becomes
    // "Green Apple". Splitting on single spaces keeps runs of spaces; only the outer ones are
    // trimmed.
    return this.lowercase(Locale.ROOT).split(" ").joinToString(" ") { word ->
        word.replaceFirstChar { char ->
            if (char.isLowerCase()) char.titlecase(Locale.ROOT) else char.toString()
        }
    }.trim()
}
// MATH UTILS

fun gcd(a: Long, b: Long): Long {
    // Euclid's algorithm by recursion, reducing the larger value modulo the smaller. Example:
    // gcd(12, 18) calls gcd(12, 6), then gcd(6, 0), which returns 6.
    return when {
        a == 0L -> b
        b == 0L -> a
        a < b -> gcd(a, b % a)
        else -> gcd(b, a % b)
    }
}

fun randomAlphanumeric(length: Int = 5): String {
    // Draws from 26 uppercase letters and 10 digits; a length of 0 or less gives "" because the
    // range is empty.
    val allowedChars = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"

    val timeBasedSeedLong = System.nanoTime()

    // Each call seeds a new generator from the current System.nanoTime() reading.
    val random = Random(timeBasedSeedLong)
    return (1..length).map {
        allowedChars.random(random)
    }.joinToString("")
}

fun String.containsSlash(): Boolean {
    return "/" in this
}

fun String.isValidUnit(): Boolean {
    // Exact, case-sensitive comparison against each MeasureUnit's value.
    return this in MeasureUnit.values().map { it.value }
}

fun String.isValidCheckDigit(): Boolean {
    // Same length and digit rules as appendCheckDigit, and the last digit must equal the weighted
    // digit computed from the rest, so "12345670" is valid and "12345679" is not.
    if (length !in listOf(8, 12, 13, 14)) {
        return false
    }
    if (!all { it.isDigit() }) {
        return false
    }

    val numberToProcess = this.dropLast(1)
    val expectedCheckDigit = luhnCheckDigit(numberToProcess)
    return this.last().digitToInt() == expectedCheckDigit
}

fun <T> Iterable<T>.joinWithLastSeparator(
    lastSeparator: String,
    transform: ((T) -> CharSequence)? = null
): String {
    return when {
        this.none() -> ""
        this.count() == 1 -> (transform?.invoke(this.first()) ?: this.first()).toString()
        else -> buildString {
            this@joinWithLastSeparator.forEachIndexed { index, element ->
                val text = transform?.invoke(element) ?: element.toString()
                // The first element is written bare, the last is preceded by lastSeparator and
                // every other by ", ". ["a", "b", "c"] with " and " gives "a, b and c", and two
                // elements give "a and b".
                when (index) {
                    0 -> append(text)
                    this@joinWithLastSeparator.count() - 1 -> append(lastSeparator).append(text)
                    else -> append(", ").append(text)
                }
            }
        }
    }
}

/** This "HH:mm" text as today at that time; null when it is not one. */
@JvmName("parseTimeOf")
fun String.parseTime(): Date? = parseTime(this)

fun parseTime(timeString: String): Date? {
    // Non-lenient "HH:mm" parsing rejects values such as "25:00", and any failure returns null.
    val timeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
    timeFormat.isLenient = false
    return try {
        val timeParsed = timeFormat.parse(timeString)
        if (timeParsed != null) {
            // Only hour and minute are copied from the parsed value onto the current date, with
            // seconds and milliseconds zeroed, so "08:30" gives today at 08:30:00.000 in the
            // default time zone.
            val currentDate = Calendar.getInstance()
            val calendar = Calendar.getInstance()
            calendar.time = timeParsed
            currentDate.set(Calendar.HOUR_OF_DAY, calendar.get(Calendar.HOUR_OF_DAY))
            currentDate.set(Calendar.MINUTE, calendar.get(Calendar.MINUTE))
            currentDate.set(Calendar.SECOND, 0)
            currentDate.set(Calendar.MILLISECOND, 0)
            return currentDate.time
        } else {
            return null
        }
    } catch (e: Exception) {
        return null
    }
}

fun String.toFractionString(): String {
    // Only these exact strings map to fractions; "0.500" or ".5" fall through to the numeric path.
    if (this == "0.5") {
        return this.replace("0.5","1/2")
    }
    if (this == "0.50") {
        return this.replace("0.50","1/2")
    }

    if (this == "0.33") {
        return this.replace("0.33","1/3")
    }
    if (this == "0.34") {
        return this.replace("0.34","1/3")
    }

    if (this == "0.75") {
        return this.replace("0.75","3/4")
    }
    if (this == "0.25") {
        return this.replace("0.25","1/4")
    }

    if (this == "0.66") {
        return this.replace("0.66","2/3")
    }
    if (this == "0.67") {
        return this.replace("0.67","2/3")
    }

    if (this == "0.2") {
        return this.replace("0.2","1/5")
    }
    if (this == "0.20") {
        return this.replace("0.20","1/5")
    }

    val number = UnitConverter.roundTo(this.toDouble(), 6)
    return number.toString()
}

@JvmName("capitalizeOf")
fun capitalize(text: String): String = text.capitalize()

/** [capitalize] under the names the screens call it by. */
fun String.capitalizeFirst(): String = capitalize()

@JvmName("capitalizeFirstOf")
fun capitalizeFirst(text: String): String = text.capitalize()

fun String.capitalizeFirstLetter(): String = capitalize()

@JvmName("capitalizeFirstLetterOf")
fun capitalizeFirstLetter(text: String): String = text.capitalize()

@JvmName("toTitleCaseOf")
fun toTitleCase(text: String): String = text.toTitleCase()
