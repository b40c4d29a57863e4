/*
 * Normalizes the date with DateUtils.startOfDay, then checks whether the list the shared reference
 * currently holds contains it.
 */
package app.compose.actions

import app.notifications4.DateUtils
import java.util.Date
import kotlin.jvm.internal.Ref

class DateInListPredicate(private val dateList: Ref.ObjectRef<List<Date>>) : (Date) -> Boolean{
    override fun invoke(date: Date): Boolean {
       return dateList.element.contains(DateUtils.startOfDay(date))
    }
}
