/*
 * Deletes one row from a Room table, matching on a single string key column, with the table chosen
 * by a fixed integer. Room's adapter asks createQuery for the DELETE text and compiles it once. It
 * then calls bind for each entity to fill the one placeholder from that entity's key getter before
 * running the statement. The only state is the final kind field, so one instance always targets
 * the same table. UserDataAccess builds one with 16, which lands in the WeightModel branch.
 */
package app.dailyrecord2;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;
import com.dalrivo.technologies.Draleto.refactor.data.local.models.BodyMesureModel;
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecordModel;
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DefaultExerciseModel;
import com.dalrivo.technologies.Draleto.refactor.data.local.models.LifestyleExerciseModel;
import com.dalrivo.technologies.Draleto.refactor.data.local.models.MedalModel;
import com.dalrivo.technologies.Draleto.refactor.data.local.models.PreferencesModel;
import com.dalrivo.technologies.Draleto.refactor.data.local.models.RecurrentExerciseModel;
import com.dalrivo.technologies.Draleto.refactor.data.local.models.SingleExerciseModel;
import com.dalrivo.technologies.Draleto.refactor.data.local.models.SyncExerciseModel;
import com.dalrivo.technologies.Draleto.refactor.data.local.models.UserModel;
import com.dalrivo.technologies.Draleto.refactor.data.local.models.WeightModel;
import com.dalrivo.technologies.Draleto.refactor.data.local.models.fast.FastModel;
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.MealModel;
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.QuickItemModel;
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.FoodModel;
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.PlannerFoodModel;
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.RecipeModel;

/**
 * One deletion adapter class serves every entity table; kind picks both the SQL and which key
 * binds to it, so each case in bind and createQuery must stay paired with the same number.
 */
public final class EntityDeletionAdapterImpl extends EntityDeletionOrUpdateAdapter {
    /**
     * Read by both switches on every call. Because it is final, the SQL compiled from createQuery
     * and the getter used in bind cannot drift apart for one instance.
     */
    public final int kind;

    /**
     * The database goes up to Room's adapter, which uses it to compile the text from createQuery
     * and to reuse that statement.
     */
    public EntityDeletionAdapterImpl(RoomDatabase roomDatabase, int kind) {
        super(roomDatabase);
        this.kind = kind;
    }

    /**
     * Binds index 1, the only placeholder in every query createQuery returns. The cast must match
     * kind: passing a FoodModel while kind is 6 throws ClassCastException before anything is
     * bound.
     */
    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        // These case numbers mirror those in createQuery. For example, kind 3 casts to FastModel
        // and binds getUid into the `uid` placeholder of the FastModel delete.
        switch (this.kind) {
            case 0:
                statement.bindString(1, ((BodyMesureModel) entity).getUid());
                break;
            case 1:
                statement.bindString(1, ((DailyRecordModel) entity).getDailyRecordID());
                break;
            case 2:
                statement.bindString(1, ((DefaultExerciseModel) entity).getUniqueID());
                break;
            case 3:
                statement.bindString(1, ((FastModel) entity).getUid());
                break;
            case 4:
                statement.bindString(1, ((FoodModel) entity).getUniqueID());
                break;
            case 5:
                statement.bindString(1, ((LifestyleExerciseModel) entity).getUniqueID());
                break;
            case 6:
                statement.bindString(1, ((MealModel) entity).getMealID());
                break;
            case 7:
                statement.bindString(1, ((MedalModel) entity).getMedalID());
                break;
            case 8:
                statement.bindString(1, ((PlannerFoodModel) entity).getUniqueID());
                break;
            case 9:
                statement.bindString(1, ((PreferencesModel) entity).getUid());
                break;
            case 10:
                statement.bindString(1, ((QuickItemModel) entity).getUniqueID());
                break;
            case 11:
                statement.bindString(1, ((RecipeModel) entity).getUniqueID());
                break;
            case 12:
                statement.bindString(1, ((RecurrentExerciseModel) entity).getUniqueID());
                break;
            case 13:
                statement.bindString(1, ((SingleExerciseModel) entity).getUniqueID());
                break;
            case 14:
                statement.bindString(1, ((SyncExerciseModel) entity).getUniqueID());
                break;
            case 15:
                // UserModel is the only case whose key comes from getId, matching the `id` column
                // that case 15 of createQuery filters on.
                statement.bindString(1, ((UserModel) entity).getId());
                break;
            default:
                // Any kind outside 0 to 15, including 16, falls through to WeightModel here and in
                // createQuery.
                statement.bindString(1, ((WeightModel) entity).getUid());
                break;
        }
    }

    /**
     * Every string deletes by equality on one key column and holds exactly one ? placeholder,
     * which is why bind only touches index 1. For example, kind 6 yields the MealModel query keyed
     * on mealID, which bind pairs with getMealID.
     */
    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                return "DELETE FROM `BodyMesureModel` WHERE `uid` = ?";
            case 1:
                return "DELETE FROM `DailyRecordModel` WHERE `dailyRecordID` = ?";
            case 2:
                return "DELETE FROM `DefaultExerciseModel` WHERE `uniqueID` = ?";
            case 3:
                return "DELETE FROM `FastModel` WHERE `uid` = ?";
            case 4:
                return "DELETE FROM `FoodModel` WHERE `uniqueID` = ?";
            case 5:
                return "DELETE FROM `LifestyleExerciseModel` WHERE `uniqueID` = ?";
            case 6:
                return "DELETE FROM `MealModel` WHERE `mealID` = ?";
            case 7:
                return "DELETE FROM `MedalModel` WHERE `medalID` = ?";
            case 8:
                return "DELETE FROM `PlannerFoodModel` WHERE `uniqueID` = ?";
            case 9:
                return "DELETE FROM `PreferencesModel` WHERE `uid` = ?";
            case 10:
                return "DELETE FROM `QuickItemModel` WHERE `uniqueID` = ?";
            case 11:
                return "DELETE FROM `RecipeModel` WHERE `uniqueID` = ?";
            case 12:
                return "DELETE FROM `RecurrentExerciseModel` WHERE `uniqueID` = ?";
            case 13:
                return "DELETE FROM `SingleExerciseModel` WHERE `uniqueID` = ?";
            case 14:
                return "DELETE FROM `SyncExerciseModel` WHERE `uniqueID` = ?";
            case 15:
                return "DELETE FROM `UserModel` WHERE `id` = ?";
            default:
                // Kind 16 from UserDataAccess reaches this branch, so that deleteAdapter removes
                // WeightModel rows by uid.
                return "DELETE FROM `WeightModel` WHERE `uid` = ?";
        }
    }
}
