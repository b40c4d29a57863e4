/*
 * Supplies the SQL text for Room shared statements. Each instance stores one integer id, and
 * createQuery turns that id into a single DELETE or UPDATE string. Room's SharedSQLiteStatement
 * asks createQuery for the text when it compiles a statement for this instance and can reuse that
 * compiled statement on later acquires. The id therefore has to stay fixed, which the final field
 * ensures. The DAOs in this package build instances with the ids for their own tables.
 */
package app.dailyrecord2;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class SqlQueryFactory extends SharedSQLiteStatement {

    /**
     * createQuery reads only this value. Two instances with the same id yield the same SQL, but
     * each keeps its own compiled statement.
     */
    public final int queryId;

    public SqlQueryFactory(RoomDatabase roomDatabase, int queryId) {
        super(roomDatabase);
        this.queryId = queryId;
    }

    @Override
    public final String createQuery() {
        // Ids 0 to 29 each map to their own statement. Any other id, including a negative one,
        // falls through to the last isPremium update.
        switch (queryId) {
            case 0: return "DELETE FROM PRODUCTSQONVERSIONMODEL";
            case 1: return "DELETE FROM PRODUCTSBILLINGCLIENTMODEL";
            // The caller binds ? placeholders from index 1 in the order they appear; here the
            // single one is the cutoff date.
            case 2: return "DELETE FROM QUICKITEMMODEL WHERE registrationDate >= ?";
            case 3: return "DELETE FROM RECIPEMODEL WHERE mealUID LIKE ?";
            // SQLite ignores the case of table names and the trailing space, so ids 3, 4 and 5 all
            // act on the same recipe table.
            case 4: return "DELETE FROM RecipeModel WHERE registrationDate >= ? ";
            case 5: return "UPDATE RECIPEMODEL SET pictureUrl = ? WHERE uniqueID = ?";
            case 6: return "DELETE FROM RECURRENTEXERCISEMODEL";
            case 7: return "DELETE FROM RECURRENTEXERCISEMODEL WHERE creationDateUTC >= ?";
            // =? without a space is still valid SQL and takes one argument at index 1.
            case 8: return "DELETE FROM RECURRENTEXERCISEMODEL WHERE dailyRecordID =?";
            case 9: return "DELETE FROM RepetitiveExercisePreferenceModel";
            case 10: return "DELETE FROM RepetitiveExercisePreferenceModel WHERE uid = ?";
            case 11: return "DELETE FROM RepetitiveRegularItemModel";
            case 12: return "DELETE FROM REPETITIVEREGULARITEMMODEL WHERE uid = ?";
            case 13: return "DELETE FROM SHOPPINGLISTITEMMODEL";
            case 14: return "DELETE FROM SingleExerciseModel";
            case 15: return "DELETE FROM SINGLEEXERCISEMODEL WHERE creationDateUTC >= ?";
            case 16: return "DELETE FROM SINGLEEXERCISEMODEL WHERE dailyRecordID =?";
            case 17: return "DELETE FROM SINGLEEXERCISEMODEL WHERE repetitiveExercisePreferenceUID = ?";
            case 18: return "DELETE FROM SYNCEXERCISEMODEL WHERE creationDateUTC >= ?";
            case 19: return "DELETE FROM TemporaryDiscountModel WHERE type = ?";
            case 20: return "DELETE FROM UnlockedRecipeModel";
            case 21: return "UPDATE UserModel SET pictureURL =? WHERE id = ?";
            case 22: return "DELETE FROM USERMODEL";
            // != keeps only the user row whose id is bound and deletes all others.
            case 23: return "DELETE FROM USERMODEL WHERE id != ?";
            // No WHERE clause: ids 24, 25, 27 and 28 and the default each set their column on
            // every UserModel row.
            case 24: return "UPDATE USERMODEL SET obvaBexId = ?";
            case 25: return "UPDATE USERMODEL SET fenroMex = ?";
            // Binds 49 values: the 48 SET columns in the order written, then the id at index 49.
            // The backquoted column name is taken literally, colon included.
            case 26: return "UPDATE UserModel SET name = ?, email = ?, birthday = ?, height = ?, gender = ?, country = ?, pictureURL = ?, isFreelancer = ?, isPremium = ?, accountCreationDate = ?, language = ?, databaseLanguage = ?, interestFood = ?, interestActivities = ?, fenroMex = ?, description = ?, urlInstagram = ?, urlTiktok = ?, urlYoutube = ?, urlFacebook = ?, selectedPlannerFoods = ?, selectedPlannerFoodsBreakfast = ?,selectedPlannerFoodsMidMorning = ?,selectedPlannerFoodsLunch = ?,selectedPlannerFoodsMidAfternoon = ? ,selectedPlannerFoodsDinner = ?,selectedPlannerFoodsToFilter = ?, firebaseToken = ?, purchaseToken = ?, referralID = ?, needsUpdate = ?, startDate = ?, endDate = ?, creationDate = ?, isPlannerOn = ?, requireUpdatePlan = ?, plannerSuggestionType = ?, isUsingEquivalentServingSizes = ?, `numberOfMeals:` = ?, goal = ?, targetWeight = ?, initialWeight = ?, weightChangeVelocity = ?, selectedMealTypes = ?, obvaBexId = ?, shortCuts = ?, useCase = ?, mealProportions = ? WHERE id = ?";
            case 27: return "UPDATE USERMODEL SET lastDailyRecordsBackupDate = ?";
            case 28: return "UPDATE USERMODEL SET firebaseToken = ?";
            case 29: return "DELETE FROM FastModel";
            default: return "UPDATE USERMODEL SET isPremium = ?";
        }
    }
}
