/*
 * Reads one value from a DateTimePickerFragment's arguments by kind: 0 and 1 give Dates, 2 to 4
 * give flags, and anything else gives the id.
 */
package fasting.dialog

import java.util.Date

class ArgumentProvider(
    private val fragment: DateTimePickerFragment,
    private val kind: Int,
) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            // A missing bundle or key gives 0 ms, the epoch, and the same fallback applies to the
            // end date.
            0 -> Date(fragment.arguments?.getLong("ARGS_INIT_DATE") ?: 0L)
            1 -> Date(fragment.arguments?.getLong("ARGS_END_DATE") ?: 0L)
            2 -> fragment.arguments?.getBoolean("ARGS_IS_END_DATE") ?: false
            3 -> fragment.arguments?.getBoolean("ARGS_IS_EDITING_DASHBOARD") ?: false
            4 -> fragment.arguments?.getBoolean("ARGS_IS_INFINITE") ?: false
            else -> fragment.arguments?.getInt("ARGS_ID") ?: -1
        }
    }
}
