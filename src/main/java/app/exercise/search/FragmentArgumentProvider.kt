/*
 * Supplies one value from the search bottom sheet's arguments, chosen by mode: mode 0 returns the
 * stored date, mode 1 the recurrent-exercise flag, and any other mode the update-exercise flag.
 */
package app.exercise.search

import android.os.Build
import android.os.Bundle
import app.menu.coroutines.SerializableCompat
import java.util.Date

internal class FragmentArgumentProvider(
    private val fragment: ExerciseSearchBottomSheet,
    private val mode: Int,
) : () -> Any {
    override final fun invoke(): Any {
        return when (mode) {
            0 -> {
                val arguments = fragment.arguments
                val date: Date? = if (arguments != null) {
                    // On API 33 and above the date is read through SerializableCompat; older
                    // versions cast getSerializable("ARGS_DATE") to Date.
                    if (Build.VERSION.SDK_INT >= 33) {
                        SerializableCompat.getDateArgument(arguments) as Date?
                    } else {
                        arguments.getSerializable("ARGS_DATE") as? Date
                    }
                } else {
                    null
                }
                // Throws NullPointerException when there are no arguments or no date under that
                // key.
                date!!
            }

            1 -> {
                val arguments: Bundle? =
                    fragment.arguments
                // Missing arguments or a missing key both give false.
                arguments?.getBoolean("ARGS_IS_RECURRENT_EXERCISE", false) ?: false
            }

            else -> {
                val arguments: Bundle? =
                    fragment.arguments
                arguments?.getBoolean("ARGS_IS_UPDATE_EXERCISE", false) ?: false
            }
        }
    }
}
