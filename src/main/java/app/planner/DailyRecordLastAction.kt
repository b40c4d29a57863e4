/*
 * Pairs the latest daily record with the kind of update made to it, and turns that update into a
 * localized label.
 */
package app.planner

import android.content.Context
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord

data class DailyRecordLastAction (
    val lastDailyRecord: DailyRecord,
    val action: DayUpdateType
) {
    /**
     * Picks the label by the action's ordinal, not by its name. Reordering or inserting
     * DayUpdateType entries therefore changes which text is shown. An ordinal above 11 throws
     * NoWhenBranchMatchedException.
     */
    fun getActionText(context: Context): String {
        // one string resource per action, in the action's declaration order
        return when (action.ordinal) {
            0 -> context.getString(2132083800)
            1 -> context.getString(2132083794)
            2 -> context.getString(2132083801)
            3 -> context.getString(2132085507)
            4 -> context.getString(2132083411)
            5 -> context.getString(2132083796)
            6 -> context.getString(2132083795)
            7 -> context.getString(2132085139)
            8 -> context.getString(2132084179)
            9 -> context.getString(2132084180)
            10 -> context.getString(2132084178)
            11 -> context.getString(2132086831)
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
