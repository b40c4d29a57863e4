package com.dalrivo.technologies.Draleto.refactor.ui.planTab.fastic

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.fasting.calc.FastingCalculator
import java.util.Calendar

/**
 * A fasting picker's answer as SetUpFastFragment reads it: the day ("year", a 1-based "month",
 * "dayOfMonth") and clock time ("hourOfDay", "minute") of DatePickerFragment/DatePickerFragment2,
 * or the fast length ("ARGS_HOURS", "ARGS_MINUTES") of the hours sheet. Missing keys read as now
 * (or 0 for the length).
 */
class TimePicked(bundle: Bundle) {
    private val now = Calendar.getInstance()
    val year: Int = bundle.getInt("year", now.get(Calendar.YEAR))
    val month: Int = bundle.getInt("month", now.get(Calendar.MONTH) + 1)
    val dayOfMonth: Int = bundle.getInt("dayOfMonth", now.get(Calendar.DAY_OF_MONTH))
    val hourOfDay: Int = bundle.getInt("hourOfDay", now.get(Calendar.HOUR_OF_DAY))
    val minute: Int = bundle.getInt("minute", now.get(Calendar.MINUTE))
    val hours: Int = bundle.getInt("ARGS_HOURS", 0)
    val minutes: Int = bundle.getInt("ARGS_MINUTES", 0)

    /** Guess: the picked length as the duration label shows it ("16 h", "13 h 30 m"). */
    override fun toString(): String = FastingCalculator.formatHours(hours * 3600L + minutes * 60L)
}

/**
 * As app.ui3's listenFragmentResult, with the result bundle read into [T] through T's constructor
 * that takes the Bundle (as [TimePicked]).
 */
inline fun <reified T : Any> listenFragmentResult(
    fragment: Fragment,
    requestKey: String,
    noinline listener: (String, T) -> Any?
) {
    val reader = T::class.java.getConstructor(Bundle::class.java)
    app.ui3.listenFragmentResult(fragment, requestKey) { key: String, bundle: Bundle ->
        listener(key, reader.newInstance(bundle))
    }
}
