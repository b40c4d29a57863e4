/*
 * Compares two DayOfWeek values by handing their getValue numbers, 1 for Monday to 7 for Sunday,
 * to v_2.N; both variants do the same.
 */
package app.plan.week;

import com.google.common.reflect.v_2;

import java.time.DayOfWeek;
import java.util.Comparator;

public final class DayOfWeekComparator implements Comparator {
    public final int variant;

    public DayOfWeekComparator(int i) {
        this.variant = i;
    }

    // Orders days by their ISO day number.
    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                // Both arguments must be DayOfWeek; anything else throws ClassCastException.
                return v_2.N(((DayOfWeek) obj).getValue(), ((DayOfWeek) obj2).getValue());
            default:
                return v_2.N(((DayOfWeek) obj).getValue(), ((DayOfWeek) obj2).getValue());
        }
    }
}
