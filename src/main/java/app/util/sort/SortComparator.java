/*
 * Implements several unrelated orderings behind one Comparator, with order choosing the branch.
 * Each branch casts delegate and both arguments to the types it needs, so arguments of any other
 * type throw ClassCastException. Orders other than 0 to 5 fall through to the rank-based default.
 */
package app.util.sort;

import codec.CodecPolicy;
import comparators.ValueComparator;
import preview.PreviewBinder;
import preview.PriorityRanker;
import codecinfo.CodecInfo;
import app.dispatch3.ComparatorFunction;
import app.meal.ui.MealOrder;
import sorting.SecondaryComparator;
import sorting.SortItem;
import com.google.common.reflect.v_2;
import sortkeys.SortKey;
import ranking.RankFunction;

import android.media.MediaCodec;

import java.util.Comparator;
import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class SortComparator implements Comparator {
    public final int order;
    public final Object delegate;

    public SortComparator(Object delegate, int priority) {
        this.order = priority;
        this.delegate = delegate;
    }

    public final int compare(Object a, Object b) {
        switch (this.order) {
            case 0: {
                final CodecInfo a1 = (CodecInfo)a;
                final CodecInfo a2 = (CodecInfo)b;
                ((CodecPolicy)this.delegate).getClass();
                final Class A1 = a1.codec.codecClass;
                // Ranks codec classes: PreviewBinder gives 0, MediaCodec gives 2 and anything else
                // gives 1. Items backed by PreviewBinder therefore sort first and MediaCodec items
                // sort last.
                final int n = (A1 == MediaCodec.class) ? 2 : ((A1 == PreviewBinder.class) ? 0 : 1);
                final Class A2 = a2.codec.codecClass;
                final int n2 = (A2 == MediaCodec.class) ? 2 : ((A2 == PreviewBinder.class) ? 0 : 1);
                return n - n2;
            }
            // Delegates to a two-argument function and takes the int value of its Number result.
            case 1: { return ((Number) ((ComparatorFunction)this.delegate).invoke(a, b)).intValue(); }

            case 2: {
                final SortItem a1 = (SortItem)a;
                final SortItem a2 = (SortItem)b;
                final PriorityRanker ranker = (PriorityRanker)this.delegate;
                ranker.getClass();
                // Compares by priority first. Equal priorities fall back to the ranker's secondary
                // comparator, applied to the items' keys.
                final int compare = Integer.compare(PriorityRanker.priorityOf(a1), PriorityRanker.priorityOf(a2));
                if (compare == 0) {
                    return ((SecondaryComparator)ranker.secondary).comparator().compare(a1.key, a2.key);
                }
                return compare;
            }
            case 3: {
                final Function1[] a1 = (Function1[])this.delegate;
                // Tries each key extractor in array order and returns the first comparison that is
                // not zero. It returns 0 when every extractor ties or the array is empty.
                for (int length = a1.length, i = 0; i < length; ++i) {
                    final Function1 function1 = a1[i];
                    final int compareValues = v_2.N((Comparable)function1.invoke(a), (Comparable)function1.invoke(b));
                    if (compareValues != 0) {
                        return compareValues;
                    }
                }
                return 0;
            }
            case 4: {
                final SortKey a1 = (SortKey)a;
                final SortKey a2 = (SortKey)b;
                final MealOrder mealOrder = (MealOrder)this.delegate;
                final int compare2 = mealOrder.compare(a1, a2);
                if (compare2 == 0) {
                    // When MealOrder reports a tie, the natural order of the value fields decides.
                    return a1.value.compareTo(a2.value);
                }
                return compare2;
            }
            case 5: {
                final Map.Entry e = (Map.Entry) a;
                final Map.Entry e2 = (Map.Entry) b;
                final Object value = e.getValue();
                final Object value2 = e2.getValue();
                // Compares map entries by their values only, so the keys have no effect on the
                // order.
                return ((ValueComparator)this.delegate).compare(value, value2);
            }
            default: {
                final RankFunction rankFunction = (RankFunction)this.delegate;
                // Subtracting rank(a) from rank(b) gives descending order. For example, ranks 5
                // for a and 3 for b give -2, so a sorts before b.
                return rankFunction.rank(b) - rankFunction.rank(a);
            }
        }
    }
}
