package app.coach2

import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.MealProportions
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.draletoCoach.ReplyResponse

/**
 * The orderings that several lists are sorted with, chosen by [kind]: coach replies by id, oldest
 * first (0 to 3: the chat's sends, SendObriLor's replies and a polled meal plan's messages), selected meal types by number (6), meal
 * proportions by meal type (7) and daily records by day (11).
 */
class MealTypeComparator(private val kind: Int) : Comparator<Any?> {

    override fun compare(a: Any?, b: Any?): Int = when (kind) {
        0, 1, 2, 3 -> (a as ReplyResponse).id.compareTo((b as ReplyResponse).id)
        6 -> (a as Int).compareTo(b as Int)
        7 -> (a as MealProportions).mealType.compareTo((b as MealProportions).mealType)
        11 -> (a as DailyRecord).registrationDate.compareTo((b as DailyRecord).registrationDate)
        else -> throw IllegalArgumentException("No ordering of kind $kind")
    }
}
