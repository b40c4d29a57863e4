/*
 * One Comparator whose sortKind, set at construction, picks both the element type to cast to and
 * the key to compare, covering plan items, daily records, fasts, meals, foods, health samples,
 * billing purchases and subscriptions. Every branch delegates to Kotlin's compareValues, which
 * ranks null below any value. Branches that pass obj2 first sort descending. Giving a comparator
 * of one kind a list of another type throws ClassCastException at the first compare.
 */
package app.sync3;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord;
import com.dalrivo.technologies.Draleto.refactor.data.local.models.fast.FastModel;
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealItem;
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.QuickItemModel;
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.FoodModel;
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.LocalizedPlannerFood;
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.RecipeModel;
import com.dalrivo.technologies.Draleto.refactor.data.local.models.relations.DailyRecordsWithRelations;
import com.dalrivo.technologies.Draleto.refactor.data.local.models.relations.MealsRelations;
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal;
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.DailyrecordMinified;
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.SubscriptionPurchaseV2;
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.DailyRecordPlanItem;
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.PlannerFoodRecyclerItem;
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.fastic.dataclass.Fast;

import java.util.Comparator;
import java.util.Date;

import records.SortableEntry;
import records.SortableRecord;
import records.SortableSample;

public final class SortComparator implements Comparator {
    /**
     * Any value outside 0 to 28, negatives included, falls to the subscription branch.
     */
    public final int sortKind;

    /**
     * Meal rows (MealsRelations) oldest first by their stored registrationDate: MealRepository's
     * lookup of the earliest meal of a type in the past week. Guess: "created" is read as the row's
     * registrationDate, not the day its dailyRecordID names (realRegistrationDate, which kind 22
     * sorts latest first).
     */
    public static final Comparator<MealsRelations> DATE_CREATED_ASC = (first, second) ->
            kotlin.comparisons.ComparisonsKt.compareValues(first.getMeal().getRegistrationDate(), second.getMeal().getRegistrationDate());

    public SortComparator(int i) {
        this.sortKind = i;
    }

    /**
     * The repository argument is not stored; this constructor only picks kind 2, which parses
     * through DailyRecordRepository's static parseDate.
     */
    public SortComparator(DailyRecordRepository repository) {
        this.sortKind = 2;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        switch (this.sortKind) {
            case 0:
                // Earliest registrationDateUTC first; a null date comes before every set one.
                return kotlin.comparisons.ComparisonsKt.compareValues(((DailyRecordPlanItem) obj).getRegistrationDateUTC(), ((DailyRecordPlanItem) obj2).getRegistrationDateUTC());
            case 1:
                // Descending by int value: compare(5, 2) evaluates compareValues(2, 5), which is
                // negative, so 5 goes before 2.
                return kotlin.comparisons.ComparisonsKt.compareValues(((Number) obj2).intValue(), ((Number) obj).intValue());
            case 2:
                Date date = DailyRecordRepository.parseDate((DailyrecordMinified) obj);
                // A record whose date does not parse gets Long.MAX_VALUE and sorts after every
                // parsed one; times 1000, unparseable and 500 order as 500, 1000, unparseable.
                Long valueOf = date != null ? Long.valueOf(date.getTime()) : Long.MAX_VALUE;
                Date date2 = DailyRecordRepository.parseDate((DailyrecordMinified) obj2);
                return kotlin.comparisons.ComparisonsKt.compareValues(valueOf, date2 != null ? Long.valueOf(date2.getTime()) : Long.MAX_VALUE);
            case 3:
                // Descending by meal-item count; with the swapped arguments a null record ends up
                // last, since compare(null, r) calls compareValues(count of r, null), which
                // returns 1.
                DailyRecordsWithRelations dailyRecordsWithRelations = (DailyRecordsWithRelations) obj2;
                Integer valueOf2 = dailyRecordsWithRelations != null ? Integer.valueOf(dailyRecordsWithRelations.getMealItems()) : null;
                DailyRecordsWithRelations dailyRecordsWithRelations2 = (DailyRecordsWithRelations) obj;
                return kotlin.comparisons.ComparisonsKt.compareValues(valueOf2, dailyRecordsWithRelations2 != null ? Integer.valueOf(dailyRecordsWithRelations2.getMealItems()) : null);
            case 4:
                // Kinds 4, 5, 6 and 9 put the newest first, by registration date, real
                // registration date or UTC start date.
                return kotlin.comparisons.ComparisonsKt.compareValues(((DailyRecord) obj2).getRegistrationDate(), ((DailyRecord) obj).getRegistrationDate());
            case 5:
                return kotlin.comparisons.ComparisonsKt.compareValues(((DailyRecord) obj2).getRealRegistrationDate(), ((DailyRecord) obj).getRealRegistrationDate());
            case 6:
                return kotlin.comparisons.ComparisonsKt.compareValues(((FastModel) obj2).getStartDateUTC(), ((FastModel) obj).getStartDateUTC());
            case 7:
                // Kinds 7, 8 and 15 are identical: oldest real registration date first.
                return kotlin.comparisons.ComparisonsKt.compareValues(((DailyRecord) obj).getRealRegistrationDate(), ((DailyRecord) obj2).getRealRegistrationDate());
            case 8:
                return kotlin.comparisons.ComparisonsKt.compareValues(((DailyRecord) obj).getRealRegistrationDate(), ((DailyRecord) obj2).getRealRegistrationDate());
            case 9:
                return kotlin.comparisons.ComparisonsKt.compareValues(((Fast) obj2).getStartDateUTC(), ((Fast) obj).getStartDateUTC());
            case 10:
                // Kinds 10 to 13 order health-data entries by ascending sortKey; kind 12 reads it
                // through the session's aggregateSummary.
                return kotlin.comparisons.ComparisonsKt.compareValues(((SortableEntry) obj).sortKey, ((SortableEntry) obj2).sortKey);
            case 11:
                return kotlin.comparisons.ComparisonsKt.compareValues(((SortableRecord) obj).sortKey, ((SortableRecord) obj2).sortKey);
            case 12:
                return kotlin.comparisons.ComparisonsKt.compareValues(((ResolvedExerciseSession) obj).aggregateSummary.sortKey, ((ResolvedExerciseSession) obj2).aggregateSummary.sortKey);
            case 13:
                return kotlin.comparisons.ComparisonsKt.compareValues(((SortableSample) obj).sortKey, ((SortableSample) obj2).sortKey);
            case 14:
                // Natural String order, with null first.
                return kotlin.comparisons.ComparisonsKt.compareValues((String) obj, (String) obj2);
            case 15:
                return kotlin.comparisons.ComparisonsKt.compareValues(((DailyRecord) obj).getRealRegistrationDate(), ((DailyRecord) obj2).getRealRegistrationDate());
            case 16:
                // Ascending by getOrderSelected.
                return kotlin.comparisons.ComparisonsKt.compareValues(((LocalizedPlannerFood) obj).getOrderSelected(), ((LocalizedPlannerFood) obj2).getOrderSelected());
            case 17:
                // Kinds 17 to 22 put the most recently registered first; kind 22 uses the meal's
                // real registration date instead.
                return kotlin.comparisons.ComparisonsKt.compareValues(((MealItem) obj2).getRegistrationDate(), ((MealItem) obj).getRegistrationDate());
            case 18:
                return kotlin.comparisons.ComparisonsKt.compareValues(((FoodModel) obj2).getRegistrationDate(), ((FoodModel) obj).getRegistrationDate());
            case 19:
                return kotlin.comparisons.ComparisonsKt.compareValues(((QuickItemModel) obj2).getRegistrationDate(), ((QuickItemModel) obj).getRegistrationDate());
            case 20:
                return kotlin.comparisons.ComparisonsKt.compareValues(((RecipeModel) obj2).getRegistrationDate(), ((RecipeModel) obj).getRegistrationDate());
            case 21:
                return kotlin.comparisons.ComparisonsKt.compareValues(((Meal) obj2).getRegistrationDateUTC(), ((Meal) obj).getRegistrationDateUTC());
            case 22:
                return kotlin.comparisons.ComparisonsKt.compareValues(((MealsRelations) obj2).getMeal().getRealRegistrationDate(), ((MealsRelations) obj).getMeal().getRealRegistrationDate());
            case 23:
                // Kinds 23 and 24 are the same ascending order by getOrder, and kind 25 applies it
                // to MealItem.
                return kotlin.comparisons.ComparisonsKt.compareValues(((PlannerFoodRecyclerItem) obj).getOrder(), ((PlannerFoodRecyclerItem) obj2).getOrder());
            case 24:
                return kotlin.comparisons.ComparisonsKt.compareValues(((PlannerFoodRecyclerItem) obj).getOrder(), ((PlannerFoodRecyclerItem) obj2).getOrder());
            case 25:
                return kotlin.comparisons.ComparisonsKt.compareValues(((MealItem) obj).getOrder(), ((MealItem) obj2).getOrder());
            case 26:
                // Ascending by interval start.
                return kotlin.comparisons.ComparisonsKt.compareValues(((MiFitnessActiveCaloriesInterval) obj).start, ((MiFitnessActiveCaloriesInterval) obj2).start);
            case 27:
                // Kinds 27 and 28 put the latest purchase time first; the long times are boxed to
                // reach compareValues.
                return kotlin.comparisons.ComparisonsKt.compareValues(((Purchase) obj2).getPurchaseTime(), ((Purchase) obj).getPurchaseTime());
            case 28:
                return kotlin.comparisons.ComparisonsKt.compareValues(((PurchaseHistoryRecord) obj2).getPurchaseTime(), ((PurchaseHistoryRecord) obj).getPurchaseTime());
            default:
                // Latest start time first, comparing the strings character by character; a null
                // purchase or a null start time sorts last because the arguments are swapped.
                SubscriptionPurchaseV2 subscriptionPurchaseV2 = (SubscriptionPurchaseV2) obj2;
                String startTime = subscriptionPurchaseV2 != null ? subscriptionPurchaseV2.getStartTime() : null;
                SubscriptionPurchaseV2 subscriptionPurchaseV22 = (SubscriptionPurchaseV2) obj;
                return kotlin.comparisons.ComparisonsKt.compareValues(startTime, subscriptionPurchaseV22 != null ? subscriptionPurchaseV22.getStartTime() : null);
        }
    }
}
