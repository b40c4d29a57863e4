/*
 * Compares two kotlin Pairs by their Float second components, passing the second argument's value
 * to v_2.N first.
 */
package app.calorie.macros;

import java.util.Comparator;

import com.google.common.reflect.v_2;

import kotlin.Pair;

public final class PairFloatDescComparator implements Comparator {
    public final int compare(Object first, Object second) {
        return v_2.N((Float) ((Pair) second).getSecond(), (Float) ((Pair) first).getSecond());
    }
}
