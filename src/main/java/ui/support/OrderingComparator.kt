/*
 * Provides many sort orders behind one Comparator, with the order chosen by a kind number fixed at
 * construction. Each kind casts both arguments to its own element type, so pairing a kind with the
 * wrong element type fails the cast. Kind 7 creates instances of kinds 10 and 11 on every call and
 * uses them to pick and compare each list's best element. Kinds 4, 5 and 12 return raw int
 * differences, while the other kinds return compareTo or sign results.
 */
package ui.support

import android.util.Size
import collect.ComparatorChains
import collect.ComparatorCombiner
import collect.ValueOrdering
import java.util.Collections
import java.util.Comparator
import lazylayout.IndexedItem
import lazylayout.PositionedEntry
import mediacore.TrackFormat
import tiles.Tile
import trackselection.ComparableTrack
import trackselection.SelectableTrack
import trackselection.Tiebreaker
import trackselection.TrackEntry
import trackselection.TrackOrderings

/**
 * Comparator whose ordering rule is picked by [kind]; each kind compares a different element type.
 */
class OrderingComparator(private val kind: Int) : Comparator<Any?> {
    override fun compare(o1: Any?, o2: Any?): Int {
        return when (kind) {
            0 -> {
                // Kind 0 sorts by secondaryScore descending and breaks ties with primaryKey and
                // then secondaryKey ascending; scores 5 and 3 put the 5 item first whatever the
                // keys.
                val first = o1 as RankedItem
                val second = o2 as RankedItem
                var result = second.secondaryScore.compareTo(first.secondaryScore)
                if (result == 0) {
                    result = first.primaryKey.compareTo(second.primaryKey)
                    if (result == 0) {
                        result = first.secondaryKey.compareTo(second.secondaryKey)
                    }
                }
                result
            }
            1 -> {
                // Kind 1 runs descending at every step: primaryScore first, then primaryKey, then
                // secondaryKey.
                val first = o1 as RankedItem
                val second = o2 as RankedItem
                var result = second.primaryScore.compareTo(first.primaryScore)
                if (result == 0) {
                    result = second.primaryKey.compareTo(first.primaryKey)
                    if (result == 0) {
                        result = second.secondaryKey.compareTo(first.secondaryKey)
                    }
                }
                result
            }
            2 -> {
                // Kind 2 orders entries by position from highest to lowest.
                val first = o1 as PositionedEntry
                (o2 as PositionedEntry).position.compareTo(first.position)
            }
            3 -> {
                val first = o1 as IndexedItem
                val second = o2 as IndexedItem
                first.index.compareTo(second.index)
            }
            4 -> {
                // Kind 4 puts the higher rankValue first by subtraction; ranks 2 and 7 give 7 - 2
                // = 5, so the rank-7 format sorts ahead.
                val first = o1 as TrackFormat
                (o2 as TrackFormat).rankValue - first.rankValue
            }
            5 -> {
                // Kind 5 places -1 before every other value, even other negatives; (-1, 3) gives
                // -1, (-1, -5) gives -1, (3, -1) gives 1, and (4, 9) gives 4 - 9 = -5.
                val first = o1 as Int
                val second = o2 as Int
                when {
                    first == -1 -> if (second == -1) 0 else -1
                    second == -1 -> 1
                    else -> first - second
                }
            }
            6 -> {
                // Kind 6 compares only each list's first element, by priority ascending, so both
                // lists must be non-empty.
                val first = (o1 as List<*>)[0] as TrackEntry
                val second = (o2 as List<*>)[0] as TrackEntry
                first.priority.compareTo(second.priority)
            }
            7 -> {
                // Kind 7 starts the chain from the kind-10 comparison of the lists' maxima, then
                // adds the list sizes and the kind-11 comparison of the maxima taken under kind
                // 11. Collections.max throws NoSuchElementException on an empty list.
                val first = o1 as List<*>
                val second = o2 as List<*>
                ComparatorChains.startWith(
                    Tiebreaker.compareBase(
                        Collections.max(first, OrderingComparator(10)) as Tiebreaker,
                        Collections.max(second, OrderingComparator(10)) as Tiebreaker
                    )
                )
                    .compareInts(first.size, second.size)
                    .compareWith(
                        Collections.max(first, OrderingComparator(11)) as Tiebreaker,
                        Collections.max(second, OrderingComparator(11)) as Tiebreaker,
                        OrderingComparator(11)
                    )
                    .result()
            }
            8 -> {
                @Suppress("UNCHECKED_CAST")
                val first = o1 as List<ComparableTrack>
                @Suppress("UNCHECKED_CAST")
                val second = o2 as List<ComparableTrack>
                Collections.max(first).compareRank(Collections.max(second))
            }
            9 -> {
                // Kind 9 compares only the first elements of the two lists, using
                // compareSelection.
                val first = o1 as List<*>
                val second = o2 as List<*>
                (first[0] as SelectableTrack).compareSelection(second[0] as SelectableTrack)
            }
            10 -> Tiebreaker.compareBase(o1 as Tiebreaker, o2 as Tiebreaker)
            11 -> {
                // Kind 11 picks the normal value ordering when the first track is both eligible
                // and supported, and its inverse otherwise; the second track's flags play no part.
                // The chain then compares primaryValue and secondaryValue under that ordering.
                val first = o1 as Tiebreaker
                val second = o2 as Tiebreaker
                val ordering: ValueOrdering =
                    if (first.eligible && first.supported) {
                        TrackOrderings.VALUE_ORDERING
                    } else {
                        TrackOrderings.VALUE_ORDERING.inverse()
                    }
                ComparatorCombiner.START
                    .compareWith(first.primaryValue, second.primaryValue, ordering)
                    .compareWith(first.secondaryValue, second.secondaryValue, ordering)
                    .result()
            }
            12 -> {
                // Kind 12 sorts tiles by order ascending using subtraction, and kind 13 sorts them
                // by score ascending.
                val first = o1 as Tile
                val second = o2 as Tile
                first.order - second.order
            }
            13 -> {
                val first = o1 as Tile
                val second = o2 as Tile
                first.score.compareTo(second.score)
            }
            else -> {
                // Orders sizes by their area.
                val first = o1 as Size
                // All remaining kinds land here. The products are computed in Long so that large
                // dimensions cannot overflow int, and signum reduces the difference to -1, 0 or 1;
                // 1920x1080 against 1280x720 gives 2073600 - 921600, which is positive, so the
                // result is 1.
                val second = o2 as Size
                java.lang.Long.signum(
                    first.width.toLong() * first.height - second.width.toLong() * second.height
                )
            }
        }
    }
}
