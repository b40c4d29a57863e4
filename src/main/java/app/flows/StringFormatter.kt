package app.flows

import android.os.Bundle
import androidx.core.os.bundleOf

/** Navigation arguments of two flags, and the start of a Room query's SQL. */
object StringFormatter {

    /** A bundle with [firstKey] set to [first] and [secondKey] set to [second]. */
    @JvmStatic
    fun createArgs(firstKey: String, secondKey: String, first: Boolean, second: Boolean): Bundle =
        bundleOf(firstKey to first, secondKey to second)

    /** A bundle with [firstKey] set to [first] and [secondKey] set to [second]. */
    @JvmStatic
    fun booleanBundle(firstKey: String, secondKey: String, first: Boolean, second: Boolean): Bundle =
        createArgs(firstKey, secondKey, first, second)

    /** A builder that starts with [sql], to which the IN list's placeholders are appended. */
    @JvmStatic
    fun newQueryBuilder(sql: String): StringBuilder = StringBuilder(sql)
}
