package app.dailyrecord2;

import androidx.collection.ArrayMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Loads one chunk of a meal-items relation map for RelationUtil.recursiveFetchArrayMap, which
 * splits a map with more keys than one statement can bind. kind picks the item table, as
 * MealItemDao passes it: 0 quick items, 1 foods, 2 recipes, 3 planner foods.
 */
public final class RelationLoader implements Function1<ArrayMap, Unit> {

    public final MealItemDao dao;
    public final int kind;

    public RelationLoader(MealItemDao dao, int kind) {
        this.dao = dao;
        this.kind = kind;
    }

    @Override
    public Unit invoke(ArrayMap chunk) {
        switch (kind) {
            case 0:
                dao.fetchQuickItemModels(chunk);
                break;
            case 1:
                dao.fetchFoodModels(chunk);
                break;
            case 2:
                dao.fetchRecipeModels(chunk);
                break;
            default:
                dao.fetchPlannerFoodModels(chunk);
                break;
        }
        return Unit.INSTANCE;
    }
}
