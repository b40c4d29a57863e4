package app.dailyrecord2;

import androidx.collection.ArrayMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Loads one chunk of a daily-record relation map for RelationUtil.recursiveFetchArrayMap, which
 * splits a map with more keys than one statement can bind. kind picks the load, as
 * DailyRecordDaoImpl's load methods pass it.
 */
public final class ActionCallback implements Function1<ArrayMap, Unit> {

    public final DailyRecordDaoImpl dao;
    public final int kind;

    public ActionCallback(DailyRecordDaoImpl dao, int kind) {
        this.dao = dao;
        this.kind = kind;
    }

    @Override
    public Unit invoke(ArrayMap chunk) {
        switch (kind) {
            case 0:
                dao.loadDefaultExerciseModels(chunk);
                break;
            case 1:
                dao.loadSingleExerciseModels(chunk);
                break;
            case 2:
                dao.loadRecurrentExerciseModels(chunk);
                break;
            case 3:
                dao.loadLifestyleExerciseModels(chunk);
                break;
            case 4:
                dao.loadSyncExerciseModels(chunk);
                break;
            case 5:
                dao.loadMealsRelations(chunk);
                break;
            case 6:
                dao.loadRecipeModels(chunk);
                break;
            case 7:
                dao.loadFoodModels(chunk);
                break;
            case 8:
                dao.loadQuickItemModels(chunk);
                break;
            default:
                dao.loadPlannerFoodModels(chunk);
                break;
        }
        return Unit.INSTANCE;
    }
}
