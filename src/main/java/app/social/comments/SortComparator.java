/*
 * Holds one raw Comparator whose integer key, fixed at construction, picks which ordering compare
 * applies. Each branch casts both arguments to the type that ordering expects, so a caller must
 * pair a key with matching elements or get a ClassCastException. Most branches take one field or
 * getter value from each argument and pass the pair to v_2.N. Branches that otherwise look alike
 * differ only in whether obj or obj2 is passed first. The remaining branches compute the result
 * directly, using subtraction, Long.compare, compareTo or checks field by field.
 */
package app.social.comments;

import androidx.recyclerview.widget.B_2;
import androidx.recyclerview.widget.q_2;

import app.chart2.ChartEntry;
import app.chart2.ChartEntryLegacy;
import app.comment.model.SocialCommentItem;
import app.date.DateRange;
import app.time.TimeOfDay;

import com.google.android.gms.common.internal.Preconditions;
import com.google.common.reflect.v_2;
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.LocalizedPlannerFood;
import com.dalrivo.technologies.Draleto.refactor.data.local.models.relations.DailyRecordsWithRelations;
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.PlannerFoodRecyclerItem;
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.shoppingList.dataclass.ShoppingListItem;
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.CheckInData;
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.ProgressTrackerWidgetUi;

import java.util.Comparator;
import java.util.Date;

import kotlin.Pair;
import nutrition.model.NutritionData;

public final class SortComparator implements Comparator {
    /**
     * Shared instance with key 23, which orders Long values ascending through Long.compare.
     */
    public static final SortComparator DEFAULT_ORDER = new SortComparator(23);
    /**
     * Set once per instance and never changed; any value outside 0 to 28 falls through to the
     * default branch.
     */
    public final int sortKey;

    public SortComparator(int i) {
        this.sortKey = i;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.sortKey) {
            case 0:
                SocialCommentItem prev = (SocialCommentItem) obj;
                SocialCommentItem next = (SocialCommentItem) obj2;
                // The second argument's creation time is passed first; cases 0 and 1 are
                // identical. Cases 2, 3, 7, 17, 18, 19 and 24 to 26 swap the same way.
                return v_2.N(next.createdAt.getTime(), prev.createdAt.getTime());
            case 1:
                SocialCommentItem prev2 = (SocialCommentItem) obj;
                SocialCommentItem next2 = (SocialCommentItem) obj2;
                return v_2.N(next2.createdAt.getTime(), prev2.createdAt.getTime());
            case 2:
                final ChartEntryLegacy chartEntryLegacy = (ChartEntryLegacy) obj;
                final ChartEntryLegacy chartEntryLegacy2 = (ChartEntryLegacy) obj2;
                return v_2.N(chartEntryLegacy2.date, chartEntryLegacy.date);
            case 3:
                return v_2.N(((DateRange) obj2).getEnd(), ((DateRange) obj).getEnd());
            case 4:
                ProgressTrackerWidgetUi o1 = (ProgressTrackerWidgetUi) obj;
                ProgressTrackerWidgetUi o2 = (ProgressTrackerWidgetUi) obj2;
                // Passes obj first, as do cases 5, 6, 8, 11, 15, 16, 22, 27, 28 and the default.
                return v_2.N(o1.getDefaultOrderInCategory(), o2.getDefaultOrderInCategory());
            case 5:
                final ChartEntry chartEntry = (ChartEntry) obj;
                final ChartEntry chartEntry2 = (ChartEntry) obj2;
                return v_2.N(chartEntry.xValue, chartEntry2.xValue);
            case 6:
                final ChartEntry a1 = (ChartEntry) obj;
                final ChartEntry a2 = (ChartEntry) obj2;
                return v_2.N(a1.xValue, a2.xValue);
            case 7:
                Date o12 = (Date) obj;
                Date o22 = (Date) obj2;
                return v_2.N(o22, o12);
            case 8:
                CheckInData lhs = (CheckInData) obj;
                CheckInData rhs = (CheckInData) obj2;
                return v_2.N(lhs.getDate(), rhs.getDate());
            case 9:
                // Differs from case 8 only in that obj2 is read as the left-hand side, so the two
                // cases give mirrored orders.
                CheckInData lhs2 = (CheckInData) obj2;
                CheckInData rhs2 = (CheckInData) obj;
                return v_2.N(lhs2.getDate(), rhs2.getDate());
            case 10:
                final int[] iArr = (int[]) obj;
                final int[] iArr2 = (int[]) obj2;
                // Only the first element of each array is read, so arrays that tie there compare
                // equal whatever follows; {3, ...} against {5, ...} gives -2. An empty array
                // throws ArrayIndexOutOfBoundsException.
                return iArr[0] - iArr2[0];
            case 11:
                Pair pair = (Pair) obj;
                Pair pair2 = (Pair) obj2;
                // The second component of each Pair must be an Integer here, while case 19 expects
                // a Double in the same place.
                return v_2.N((Integer) pair.getSecond(), (Integer) pair2.getSecond());
            case 12:
                TimeOfDay one = (TimeOfDay) obj;
                TimeOfDay other = (TimeOfDay) obj2;
                // A null TimeOfDay fails at these checks, before any field is read.
                Preconditions.checkNotNull(one);
                Preconditions.checkNotNull(other);
                int hour = one.hour;
                int otherHour = other.hour;
                // Hours decide first and minutes only break ties. For 10:05 against 9:50, 10 is at
                // least 9, so the result is 1. For 9:30 against 9:45 the minutes are compared, 30
                // is not at least 45, and control drops to the final -1. An equal hour and minute
                // gives 0.
                if (hour != otherHour) {
                    if (hour >= otherHour) {
                        return 1;
                    }
                } else {
                    int minute = one.minute;
                    int otherMinute = other.minute;
                    if (minute == otherMinute) {
                        return 0;
                    }
                    if (minute >= otherMinute) {
                        return 1;
                    }
                }
                return -1;
            case 13:
                final q_2 item1 = (q_2) obj;
                final q_2 item2 = (q_2) obj2;
                // Difference of the two a fields, so the smaller a sorts first; 2 against 7 gives
                // -5.
                return item1.a - item2.a;
            case 14:
                B_2 a12 = (B_2) obj;
                B_2 b12 = (B_2) obj2;
                // Four keys are checked in turn. A non-null d sorts before a null d, then a true a
                // before a false a, then the larger b first, then the smaller c first. Example:
                // both d set, both a true, b of 3 against 5 gives 5 - 3 = 2, so obj sorts after
                // obj2.
                if ((a12.d == null) != (b12.d == null)) {
                    return a12.d == null ? 1 : -1;
                }
                if (a12.a != b12.a) {
                    return a12.a ? -1 : 1;
                }
                int i2 = b12.b - a12.b;
                if (i2 != 0) {
                    return i2;
                }
                int i3 = a12.c - b12.c;
                return i3 != 0 ? i3 : 0;
            case 15:
                // Cases 15 and 16 are identical. Both strings are parsed as base-10 ints, so "9"
                // sorts before "10" by value, and non-numeric or out-of-range text throws
                // NumberFormatException.
                return v_2.N(Integer.parseInt((String) obj), Integer.parseInt((String) obj2));
            case 16:
                return v_2.N(Integer.parseInt((String) obj), Integer.parseInt((String) obj2));
            case 17:
                NutritionData first = (NutritionData) obj;
                NutritionData second = (NutritionData) obj2;
                // Dates are read from obj2 first, so this mirrors cases 8 and 27 in argument
                // order.
                return v_2.N(second.date, first.date);
            case 18:
                return v_2.N(((ShoppingListItem) obj2).getTotalSize(), ((ShoppingListItem) obj).getTotalSize());
            case 19:
                // Both second components must be Doubles, and obj2's value is passed first.
                return v_2.N((Double) ((Pair) obj2).getSecond(), (Double) ((Pair) obj).getSecond());
            case 20:
                byte[] a3 = (byte[]) obj;
                byte[] b = (byte[]) obj2;
                // Only lengths are compared, so equal-length arrays give 0 whatever their bytes;
                // lengths 4 and 10 give -6.
                return a3.length - b.length;
            case 21:
                Comparable comparable1 = (Comparable) obj;
                Comparable comparable2 = (Comparable) obj2;
                // Uses the first argument's natural ordering; both values must be mutually
                // comparable, and a null first argument throws NullPointerException.
                return comparable1.compareTo(comparable2);
            case 22:
                LocalizedPlannerFood comparison1 = (LocalizedPlannerFood) obj;
                LocalizedPlannerFood comparison2 = (LocalizedPlannerFood) obj2;
                String plannerMealId = comparison1.getFirestoreDocId();
                String plannerMealId2 = comparison2.getFirestoreDocId();
                // Each document id must parse as an int, or Integer.parseInt throws
                // NumberFormatException.
                return v_2.N(Integer.parseInt(plannerMealId), Integer.parseInt(plannerMealId2));
            case 23:
                Long second23 = (Long) obj2;
                // Ascending numeric order without subtraction; Long.compare(5, 9) is -1 and equal
                // values give 0.
                return Long.compare((Long) obj, second23);
            case 24: {
                DailyRecordsWithRelations relations = (DailyRecordsWithRelations) obj2;
                // A null record counts as -1 on either side, so obj null with obj2 holding 3 makes
                // the call N(3, -1). Cases 24, 25 and 26 are identical.
                Integer mealItems = relations != null ? relations.getMealItems() : -1;
                DailyRecordsWithRelations relations1 = (DailyRecordsWithRelations) obj;
                return v_2.N(mealItems, relations1 != null ? relations1.getMealItems() : -1);
            }
            case 25: {
                DailyRecordsWithRelations relations = (DailyRecordsWithRelations) obj2;
                Integer mealItems = relations != null ? relations.getMealItems() : -1;
                DailyRecordsWithRelations relations1 = (DailyRecordsWithRelations) obj;
                return v_2.N(mealItems, relations1 != null ? relations1.getMealItems() : -1);
            }
            case 26: {
                DailyRecordsWithRelations relations = (DailyRecordsWithRelations) obj2;
                Integer mealItems = relations != null ? relations.getMealItems() : -1;
                DailyRecordsWithRelations relations1 = (DailyRecordsWithRelations) obj;
                return v_2.N(mealItems, relations1 != null ? relations1.getMealItems() : -1);
            }
            case 27:
                final PlannerFoodRecyclerItem plannerFoodRecyclerItem = (PlannerFoodRecyclerItem) obj;
                final PlannerFoodRecyclerItem plannerFoodRecyclerItem2 = (PlannerFoodRecyclerItem) obj2;
                return v_2.N(plannerFoodRecyclerItem.getOrder(), plannerFoodRecyclerItem2.getOrder());
            case 28:
                final PlannerFoodRecyclerItem plannerFoodRecyclerItem3 = (PlannerFoodRecyclerItem) obj;
                final PlannerFoodRecyclerItem plannerFoodRecyclerItem4 = (PlannerFoodRecyclerItem) obj2;
                return v_2.N(plannerFoodRecyclerItem3.getOrder(), plannerFoodRecyclerItem4.getOrder());
            default:
                // Any key other than 0 to 28, negatives included, lands here and orders by
                // getOrder exactly as cases 27 and 28 do.
                final PlannerFoodRecyclerItem plannerFoodRecyclerItem5 = (PlannerFoodRecyclerItem) obj;
                final PlannerFoodRecyclerItem plannerFoodRecyclerItem6 = (PlannerFoodRecyclerItem) obj2;
                return v_2.N(plannerFoodRecyclerItem5.getOrder(), plannerFoodRecyclerItem6.getOrder());
        }
    }
}
