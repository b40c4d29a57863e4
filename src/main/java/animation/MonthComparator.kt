package animation

import java.time.YearMonth
import java.util.Comparator

/**
 * The order of the progress photos' month sections (WeightProgressContent sorts its month groups
 * with it). Guess: newest month first, since a comparator is given where the months' natural
 * (oldest first) order would need none.
 */
class MonthComparator : Comparator<YearMonth> {
    override fun compare(first: YearMonth, second: YearMonth): Int = second.compareTo(first)
}
