/*
 * Orders meal items, meals or plain integers by their order values, choosing the cast from kind;
 * each case delegates to Kotlin's compareValues, which sorts null before any non-null value. A
 * kind that does not match the type of the compared objects throws ClassCastException.
 */
package app.progress.actions;

import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealItem;
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal;

import java.util.Comparator;

public final class MealOrderComparator implements Comparator {
    /**
     * Selects the case: 0 and any unlisted value compare MealItem, 1 and 2 compare Meal, and 24
     * compares Integer.
     */
    public final int kind;

    public MealOrderComparator(int i) {
        this.kind = i;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                return kotlin.comparisons.ComparisonsKt.compareValues(((MealItem) obj).getOrder(), ((MealItem) obj2).getOrder());
            case 1:
                return kotlin.comparisons.ComparisonsKt.compareValues(((Meal) obj).getOrder(), ((Meal) obj2).getOrder());
            case 2:
                return kotlin.comparisons.ComparisonsKt.compareValues(((Meal) obj).getOrder(), ((Meal) obj2).getOrder());
            // The notification settings' meal rows, keyed by their order in the user's day.
            case 24:
                return kotlin.comparisons.ComparisonsKt.compareValues((Integer) obj, (Integer) obj2);
            default:
                return kotlin.comparisons.ComparisonsKt.compareValues(((MealItem) obj).getOrder(), ((MealItem) obj2).getOrder());
        }
    }
}
