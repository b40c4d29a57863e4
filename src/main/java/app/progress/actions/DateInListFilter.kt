/*
 * Tests whether a normalized date is in the list the shared ref holds now, re-read on every call.
 */
package app.progress.actions

import app.notifications4.DateUtils
import java.util.Date
import kotlin.jvm.internal.Ref

class DateInListFilter(
    private val selectedDatesRef: Ref.ObjectRef<List<Date>>
) : (Date) -> Boolean {

    override fun invoke(date: Date): Boolean {
        val normalizedDate = DateUtils.normalizeDate(date)
        return selectedDatesRef.element.contains(normalizedDate)
    }
}
