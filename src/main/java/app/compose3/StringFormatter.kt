package app.compose3

import android.util.Log
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.preferences.CaloriesAndMacrosPreferences

/**
 * Texts built from a label and a value (debug logs, labels such as "120 kcal") and the reads of a
 * user's and a day's data that the same callers make.
 */
object StringFormatter {

    /** Logs [message] followed by [value] under [tag] (debug). */
    @JvmStatic
    fun logValue(message: String, value: Any?, tag: String) {
        Log.d(tag, message + value)
    }

    /** Logs [message] followed by [value] under [tag] (debug). */
    @JvmStatic
    fun log(message: String, value: Any?, tag: String) {
        Log.d(tag, message + value)
    }

    /** Logs [message] followed by [name] under [tag] (debug). */
    @JvmStatic
    fun logDebugConcat(message: String, name: Any?, tag: String) {
        Log.d(tag, message + name)
    }

    /** Logs [message] followed by [flag] under [tag] (debug). */
    @JvmStatic
    fun logFlag(message: String, tag: String, flag: Any?) {
        Log.d(tag, message + flag)
    }

    /** Logs [message] followed by [value] under [tag] (debug), e.g. a pager position. */
    @JvmStatic
    fun logValue(value: Number, message: String, tag: String) = logValue(message, value, tag)

    /** Logs [text] followed by [value] under [tag] (debug), e.g. a meal id or a list size. */
    @JvmStatic
    fun log(value: Number, text: String, tag: String) = log(text, value, tag)

    /** Logs [message] followed by [count] under [tag] (debug). */
    @JvmStatic
    fun logWithCount(count: Int, message: String, tag: String) = logCount(count, message, tag)

    /** Logs [prefix] followed by [value] under [tag] (debug), e.g. a pager page. */
    @JvmStatic
    fun logWithPrefix(value: Any?, prefix: String, tag: String) = logValue(prefix, value, tag)

    /** Logs [message] followed by [value] under [tag] (info). */
    @JvmStatic
    fun logInfo(message: String, value: Any?, tag: String) {
        Log.i(tag, message + value)
    }

    /** Logs [message] followed by [count] under [tag] (debug), e.g. "weights size 12". */
    @JvmStatic
    fun logCount(count: Int, message: String, tag: String) {
        Log.d(tag, message + count)
    }

    /**
     * Logs [message] followed by [value] under [tag] (debug) and hands back [target], so a call on
     * it follows the log, e.g. an analytics event logged with the bundle just shown.
     */
    @JvmStatic
    fun <T> debugLogger(message: String, value: Any?, tag: String, target: T): T {
        Log.d(tag, message + value)
        return target
    }

    /** The key [prefix] numbered [index], e.g. "ingredient1". */
    @JvmStatic
    fun indexedKey(index: Int, prefix: String): String = prefix + index

    /** [first], [separator] and [second] in one text, e.g. "120 kcal". */
    @JvmStatic
    fun format(first: Any?, separator: String, second: Any?): String = "$first$separator$second"

    /** [prefix] followed by [value]. */
    @JvmStatic
    fun format(value: Any?, prefix: String): String = prefix + value

    /** [text], [open], [value] and [close] in one text, e.g. "Filter (3)". */
    @JvmStatic
    fun format(value: Any?, text: String, open: String, close: String): String = "$text$open$value$close"

    /** [message] followed by [value], e.g. an out-of-range value's message. */
    @JvmStatic
    fun formatMessage(value: Any?, message: String): String = format(value, message)

    /** [prefix] followed by [value], e.g. a log tag numbered by day. */
    @JvmStatic
    fun join(value: Any?, prefix: String): String = format(value, prefix)

    /** [prefix] followed by [value]. */
    @JvmStatic
    fun concat(value: Any?, prefix: String): String = prefix + value

    /** [first], [separator] and [second] in one text, e.g. "5 de enero". */
    @JvmStatic
    fun join(first: Any?, separator: String, second: Any?): String = "$first$separator$second"

    /** Ends [builder] with [value] and [suffix] and returns its text. */
    @JvmStatic
    fun appendToString(value: Any?, suffix: String, builder: StringBuilder): String =
        builder.append(value).append(suffix).toString()

    /** The day's meals. */
    @JvmStatic
    fun iterateMeals(dailyRecord: DailyRecord): Iterable<Meal> = dailyRecord.mealProgress.meals

    /** The day's meals, to walk through once. */
    @JvmStatic
    fun mealsIterator(dailyRecord: DailyRecord): Iterator<Meal> = iterateMeals(dailyRecord).iterator()

    /** The user's calories and macros preferences; the user must have preferences. */
    @JvmStatic
    fun requireCaloriesAndMacrosPreferences(user: User): CaloriesAndMacrosPreferences =
        checkNotNull(user.preferences) { "User has no preferences" }.caloriesAndMacrosPreference

    /**
     * The calories and macros preferences whose setDefaultCaloriesPrefencesValues fills the
     * user's defaults.
     */
    @JvmStatic
    fun getFormatter(user: User): CaloriesAndMacrosPreferences = requireCaloriesAndMacrosPreferences(user)

    /**
     * Logs [builder] followed by [suffix] under [tag] (debug) and hands back [target], as
     * [debugLogger] does, for a message already built from several parts (the onboarding's
     * meals-per-day bundle, then logged as an analytics event).
     */
    @JvmStatic
    fun <T> logBuilder(builder: StringBuilder, suffix: String, tag: String, target: T): T {
        builder.append(suffix)
        Log.d(tag, builder.toString())
        return target
    }
}
