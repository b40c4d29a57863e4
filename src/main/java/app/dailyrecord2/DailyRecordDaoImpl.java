/*
 * Reads and writes daily records and their related exercise and meal rows in a Room-managed SQLite
 * database using hand-built SQL. Record readers map DailyRecordModel rows column by column.
 * Relation readers first collect record ids in one cursor pass. One batch loader per child table
 * then fills per-key ArrayMap lists with a single IN query, and a second pass attaches those
 * lists; the meal loader repeats this one level down for items keyed by mealID. Every method
 * shares the constructor's database handle and one Converters instance. Writes wrap their work in
 * beginTransaction, setTransactionSuccessful and endTransaction, in that order.
 */
package app.dailyrecord2;

import androidx.room.util.CursorUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.room.RoomSQLiteQuery;
import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.room.RoomDatabase;

import foodcategory.FoodCategory;
import foodcategory.FoodSubcategory;
import app.categoryparser.FoodCategoryParser;
import app.migrations.Converters;
import app.migrations.QuickRecordModel;
import app.subcategoryparser.FoodSubcategoryParser;
import app.text.StringFormatter;

import com.dalrivo.technologies.Draleto.refactor.data.local.DraletoDatabase_Impl;
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecordModel;
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DefaultExerciseModel;
import com.dalrivo.technologies.Draleto.refactor.data.local.models.LifestyleExerciseModel;
import com.dalrivo.technologies.Draleto.refactor.data.local.models.MealProgressModel;
import com.dalrivo.technologies.Draleto.refactor.data.local.models.NutrientsProgressModel;
import com.dalrivo.technologies.Draleto.refactor.data.local.models.NutritionScoreModel;
import com.dalrivo.technologies.Draleto.refactor.data.local.models.RecurrentExerciseModel;
import com.dalrivo.technologies.Draleto.refactor.data.local.models.FenroMexModel;
import com.dalrivo.technologies.Draleto.refactor.data.local.models.SingleExerciseModel;
import com.dalrivo.technologies.Draleto.refactor.data.local.models.StepsData;
import com.dalrivo.technologies.Draleto.refactor.data.local.models.SyncExerciseModel;
import com.dalrivo.technologies.Draleto.refactor.data.local.models.WaterProgressModel;
import com.dalrivo.technologies.Draleto.refactor.data.local.models.dailyrecord.DailyTargetCaloriesConfigurationModel;
import com.dalrivo.technologies.Draleto.refactor.data.local.models.dailyrecord.ObriLorSummary;
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.MealModel;
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.MealTypeModel;
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealLimitsModel;
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.QuickItemModel;
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.FoodModel;
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.GhostServingModel;
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.NutrientsModel;
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.NutritionLabelModel;
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.PlannerFoodModel;
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.RecipeModel;
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.RecipeTagsModel;
import com.dalrivo.technologies.Draleto.refactor.data.local.models.notes.NoteModel;
import com.dalrivo.technologies.Draleto.refactor.data.local.models.relations.DailyRecordsWithRelations;
import com.dalrivo.technologies.Draleto.refactor.data.local.models.relations.MealsRelations;
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.AuthorMealItem;
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.generalSearch.ProcessingLevel;


import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;

/**
 * Implements daos.DailyRecordDao. Its only state is the database handle, one Converters and the
 * adapters built in the constructor. An instance holds no per-query state: each method builds its
 * own statement and cursor, so methods do not depend on one another having run first.
 */
public final class DailyRecordDaoImpl implements daos.DailyRecordDao {
    /**
     * Shared decoder for the conversions called on an instance: nutrients, ghost serving, sleep
     * and steps data, the summary, note, nutrients progress, nutrition score and calorie
     * configuration. Dates, string lists, serving lists, food lists, fenroMex and card preferences
     * are converted through static Converters methods instead.
     */
    public final Converters converters = new Converters();
    /**
     * Handle on which every query, transaction and compiled statement in this class runs. It is
     * set once by the constructor and never replaced, so all reads and writes here go to the same
     * database.
     */
    public final DraletoDatabase_Impl database;
    public final UpsertAdapter __upsertAdapterOfDailyRecordModel;
    /**
     * insertDailyRecords passes its whole list to this adapter's insert inside a transaction.
     */
    public final DailyRecordInsertionAdapter insertionAdapter;
    public final QueryAdapter __deleteMealAdapter;
    public final QueryAdapter __deleteFoodAdapter;
    public final QueryAdapter __deleteExerciseAdapter;
    public final QueryAdapter __deleteRecipeAdapter;
    /**
     * updateDailyRecord passes a single record to this adapter's handle inside a transaction.
     */
    public final MultiEntityUpdateAdapter targetAdapter;

    /**
     * Builds the adapters from the given database handle. No query runs here, so the tables are
     * first touched when a method below is called.
     */
    public DailyRecordDaoImpl(DraletoDatabase_Impl database) {
        this.database = database;
        this.insertionAdapter = new DailyRecordInsertionAdapter(this, database, 1);
        this.__upsertAdapterOfDailyRecordModel = new UpsertAdapter(database, 1);
        this.targetAdapter = new MultiEntityUpdateAdapter(this, database, 1);
        new QueryAdapter(database, 2);
        this.__deleteMealAdapter = new QueryAdapter(database, 3);
        this.__deleteFoodAdapter = new QueryAdapter(database, 4);
        this.__deleteExerciseAdapter = new QueryAdapter(database, 5);
        this.__deleteRecipeAdapter = new QueryAdapter(database, 6);
        new QueryAdapter(database, 7);
    }

    /**
     * Fills the list stored under each dailyRecordID key of _map with that record's
     * DefaultExerciseModel rows, in place, and returns nothing. The caller creates one empty list
     * per key beforehand and reads the lists afterwards. Keys are never added or removed, and a
     * record with no exercise rows keeps its empty list.
     */
    public final void loadDefaultExerciseModels(ArrayMap<String, ArrayList> _map) {
        Set<String> keySet = _map.keySet();
        // An empty map would give an IN list with no placeholders, so the method stops before any
        // statement is acquired.
        if (keySet.isEmpty()) {
            return;
        }
        // Large key sets are fetched in chunks to stay within SQLite's bind-parameter limit.
        if (_map.size() > 999) {
            RelationUtil.recursiveFetchArrayMap(_map, true, new ActionCallback(this, 0));
            return;
        }
        // Columns are listed by name so the row loop can read them by position: 0 uniqueID, 1
        // dailyRecordID, 2 creationDateUTC, 3 isStrength, 4 burnedCalories, 5
        // physicalActivityLevel. Reordering this list would shift every getX index below.
        StringBuilder builder = new StringBuilder("SELECT `uniqueID`,`dailyRecordID`,`creationDateUTC`,`isStrength`,`burnedCalories`,`physicalActivityLevel` FROM `DefaultExerciseModel` WHERE `dailyRecordID` IN (");
        int size = _map.size();
        // StringFormatter.acquireQuery receives the prefix, the closing parenthesis and the key
        // count. The loop then binds indices 1 to size in the map's key order; for keys r1, r2, r3
        // it binds r1 at 1, r2 at 2 and r3 at 3.
        RoomSQLiteQuery statement = StringFormatter.acquireQuery(builder, ")", size, size);
        int index = 1;
        for (String key : keySet) {
            statement.bindString(index, key);
            index++;
        }
        // The false flag asks Room not to copy the cursor, which suits a loader that walks its
        // rows once and never rewinds.
        Cursor cursor = DBUtil.query(this.database, statement, false);
        try {
            // getColumnIndex returns -1 instead of throwing for a missing column. That case
            // returns early with every list left as it was, and the finally block still closes the
            // cursor.
            int columnIndex = CursorUtil.getColumnIndex(cursor, "dailyRecordID");
            if (columnIndex == -1) {
                return;
            }
            while (cursor.moveToNext()) {
                // The row is appended to the list of its own dailyRecordID, so each row lands in
                // exactly one list. A row whose key is not in the map is skipped.
                ArrayList list = _map.get(cursor.getString(columnIndex));
                if (list != null) {
                    String uniqueId = cursor.getString(0);
                    String dailyRecordId = cursor.getString(1);
                    // A NULL creationDateUTC becomes a null Long rather than 0L, so the check
                    // below rejects it instead of mapping it to the epoch.
                    Long creationTimestamp = cursor.isNull(2) ? null : Long.valueOf(cursor.getLong(2));
                    Date creationDate = Converters.toDate(creationTimestamp);
                    // A null date throws IllegalStateException out of the loop. Rows already
                    // appended stay in their lists, and finally still closes the cursor.
                    if (creationDate == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                    }
                    // SQLite has no boolean type, so isStrength is stored as an integer: any
                    // non-zero value, 1 or 7 alike, reads as true and 0 reads as false.
                    boolean isStrength = cursor.getInt(3) != 0;
                    double burnedCalories = cursor.getDouble(4);
                    int physicalActivityLevel = cursor.getInt(5);
                    list.add(new DefaultExerciseModel(uniqueId, dailyRecordId, creationDate, isStrength, burnedCalories, physicalActivityLevel));
                }
            }
        } finally {
            // Runs on every exit path, including the early return for a missing column and the
            // date exception, so the cursor is never left open.
            cursor.close();
        }
    }

    /**
     * Fills each mealUID list with FoodModel rows read from 55 positional columns.
     * loadMealsRelations calls it with lists keyed by mealID. Nullable columns are tested with
     * isNull before reading, while required ones are read directly.
     */
    public final void loadFoodModels(ArrayMap<String, ArrayList> _map) {
        // Local reference to the shared Converters, used by the instance conversions toNutrients
        // and toGhostServing inside the row loop.
        Converters converters = this.converters;
        Set<String> keySet = _map.keySet();
        if (keySet.isEmpty()) {
            return;
        }
        if (_map.size() > 999) {
            // This is the same chunked path as the exercise loaders, taken only at 1000 keys or
            // more; nothing below runs in that case.
            RelationUtil.recursiveFetchArrayMap(_map, true, new ActionCallback(this, 7));
            return;
        }
        // The row loop reads these positions: 0 to 44 are the item's own fields, and 45 to 54 are
        // the nutrition label from calories to salt. Adding a column anywhere but the end shifts
        // every later index in the loop.
        StringBuilder builder = new StringBuilder("SELECT `uniqueID`,`mealUID`,`userUID`,`name`,`registrationDate`,`isEaten`,`mOrder`,`category`,`country`,`firestoreId`,`isCreatedByUser`,`isFavorite`,`objectId`,`selectedNumberOfServingsRaw`,`selectedNumberOfServingType`,`servingUnit`,`totalServingName`,`totalServingSize`,`servingsCustom`,`servings`,`barCodes`,`brand`,`cookingState`,`isPurchased`,`isVerified`,`selectedCokkingState`,`shoppingCategory`,`sizeConversionFactor`,`recipeUID`,`energyUnit`,`language`,`isGeneratedByAI`,`nutritionTableType`,`repetitiveRegularItemUID`,`subcollection`,`nutritionalScore`,`nutrients`,`foodCategory`,`foodSubcategory`,`ingredients`,`processingLevel`,`primaryAllergens`,`secondaryAllergens`,`version`,`ghostServing`,`calories`,`proteins`,`fats`,`satFats`,`transFats`,`carbs`,`sugars`,`fiber`,`sodium`,`salt` FROM `FoodModel` WHERE `mealUID` IN (");
        int size = _map.size();
        RoomSQLiteQuery statement = StringFormatter.acquireQuery(builder, ")", size, size);
        int index = 1;
        for (String key : keySet) {
            statement.bindString(index, key);
            index++;
        }
        Cursor cursor = DBUtil.query(this.database, statement, false);
        try {
            // The key column is mealUID, not dailyRecordID, matching the mealID keys that
            // loadMealsRelations puts in the map.
            int columnIndex = CursorUtil.getColumnIndex(cursor, "mealUID");
            if (columnIndex == -1) {
                return;
            }
            while (cursor.moveToNext()) {
                ArrayList list = _map.get(cursor.getString(columnIndex));
                if (list != null) {
                    String uniqueId = cursor.getString(0);
                    String mealUid = cursor.getString(1);
                    // userUID is nullable, so isNull is checked first and SQL NULL becomes Java
                    // null without a read.
                    String userUid = cursor.isNull(2) ? null : cursor.getString(2);
                    String name = cursor.getString(3);
                    // registrationDate is required: a NULL column yields a null Long, and a null
                    // Date from the converter throws just below.
                    Long registrationTimestamp = cursor.isNull(4) ? null : Long.valueOf(cursor.getLong(4));
                    Date registrationDate = Converters.toDate(registrationTimestamp);
                    if (registrationDate == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                    }
                    boolean isEaten = cursor.getInt(5) != 0;
                    int order = cursor.getInt(6);
                    String category = cursor.getString(7);
                    String country = cursor.getString(8);
                    String firestoreId = cursor.isNull(9) ? null : cursor.getString(9);
                    boolean isCreatedByUser = cursor.getInt(10) != 0;
                    boolean isFavorite = cursor.getInt(11) != 0;
                    String objectId = cursor.isNull(12) ? null : cursor.getString(12);
                    String selectedNumberOfServingsRaw = cursor.getString(13);
                    String selectedNumberOfServingType = cursor.getString(14);
                    String servingUnit = cursor.getString(15);
                    String totalServingName = cursor.getString(16);
                    double totalServingSize = cursor.getDouble(17);
                    // A NULL servingsCustom skips the converter and yields null, which the next
                    // check turns into an IllegalStateException. A non-NULL value also fails if
                    // Converters.toServingList returns null.
                    String servingsCustomJson = cursor.isNull(18) ? null : cursor.getString(18);
                    List servingsCustom = servingsCustomJson == null ? null : Converters.toServingList(servingsCustomJson);
                    if (servingsCustom == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.util.List<com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.ServingModel>', but it was NULL.");
                    }
                    // servings follows the same rule as servingsCustom: both serving lists must
                    // decode to a non-null list, or the load throws.
                    String servingsJson = cursor.isNull(19) ? null : cursor.getString(19);
                    List servings = servingsJson == null ? null : Converters.toServingList(servingsJson);
                    if (servings == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.util.List<com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.ServingModel>', but it was NULL.");
                    }
                    // barCodes is passed to Converters.toStringList straight from getString, with
                    // no isNull test. How a NULL column decodes is therefore up to that converter.
                    List barCodes = Converters.toStringList(cursor.getString(20));
                    String brand = cursor.getString(21);
                    String cookingState = cursor.isNull(22) ? null : cursor.getString(22);
                    boolean isPurchased = cursor.getInt(23) != 0;
                    // isVerified keeps three states: NULL stays null, 0 gives false, and any other
                    // integer gives true. Reading straight through getInt would have turned NULL
                    // into false.
                    Integer isVerifiedValue = cursor.isNull(24) ? null : Integer.valueOf(cursor.getInt(24));
                    Boolean isVerified = isVerifiedValue == null ? null : Boolean.valueOf(isVerifiedValue.intValue() != 0);
                    String selectedCookingState = cursor.getString(25);
                    String shoppingCategory = cursor.getString(26);
                    double sizeConversionFactor = cursor.getDouble(27);
                    // recipeUID is an optional integer: NULL stays null instead of becoming 0.
                    Integer recipeUid = cursor.isNull(28) ? null : Integer.valueOf(cursor.getInt(28));
                    String energyUnit = cursor.getString(29);
                    String language = cursor.getString(30);
                    boolean isGeneratedByAI = cursor.getInt(31) != 0;
                    String nutritionTableType = cursor.isNull(32) ? null : cursor.getString(32);
                    String repetitiveRegularItemUid = cursor.isNull(33) ? null : cursor.getString(33);
                    String subcollection = cursor.isNull(34) ? null : cursor.getString(34);
                    Integer nutritionalScore = cursor.isNull(35) ? null : Integer.valueOf(cursor.getInt(35));
                    // The column value, null included, goes to the instance converter, and the
                    // result is stored without a null check, so nutrients may be null in the
                    // model.
                    NutrientsModel nutrients = converters.toNutrients(cursor.isNull(36) ? null : cursor.getString(36));
                    String foodCategoryValue = cursor.isNull(37) ? null : cursor.getString(37);
                    // The category text is parsed only when the column is present. A NULL column
                    // leaves foodCategory null without calling FoodCategoryParser.
                    FoodCategory foodCategory = foodCategoryValue == null ? null : FoodCategoryParser.parse(foodCategoryValue);
                    String foodSubcategoryValue = cursor.isNull(38) ? null : cursor.getString(38);
                    FoodSubcategory foodSubcategory = foodSubcategoryValue == null ? null : FoodSubcategoryParser.parse(foodSubcategoryValue);
                    String ingredientsJson = cursor.isNull(39) ? null : cursor.getString(39);
                    List ingredients = ingredientsJson == null ? null : Converters.toStringList(ingredientsJson);
                    String processingLevelId = cursor.isNull(40) ? null : cursor.getString(40);
                    // fromId is called even when processingLevel is NULL, with a null id, and its
                    // result is stored as is.
                    ProcessingLevel processingLevel = ProcessingLevel.Companion.fromId(processingLevelId);
                    String primaryAllergensJson = cursor.isNull(41) ? null : cursor.getString(41);
                    List primaryAllergens = primaryAllergensJson == null ? null : Converters.toStringList(primaryAllergensJson);
                    String secondaryAllergensJson = cursor.isNull(42) ? null : cursor.getString(42);
                    List secondaryAllergens = secondaryAllergensJson == null ? null : Converters.toStringList(secondaryAllergensJson);
                    Integer version = cursor.isNull(43) ? null : Integer.valueOf(cursor.getInt(43));
                    // ghostServing, like nutrients, is decoded by the instance converter and
                    // stored without a null check.
                    GhostServingModel ghostServing = converters.toGhostServing(cursor.isNull(44) ? null : cursor.getString(44));
                    // calories, proteins, fats and carbs are read as primitives with getDouble,
                    // which on Android's SQLite cursor yields 0.0 for NULL. satFats, transFats,
                    // sugars, fiber, sodium and salt keep NULL as null.
                    double calories = cursor.getDouble(45);
                    double proteins = cursor.getDouble(46);
                    double fats = cursor.getDouble(47);
                    Double satFats = cursor.isNull(48) ? null : Double.valueOf(cursor.getDouble(48));
                    Double transFats = cursor.isNull(49) ? null : Double.valueOf(cursor.getDouble(49));
                    double carbs = cursor.getDouble(50);
                    Double sugars = cursor.isNull(51) ? null : Double.valueOf(cursor.getDouble(51));
                    Double fiber = cursor.isNull(52) ? null : Double.valueOf(cursor.getDouble(52));
                    Double sodium = cursor.isNull(53) ? null : Double.valueOf(cursor.getDouble(53));
                    Double salt = cursor.isNull(54) ? null : Double.valueOf(cursor.getDouble(54));
                    // The ten label columns are grouped into one NutritionLabelModel rather than
                    // separate FoodModel fields. The constructor arguments follow the SELECT order
                    // from calories to salt.
                    NutritionLabelModel nutritionLabel = new NutritionLabelModel(calories, proteins, fats, satFats, transFats, carbs, sugars, fiber, sodium, salt);
                    // The FoodModel arguments mostly follow column order, but the label is
                    // inserted right after servings. A new column therefore has to be added to the
                    // SELECT list, to the loop and at the matching position in this call.
                    list.add(new FoodModel(uniqueId, mealUid, userUid, name, registrationDate, isEaten, order, category, country, firestoreId, isCreatedByUser, isFavorite, objectId,
                            selectedNumberOfServingsRaw, selectedNumberOfServingType, servingUnit, totalServingName, totalServingSize, servingsCustom, servings, nutritionLabel, barCodes, brand, cookingState, isPurchased, isVerified,
                            selectedCookingState, shoppingCategory, sizeConversionFactor, recipeUid, energyUnit, language, isGeneratedByAI, nutritionTableType, repetitiveRegularItemUid, subcollection, nutritionalScore, nutrients, foodCategory,
                            foodSubcategory, ingredients, processingLevel, primaryAllergens, secondaryAllergens, version, ghostServing));
                }
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * Same single-pass pattern as the default exercise loader, but over LifestyleExerciseModel. It
     * fills lists keyed by dailyRecordID, leaves lists empty for records without rows, and differs
     * only at position 5.
     */
    public final void loadLifestyleExerciseModels(ArrayMap<String, ArrayList> _map) {
        Set<String> keySet = _map.keySet();
        if (keySet.isEmpty()) {
            return;
        }
        if (_map.size() > 999) {
            // Chunked path for 1000 keys or more; the query below is skipped.
            RelationUtil.recursiveFetchArrayMap(_map, true, new ActionCallback(this, 3));
            return;
        }
        StringBuilder builder = new StringBuilder("SELECT `uniqueID`,`dailyRecordID`,`creationDateUTC`,`isStrength`,`burnedCalories`,`defaultLifestyleLevelRaw` FROM `LifestyleExerciseModel` WHERE `dailyRecordID` IN (");
        int size = _map.size();
        RoomSQLiteQuery statement = StringFormatter.acquireQuery(builder, ")", size, size);
        int index = 1;
        for (String key : keySet) {
            statement.bindString(index, key);
            index++;
        }
        Cursor cursor = DBUtil.query(this.database, statement, false);
        try {
            int columnIndex = CursorUtil.getColumnIndex(cursor, "dailyRecordID");
            if (columnIndex == -1) {
                return;
            }
            while (cursor.moveToNext()) {
                ArrayList list = _map.get(cursor.getString(columnIndex));
                if (list != null) {
                    String uniqueId = cursor.getString(0);
                    String dailyRecordId = cursor.getString(1);
                    Long creationTimestamp = cursor.isNull(2) ? null : Long.valueOf(cursor.getLong(2));
                    Date creationDate = Converters.toDate(creationTimestamp);
                    if (creationDate == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                    }
                    boolean isStrength = cursor.getInt(3) != 0;
                    double burnedCalories = cursor.getDouble(4);
                    // defaultLifestyleLevelRaw is read as raw text, with no isNull test, and
                    // handed to the model unparsed.
                    String defaultLifestyleLevelRaw = cursor.getString(5);
                    list.add(new LifestyleExerciseModel(uniqueId, dailyRecordId, creationDate, isStrength, burnedCalories, defaultLifestyleLevelRaw));
                }
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * Fills each dailyRecordID list with one MealsRelations per MealModel row, each carrying its
     * foods, recipes, quick items and planner foods. One cursor is walked twice. The first pass
     * collects mealIDs into four empty-list maps, the four child loaders fill those maps with one
     * query each, and the second pass builds the meals and attaches the filled lists.
     */
    public final void loadMealsRelations(ArrayMap<String, ArrayList> _map) {
        Converters converters = this.converters;
        Set<String> keySet = _map.keySet();
        if (keySet.isEmpty()) {
            return;
        }
        if (_map.size() > 999) {
            // For 1000 record ids or more the whole two-pass procedure below is skipped in this
            // call.
            RelationUtil.recursiveFetchArrayMap(_map, true, new ActionCallback(this, 5));
            return;
        }
        // Positions 0 to 17 are meal fields, 18 to 25 are the eight limit columns, and 26 to 29
        // are the meal type. mealID at position 0 is the key for all four child maps.
        StringBuilder builder = new StringBuilder("SELECT `mealID`,`dailyRecordID`,`registrationDate`,`targetCalories`,`targetProteins`,`targetCarbs`,`targetFats`,`caloriesAccuracy`,`fenroMex`,`draftItems`,`pictureURL`,`cardRotation`,`cardScale`,`cardOffsetX`,`cardOffsetY`,`pictureUri`,`didDismissCopyView`,`orderSelected`,`lowerLimitCalories`,`upperLimitCalories`,`lowerLimitProteins`,`upperLimitProteins`,`lowerLimitCarbs`,`upperLimitCarbs`,`lowerLimitFats`,`upperLimitFats`,`id`,`name`,`order`,`baseProportion` FROM `MealModel` WHERE `dailyRecordID` IN (");
        int size = _map.size();
        RoomSQLiteQuery statement = StringFormatter.acquireQuery(builder, ")", size, size);
        int index = 1;
        for (String key : keySet) {
            statement.bindString(index, key);
            index++;
        }
        // Unlike the single-pass loaders this passes true, which lets Room copy the result into
        // memory when it does not fit one cursor window. That way the rewind and second pass after
        // the four child queries read the same rows.
        Cursor cursor = DBUtil.query(this.database, statement, true);
        try {
            int columnIndex = CursorUtil.getColumnIndex(cursor, "dailyRecordID");
            if (columnIndex == -1) {
                return;
            }
            // Four maps keyed by mealID, filled with empty lists in the first pass. The child
            // loaders fill those lists in place, and the second pass reads them back.
            ArrayMap<String, ArrayList> foods = new ArrayMap<>(0);
            ArrayMap<String, ArrayList> recipes = new ArrayMap<>(0);
            ArrayMap<String, ArrayList> quickItems = new ArrayMap<>(0);
            ArrayMap<String, ArrayList> plannerFoods = new ArrayMap<>(0);
            while (cursor.moveToNext()) {
                String foodKey = cursor.getString(0);
                // containsKey keeps one list per mealID, so an id seen on two rows maps to a
                // single list that both meal objects later share, rather than a second list
                // replacing the first.
                if (!foods.containsKey(foodKey)) {
                    foods.put(foodKey, new ArrayList());
                }
                // Each map reads column 0 again instead of reusing foodKey, so all four maps end
                // up with the same key set.
                String recipeKey = cursor.getString(0);
                if (!recipes.containsKey(recipeKey)) {
                    recipes.put(recipeKey, new ArrayList());
                }
                String quickItemKey = cursor.getString(0);
                if (!quickItems.containsKey(quickItemKey)) {
                    quickItems.put(quickItemKey, new ArrayList());
                }
                String plannerFoodKey = cursor.getString(0);
                if (!plannerFoods.containsKey(plannerFoodKey)) {
                    plannerFoods.put(plannerFoodKey, new ArrayList());
                }
            }
            // Rewinds to before the first row so the second loop starts at row 0. Without it,
            // moveToNext would return false at once and no meal would be added.
            cursor.moveToPosition(-1);
            // Each child loader issues at most one query for its whole key set, or chunks at 1000
            // keys or more. For 3 meals across 2 records that is 4 queries with 3 placeholders
            // each, instead of 12 per-meal queries.
            loadFoodModels(foods);
            loadRecipeModels(recipes);
            loadQuickItemModels(quickItems);
            loadPlannerFoodModels(plannerFoods);
            while (cursor.moveToNext()) {
                // Meals are appended to the list of their dailyRecordID. A meal whose record id is
                // not a key of _map is skipped, although its children were already loaded in the
                // first step.
                ArrayList list = _map.get(cursor.getString(columnIndex));
                if (list != null) {
                    String mealId = cursor.getString(0);
                    String dailyRecordId = cursor.getString(1);
                    Long registrationTimestamp = cursor.isNull(2) ? null : Long.valueOf(cursor.getLong(2));
                    Date registrationDate = Converters.toDate(registrationTimestamp);
                    if (registrationDate == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                    }
                    double targetCalories = cursor.getDouble(3);
                    double targetProteins = cursor.getDouble(4);
                    double targetCarbs = cursor.getDouble(5);
                    double targetFats = cursor.getDouble(6);
                    double caloriesAccuracy = cursor.getDouble(7);
                    // fenroMex is decoded by the static converter even when the column is NULL,
                    // and stored without a null check.
                    FenroMexModel fenroMex = Converters.toFenroMex(cursor.isNull(8) ? null : cursor.getString(8));
                    // draftItems goes to toStringList without an isNull test, unlike pictureURL
                    // and pictureUri, which are null-checked.
                    List draftItems = Converters.toStringList(cursor.getString(9));
                    String pictureUrl = cursor.isNull(10) ? null : cursor.getString(10);
                    float cardRotation = cursor.getFloat(11);
                    float cardScale = cursor.getFloat(12);
                    float cardOffsetX = cursor.getFloat(13);
                    float cardOffsetY = cursor.getFloat(14);
                    String pictureUri = cursor.isNull(15) ? null : cursor.getString(15);
                    // didDismissCopyView is tri-state: NULL stays null, 0 is false, and anything
                    // else is true.
                    Integer didDismissCopyViewValue = cursor.isNull(16) ? null : Integer.valueOf(cursor.getInt(16));
                    Boolean didDismissCopyView = didDismissCopyViewValue == null ? null : Boolean.valueOf(didDismissCopyViewValue.intValue() != 0);
                    Integer orderSelected = cursor.isNull(17) ? null : Integer.valueOf(cursor.getInt(17));
                    // Columns 18 to 25 are passed as lower and upper limit pairs for calories,
                    // proteins, carbs and fats, in SELECT order. getDouble turns a NULL limit into
                    // 0.0.
                    MealLimitsModel limits = new MealLimitsModel(cursor.getDouble(18), cursor.getDouble(19), cursor.getDouble(20), cursor.getDouble(21), cursor.getDouble(22), cursor.getDouble(23), cursor.getDouble(24), cursor.getDouble(25));
                    // The meal type is built from id (26, int), name (27), order (28, int) and
                    // baseProportion (29, double).
                    MealTypeModel mealType = new MealTypeModel(cursor.getInt(26), cursor.getString(27), cursor.getInt(28), cursor.getDouble(29));
                    MealModel mealModel = new MealModel(mealId, dailyRecordId, registrationDate, targetCalories, targetProteins, targetCarbs, targetFats, caloriesAccuracy, limits, mealType, fenroMex,
                            draftItems, pictureUrl, cardRotation, cardScale, cardOffsetX, cardOffsetY, pictureUri, didDismissCopyView, orderSelected);
                    // These lookups cannot return null, because the first pass created a list for
                    // every mealID on the cursor. A meal with no items gets an empty list.
                    ArrayList mealFoods = foods.get(cursor.getString(0));
                    ArrayList mealRecipes = recipes.get(cursor.getString(0));
                    ArrayList mealQuickItems = quickItems.get(cursor.getString(0));
                    ArrayList mealPlannerFoods = plannerFoods.get(cursor.getString(0));
                    list.add(new MealsRelations(mealModel, mealFoods, mealRecipes, mealQuickItems, mealPlannerFoods));
                }
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * Fills each mealUID list with PlannerFoodModel rows read from 65 positional columns. The
     * fields shared with FoodModel are mapped the same way, but their positions differ: planner
     * rows have no userUID and carry planning columns from imgUrl (28) to tropicalizedName (44).
     */
    public final void loadPlannerFoodModels(ArrayMap<String, ArrayList> _map) {
        Converters converters = this.converters;
        Set<String> keySet = _map.keySet();
        if (keySet.isEmpty()) {
            return;
        }
        if (_map.size() > 999) {
            // Chunked path at 1000 keys or more; no rows are read here in that case.
            RelationUtil.recursiveFetchArrayMap(_map, true, new ActionCallback(this, 9));
            return;
        }
        StringBuilder builder = new StringBuilder("SELECT `uniqueID`,`mealUID`,`name`,`registrationDate`,`isEaten`,`category`,`mOrder`,`country`,`firestoreId`,`isCreatedByUser`,`isFavorite`,`objectId`,`selectedNumberOfServingsRaw`,`selectedNumberOfServingType`,`servingUnit`,`totalServingName`,`totalServingSize`,`servingsCustom`,`servings`,`barCodes`,`brand`,`cookingState`,`isPurchased`,`isVerified`,`selectedCokkingState`,`shoppingCategory`,`sizeConversionFactor`,`recipeUID`,`imgUrl`,`recomendations`,`plannerCategoryRaw`,`macroType`,`includeInBreakfast`,`includeInMidMorning`,`includeInLunch`,`includeInMidAftertoon`,`includeInDinner`,`minSize`,`maxSize`,`sizeIntervals`,`neverWith`,`onlyWith`,`energyUnit`,`language`,`tropicalizedName`,`repetitiveRegularItemUID`,`nutrients`,`foodCategory`,`foodSubcategory`,`ingredients`,`processingLevel`,`primaryAllergens`,`secondaryAllergens`,`version`,`ghostServing`,`calories`,`proteins`,`fats`,`satFats`,`transFats`,`carbs`,`sugars`,`fiber`,`sodium`,`salt` FROM `PlannerFoodModel` WHERE `mealUID` IN (");
        int size = _map.size();
        RoomSQLiteQuery statement = StringFormatter.acquireQuery(builder, ")", size, size);
        int index = 1;
        for (String key : keySet) {
            statement.bindString(index, key);
            index++;
        }
        Cursor cursor = DBUtil.query(this.database, statement, false);
        try {
            int columnIndex = CursorUtil.getColumnIndex(cursor, "mealUID");
            if (columnIndex == -1) {
                return;
            }
            while (cursor.moveToNext()) {
                ArrayList list = _map.get(cursor.getString(columnIndex));
                if (list != null) {
                    String uniqueId = cursor.getString(0);
                    String mealUid = cursor.getString(1);
                    String name = cursor.getString(2);
                    // registrationDate sits at position 3 here, not 4 as in the FoodModel query,
                    // because there is no userUID column before it.
                    Long registrationTimestamp = cursor.isNull(3) ? null : Long.valueOf(cursor.getLong(3));
                    Date registrationDate = Converters.toDate(registrationTimestamp);
                    if (registrationDate == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                    }
                    boolean isEaten = cursor.getInt(4) != 0;
                    // category is at 5 and mOrder at 6, the reverse of the FoodModel query, so
                    // column indices cannot be copied between the two loaders.
                    String category = cursor.getString(5);
                    int order = cursor.getInt(6);
                    String country = cursor.getString(7);
                    String firestoreId = cursor.isNull(8) ? null : cursor.getString(8);
                    boolean isCreatedByUser = cursor.getInt(9) != 0;
                    boolean isFavorite = cursor.getInt(10) != 0;
                    String objectId = cursor.isNull(11) ? null : cursor.getString(11);
                    String selectedNumberOfServingsRaw = cursor.getString(12);
                    String selectedNumberOfServingType = cursor.getString(13);
                    String servingUnit = cursor.getString(14);
                    String totalServingName = cursor.getString(15);
                    double totalServingSize = cursor.getDouble(16);
                    // The two serving lists are at 17 and 18 here and follow the same rule: both
                    // must decode to non-null lists, or the load throws.
                    String servingsCustomJson = cursor.isNull(17) ? null : cursor.getString(17);
                    List servingsCustom = servingsCustomJson == null ? null : Converters.toServingList(servingsCustomJson);
                    if (servingsCustom == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.util.List<com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.ServingModel>', but it was NULL.");
                    }
                    String servingsJson = cursor.isNull(18) ? null : cursor.getString(18);
                    List servings = servingsJson == null ? null : Converters.toServingList(servingsJson);
                    if (servings == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.util.List<com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.ServingModel>', but it was NULL.");
                    }
                    List barCodes = Converters.toStringList(cursor.getString(19));
                    String brand = cursor.getString(20);
                    String cookingState = cursor.isNull(21) ? null : cursor.getString(21);
                    boolean isPurchased = cursor.getInt(22) != 0;
                    Integer isVerifiedValue = cursor.isNull(23) ? null : Integer.valueOf(cursor.getInt(23));
                    Boolean isVerified = isVerifiedValue == null ? null : Boolean.valueOf(isVerifiedValue.intValue() != 0);
                    String selectedCookingState = cursor.getString(24);
                    String shoppingCategory = cursor.getString(25);
                    double sizeConversionFactor = cursor.getDouble(26);
                    Integer recipeUid = cursor.isNull(27) ? null : Integer.valueOf(cursor.getInt(27));
                    String imgUrl = cursor.getString(28);
                    List recomendations = Converters.toStringList(cursor.getString(29));
                    String plannerCategoryRaw = cursor.getString(30);
                    String macroType = cursor.getString(31);
                    // The five includeIn flags come from positions 32 to 36, in the order
                    // breakfast, mid-morning, lunch, mid-afternoon, dinner. Each is true for any
                    // non-zero integer.
                    boolean includeInBreakfast = cursor.getInt(32) != 0;
                    boolean includeInMidMorning = cursor.getInt(33) != 0;
                    boolean includeInLunch = cursor.getInt(34) != 0;
                    boolean includeInMidAfternoon = cursor.getInt(35) != 0;
                    boolean includeInDinner = cursor.getInt(36) != 0;
                    // minSize, maxSize and sizeIntervals are plain doubles with no null checks, so
                    // a NULL column becomes 0.0.
                    double minSize = cursor.getDouble(37);
                    double maxSize = cursor.getDouble(38);
                    double sizeIntervals = cursor.getDouble(39);
                    // neverWith and onlyWith are decoded by Converters.toStringList straight from
                    // getString, like barCodes and recomendations.
                    List neverWith = Converters.toStringList(cursor.getString(40));
                    List onlyWith = Converters.toStringList(cursor.getString(41));
                    String energyUnit = cursor.getString(42);
                    String language = cursor.getString(43);
                    String tropicalizedName = cursor.getString(44);
                    String repetitiveRegularItemUid = cursor.isNull(45) ? null : cursor.getString(45);
                    NutrientsModel nutrients = converters.toNutrients(cursor.isNull(46) ? null : cursor.getString(46));
                    String foodCategoryValue = cursor.isNull(47) ? null : cursor.getString(47);
                    FoodCategory foodCategory = foodCategoryValue == null ? null : FoodCategoryParser.parse(foodCategoryValue);
                    String foodSubcategoryValue = cursor.isNull(48) ? null : cursor.getString(48);
                    FoodSubcategory foodSubcategory = foodSubcategoryValue == null ? null : FoodSubcategoryParser.parse(foodSubcategoryValue);
                    String ingredientsJson = cursor.isNull(49) ? null : cursor.getString(49);
                    List ingredients = ingredientsJson == null ? null : Converters.toStringList(ingredientsJson);
                    String processingLevelId = cursor.isNull(50) ? null : cursor.getString(50);
                    // processingLevel is resolved through fromId even for a NULL column, exactly
                    // as in the food loader.
                    ProcessingLevel processingLevel = ProcessingLevel.Companion.fromId(processingLevelId);
                    String primaryAllergensJson = cursor.isNull(51) ? null : cursor.getString(51);
                    List primaryAllergens = primaryAllergensJson == null ? null : Converters.toStringList(primaryAllergensJson);
                    String secondaryAllergensJson = cursor.isNull(52) ? null : cursor.getString(52);
                    List secondaryAllergens = secondaryAllergensJson == null ? null : Converters.toStringList(secondaryAllergensJson);
                    Integer version = cursor.isNull(53) ? null : Integer.valueOf(cursor.getInt(53));
                    GhostServingModel ghostServing = converters.toGhostServing(cursor.isNull(54) ? null : cursor.getString(54));
                    double calories = cursor.getDouble(55);
                    double proteins = cursor.getDouble(56);
                    double fats = cursor.getDouble(57);
                    Double satFats = cursor.isNull(58) ? null : Double.valueOf(cursor.getDouble(58));
                    Double transFats = cursor.isNull(59) ? null : Double.valueOf(cursor.getDouble(59));
                    double carbs = cursor.getDouble(60);
                    Double sugars = cursor.isNull(61) ? null : Double.valueOf(cursor.getDouble(61));
                    Double fiber = cursor.isNull(62) ? null : Double.valueOf(cursor.getDouble(62));
                    Double sodium = cursor.isNull(63) ? null : Double.valueOf(cursor.getDouble(63));
                    Double salt = cursor.isNull(64) ? null : Double.valueOf(cursor.getDouble(64));
                    // The label comes from positions 55 to 64, ten places later than in FoodModel,
                    // because of the planning columns before it.
                    NutritionLabelModel nutritionLabel = new NutritionLabelModel(calories, proteins, fats, satFats, transFats, carbs, sugars, fiber, sodium, salt);
                    list.add(new PlannerFoodModel(uniqueId, mealUid, name, registrationDate, isEaten, category, order, country, firestoreId, isCreatedByUser, isFavorite,
                            objectId, selectedNumberOfServingsRaw, selectedNumberOfServingType, servingUnit, totalServingName, totalServingSize, servingsCustom, servings, nutritionLabel, barCodes, brand, cookingState, isPurchased,
                            isVerified, selectedCookingState, shoppingCategory, sizeConversionFactor, recipeUid, imgUrl, recomendations, plannerCategoryRaw, macroType, includeInBreakfast, includeInMidMorning, includeInLunch, includeInMidAfternoon,
                            includeInDinner, minSize, maxSize, sizeIntervals, neverWith, onlyWith, energyUnit, language, tropicalizedName, repetitiveRegularItemUid, nutrients, foodCategory, foodSubcategory, ingredients,
                            processingLevel, primaryAllergens, secondaryAllergens, version, ghostServing));
                }
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * Fills each mealUID list with QuickItemModel rows from ten columns. Only calories is required
     * among the nutrition values; the three macros stay null when their columns are NULL.
     */
    public final void loadQuickItemModels(ArrayMap<String, ArrayList> _map) {
        Set<String> keySet = _map.keySet();
        if (keySet.isEmpty()) {
            return;
        }
        // Chunked path at 1000 keys or more.
        if (_map.size() > 999) {
            RelationUtil.recursiveFetchArrayMap(_map, true, new ActionCallback(this, 8));
            return;
        }
        StringBuilder builder = new StringBuilder("SELECT `uniqueID`,`mealUID`,`name`,`registrationDate`,`isEaten`,`mOrder`,`calories`,`proteins`,`carbs`,`fats` FROM `QuickItemModel` WHERE `mealUID` IN (");
        int size = _map.size();
        RoomSQLiteQuery statement = StringFormatter.acquireQuery(builder, ")", size, size);
        int index = 1;
        for (String key : keySet) {
            statement.bindString(index, key);
            index++;
        }
        Cursor cursor = DBUtil.query(this.database, statement, false);
        try {
            int columnIndex = CursorUtil.getColumnIndex(cursor, "mealUID");
            if (columnIndex == -1) {
                return;
            }
            while (cursor.moveToNext()) {
                ArrayList list = _map.get(cursor.getString(columnIndex));
                if (list != null) {
                    String uniqueId = cursor.getString(0);
                    String mealUid = cursor.getString(1);
                    String name = cursor.getString(2);
                    Long registrationTimestamp = cursor.isNull(3) ? null : Long.valueOf(cursor.getLong(3));
                    // registrationDate must be non-null here as in the other item loaders, or the
                    // load throws.
                    Date registrationDate = Converters.toDate(registrationTimestamp);
                    if (registrationDate == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                    }
                    boolean isEaten = cursor.getInt(4) != 0;
                    int order = cursor.getInt(5);
                    double calories = cursor.getDouble(6);
                    // proteins, carbs and fats are nullable Doubles, so an item logged with
                    // calories only keeps null macros instead of 0.0. calories itself reads NULL
                    // as 0.0.
                    Double proteins = cursor.isNull(7) ? null : Double.valueOf(cursor.getDouble(7));
                    Double carbs = cursor.isNull(8) ? null : Double.valueOf(cursor.getDouble(8));
                    Double fats = cursor.isNull(9) ? null : Double.valueOf(cursor.getDouble(9));
                    list.add(new QuickItemModel(uniqueId, mealUid, name, registrationDate, isEaten, order, calories, proteins, carbs, fats));
                }
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * Fills each mealUID list with RecipeModel rows from 102 positional columns: item fields,
     * recipe fields, the nutrition label at 38 to 47, 51 tag flags at 48 to 98, and the author at
     * 99 to 101.
     */
    public final void loadRecipeModels(ArrayMap<String, ArrayList> _map) {
        Converters converters = this.converters;
        Set<String> keySet = _map.keySet();
        if (keySet.isEmpty()) {
            return;
        }
        if (_map.size() > 999) {
            // Chunked path at 1000 keys or more.
            RelationUtil.recursiveFetchArrayMap(_map, true, new ActionCallback(this, 6));
            return;
        }
        StringBuilder builder = new StringBuilder("SELECT `uniqueID`,`mealUID`,`userUID`,`name`,`registrationDate`,`isEaten`,`mOrder`,`category`,`country`,`firestoreId`,`isCreatedByUser`,`isFavorite`,`objectId`,`selectedNumberOfServingsRaw`,`selectedNumberOfServingType`,`servingUnit`,`totalServingName`,`totalServingSize`,`servingsCustom`,`servings`,`servingsPerRecipe`,`cookingSteps`,`difficultyLevel`,`preparationTime`,`pictureUrl`,`picture`,`iconName`,`isModifiedByPlanner`,`defaultServings`,`listFood`,`isGeneratedByAI`,`nutritionTableType`,`repetitiveRegularItemUID`,`subcollection`,`nutritionalScore`,`brand`,`nutrients`,`selectedBoiledSizeInGrams`,`calories`,`proteins`,`fats`,`satFats`,`transFats`,`carbs`,`sugars`,`fiber`,`sodium`,`salt`,`hasLowInCaloriesTag`,`hasHighInProteinsTag`,`hasLowInCarbsTag`,`hasKetoTag`,`hasLowInFatsTag`,`hasLowInSodiumTag`,`hasLowInSugarsTag`,`hasHighInFiberTag`,`hasVeganTag`,`hasVegetarianTag`,`hasBreakfastTag`,`hasLunchTag`,`hasDinnerTag`,`hasMidAfternoonTag`,`hasMidMorningTag`,`hasPreWorkoutTag`,`hasPostWorkoutTag`,`hasGlutenFreeTag`,`hasSweetTag`,`hasSaltyTag`,`hasDessertTag`,`hasLactoseFreeTag`,`hasChickenTag`,`hasMeatTag`,`hasFishTag`,`hasEggTag`,`hasLegumsTag`,`hasFruitsTag`,`hasDairyTag`,`hasEasyCookingTag`,`hasSoupTag`,`hasUnder15MinutesTag`,`hasSaladTag`,`hasSmoothieTag`,`hasSauceTag`,`hasSpicyTag`,`hasPlannerTag`,`hasComplementaryMeal`,`hasComplementarySalad`,`hasOvenTag`,`hasSaladDressingTag`,`hasShakeTag`,`hasSandwichTag`,`hasSaucesAndDessings`,`hasTortillaTag`,`hasSoupAndCreamsTag`,`hasShellFishFreeTag`,`hasMicroWaveTag`,`hasNoCookingTag`,`hasStoveTag`,`hasAirFryerTag`,`authorUid`,`authorName`,`authorPictureURL` FROM `RecipeModel` WHERE `mealUID` IN (");
        int size = _map.size();
        RoomSQLiteQuery statement = StringFormatter.acquireQuery(builder, ")", size, size);
        int index = 1;
        for (String key : keySet) {
            statement.bindString(index, key);
            index++;
        }
        Cursor cursor = DBUtil.query(this.database, statement, false);
        try {
            int columnIndex = CursorUtil.getColumnIndex(cursor, "mealUID");
            if (columnIndex == -1) {
                return;
            }
            while (cursor.moveToNext()) {
                ArrayList list = _map.get(cursor.getString(columnIndex));
                if (list != null) {
                    String uniqueId = cursor.getString(0);
                    String mealUid = cursor.getString(1);
                    String userUid = cursor.isNull(2) ? null : cursor.getString(2);
                    String name = cursor.getString(3);
                    Long registrationTimestamp = cursor.isNull(4) ? null : Long.valueOf(cursor.getLong(4));
                    Date registrationDate = Converters.toDate(registrationTimestamp);
                    if (registrationDate == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                    }
                    boolean isEaten = cursor.getInt(5) != 0;
                    int order = cursor.getInt(6);
                    String category = cursor.getString(7);
                    String country = cursor.getString(8);
                    String firestoreId = cursor.isNull(9) ? null : cursor.getString(9);
                    boolean isCreatedByUser = cursor.getInt(10) != 0;
                    boolean isFavorite = cursor.getInt(11) != 0;
                    String objectId = cursor.isNull(12) ? null : cursor.getString(12);
                    String selectedNumberOfServingsRaw = cursor.getString(13);
                    String selectedNumberOfServingType = cursor.getString(14);
                    String servingUnit = cursor.getString(15);
                    String totalServingName = cursor.getString(16);
                    double totalServingSize = cursor.getDouble(17);
                    String servingsCustomJson = cursor.isNull(18) ? null : cursor.getString(18);
                    List servingsCustom = servingsCustomJson == null ? null : Converters.toServingList(servingsCustomJson);
                    if (servingsCustom == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.util.List<com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.ServingModel>', but it was NULL.");
                    }
                    String servingsJson = cursor.isNull(19) ? null : cursor.getString(19);
                    List servings = servingsJson == null ? null : Converters.toServingList(servingsJson);
                    if (servings == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.util.List<com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.ServingModel>', but it was NULL.");
                    }
                    // servingsPerRecipe, difficultyLevel and preparationTime are plain ints, so a
                    // NULL column reads as 0.
                    int servingsPerRecipe = cursor.getInt(20);
                    List cookingSteps = Converters.toStringList(cursor.getString(21));
                    int difficultyLevel = cursor.getInt(22);
                    int preparationTime = cursor.getInt(23);
                    String pictureUrl = cursor.isNull(24) ? null : cursor.getString(24);
                    // picture is a BLOB read with getBlob; a NULL column stays null rather than
                    // becoming an empty array.
                    byte[] picture = cursor.isNull(25) ? null : cursor.getBlob(25);
                    String iconName = cursor.getString(26);
                    boolean isModifiedByPlanner = cursor.getInt(27) != 0;
                    double defaultServings = cursor.getDouble(28);
                    // listFood must decode to a non-null list. A NULL column is passed to
                    // toFoodList as null, and a null result throws here, like the serving lists.
                    List listFood = Converters.toFoodList(cursor.isNull(29) ? null : cursor.getString(29));
                    if (listFood == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.util.List<com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food>', but it was NULL.");
                    }
                    boolean isGeneratedByAI = cursor.getInt(30) != 0;
                    String nutritionTableType = cursor.isNull(31) ? null : cursor.getString(31);
                    String repetitiveRegularItemUid = cursor.isNull(32) ? null : cursor.getString(32);
                    String subcollection = cursor.isNull(33) ? null : cursor.getString(33);
                    Integer nutritionalScore = cursor.isNull(34) ? null : Integer.valueOf(cursor.getInt(34));
                    String brand = cursor.isNull(35) ? null : cursor.getString(35);
                    NutrientsModel nutrients = converters.toNutrients(cursor.isNull(36) ? null : cursor.getString(36));
                    // selectedBoiledSizeInGrams is a nullable Double, unlike defaultServings at
                    // 28, which is a primitive and reads NULL as 0.0.
                    Double selectedBoiledSizeInGrams = cursor.isNull(37) ? null : Double.valueOf(cursor.getDouble(37));
                    double calories = cursor.getDouble(38);
                    double proteins = cursor.getDouble(39);
                    double fats = cursor.getDouble(40);
                    Double satFats = cursor.isNull(41) ? null : Double.valueOf(cursor.getDouble(41));
                    Double transFats = cursor.isNull(42) ? null : Double.valueOf(cursor.getDouble(42));
                    double carbs = cursor.getDouble(43);
                    Double sugars = cursor.isNull(44) ? null : Double.valueOf(cursor.getDouble(44));
                    Double fiber = cursor.isNull(45) ? null : Double.valueOf(cursor.getDouble(45));
                    Double sodium = cursor.isNull(46) ? null : Double.valueOf(cursor.getDouble(46));
                    Double salt = cursor.isNull(47) ? null : Double.valueOf(cursor.getDouble(47));
                    NutritionLabelModel nutritionLabel = new NutritionLabelModel(calories, proteins, fats, satFats, transFats, carbs, sugars, fiber, sodium, salt);
                    // Tag flags are read by position from 48 (hasLowInCaloriesTag) to 98
                    // (hasAirFryerTag) and passed in SELECT order, each true for any non-zero
                    // integer. Inserting a tag column shifts every later index, including the
                    // three author columns.
                    RecipeTagsModel tags = new RecipeTagsModel(cursor.getInt(48) != 0, cursor.getInt(49) != 0, cursor.getInt(50) != 0, cursor.getInt(51) != 0, cursor.getInt(52) != 0, cursor.getInt(53) != 0,
                            cursor.getInt(54) != 0, cursor.getInt(55) != 0, cursor.getInt(56) != 0, cursor.getInt(57) != 0, cursor.getInt(58) != 0, cursor.getInt(59) != 0,
                            cursor.getInt(60) != 0, cursor.getInt(61) != 0, cursor.getInt(62) != 0, cursor.getInt(63) != 0, cursor.getInt(64) != 0, cursor.getInt(65) != 0,
                            cursor.getInt(66) != 0, cursor.getInt(67) != 0, cursor.getInt(68) != 0, cursor.getInt(69) != 0, cursor.getInt(70) != 0, cursor.getInt(71) != 0,
                            cursor.getInt(72) != 0, cursor.getInt(73) != 0, cursor.getInt(74) != 0, cursor.getInt(75) != 0, cursor.getInt(76) != 0, cursor.getInt(77) != 0,
                            cursor.getInt(78) != 0, cursor.getInt(79) != 0, cursor.getInt(80) != 0, cursor.getInt(81) != 0, cursor.getInt(82) != 0, cursor.getInt(83) != 0,
                            cursor.getInt(84) != 0, cursor.getInt(85) != 0, cursor.getInt(86) != 0, cursor.getInt(87) != 0, cursor.getInt(88) != 0, cursor.getInt(89) != 0,
                            cursor.getInt(90) != 0, cursor.getInt(91) != 0, cursor.getInt(92) != 0, cursor.getInt(93) != 0, cursor.getInt(94) != 0, cursor.getInt(95) != 0,
                            cursor.getInt(96) != 0, cursor.getInt(97) != 0, cursor.getInt(98) != 0);
                    // authorUid and authorName may be null, but authorPictureURL is read directly.
                    // The three values form one AuthorMealItem.
                    String authorUid = cursor.isNull(99) ? null : cursor.getString(99);
                    String authorName = cursor.isNull(100) ? null : cursor.getString(100);
                    String authorPictureUrl = cursor.getString(101);
                    AuthorMealItem author = new AuthorMealItem(authorUid, authorName, authorPictureUrl);
                    // The recipe's label, tags and author are passed as grouped objects in the
                    // middle of the argument list, so the argument order does not follow the
                    // column order.
                    list.add(new RecipeModel(uniqueId, mealUid, userUid, name, registrationDate, isEaten, order, category, country, firestoreId, isCreatedByUser, isFavorite,
                            objectId, selectedNumberOfServingsRaw, selectedNumberOfServingType, servingUnit, totalServingName, totalServingSize, servingsCustom, servings, nutritionLabel, tags, servingsPerRecipe, cookingSteps, difficultyLevel, preparationTime,
                            pictureUrl, picture, iconName, isModifiedByPlanner, defaultServings, author, listFood, isGeneratedByAI, nutritionTableType, repetitiveRegularItemUid, subcollection, nutritionalScore, brand, nutrients, selectedBoiledSizeInGrams));
                }
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * Fills each dailyRecordID list with RecurrentExerciseModel rows. The first five columns match
     * the other exercise loaders; objectID, name, category, duration, timeUnit, met and
     * timePerWeek follow.
     */
    public final void loadRecurrentExerciseModels(ArrayMap<String, ArrayList> _map) {
        Set<String> keySet = _map.keySet();
        if (keySet.isEmpty()) {
            return;
        }
        if (_map.size() > 999) {
            // Chunked path at 1000 keys or more.
            RelationUtil.recursiveFetchArrayMap(_map, true, new ActionCallback(this, 2));
            return;
        }
        StringBuilder builder = new StringBuilder("SELECT `uniqueID`,`dailyRecordID`,`creationDateUTC`,`isStrength`,`burnedCalories`,`objectID`,`name`,`category`,`duration`,`timeUnit`,`met`,`timePerWeek` FROM `RecurrentExerciseModel` WHERE `dailyRecordID` IN (");
        int size = _map.size();
        RoomSQLiteQuery statement = StringFormatter.acquireQuery(builder, ")", size, size);
        int index = 1;
        for (String key : keySet) {
            statement.bindString(index, key);
            index++;
        }
        Cursor cursor = DBUtil.query(this.database, statement, false);
        try {
            int columnIndex = CursorUtil.getColumnIndex(cursor, "dailyRecordID");
            if (columnIndex == -1) {
                return;
            }
            while (cursor.moveToNext()) {
                ArrayList list = _map.get(cursor.getString(columnIndex));
                if (list != null) {
                    String uniqueId = cursor.getString(0);
                    String dailyRecordId = cursor.getString(1);
                    Long creationTimestamp = cursor.isNull(2) ? null : Long.valueOf(cursor.getLong(2));
                    Date creationDate = Converters.toDate(creationTimestamp);
                    if (creationDate == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                    }
                    boolean isStrength = cursor.getInt(3) != 0;
                    double burnedCalories = cursor.getDouble(4);
                    String objectId = cursor.getString(5);
                    String name = cursor.getString(6);
                    String category = cursor.getString(7);
                    double duration = cursor.getDouble(8);
                    // timeUnit and timePerWeek are ints while duration and met are doubles. None
                    // of them is null-checked, so NULL reads as 0 or 0.0.
                    int timeUnit = cursor.getInt(9);
                    double met = cursor.getDouble(10);
                    int timePerWeek = cursor.getInt(11);
                    list.add(new RecurrentExerciseModel(uniqueId, dailyRecordId, creationDate, isStrength, burnedCalories, objectId, name, category, duration, timeUnit,
                            met, timePerWeek));
                }
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * Fills each dailyRecordID list with SingleExerciseModel rows. Besides creationDateUTC it
     * reads a second date, registritationDateUTC at 11, and both must be non-null.
     */
    public final void loadSingleExerciseModels(ArrayMap<String, ArrayList> _map) {
        Converters converters = this.converters;
        Set<String> keySet = _map.keySet();
        if (keySet.isEmpty()) {
            return;
        }
        if (_map.size() > 999) {
            // Chunked path at 1000 keys or more.
            RelationUtil.recursiveFetchArrayMap(_map, true, new ActionCallback(this, 1));
            return;
        }
        StringBuilder builder = new StringBuilder("SELECT `uniqueID`,`dailyRecordID`,`creationDateUTC`,`isStrength`,`burnedCalories`,`objectID`,`name`,`category`,`duration`,`timeUnit`,`met`,`registritationDateUTC`,`repetitiveExercisePreferenceUID` FROM `SingleExerciseModel` WHERE `dailyRecordID` IN (");
        int size = _map.size();
        RoomSQLiteQuery statement = StringFormatter.acquireQuery(builder, ")", size, size);
        int index = 1;
        for (String key : keySet) {
            statement.bindString(index, key);
            index++;
        }
        Cursor cursor = DBUtil.query(this.database, statement, false);
        try {
            int columnIndex = CursorUtil.getColumnIndex(cursor, "dailyRecordID");
            if (columnIndex == -1) {
                return;
            }
            while (cursor.moveToNext()) {
                ArrayList list = _map.get(cursor.getString(columnIndex));
                if (list != null) {
                    String uniqueId = cursor.getString(0);
                    String dailyRecordId = cursor.getString(1);
                    Long creationTimestamp = cursor.isNull(2) ? null : Long.valueOf(cursor.getLong(2));
                    Date creationDate = Converters.toDate(creationTimestamp);
                    if (creationDate == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                    }
                    boolean isStrength = cursor.getInt(3) != 0;
                    double burnedCalories = cursor.getDouble(4);
                    String objectId = cursor.getString(5);
                    String name = cursor.getString(6);
                    String category = cursor.getString(7);
                    double duration = cursor.getDouble(8);
                    int timeUnit = cursor.getInt(9);
                    double met = cursor.getDouble(10);
                    // The second date goes through the same path of NULL to null to exception as
                    // creationDateUTC, written inline without an intermediate Long.
                    Date registrationDate = Converters.toDate(cursor.isNull(11) ? null : Long.valueOf(cursor.getLong(11)));
                    if (registrationDate == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                    }
                    // repetitiveExercisePreferenceUID is optional and stays null when the column
                    // is NULL.
                    String repetitiveExercisePreferenceUid = cursor.isNull(12) ? null : cursor.getString(12);
                    list.add(new SingleExerciseModel(uniqueId, dailyRecordId, creationDate, isStrength, burnedCalories, objectId, name, category, duration, timeUnit,
                            met, registrationDate, repetitiveExercisePreferenceUid));
                }
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * Fills each dailyRecordID list with SyncExerciseModel rows. overrideBurnedCalories,
     * deletedByUser and deviceId are optional and keep NULL as null.
     */
    public final void loadSyncExerciseModels(ArrayMap<String, ArrayList> _map) {
        Set<String> keySet = _map.keySet();
        if (keySet.isEmpty()) {
            return;
        }
        if (_map.size() > 999) {
            // Chunked path at 1000 keys or more.
            RelationUtil.recursiveFetchArrayMap(_map, true, new ActionCallback(this, 4));
            return;
        }
        StringBuilder builder = new StringBuilder("SELECT `uniqueID`,`dailyRecordID`,`creationDateUTC`,`isStrength`,`burnedCalories`,`name`,`timeInterval`,`typeExerciseHealth`,`from`,`overrideBurnedCalories`,`deletedByUser`,`deviceId` FROM `SyncExerciseModel` WHERE `dailyRecordID` IN (");
        int size = _map.size();
        RoomSQLiteQuery statement = StringFormatter.acquireQuery(builder, ")", size, size);
        int index = 1;
        for (String key : keySet) {
            statement.bindString(index, key);
            index++;
        }
        Cursor cursor = DBUtil.query(this.database, statement, false);
        try {
            int columnIndex = CursorUtil.getColumnIndex(cursor, "dailyRecordID");
            if (columnIndex == -1) {
                return;
            }
            while (cursor.moveToNext()) {
                ArrayList list = _map.get(cursor.getString(columnIndex));
                if (list != null) {
                    String uniqueId = cursor.getString(0);
                    String dailyRecordId = cursor.getString(1);
                    Long creationTimestamp = cursor.isNull(2) ? null : Long.valueOf(cursor.getLong(2));
                    Date creationDate = Converters.toDate(creationTimestamp);
                    if (creationDate == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                    }
                    boolean isStrength = cursor.getInt(3) != 0;
                    double burnedCalories = cursor.getDouble(4);
                    String name = cursor.getString(5);
                    // timeInterval is a primitive double, while typeExerciseHealth and from are
                    // text passed through unparsed.
                    double timeInterval = cursor.getDouble(6);
                    String typeExerciseHealth = cursor.getString(7);
                    String from = cursor.getString(8);
                    // A NULL override stays null, so callers can tell no override from an override
                    // of 0.0, while burnedCalories at 4 always has a number.
                    Double overrideBurnedCalories = cursor.isNull(9) ? null : Double.valueOf(cursor.getDouble(9));
                    // deletedByUser is tri-state: NULL stays null, 0 is false, and anything else
                    // is true.
                    Integer deletedByUserValue = cursor.isNull(10) ? null : Integer.valueOf(cursor.getInt(10));
                    Boolean deletedByUser = deletedByUserValue == null ? null : Boolean.valueOf(deletedByUserValue.intValue() != 0);
                    String deviceId = cursor.isNull(11) ? null : cursor.getString(11);
                    list.add(new SyncExerciseModel(uniqueId, dailyRecordId, creationDate, isStrength, burnedCalories, name, timeInterval, typeExerciseHealth, from, overrideBurnedCalories, deletedByUser,
                            deviceId));
                }
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * Returns the plain DailyRecordModel rows of one user whose ids are in dailyRecordIds, sorted
     * by registrationDate ascending, without exercises or meals. Ids not stored, or stored under
     * another userID, are simply absent, and the list is empty rather than null when nothing
     * matches.
     */
    public final ArrayList getDailyRecordsForIds(String userId, List<String> dailyRecordIds) {
        Converters converters = this.converters;
        StringBuilder builder = new StringBuilder("SELECT * FROM DailyRecordModel WHERE userID = ? and dailyRecordID in(");
        // One placeholder per id, and the argument count is size + 1 because userId takes index 1.
        // For ids [a, b] the SQL ends in(?,?) ORDER BY registrationDate ASC and binds userId, a
        // and b at 1, 2 and 3.
        int size = dailyRecordIds.size();
        StringUtil.appendPlaceholders(builder, size);
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(builder.append(") ORDER BY registrationDate ASC").toString(), size + 1);
        statement.bindString(1, userId);
        int index = 2;
        for (String dailyRecordId : dailyRecordIds) {
            statement.bindString(index, dailyRecordId);
            index++;
        }
        RoomDatabase db = this.database;
        // Room forbids blocking queries on a thread with an open suspending transaction. This
        // check throws before the query instead of letting it block.
        db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(db, statement, false);
        ArrayList records;
        try {
            // SELECT * fixes no column order, so each index is looked up by name once before the
            // loop. getColumnIndexOrThrow fails the call when a column is missing, rather than
            // reading a wrong position.
            int colDailyRecordId = CursorUtil.getColumnIndexOrThrow(cursor, "dailyRecordID");
            int colUserId = CursorUtil.getColumnIndexOrThrow(cursor, "userID");
            int colRegistrationDate = CursorUtil.getColumnIndexOrThrow(cursor, "registrationDate");
            int colIsDisplayed = CursorUtil.getColumnIndexOrThrow(cursor, "isDisplayed");
            int colIsConnected = CursorUtil.getColumnIndexOrThrow(cursor, "isConnected");
            int colUnlockedRecipesIds = CursorUtil.getColumnIndexOrThrow(cursor, "unlockedRecipesIds");
            // The lookup name includes the trailing colon and must match the stored column name
            // exactly as written.
            int colNumberOfReplacedMeals = CursorUtil.getColumnIndexOrThrow(cursor, "numberOfReplacedMeals:");
            int colTimesExchangeMealItem = CursorUtil.getColumnIndexOrThrow(cursor, "timesExchangeMealItem");
            int colSleepData = CursorUtil.getColumnIndexOrThrow(cursor, "sleepData");
            int colStepsData = CursorUtil.getColumnIndexOrThrow(cursor, "stepsData");
            int colLastModifiedDate = CursorUtil.getColumnIndexOrThrow(cursor, "lastModifiedDate");
            int colLastBackupDate = CursorUtil.getColumnIndexOrThrow(cursor, "lastBackupDate");
            int colObvaBexStatus = CursorUtil.getColumnIndexOrThrow(cursor, "obvaBexStatus");
            int colIsGenerated = CursorUtil.getColumnIndexOrThrow(cursor, "isGenerated");
            int colDidDismissAdjustServingsView = CursorUtil.getColumnIndexOrThrow(cursor, "didDimissAdjustServingsView");
            int colFoodMigrationVersion = CursorUtil.getColumnIndexOrThrow(cursor, "foodMigrationVersion");
            int colObriLorSummary = CursorUtil.getColumnIndexOrThrow(cursor, "obriLorSummary");
            int colDidTapEndDay = CursorUtil.getColumnIndexOrThrow(cursor, "didTapEndDay");
            int colPlanNote = CursorUtil.getColumnIndexOrThrow(cursor, "planNote");
            int colOtherCardsPreferences = CursorUtil.getColumnIndexOrThrow(cursor, "otherCardsPreferences");
            int colAddSyncWorkoutCalories = CursorUtil.getColumnIndexOrThrow(cursor, "addSyncWorkoutCaloriesToGoalEnabled");
            int colAddSyncNeatCalories = CursorUtil.getColumnIndexOrThrow(cursor, "addSyncNeatCaloriesToGoalEnabled");
            int colTargetCalories = CursorUtil.getColumnIndexOrThrow(cursor, "targetCalories");
            int colTargetProteins = CursorUtil.getColumnIndexOrThrow(cursor, "targetProteins");
            int colTargetCarbs = CursorUtil.getColumnIndexOrThrow(cursor, "targetCarbs");
            int colTargetFats = CursorUtil.getColumnIndexOrThrow(cursor, "targetFats");
            int colTargetFiber = CursorUtil.getColumnIndexOrThrow(cursor, "targetFiber");
            int colTargetSugars = CursorUtil.getColumnIndexOrThrow(cursor, "targetSugars");
            int colTargetSodium = CursorUtil.getColumnIndexOrThrow(cursor, "targetSodium");
            int colTargetSalt = CursorUtil.getColumnIndexOrThrow(cursor, "targetSalt");
            int colTargetSaturatedFats = CursorUtil.getColumnIndexOrThrow(cursor, "targetSaturatedFats");
            int colTargetTransFat = CursorUtil.getColumnIndexOrThrow(cursor, "targetTransFat");
            int colTargetAddedSugars = CursorUtil.getColumnIndexOrThrow(cursor, "targetAddedSugars");
            int colConsumedCalories = CursorUtil.getColumnIndexOrThrow(cursor, "consumedCalories");
            int colIsCompletedDayEventLogged = CursorUtil.getColumnIndexOrThrow(cursor, "isCompletedDayEventLogged");
            int colFixedStatus = CursorUtil.getColumnIndexOrThrow(cursor, "fixedStatus");
            int colDidShowLoggedDayStreak = CursorUtil.getColumnIndexOrThrow(cursor, "didShowLoggedDayStreakNotification");
            int colDidShowPerfectDayStreak = CursorUtil.getColumnIndexOrThrow(cursor, "didShowPerfectDayStreakNotification");
            int colIsLoggedDayEventLogged = CursorUtil.getColumnIndexOrThrow(cursor, "isLoggedDayEventLogged");
            int colIsLoggedDayOutOfRange = CursorUtil.getColumnIndexOrThrow(cursor, "isLoggedDayOutOfRangeEventLogged");
            int colNutrientsProgress = CursorUtil.getColumnIndexOrThrow(cursor, "nutrientsProgress");
            int colNutritionScore = CursorUtil.getColumnIndexOrThrow(cursor, "nutritionScore");
            int colDailyTargetCaloriesConfiguration = CursorUtil.getColumnIndexOrThrow(cursor, "dailyTargetCaloriesConfiguration");
            int colContainerType = CursorUtil.getColumnIndexOrThrow(cursor, "containerType");
            int colContainerVolumeInMl = CursorUtil.getColumnIndexOrThrow(cursor, "containerVolumeInMl");
            int colTotalNumberOfContainers = CursorUtil.getColumnIndexOrThrow(cursor, "totalNumberOfContainers");
            int colConsumedNumberOfContainers = CursorUtil.getColumnIndexOrThrow(cursor, "consumedNumberOfContainers");
            int colImportedMl = CursorUtil.getColumnIndexOrThrow(cursor, "importedMl");
            int colOffsetMl = CursorUtil.getColumnIndexOrThrow(cursor, "offsetMl");
            int colTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int colTips = CursorUtil.getColumnIndexOrThrow(cursor, "tips");
            int colScore = CursorUtil.getColumnIndexOrThrow(cursor, "score");
            int colStatus = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            // Sized to the row count, so the list does not grow while it is filled.
            records = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                String recordId = cursor.getString(colDailyRecordId);
                String recordUserId = cursor.getString(colUserId);
                Long registrationTimestamp = cursor.isNull(colRegistrationDate) ? null : Long.valueOf(cursor.getLong(colRegistrationDate));
                // registrationDate is the only required date on a record; a NULL column or a null
                // conversion stops the whole call.
                Date registrationDate = Converters.toDate(registrationTimestamp);
                if (registrationDate == null) {
                    throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                }
                boolean isDisplayed = cursor.getInt(colIsDisplayed) != 0;
                boolean isConnected = cursor.getInt(colIsConnected) != 0;
                // unlockedRecipesIds is passed to toStringList straight from getString, with no
                // isNull test.
                List unlockedRecipesIds = Converters.toStringList(cursor.getString(colUnlockedRecipesIds));
                int numberOfReplacedMeals = cursor.getInt(colNumberOfReplacedMeals);
                int timesExchangeMealItem = cursor.getInt(colTimesExchangeMealItem);
                // sleepData and stepsData go to the instance converter with null for a NULL
                // column, and the results are stored without a check.
                List sleepData = converters.toSleepData(cursor.isNull(colSleepData) ? null : cursor.getString(colSleepData));
                StepsData stepsData = converters.toStepsData(cursor.isNull(colStepsData) ? null : cursor.getString(colStepsData));
                // Both dates are optional: unlike registrationDate, a null result is kept, so a
                // NULL column ends as a null Date in the model.
                Date lastModifiedDate = Converters.toDate(cursor.isNull(colLastModifiedDate) ? null : Long.valueOf(cursor.getLong(colLastModifiedDate)));
                Date lastBackupDate = Converters.toDate(cursor.isNull(colLastBackupDate) ? null : Long.valueOf(cursor.getLong(colLastBackupDate)));
                String obvaBexStatus = cursor.isNull(colObvaBexStatus) ? null : cursor.getString(colObvaBexStatus);
                boolean isGenerated = cursor.getInt(colIsGenerated) != 0;
                boolean didDismissAdjustServingsView = cursor.getInt(colDidDismissAdjustServingsView) != 0;
                // foodMigrationVersion stays null when NULL instead of becoming 0.
                Integer foodMigrationVersion = cursor.isNull(colFoodMigrationVersion) ? null : Integer.valueOf(cursor.getInt(colFoodMigrationVersion));
                ObriLorSummary obriLorSummary = converters.toObriLorSummary(cursor.isNull(colObriLorSummary) ? null : cursor.getString(colObriLorSummary));
                Integer didTapEndDayValue = cursor.isNull(colDidTapEndDay) ? null : Integer.valueOf(cursor.getInt(colDidTapEndDay));
                Boolean didTapEndDay = didTapEndDayValue == null ? null : Boolean.valueOf(didTapEndDayValue.intValue() != 0);
                NoteModel planNote = converters.toNoteModel(cursor.isNull(colPlanNote) ? null : cursor.getString(colPlanNote));
                List otherCardsPreferences = Converters.toCardPreferences(cursor.isNull(colOtherCardsPreferences) ? null : cursor.getString(colOtherCardsPreferences));
                // Both sync flags are tri-state Booleans: NULL is null, 0 is false, and anything
                // else is true.
                Integer addSyncWorkoutValue = cursor.isNull(colAddSyncWorkoutCalories) ? null : Integer.valueOf(cursor.getInt(colAddSyncWorkoutCalories));
                Boolean addSyncWorkoutCalories = addSyncWorkoutValue == null ? null : Boolean.valueOf(addSyncWorkoutValue.intValue() != 0);
                Integer addSyncNeatValue = cursor.isNull(colAddSyncNeatCalories) ? null : Integer.valueOf(cursor.getInt(colAddSyncNeatCalories));
                Boolean addSyncNeatCalories = addSyncNeatValue == null ? null : Boolean.valueOf(addSyncNeatValue.intValue() != 0);
                // The four main targets are primitives and the seven optional targets are
                // nullable. Together with consumption, the event flags and the three decoded
                // objects they form one MealProgressModel rather than top-level record fields.
                double targetCalories = cursor.getDouble(colTargetCalories);
                double targetProteins = cursor.getDouble(colTargetProteins);
                double targetCarbs = cursor.getDouble(colTargetCarbs);
                double targetFats = cursor.getDouble(colTargetFats);
                Double targetFiber = cursor.isNull(colTargetFiber) ? null : Double.valueOf(cursor.getDouble(colTargetFiber));
                Double targetSugars = cursor.isNull(colTargetSugars) ? null : Double.valueOf(cursor.getDouble(colTargetSugars));
                Double targetSodium = cursor.isNull(colTargetSodium) ? null : Double.valueOf(cursor.getDouble(colTargetSodium));
                Double targetSalt = cursor.isNull(colTargetSalt) ? null : Double.valueOf(cursor.getDouble(colTargetSalt));
                Double targetSaturatedFats = cursor.isNull(colTargetSaturatedFats) ? null : Double.valueOf(cursor.getDouble(colTargetSaturatedFats));
                Double targetTransFat = cursor.isNull(colTargetTransFat) ? null : Double.valueOf(cursor.getDouble(colTargetTransFat));
                Double targetAddedSugars = cursor.isNull(colTargetAddedSugars) ? null : Double.valueOf(cursor.getDouble(colTargetAddedSugars));
                double consumedCalories = cursor.getDouble(colConsumedCalories);
                boolean isCompletedDayEventLogged = cursor.getInt(colIsCompletedDayEventLogged) != 0;
                Integer fixedStatus = cursor.isNull(colFixedStatus) ? null : Integer.valueOf(cursor.getInt(colFixedStatus));
                Integer loggedStreakValue = cursor.isNull(colDidShowLoggedDayStreak) ? null : Integer.valueOf(cursor.getInt(colDidShowLoggedDayStreak));
                Boolean didShowLoggedDayStreak = loggedStreakValue == null ? null : Boolean.valueOf(loggedStreakValue.intValue() != 0);
                Integer perfectStreakValue = cursor.isNull(colDidShowPerfectDayStreak) ? null : Integer.valueOf(cursor.getInt(colDidShowPerfectDayStreak));
                Boolean didShowPerfectDayStreak = perfectStreakValue == null ? null : Boolean.valueOf(perfectStreakValue.intValue() != 0);
                Integer loggedDayValue = cursor.isNull(colIsLoggedDayEventLogged) ? null : Integer.valueOf(cursor.getInt(colIsLoggedDayEventLogged));
                Boolean isLoggedDayEventLogged = loggedDayValue == null ? null : Boolean.valueOf(loggedDayValue.intValue() != 0);
                Integer outOfRangeValue = cursor.isNull(colIsLoggedDayOutOfRange) ? null : Integer.valueOf(cursor.getInt(colIsLoggedDayOutOfRange));
                Boolean isLoggedDayOutOfRange = outOfRangeValue == null ? null : Boolean.valueOf(outOfRangeValue.intValue() != 0);
                NutrientsProgressModel nutrientsProgress = converters.toNutrientsProgress(cursor.isNull(colNutrientsProgress) ? null : cursor.getString(colNutrientsProgress));
                NutritionScoreModel nutritionScore = converters.toNutritionScore(cursor.isNull(colNutritionScore) ? null : cursor.getString(colNutritionScore));
                DailyTargetCaloriesConfigurationModel caloriesConfiguration = converters.toDailyTargetCaloriesConfiguration(cursor.isNull(colDailyTargetCaloriesConfiguration) ? null : cursor.getString(colDailyTargetCaloriesConfiguration));
                // The argument order follows the column lookups above, not the table layout, so a
                // new progress column has to be added both to the index list and to this call.
                MealProgressModel mealProgress = new MealProgressModel(targetCalories, targetProteins, targetCarbs, targetFats, targetFiber, targetSugars, targetSodium, targetSalt, targetSaturatedFats, targetTransFat, targetAddedSugars, consumedCalories, isCompletedDayEventLogged,
                        fixedStatus, didShowLoggedDayStreak, didShowPerfectDayStreak, isLoggedDayEventLogged, isLoggedDayOutOfRange, nutrientsProgress, nutritionScore, caloriesConfiguration);
                // Water fields are grouped into a WaterProgressModel. importedMl and offsetMl stay
                // null when NULL, while the container type and counts read NULL as 0.
                int containerType = cursor.getInt(colContainerType);
                double containerVolumeInMl = cursor.getDouble(colContainerVolumeInMl);
                int totalNumberOfContainers = cursor.getInt(colTotalNumberOfContainers);
                int consumedNumberOfContainers = cursor.getInt(colConsumedNumberOfContainers);
                Double importedMl = cursor.isNull(colImportedMl) ? null : Double.valueOf(cursor.getDouble(colImportedMl));
                Double offsetMl = cursor.isNull(colOffsetMl) ? null : Double.valueOf(cursor.getDouble(colOffsetMl));
                WaterProgressModel waterProgress = new WaterProgressModel(containerType, containerVolumeInMl, totalNumberOfContainers, consumedNumberOfContainers, importedMl, offsetMl);
                QuickRecordModel quickRecord;
                // quickRecord is null only when title, tips, score and status are all NULL. If any
                // one is set, the object is built from all four: a NULL title becomes null text,
                // NULL tips go to toStringList as null, and a NULL score or status becomes 0.0 or
                // 0.
                if (cursor.isNull(colTitle) && cursor.isNull(colTips) && cursor.isNull(colScore) && cursor.isNull(colStatus)) {
                    quickRecord = null;
                } else {
                    quickRecord = new QuickRecordModel(cursor.getString(colTitle), Converters.toStringList(cursor.getString(colTips)), cursor.getDouble(colScore), cursor.getInt(colStatus));
                }
                records.add(new DailyRecordModel(recordId, recordUserId, registrationDate, isDisplayed, isConnected, unlockedRecipesIds, numberOfReplacedMeals, timesExchangeMealItem, mealProgress, waterProgress, quickRecord, sleepData,
                        stepsData, lastModifiedDate, lastBackupDate, obvaBexStatus, isGenerated, didDismissAdjustServingsView, foodMigrationVersion, obriLorSummary, didTapEndDay, planNote, otherCardsPreferences, addSyncWorkoutCalories, addSyncNeatCalories));
            }
        } finally {
            // Closing the cursor and releasing the RoomSQLiteQuery back to Room's pool in finally
            // frees both even when a row throws.
            cursor.close();
            statement.release();
        }
        return records;
    }

    /**
     * Loads the record with the given dailyRecordID with its five exercise lists and its meals,
     * each meal with its items. Returns a list of DailyRecordsWithRelations, empty when the id is
     * unknown. The parent query and all child queries run inside one transaction that is marked
     * successful only after the list is complete.
     */
    public final ArrayList getDailyRecordWithRelations(String dailyRecordId) {
        Converters converters = this.converters;
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM DailyRecordModel WHERE dailyRecordID = ? ", 1);
        statement.bindString(1, dailyRecordId);
        RoomDatabase db = this.database;
        db.assertNotSuspendingTransaction();
        // The transaction opens before the parent query, so it also covers the nested loaders and
        // their child queries.
        db.beginTransaction();
        try {
            // true because this cursor is walked twice, with the child queries run in between.
            Cursor cursor = DBUtil.query(db, statement, true);
            try {
                int colDailyRecordId = CursorUtil.getColumnIndexOrThrow(cursor, "dailyRecordID");
                int colUserId = CursorUtil.getColumnIndexOrThrow(cursor, "userID");
                int colRegistrationDate = CursorUtil.getColumnIndexOrThrow(cursor, "registrationDate");
                int colIsDisplayed = CursorUtil.getColumnIndexOrThrow(cursor, "isDisplayed");
                int colIsConnected = CursorUtil.getColumnIndexOrThrow(cursor, "isConnected");
                int colUnlockedRecipesIds = CursorUtil.getColumnIndexOrThrow(cursor, "unlockedRecipesIds");
                int colNumberOfReplacedMeals = CursorUtil.getColumnIndexOrThrow(cursor, "numberOfReplacedMeals:");
                int colTimesExchangeMealItem = CursorUtil.getColumnIndexOrThrow(cursor, "timesExchangeMealItem");
                int colSleepData = CursorUtil.getColumnIndexOrThrow(cursor, "sleepData");
                int colStepsData = CursorUtil.getColumnIndexOrThrow(cursor, "stepsData");
                int colLastModifiedDate = CursorUtil.getColumnIndexOrThrow(cursor, "lastModifiedDate");
                int colLastBackupDate = CursorUtil.getColumnIndexOrThrow(cursor, "lastBackupDate");
                int colObvaBexStatus = CursorUtil.getColumnIndexOrThrow(cursor, "obvaBexStatus");
                int colIsGenerated = CursorUtil.getColumnIndexOrThrow(cursor, "isGenerated");
                int colDidDismissAdjustServingsView = CursorUtil.getColumnIndexOrThrow(cursor, "didDimissAdjustServingsView");
                int colFoodMigrationVersion = CursorUtil.getColumnIndexOrThrow(cursor, "foodMigrationVersion");
                int colObriLorSummary = CursorUtil.getColumnIndexOrThrow(cursor, "obriLorSummary");
                int colDidTapEndDay = CursorUtil.getColumnIndexOrThrow(cursor, "didTapEndDay");
                int colPlanNote = CursorUtil.getColumnIndexOrThrow(cursor, "planNote");
                int colOtherCardsPreferences = CursorUtil.getColumnIndexOrThrow(cursor, "otherCardsPreferences");
                int colAddSyncWorkoutCalories = CursorUtil.getColumnIndexOrThrow(cursor, "addSyncWorkoutCaloriesToGoalEnabled");
                int colAddSyncNeatCalories = CursorUtil.getColumnIndexOrThrow(cursor, "addSyncNeatCaloriesToGoalEnabled");
                int colTargetCalories = CursorUtil.getColumnIndexOrThrow(cursor, "targetCalories");
                int colTargetProteins = CursorUtil.getColumnIndexOrThrow(cursor, "targetProteins");
                int colTargetCarbs = CursorUtil.getColumnIndexOrThrow(cursor, "targetCarbs");
                int colTargetFats = CursorUtil.getColumnIndexOrThrow(cursor, "targetFats");
                int colTargetFiber = CursorUtil.getColumnIndexOrThrow(cursor, "targetFiber");
                int colTargetSugars = CursorUtil.getColumnIndexOrThrow(cursor, "targetSugars");
                int colTargetSodium = CursorUtil.getColumnIndexOrThrow(cursor, "targetSodium");
                int colTargetSalt = CursorUtil.getColumnIndexOrThrow(cursor, "targetSalt");
                int colTargetSaturatedFats = CursorUtil.getColumnIndexOrThrow(cursor, "targetSaturatedFats");
                int colTargetTransFat = CursorUtil.getColumnIndexOrThrow(cursor, "targetTransFat");
                int colTargetAddedSugars = CursorUtil.getColumnIndexOrThrow(cursor, "targetAddedSugars");
                int colConsumedCalories = CursorUtil.getColumnIndexOrThrow(cursor, "consumedCalories");
                int colIsCompletedDayEventLogged = CursorUtil.getColumnIndexOrThrow(cursor, "isCompletedDayEventLogged");
                int colFixedStatus = CursorUtil.getColumnIndexOrThrow(cursor, "fixedStatus");
                int colDidShowLoggedDayStreak = CursorUtil.getColumnIndexOrThrow(cursor, "didShowLoggedDayStreakNotification");
                int colDidShowPerfectDayStreak = CursorUtil.getColumnIndexOrThrow(cursor, "didShowPerfectDayStreakNotification");
                int colIsLoggedDayEventLogged = CursorUtil.getColumnIndexOrThrow(cursor, "isLoggedDayEventLogged");
                int colIsLoggedDayOutOfRange = CursorUtil.getColumnIndexOrThrow(cursor, "isLoggedDayOutOfRangeEventLogged");
                int colNutrientsProgress = CursorUtil.getColumnIndexOrThrow(cursor, "nutrientsProgress");
                int colNutritionScore = CursorUtil.getColumnIndexOrThrow(cursor, "nutritionScore");
                int colDailyTargetCaloriesConfiguration = CursorUtil.getColumnIndexOrThrow(cursor, "dailyTargetCaloriesConfiguration");
                int colContainerType = CursorUtil.getColumnIndexOrThrow(cursor, "containerType");
                int colContainerVolumeInMl = CursorUtil.getColumnIndexOrThrow(cursor, "containerVolumeInMl");
                int colTotalNumberOfContainers = CursorUtil.getColumnIndexOrThrow(cursor, "totalNumberOfContainers");
                int colConsumedNumberOfContainers = CursorUtil.getColumnIndexOrThrow(cursor, "consumedNumberOfContainers");
                int colImportedMl = CursorUtil.getColumnIndexOrThrow(cursor, "importedMl");
                int colOffsetMl = CursorUtil.getColumnIndexOrThrow(cursor, "offsetMl");
                int colTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                int colTips = CursorUtil.getColumnIndexOrThrow(cursor, "tips");
                int colScore = CursorUtil.getColumnIndexOrThrow(cursor, "score");
                int colStatus = CursorUtil.getColumnIndexOrThrow(cursor, "status");
                // Six maps keyed by dailyRecordID, one per relation. Each loader fills the lists
                // of its own map in place and touches no other map.
                ArrayMap<String, ArrayList> recurrentExercises = new ArrayMap<>(0);
                ArrayMap<String, ArrayList> defaultExercises = new ArrayMap<>(0);
                ArrayMap<String, ArrayList> singleExercises = new ArrayMap<>(0);
                ArrayMap<String, ArrayList> syncExercises = new ArrayMap<>(0);
                ArrayMap<String, ArrayList> lifestyleExercises = new ArrayMap<>(0);
                ArrayMap<String, ArrayList> meals = new ArrayMap<>(0);
                // First pass collects the record ids so each relation can be loaded in one query.
                while (cursor.moveToNext()) {
                    String recurrentKey = cursor.getString(colDailyRecordId);
                    if (!recurrentExercises.containsKey(recurrentKey)) {
                        recurrentExercises.put(recurrentKey, new ArrayList());
                    }
                    String defaultKey = cursor.getString(colDailyRecordId);
                    if (!defaultExercises.containsKey(defaultKey)) {
                        defaultExercises.put(defaultKey, new ArrayList());
                    }
                    String singleKey = cursor.getString(colDailyRecordId);
                    if (!singleExercises.containsKey(singleKey)) {
                        singleExercises.put(singleKey, new ArrayList());
                    }
                    String syncKey = cursor.getString(colDailyRecordId);
                    if (!syncExercises.containsKey(syncKey)) {
                        syncExercises.put(syncKey, new ArrayList());
                    }
                    String lifestyleKey = cursor.getString(colDailyRecordId);
                    if (!lifestyleExercises.containsKey(lifestyleKey)) {
                        lifestyleExercises.put(lifestyleKey, new ArrayList());
                    }
                    String mealKey = cursor.getString(colDailyRecordId);
                    if (!meals.containsKey(mealKey)) {
                        meals.put(mealKey, new ArrayList());
                    }
                }
                // Rewinds so the mapping loop below starts again at the first row.
                cursor.moveToPosition(-1);
                // Each loader writes only its own map, so the call order does not change the
                // result. loadMealsRelations issues up to five queries itself, so a record with
                // meals costs 11 queries: 1 parent, 5 exercise, 1 meal and 4 item queries. Without
                // meals the item loaders return early and the total is 7.
                loadRecurrentExerciseModels(recurrentExercises);
                loadDefaultExerciseModels(defaultExercises);
                loadSingleExerciseModels(singleExercises);
                loadSyncExerciseModels(syncExercises);
                loadLifestyleExerciseModels(lifestyleExercises);
                loadMealsRelations(meals);
                // Sized to the row count; at most one element per row of the parent query.
                ArrayList list = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    String recordId = cursor.getString(colDailyRecordId);
                    String recordUserId = cursor.getString(colUserId);
                    Long registrationTimestamp = cursor.isNull(colRegistrationDate) ? null : Long.valueOf(cursor.getLong(colRegistrationDate));
                    Date registrationDate = Converters.toDate(registrationTimestamp);
                    if (registrationDate == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                    }
                    boolean isDisplayed = cursor.getInt(colIsDisplayed) != 0;
                    boolean isConnected = cursor.getInt(colIsConnected) != 0;
                    List unlockedRecipesIds = Converters.toStringList(cursor.getString(colUnlockedRecipesIds));
                    int numberOfReplacedMeals = cursor.getInt(colNumberOfReplacedMeals);
                    int timesExchangeMealItem = cursor.getInt(colTimesExchangeMealItem);
                    List sleepData = converters.toSleepData(cursor.isNull(colSleepData) ? null : cursor.getString(colSleepData));
                    StepsData stepsData = converters.toStepsData(cursor.isNull(colStepsData) ? null : cursor.getString(colStepsData));
                    Date lastModifiedDate = Converters.toDate(cursor.isNull(colLastModifiedDate) ? null : Long.valueOf(cursor.getLong(colLastModifiedDate)));
                    Date lastBackupDate = Converters.toDate(cursor.isNull(colLastBackupDate) ? null : Long.valueOf(cursor.getLong(colLastBackupDate)));
                    String obvaBexStatus = cursor.isNull(colObvaBexStatus) ? null : cursor.getString(colObvaBexStatus);
                    boolean isGenerated = cursor.getInt(colIsGenerated) != 0;
                    boolean didDismissAdjustServingsView = cursor.getInt(colDidDismissAdjustServingsView) != 0;
                    Integer foodMigrationVersion = cursor.isNull(colFoodMigrationVersion) ? null : Integer.valueOf(cursor.getInt(colFoodMigrationVersion));
                    ObriLorSummary obriLorSummary = converters.toObriLorSummary(cursor.isNull(colObriLorSummary) ? null : cursor.getString(colObriLorSummary));
                    Integer didTapEndDayValue = cursor.isNull(colDidTapEndDay) ? null : Integer.valueOf(cursor.getInt(colDidTapEndDay));
                    Boolean didTapEndDay = didTapEndDayValue == null ? null : Boolean.valueOf(didTapEndDayValue.intValue() != 0);
                    NoteModel planNote = converters.toNoteModel(cursor.isNull(colPlanNote) ? null : cursor.getString(colPlanNote));
                    List otherCardsPreferences = Converters.toCardPreferences(cursor.isNull(colOtherCardsPreferences) ? null : cursor.getString(colOtherCardsPreferences));
                    Integer addSyncWorkoutValue = cursor.isNull(colAddSyncWorkoutCalories) ? null : Integer.valueOf(cursor.getInt(colAddSyncWorkoutCalories));
                    Boolean addSyncWorkoutCalories = addSyncWorkoutValue == null ? null : Boolean.valueOf(addSyncWorkoutValue.intValue() != 0);
                    Integer addSyncNeatValue = cursor.isNull(colAddSyncNeatCalories) ? null : Integer.valueOf(cursor.getInt(colAddSyncNeatCalories));
                    Boolean addSyncNeatCalories = addSyncNeatValue == null ? null : Boolean.valueOf(addSyncNeatValue.intValue() != 0);
                    double targetCalories = cursor.getDouble(colTargetCalories);
                    double targetProteins = cursor.getDouble(colTargetProteins);
                    double targetCarbs = cursor.getDouble(colTargetCarbs);
                    double targetFats = cursor.getDouble(colTargetFats);
                    Double targetFiber = cursor.isNull(colTargetFiber) ? null : Double.valueOf(cursor.getDouble(colTargetFiber));
                    Double targetSugars = cursor.isNull(colTargetSugars) ? null : Double.valueOf(cursor.getDouble(colTargetSugars));
                    Double targetSodium = cursor.isNull(colTargetSodium) ? null : Double.valueOf(cursor.getDouble(colTargetSodium));
                    Double targetSalt = cursor.isNull(colTargetSalt) ? null : Double.valueOf(cursor.getDouble(colTargetSalt));
                    Double targetSaturatedFats = cursor.isNull(colTargetSaturatedFats) ? null : Double.valueOf(cursor.getDouble(colTargetSaturatedFats));
                    Double targetTransFat = cursor.isNull(colTargetTransFat) ? null : Double.valueOf(cursor.getDouble(colTargetTransFat));
                    Double targetAddedSugars = cursor.isNull(colTargetAddedSugars) ? null : Double.valueOf(cursor.getDouble(colTargetAddedSugars));
                    double consumedCalories = cursor.getDouble(colConsumedCalories);
                    boolean isCompletedDayEventLogged = cursor.getInt(colIsCompletedDayEventLogged) != 0;
                    Integer fixedStatus = cursor.isNull(colFixedStatus) ? null : Integer.valueOf(cursor.getInt(colFixedStatus));
                    Integer loggedStreakValue = cursor.isNull(colDidShowLoggedDayStreak) ? null : Integer.valueOf(cursor.getInt(colDidShowLoggedDayStreak));
                    Boolean didShowLoggedDayStreak = loggedStreakValue == null ? null : Boolean.valueOf(loggedStreakValue.intValue() != 0);
                    Integer perfectStreakValue = cursor.isNull(colDidShowPerfectDayStreak) ? null : Integer.valueOf(cursor.getInt(colDidShowPerfectDayStreak));
                    Boolean didShowPerfectDayStreak = perfectStreakValue == null ? null : Boolean.valueOf(perfectStreakValue.intValue() != 0);
                    Integer loggedDayValue = cursor.isNull(colIsLoggedDayEventLogged) ? null : Integer.valueOf(cursor.getInt(colIsLoggedDayEventLogged));
                    Boolean isLoggedDayEventLogged = loggedDayValue == null ? null : Boolean.valueOf(loggedDayValue.intValue() != 0);
                    Integer outOfRangeValue = cursor.isNull(colIsLoggedDayOutOfRange) ? null : Integer.valueOf(cursor.getInt(colIsLoggedDayOutOfRange));
                    Boolean isLoggedDayOutOfRange = outOfRangeValue == null ? null : Boolean.valueOf(outOfRangeValue.intValue() != 0);
                    NutrientsProgressModel nutrientsProgress = converters.toNutrientsProgress(cursor.isNull(colNutrientsProgress) ? null : cursor.getString(colNutrientsProgress));
                    NutritionScoreModel nutritionScore = converters.toNutritionScore(cursor.isNull(colNutritionScore) ? null : cursor.getString(colNutritionScore));
                    DailyTargetCaloriesConfigurationModel caloriesConfiguration = converters.toDailyTargetCaloriesConfiguration(cursor.isNull(colDailyTargetCaloriesConfiguration) ? null : cursor.getString(colDailyTargetCaloriesConfiguration));
                    MealProgressModel mealProgress = new MealProgressModel(targetCalories, targetProteins, targetCarbs, targetFats, targetFiber, targetSugars, targetSodium, targetSalt, targetSaturatedFats, targetTransFat, targetAddedSugars,
                            consumedCalories, isCompletedDayEventLogged, fixedStatus, didShowLoggedDayStreak, didShowPerfectDayStreak, isLoggedDayEventLogged, isLoggedDayOutOfRange, nutrientsProgress, nutritionScore, caloriesConfiguration);
                    int containerType = cursor.getInt(colContainerType);
                    double containerVolumeInMl = cursor.getDouble(colContainerVolumeInMl);
                    int totalNumberOfContainers = cursor.getInt(colTotalNumberOfContainers);
                    int consumedNumberOfContainers = cursor.getInt(colConsumedNumberOfContainers);
                    Double importedMl = cursor.isNull(colImportedMl) ? null : Double.valueOf(cursor.getDouble(colImportedMl));
                    Double offsetMl = cursor.isNull(colOffsetMl) ? null : Double.valueOf(cursor.getDouble(colOffsetMl));
                    WaterProgressModel waterProgress = new WaterProgressModel(containerType, containerVolumeInMl, totalNumberOfContainers, consumedNumberOfContainers, importedMl, offsetMl);
                    QuickRecordModel quickRecord;
                    if (cursor.isNull(colTitle) && cursor.isNull(colTips) && cursor.isNull(colScore) && cursor.isNull(colStatus)) {
                        quickRecord = null;
                    } else {
                        quickRecord = new QuickRecordModel(cursor.getString(colTitle), Converters.toStringList(cursor.getString(colTips)), cursor.getDouble(colScore), cursor.getInt(colStatus));
                    }
                    // The record is built exactly as in getDailyRecordsForIds; only the relation
                    // lists below are added.
                    DailyRecordModel dailyRecord = new DailyRecordModel(recordId, recordUserId, registrationDate, isDisplayed, isConnected, unlockedRecipesIds, numberOfReplacedMeals, timesExchangeMealItem,
                            mealProgress, waterProgress, quickRecord, sleepData, stepsData, lastModifiedDate, lastBackupDate, obvaBexStatus, isGenerated, didDismissAdjustServingsView, foodMigrationVersion, obriLorSummary, didTapEndDay, planNote,
                            otherCardsPreferences, addSyncWorkoutCalories, addSyncNeatCalories);
                    // Lists are looked up with the same dailyRecordID that created them, so they
                    // are never null; a record with no rows of a kind gets an empty list.
                    ArrayList recordRecurrentExercises = recurrentExercises.get(cursor.getString(colDailyRecordId));
                    ArrayList recordDefaultExercises = defaultExercises.get(cursor.getString(colDailyRecordId));
                    ArrayList recordSingleExercises = singleExercises.get(cursor.getString(colDailyRecordId));
                    ArrayList recordSyncExercises = syncExercises.get(cursor.getString(colDailyRecordId));
                    ArrayList recordLifestyleExercises = lifestyleExercises.get(cursor.getString(colDailyRecordId));
                    ArrayList recordMeals = meals.get(cursor.getString(colDailyRecordId));
                    list.add(new DailyRecordsWithRelations(dailyRecord, recordRecurrentExercises, recordDefaultExercises, recordSingleExercises, recordSyncExercises, recordLifestyleExercises, recordMeals));
                }
                // Reached only after every row is built. If anything throws earlier, the flag
                // stays unset and endTransaction rolls the transaction back.
                db.setTransactionSuccessful();
                // The list is returned only after the finally blocks have closed the cursor,
                // released the statement and ended the transaction, in that order.
                return list;
            } finally {
                cursor.close();
                statement.release();
            }
        } finally {
            // Runs after the cursor is closed and on every exit path, so the transaction is never
            // left open.
            db.endTransaction();
        }
    }

    /**
     * Relation-loading counterpart of getDailyRecordsForIds: same user and id filter, with the
     * same transaction and two-pass structure as getDailyRecordWithRelations. The query has no
     * ORDER BY, so the result is not sorted by date and its order is whatever SQLite returns.
     */
    public final ArrayList getDailyRecordsWithRelationsForIds(String userId, List<String> dailyRecordIds) {
        Converters converters = this.converters;
        StringBuilder builder = new StringBuilder("SELECT * FROM DailyRecordModel WHERE userID = ? and dailyRecordID in(");
        int size = dailyRecordIds.size();
        StringUtil.appendPlaceholders(builder, size);
        // Argument count is size + 1: userId at 1 and ids from 2. For three ids the text ends
        // in(?,?,?) and four values are bound.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(builder.append(")").toString(), size + 1);
        statement.bindString(1, userId);
        int index = 2;
        for (String dailyRecordId : dailyRecordIds) {
            statement.bindString(index, dailyRecordId);
            index++;
        }
        RoomDatabase db = this.database;
        db.assertNotSuspendingTransaction();
        // Opened before the parent query so that the parent rows and all relation queries belong
        // to the same transaction.
        db.beginTransaction();
        try {
            // true because the cursor is rewound and read again after the child queries.
            Cursor cursor = DBUtil.query(db, statement, true);
            try {
                int colDailyRecordId = CursorUtil.getColumnIndexOrThrow(cursor, "dailyRecordID");
                int colUserId = CursorUtil.getColumnIndexOrThrow(cursor, "userID");
                int colRegistrationDate = CursorUtil.getColumnIndexOrThrow(cursor, "registrationDate");
                int colIsDisplayed = CursorUtil.getColumnIndexOrThrow(cursor, "isDisplayed");
                int colIsConnected = CursorUtil.getColumnIndexOrThrow(cursor, "isConnected");
                int colUnlockedRecipesIds = CursorUtil.getColumnIndexOrThrow(cursor, "unlockedRecipesIds");
                int colNumberOfReplacedMeals = CursorUtil.getColumnIndexOrThrow(cursor, "numberOfReplacedMeals:");
                int colTimesExchangeMealItem = CursorUtil.getColumnIndexOrThrow(cursor, "timesExchangeMealItem");
                int colSleepData = CursorUtil.getColumnIndexOrThrow(cursor, "sleepData");
                int colStepsData = CursorUtil.getColumnIndexOrThrow(cursor, "stepsData");
                int colLastModifiedDate = CursorUtil.getColumnIndexOrThrow(cursor, "lastModifiedDate");
                int colLastBackupDate = CursorUtil.getColumnIndexOrThrow(cursor, "lastBackupDate");
                int colObvaBexStatus = CursorUtil.getColumnIndexOrThrow(cursor, "obvaBexStatus");
                int colIsGenerated = CursorUtil.getColumnIndexOrThrow(cursor, "isGenerated");
                int colDidDismissAdjustServingsView = CursorUtil.getColumnIndexOrThrow(cursor, "didDimissAdjustServingsView");
                int colFoodMigrationVersion = CursorUtil.getColumnIndexOrThrow(cursor, "foodMigrationVersion");
                int colObriLorSummary = CursorUtil.getColumnIndexOrThrow(cursor, "obriLorSummary");
                int colDidTapEndDay = CursorUtil.getColumnIndexOrThrow(cursor, "didTapEndDay");
                int colPlanNote = CursorUtil.getColumnIndexOrThrow(cursor, "planNote");
                int colOtherCardsPreferences = CursorUtil.getColumnIndexOrThrow(cursor, "otherCardsPreferences");
                int colAddSyncWorkoutCalories = CursorUtil.getColumnIndexOrThrow(cursor, "addSyncWorkoutCaloriesToGoalEnabled");
                int colAddSyncNeatCalories = CursorUtil.getColumnIndexOrThrow(cursor, "addSyncNeatCaloriesToGoalEnabled");
                int colTargetCalories = CursorUtil.getColumnIndexOrThrow(cursor, "targetCalories");
                int colTargetProteins = CursorUtil.getColumnIndexOrThrow(cursor, "targetProteins");
                int colTargetCarbs = CursorUtil.getColumnIndexOrThrow(cursor, "targetCarbs");
                int colTargetFats = CursorUtil.getColumnIndexOrThrow(cursor, "targetFats");
                int colTargetFiber = CursorUtil.getColumnIndexOrThrow(cursor, "targetFiber");
                int colTargetSugars = CursorUtil.getColumnIndexOrThrow(cursor, "targetSugars");
                int colTargetSodium = CursorUtil.getColumnIndexOrThrow(cursor, "targetSodium");
                int colTargetSalt = CursorUtil.getColumnIndexOrThrow(cursor, "targetSalt");
                int colTargetSaturatedFats = CursorUtil.getColumnIndexOrThrow(cursor, "targetSaturatedFats");
                int colTargetTransFat = CursorUtil.getColumnIndexOrThrow(cursor, "targetTransFat");
                int colTargetAddedSugars = CursorUtil.getColumnIndexOrThrow(cursor, "targetAddedSugars");
                int colConsumedCalories = CursorUtil.getColumnIndexOrThrow(cursor, "consumedCalories");
                int colIsCompletedDayEventLogged = CursorUtil.getColumnIndexOrThrow(cursor, "isCompletedDayEventLogged");
                int colFixedStatus = CursorUtil.getColumnIndexOrThrow(cursor, "fixedStatus");
                int colDidShowLoggedDayStreak = CursorUtil.getColumnIndexOrThrow(cursor, "didShowLoggedDayStreakNotification");
                int colDidShowPerfectDayStreak = CursorUtil.getColumnIndexOrThrow(cursor, "didShowPerfectDayStreakNotification");
                int colIsLoggedDayEventLogged = CursorUtil.getColumnIndexOrThrow(cursor, "isLoggedDayEventLogged");
                int colIsLoggedDayOutOfRange = CursorUtil.getColumnIndexOrThrow(cursor, "isLoggedDayOutOfRangeEventLogged");
                int colNutrientsProgress = CursorUtil.getColumnIndexOrThrow(cursor, "nutrientsProgress");
                int colNutritionScore = CursorUtil.getColumnIndexOrThrow(cursor, "nutritionScore");
                int colDailyTargetCaloriesConfiguration = CursorUtil.getColumnIndexOrThrow(cursor, "dailyTargetCaloriesConfiguration");
                int colContainerType = CursorUtil.getColumnIndexOrThrow(cursor, "containerType");
                int colContainerVolumeInMl = CursorUtil.getColumnIndexOrThrow(cursor, "containerVolumeInMl");
                int colTotalNumberOfContainers = CursorUtil.getColumnIndexOrThrow(cursor, "totalNumberOfContainers");
                int colConsumedNumberOfContainers = CursorUtil.getColumnIndexOrThrow(cursor, "consumedNumberOfContainers");
                int colImportedMl = CursorUtil.getColumnIndexOrThrow(cursor, "importedMl");
                int colOffsetMl = CursorUtil.getColumnIndexOrThrow(cursor, "offsetMl");
                int colTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                int colTips = CursorUtil.getColumnIndexOrThrow(cursor, "tips");
                int colScore = CursorUtil.getColumnIndexOrThrow(cursor, "score");
                int colStatus = CursorUtil.getColumnIndexOrThrow(cursor, "status");
                ArrayMap<String, ArrayList> recurrentExercises = new ArrayMap<>(0);
                ArrayMap<String, ArrayList> defaultExercises = new ArrayMap<>(0);
                ArrayMap<String, ArrayList> singleExercises = new ArrayMap<>(0);
                ArrayMap<String, ArrayList> syncExercises = new ArrayMap<>(0);
                ArrayMap<String, ArrayList> lifestyleExercises = new ArrayMap<>(0);
                ArrayMap<String, ArrayList> meals = new ArrayMap<>(0);
                // With 20 matched records, each of the six maps gets 20 keys. The five exercise
                // loaders and the meal loader then each bind 20 placeholders in one query.
                while (cursor.moveToNext()) {
                    String recurrentKey = cursor.getString(colDailyRecordId);
                    if (!recurrentExercises.containsKey(recurrentKey)) {
                        recurrentExercises.put(recurrentKey, new ArrayList());
                    }
                    String defaultKey = cursor.getString(colDailyRecordId);
                    if (!defaultExercises.containsKey(defaultKey)) {
                        defaultExercises.put(defaultKey, new ArrayList());
                    }
                    String singleKey = cursor.getString(colDailyRecordId);
                    if (!singleExercises.containsKey(singleKey)) {
                        singleExercises.put(singleKey, new ArrayList());
                    }
                    String syncKey = cursor.getString(colDailyRecordId);
                    if (!syncExercises.containsKey(syncKey)) {
                        syncExercises.put(syncKey, new ArrayList());
                    }
                    String lifestyleKey = cursor.getString(colDailyRecordId);
                    if (!lifestyleExercises.containsKey(lifestyleKey)) {
                        lifestyleExercises.put(lifestyleKey, new ArrayList());
                    }
                    String mealKey = cursor.getString(colDailyRecordId);
                    if (!meals.containsKey(mealKey)) {
                        meals.put(mealKey, new ArrayList());
                    }
                }
                // Rewind before the mapping pass; without it the second loop would see no rows and
                // return an empty list.
                cursor.moveToPosition(-1);
                loadRecurrentExerciseModels(recurrentExercises);
                loadDefaultExerciseModels(defaultExercises);
                loadSingleExerciseModels(singleExercises);
                loadSyncExerciseModels(syncExercises);
                loadLifestyleExerciseModels(lifestyleExercises);
                // The meal loader runs last but is independent of the exercise maps, so moving it
                // would not change any list.
                loadMealsRelations(meals);
                // Sized to the number of parent rows.
                ArrayList list = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    String recordId = cursor.getString(colDailyRecordId);
                    String recordUserId = cursor.getString(colUserId);
                    Long registrationTimestamp = cursor.isNull(colRegistrationDate) ? null : Long.valueOf(cursor.getLong(colRegistrationDate));
                    Date registrationDate = Converters.toDate(registrationTimestamp);
                    if (registrationDate == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                    }
                    boolean isDisplayed = cursor.getInt(colIsDisplayed) != 0;
                    boolean isConnected = cursor.getInt(colIsConnected) != 0;
                    List unlockedRecipesIds = Converters.toStringList(cursor.getString(colUnlockedRecipesIds));
                    int numberOfReplacedMeals = cursor.getInt(colNumberOfReplacedMeals);
                    int timesExchangeMealItem = cursor.getInt(colTimesExchangeMealItem);
                    List sleepData = converters.toSleepData(cursor.isNull(colSleepData) ? null : cursor.getString(colSleepData));
                    StepsData stepsData = converters.toStepsData(cursor.isNull(colStepsData) ? null : cursor.getString(colStepsData));
                    Date lastModifiedDate = Converters.toDate(cursor.isNull(colLastModifiedDate) ? null : Long.valueOf(cursor.getLong(colLastModifiedDate)));
                    Date lastBackupDate = Converters.toDate(cursor.isNull(colLastBackupDate) ? null : Long.valueOf(cursor.getLong(colLastBackupDate)));
                    String obvaBexStatus = cursor.isNull(colObvaBexStatus) ? null : cursor.getString(colObvaBexStatus);
                    boolean isGenerated = cursor.getInt(colIsGenerated) != 0;
                    boolean didDismissAdjustServingsView = cursor.getInt(colDidDismissAdjustServingsView) != 0;
                    Integer foodMigrationVersion = cursor.isNull(colFoodMigrationVersion) ? null : Integer.valueOf(cursor.getInt(colFoodMigrationVersion));
                    ObriLorSummary obriLorSummary = converters.toObriLorSummary(cursor.isNull(colObriLorSummary) ? null : cursor.getString(colObriLorSummary));
                    Integer didTapEndDayValue = cursor.isNull(colDidTapEndDay) ? null : Integer.valueOf(cursor.getInt(colDidTapEndDay));
                    Boolean didTapEndDay = didTapEndDayValue == null ? null : Boolean.valueOf(didTapEndDayValue.intValue() != 0);
                    NoteModel planNote = converters.toNoteModel(cursor.isNull(colPlanNote) ? null : cursor.getString(colPlanNote));
                    List otherCardsPreferences = Converters.toCardPreferences(cursor.isNull(colOtherCardsPreferences) ? null : cursor.getString(colOtherCardsPreferences));
                    Integer addSyncWorkoutValue = cursor.isNull(colAddSyncWorkoutCalories) ? null : Integer.valueOf(cursor.getInt(colAddSyncWorkoutCalories));
                    Boolean addSyncWorkoutCalories = addSyncWorkoutValue == null ? null : Boolean.valueOf(addSyncWorkoutValue.intValue() != 0);
                    Integer addSyncNeatValue = cursor.isNull(colAddSyncNeatCalories) ? null : Integer.valueOf(cursor.getInt(colAddSyncNeatCalories));
                    Boolean addSyncNeatCalories = addSyncNeatValue == null ? null : Boolean.valueOf(addSyncNeatValue.intValue() != 0);
                    double targetCalories = cursor.getDouble(colTargetCalories);
                    double targetProteins = cursor.getDouble(colTargetProteins);
                    double targetCarbs = cursor.getDouble(colTargetCarbs);
                    double targetFats = cursor.getDouble(colTargetFats);
                    Double targetFiber = cursor.isNull(colTargetFiber) ? null : Double.valueOf(cursor.getDouble(colTargetFiber));
                    Double targetSugars = cursor.isNull(colTargetSugars) ? null : Double.valueOf(cursor.getDouble(colTargetSugars));
                    Double targetSodium = cursor.isNull(colTargetSodium) ? null : Double.valueOf(cursor.getDouble(colTargetSodium));
                    Double targetSalt = cursor.isNull(colTargetSalt) ? null : Double.valueOf(cursor.getDouble(colTargetSalt));
                    Double targetSaturatedFats = cursor.isNull(colTargetSaturatedFats) ? null : Double.valueOf(cursor.getDouble(colTargetSaturatedFats));
                    Double targetTransFat = cursor.isNull(colTargetTransFat) ? null : Double.valueOf(cursor.getDouble(colTargetTransFat));
                    Double targetAddedSugars = cursor.isNull(colTargetAddedSugars) ? null : Double.valueOf(cursor.getDouble(colTargetAddedSugars));
                    double consumedCalories = cursor.getDouble(colConsumedCalories);
                    boolean isCompletedDayEventLogged = cursor.getInt(colIsCompletedDayEventLogged) != 0;
                    Integer fixedStatus = cursor.isNull(colFixedStatus) ? null : Integer.valueOf(cursor.getInt(colFixedStatus));
                    Integer loggedStreakValue = cursor.isNull(colDidShowLoggedDayStreak) ? null : Integer.valueOf(cursor.getInt(colDidShowLoggedDayStreak));
                    Boolean didShowLoggedDayStreak = loggedStreakValue == null ? null : Boolean.valueOf(loggedStreakValue.intValue() != 0);
                    Integer perfectStreakValue = cursor.isNull(colDidShowPerfectDayStreak) ? null : Integer.valueOf(cursor.getInt(colDidShowPerfectDayStreak));
                    Boolean didShowPerfectDayStreak = perfectStreakValue == null ? null : Boolean.valueOf(perfectStreakValue.intValue() != 0);
                    Integer loggedDayValue = cursor.isNull(colIsLoggedDayEventLogged) ? null : Integer.valueOf(cursor.getInt(colIsLoggedDayEventLogged));
                    Boolean isLoggedDayEventLogged = loggedDayValue == null ? null : Boolean.valueOf(loggedDayValue.intValue() != 0);
                    Integer outOfRangeValue = cursor.isNull(colIsLoggedDayOutOfRange) ? null : Integer.valueOf(cursor.getInt(colIsLoggedDayOutOfRange));
                    Boolean isLoggedDayOutOfRange = outOfRangeValue == null ? null : Boolean.valueOf(outOfRangeValue.intValue() != 0);
                    NutrientsProgressModel nutrientsProgress = converters.toNutrientsProgress(cursor.isNull(colNutrientsProgress) ? null : cursor.getString(colNutrientsProgress));
                    NutritionScoreModel nutritionScore = converters.toNutritionScore(cursor.isNull(colNutritionScore) ? null : cursor.getString(colNutritionScore));
                    DailyTargetCaloriesConfigurationModel caloriesConfiguration = converters.toDailyTargetCaloriesConfiguration(cursor.isNull(colDailyTargetCaloriesConfiguration) ? null : cursor.getString(colDailyTargetCaloriesConfiguration));
                    MealProgressModel mealProgress = new MealProgressModel(targetCalories, targetProteins, targetCarbs, targetFats, targetFiber, targetSugars, targetSodium, targetSalt, targetSaturatedFats, targetTransFat, targetAddedSugars,
                            consumedCalories, isCompletedDayEventLogged, fixedStatus, didShowLoggedDayStreak, didShowPerfectDayStreak, isLoggedDayEventLogged, isLoggedDayOutOfRange, nutrientsProgress, nutritionScore, caloriesConfiguration);
                    int containerType = cursor.getInt(colContainerType);
                    double containerVolumeInMl = cursor.getDouble(colContainerVolumeInMl);
                    int totalNumberOfContainers = cursor.getInt(colTotalNumberOfContainers);
                    int consumedNumberOfContainers = cursor.getInt(colConsumedNumberOfContainers);
                    Double importedMl = cursor.isNull(colImportedMl) ? null : Double.valueOf(cursor.getDouble(colImportedMl));
                    Double offsetMl = cursor.isNull(colOffsetMl) ? null : Double.valueOf(cursor.getDouble(colOffsetMl));
                    WaterProgressModel waterProgress = new WaterProgressModel(containerType, containerVolumeInMl, totalNumberOfContainers, consumedNumberOfContainers, importedMl, offsetMl);
                    QuickRecordModel quickRecord;
                    if (cursor.isNull(colTitle) && cursor.isNull(colTips) && cursor.isNull(colScore) && cursor.isNull(colStatus)) {
                        quickRecord = null;
                    } else {
                        quickRecord = new QuickRecordModel(cursor.getString(colTitle), Converters.toStringList(cursor.getString(colTips)), cursor.getDouble(colScore), cursor.getInt(colStatus));
                    }
                    DailyRecordModel dailyRecord = new DailyRecordModel(recordId, recordUserId, registrationDate, isDisplayed, isConnected, unlockedRecipesIds, numberOfReplacedMeals, timesExchangeMealItem,
                            mealProgress, waterProgress, quickRecord, sleepData, stepsData, lastModifiedDate, lastBackupDate, obvaBexStatus, isGenerated, didDismissAdjustServingsView, foodMigrationVersion, obriLorSummary, didTapEndDay, planNote,
                            otherCardsPreferences, addSyncWorkoutCalories, addSyncNeatCalories);
                    // Each record receives the lists created for its own id in the first pass;
                    // none of them is null.
                    ArrayList recordRecurrentExercises = recurrentExercises.get(cursor.getString(colDailyRecordId));
                    ArrayList recordDefaultExercises = defaultExercises.get(cursor.getString(colDailyRecordId));
                    ArrayList recordSingleExercises = singleExercises.get(cursor.getString(colDailyRecordId));
                    ArrayList recordSyncExercises = syncExercises.get(cursor.getString(colDailyRecordId));
                    ArrayList recordLifestyleExercises = lifestyleExercises.get(cursor.getString(colDailyRecordId));
                    ArrayList recordMeals = meals.get(cursor.getString(colDailyRecordId));
                    list.add(new DailyRecordsWithRelations(dailyRecord, recordRecurrentExercises, recordDefaultExercises, recordSingleExercises, recordSyncExercises, recordLifestyleExercises, recordMeals));
                }
                // Set only once the whole list is built; an exception before this line leaves the
                // transaction to roll back.
                db.setTransactionSuccessful();
                return list;
            } finally {
                cursor.close();
                statement.release();
            }
        } finally {
            // Ends the transaction after the cursor is closed and the statement released, on
            // success and failure alike.
            db.endTransaction();
        }
    }

    /**
     * Same result as getDailyRecordsWithRelationsForIds, but no transaction is opened, so the
     * parent and child queries run as separate statements. A caller that needs them to see one
     * state must already hold a transaction. Unlike the transactional version, the list is
     * returned after a finally block that only closes the cursor and releases the statement.
     */
    public final ArrayList getDailyRecordsWithRelationsForIdsNoTransaction(String userId, List<String> dailyRecordIds) {
        Converters converters = this.converters;
        StringBuilder builder = new StringBuilder("SELECT * FROM DailyRecordModel WHERE userID = ? and dailyRecordID in(");
        int size = dailyRecordIds.size();
        StringUtil.appendPlaceholders(builder, size);
        // Same SQL and binding layout as the transactional version: userId at 1, ids from 2, no
        // ORDER BY.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(builder.append(")").toString(), size + 1);
        statement.bindString(1, userId);
        int index = 2;
        for (String dailyRecordId : dailyRecordIds) {
            statement.bindString(index, dailyRecordId);
            index++;
        }
        RoomDatabase db = this.database;
        db.assertNotSuspendingTransaction();
        // true so the rows survive the rewind around the child queries.
        Cursor cursor = DBUtil.query(db, statement, true);
        ArrayList list;
        try {
            int colDailyRecordId = CursorUtil.getColumnIndexOrThrow(cursor, "dailyRecordID");
            int colUserId = CursorUtil.getColumnIndexOrThrow(cursor, "userID");
            int colRegistrationDate = CursorUtil.getColumnIndexOrThrow(cursor, "registrationDate");
            int colIsDisplayed = CursorUtil.getColumnIndexOrThrow(cursor, "isDisplayed");
            int colIsConnected = CursorUtil.getColumnIndexOrThrow(cursor, "isConnected");
            int colUnlockedRecipesIds = CursorUtil.getColumnIndexOrThrow(cursor, "unlockedRecipesIds");
            int colNumberOfReplacedMeals = CursorUtil.getColumnIndexOrThrow(cursor, "numberOfReplacedMeals:");
            int colTimesExchangeMealItem = CursorUtil.getColumnIndexOrThrow(cursor, "timesExchangeMealItem");
            int colSleepData = CursorUtil.getColumnIndexOrThrow(cursor, "sleepData");
            int colStepsData = CursorUtil.getColumnIndexOrThrow(cursor, "stepsData");
            int colLastModifiedDate = CursorUtil.getColumnIndexOrThrow(cursor, "lastModifiedDate");
            int colLastBackupDate = CursorUtil.getColumnIndexOrThrow(cursor, "lastBackupDate");
            int colObvaBexStatus = CursorUtil.getColumnIndexOrThrow(cursor, "obvaBexStatus");
            int colIsGenerated = CursorUtil.getColumnIndexOrThrow(cursor, "isGenerated");
            int colDidDismissAdjustServingsView = CursorUtil.getColumnIndexOrThrow(cursor, "didDimissAdjustServingsView");
            int colFoodMigrationVersion = CursorUtil.getColumnIndexOrThrow(cursor, "foodMigrationVersion");
            int colObriLorSummary = CursorUtil.getColumnIndexOrThrow(cursor, "obriLorSummary");
            int colDidTapEndDay = CursorUtil.getColumnIndexOrThrow(cursor, "didTapEndDay");
            int colPlanNote = CursorUtil.getColumnIndexOrThrow(cursor, "planNote");
            int colOtherCardsPreferences = CursorUtil.getColumnIndexOrThrow(cursor, "otherCardsPreferences");
            int colAddSyncWorkoutCalories = CursorUtil.getColumnIndexOrThrow(cursor, "addSyncWorkoutCaloriesToGoalEnabled");
            int colAddSyncNeatCalories = CursorUtil.getColumnIndexOrThrow(cursor, "addSyncNeatCaloriesToGoalEnabled");
            int colTargetCalories = CursorUtil.getColumnIndexOrThrow(cursor, "targetCalories");
            int colTargetProteins = CursorUtil.getColumnIndexOrThrow(cursor, "targetProteins");
            int colTargetCarbs = CursorUtil.getColumnIndexOrThrow(cursor, "targetCarbs");
            int colTargetFats = CursorUtil.getColumnIndexOrThrow(cursor, "targetFats");
            int colTargetFiber = CursorUtil.getColumnIndexOrThrow(cursor, "targetFiber");
            int colTargetSugars = CursorUtil.getColumnIndexOrThrow(cursor, "targetSugars");
            int colTargetSodium = CursorUtil.getColumnIndexOrThrow(cursor, "targetSodium");
            int colTargetSalt = CursorUtil.getColumnIndexOrThrow(cursor, "targetSalt");
            int colTargetSaturatedFats = CursorUtil.getColumnIndexOrThrow(cursor, "targetSaturatedFats");
            int colTargetTransFat = CursorUtil.getColumnIndexOrThrow(cursor, "targetTransFat");
            int colTargetAddedSugars = CursorUtil.getColumnIndexOrThrow(cursor, "targetAddedSugars");
            int colConsumedCalories = CursorUtil.getColumnIndexOrThrow(cursor, "consumedCalories");
            int colIsCompletedDayEventLogged = CursorUtil.getColumnIndexOrThrow(cursor, "isCompletedDayEventLogged");
            int colFixedStatus = CursorUtil.getColumnIndexOrThrow(cursor, "fixedStatus");
            int colDidShowLoggedDayStreak = CursorUtil.getColumnIndexOrThrow(cursor, "didShowLoggedDayStreakNotification");
            int colDidShowPerfectDayStreak = CursorUtil.getColumnIndexOrThrow(cursor, "didShowPerfectDayStreakNotification");
            int colIsLoggedDayEventLogged = CursorUtil.getColumnIndexOrThrow(cursor, "isLoggedDayEventLogged");
            int colIsLoggedDayOutOfRange = CursorUtil.getColumnIndexOrThrow(cursor, "isLoggedDayOutOfRangeEventLogged");
            int colNutrientsProgress = CursorUtil.getColumnIndexOrThrow(cursor, "nutrientsProgress");
            int colNutritionScore = CursorUtil.getColumnIndexOrThrow(cursor, "nutritionScore");
            int colDailyTargetCaloriesConfiguration = CursorUtil.getColumnIndexOrThrow(cursor, "dailyTargetCaloriesConfiguration");
            int colContainerType = CursorUtil.getColumnIndexOrThrow(cursor, "containerType");
            int colContainerVolumeInMl = CursorUtil.getColumnIndexOrThrow(cursor, "containerVolumeInMl");
            int colTotalNumberOfContainers = CursorUtil.getColumnIndexOrThrow(cursor, "totalNumberOfContainers");
            int colConsumedNumberOfContainers = CursorUtil.getColumnIndexOrThrow(cursor, "consumedNumberOfContainers");
            int colImportedMl = CursorUtil.getColumnIndexOrThrow(cursor, "importedMl");
            int colOffsetMl = CursorUtil.getColumnIndexOrThrow(cursor, "offsetMl");
            int colTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int colTips = CursorUtil.getColumnIndexOrThrow(cursor, "tips");
            int colScore = CursorUtil.getColumnIndexOrThrow(cursor, "score");
            int colStatus = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            ArrayMap<String, ArrayList> recurrentExercises = new ArrayMap<>(0);
            ArrayMap<String, ArrayList> defaultExercises = new ArrayMap<>(0);
            ArrayMap<String, ArrayList> singleExercises = new ArrayMap<>(0);
            ArrayMap<String, ArrayList> syncExercises = new ArrayMap<>(0);
            ArrayMap<String, ArrayList> lifestyleExercises = new ArrayMap<>(0);
            ArrayMap<String, ArrayList> meals = new ArrayMap<>(0);
            // First pass: one key per distinct record id in each of the six maps, before any
            // relation is queried.
            while (cursor.moveToNext()) {
                String recurrentKey = cursor.getString(colDailyRecordId);
                if (!recurrentExercises.containsKey(recurrentKey)) {
                    recurrentExercises.put(recurrentKey, new ArrayList());
                }
                String defaultKey = cursor.getString(colDailyRecordId);
                if (!defaultExercises.containsKey(defaultKey)) {
                    defaultExercises.put(defaultKey, new ArrayList());
                }
                String singleKey = cursor.getString(colDailyRecordId);
                if (!singleExercises.containsKey(singleKey)) {
                    singleExercises.put(singleKey, new ArrayList());
                }
                String syncKey = cursor.getString(colDailyRecordId);
                if (!syncExercises.containsKey(syncKey)) {
                    syncExercises.put(syncKey, new ArrayList());
                }
                String lifestyleKey = cursor.getString(colDailyRecordId);
                if (!lifestyleExercises.containsKey(lifestyleKey)) {
                    lifestyleExercises.put(lifestyleKey, new ArrayList());
                }
                String mealKey = cursor.getString(colDailyRecordId);
                if (!meals.containsKey(mealKey)) {
                    meals.put(mealKey, new ArrayList());
                }
            }
            // Rewind before the mapping pass.
            cursor.moveToPosition(-1);
            loadRecurrentExerciseModels(recurrentExercises);
            loadDefaultExerciseModels(defaultExercises);
            loadSingleExerciseModels(singleExercises);
            loadSyncExerciseModels(syncExercises);
            loadLifestyleExerciseModels(lifestyleExercises);
            loadMealsRelations(meals);
            // Assigned inside try so the finally block closes the cursor before the method returns
            // it.
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                String recordId = cursor.getString(colDailyRecordId);
                String recordUserId = cursor.getString(colUserId);
                Long registrationTimestamp = cursor.isNull(colRegistrationDate) ? null : Long.valueOf(cursor.getLong(colRegistrationDate));
                Date registrationDate = Converters.toDate(registrationTimestamp);
                if (registrationDate == null) {
                    throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                }
                boolean isDisplayed = cursor.getInt(colIsDisplayed) != 0;
                boolean isConnected = cursor.getInt(colIsConnected) != 0;
                List unlockedRecipesIds = Converters.toStringList(cursor.getString(colUnlockedRecipesIds));
                int numberOfReplacedMeals = cursor.getInt(colNumberOfReplacedMeals);
                int timesExchangeMealItem = cursor.getInt(colTimesExchangeMealItem);
                List sleepData = converters.toSleepData(cursor.isNull(colSleepData) ? null : cursor.getString(colSleepData));
                StepsData stepsData = converters.toStepsData(cursor.isNull(colStepsData) ? null : cursor.getString(colStepsData));
                Date lastModifiedDate = Converters.toDate(cursor.isNull(colLastModifiedDate) ? null : Long.valueOf(cursor.getLong(colLastModifiedDate)));
                Date lastBackupDate = Converters.toDate(cursor.isNull(colLastBackupDate) ? null : Long.valueOf(cursor.getLong(colLastBackupDate)));
                String obvaBexStatus = cursor.isNull(colObvaBexStatus) ? null : cursor.getString(colObvaBexStatus);
                boolean isGenerated = cursor.getInt(colIsGenerated) != 0;
                boolean didDismissAdjustServingsView = cursor.getInt(colDidDismissAdjustServingsView) != 0;
                Integer foodMigrationVersion = cursor.isNull(colFoodMigrationVersion) ? null : Integer.valueOf(cursor.getInt(colFoodMigrationVersion));
                ObriLorSummary obriLorSummary = converters.toObriLorSummary(cursor.isNull(colObriLorSummary) ? null : cursor.getString(colObriLorSummary));
                Integer didTapEndDayValue = cursor.isNull(colDidTapEndDay) ? null : Integer.valueOf(cursor.getInt(colDidTapEndDay));
                Boolean didTapEndDay = didTapEndDayValue == null ? null : Boolean.valueOf(didTapEndDayValue.intValue() != 0);
                NoteModel planNote = converters.toNoteModel(cursor.isNull(colPlanNote) ? null : cursor.getString(colPlanNote));
                List otherCardsPreferences = Converters.toCardPreferences(cursor.isNull(colOtherCardsPreferences) ? null : cursor.getString(colOtherCardsPreferences));
                Integer addSyncWorkoutValue = cursor.isNull(colAddSyncWorkoutCalories) ? null : Integer.valueOf(cursor.getInt(colAddSyncWorkoutCalories));
                Boolean addSyncWorkoutCalories = addSyncWorkoutValue == null ? null : Boolean.valueOf(addSyncWorkoutValue.intValue() != 0);
                Integer addSyncNeatValue = cursor.isNull(colAddSyncNeatCalories) ? null : Integer.valueOf(cursor.getInt(colAddSyncNeatCalories));
                Boolean addSyncNeatCalories = addSyncNeatValue == null ? null : Boolean.valueOf(addSyncNeatValue.intValue() != 0);
                double targetCalories = cursor.getDouble(colTargetCalories);
                double targetProteins = cursor.getDouble(colTargetProteins);
                double targetCarbs = cursor.getDouble(colTargetCarbs);
                double targetFats = cursor.getDouble(colTargetFats);
                Double targetFiber = cursor.isNull(colTargetFiber) ? null : Double.valueOf(cursor.getDouble(colTargetFiber));
                Double targetSugars = cursor.isNull(colTargetSugars) ? null : Double.valueOf(cursor.getDouble(colTargetSugars));
                Double targetSodium = cursor.isNull(colTargetSodium) ? null : Double.valueOf(cursor.getDouble(colTargetSodium));
                Double targetSalt = cursor.isNull(colTargetSalt) ? null : Double.valueOf(cursor.getDouble(colTargetSalt));
                Double targetSaturatedFats = cursor.isNull(colTargetSaturatedFats) ? null : Double.valueOf(cursor.getDouble(colTargetSaturatedFats));
                Double targetTransFat = cursor.isNull(colTargetTransFat) ? null : Double.valueOf(cursor.getDouble(colTargetTransFat));
                Double targetAddedSugars = cursor.isNull(colTargetAddedSugars) ? null : Double.valueOf(cursor.getDouble(colTargetAddedSugars));
                double consumedCalories = cursor.getDouble(colConsumedCalories);
                boolean isCompletedDayEventLogged = cursor.getInt(colIsCompletedDayEventLogged) != 0;
                Integer fixedStatus = cursor.isNull(colFixedStatus) ? null : Integer.valueOf(cursor.getInt(colFixedStatus));
                Integer loggedStreakValue = cursor.isNull(colDidShowLoggedDayStreak) ? null : Integer.valueOf(cursor.getInt(colDidShowLoggedDayStreak));
                Boolean didShowLoggedDayStreak = loggedStreakValue == null ? null : Boolean.valueOf(loggedStreakValue.intValue() != 0);
                Integer perfectStreakValue = cursor.isNull(colDidShowPerfectDayStreak) ? null : Integer.valueOf(cursor.getInt(colDidShowPerfectDayStreak));
                Boolean didShowPerfectDayStreak = perfectStreakValue == null ? null : Boolean.valueOf(perfectStreakValue.intValue() != 0);
                Integer loggedDayValue = cursor.isNull(colIsLoggedDayEventLogged) ? null : Integer.valueOf(cursor.getInt(colIsLoggedDayEventLogged));
                Boolean isLoggedDayEventLogged = loggedDayValue == null ? null : Boolean.valueOf(loggedDayValue.intValue() != 0);
                Integer outOfRangeValue = cursor.isNull(colIsLoggedDayOutOfRange) ? null : Integer.valueOf(cursor.getInt(colIsLoggedDayOutOfRange));
                Boolean isLoggedDayOutOfRange = outOfRangeValue == null ? null : Boolean.valueOf(outOfRangeValue.intValue() != 0);
                NutrientsProgressModel nutrientsProgress = converters.toNutrientsProgress(cursor.isNull(colNutrientsProgress) ? null : cursor.getString(colNutrientsProgress));
                NutritionScoreModel nutritionScore = converters.toNutritionScore(cursor.isNull(colNutritionScore) ? null : cursor.getString(colNutritionScore));
                DailyTargetCaloriesConfigurationModel caloriesConfiguration = converters.toDailyTargetCaloriesConfiguration(cursor.isNull(colDailyTargetCaloriesConfiguration) ? null : cursor.getString(colDailyTargetCaloriesConfiguration));
                MealProgressModel mealProgress = new MealProgressModel(targetCalories, targetProteins, targetCarbs, targetFats, targetFiber, targetSugars, targetSodium, targetSalt, targetSaturatedFats, targetTransFat, targetAddedSugars, consumedCalories, isCompletedDayEventLogged,
                        fixedStatus, didShowLoggedDayStreak, didShowPerfectDayStreak, isLoggedDayEventLogged, isLoggedDayOutOfRange, nutrientsProgress, nutritionScore, caloriesConfiguration);
                int containerType = cursor.getInt(colContainerType);
                double containerVolumeInMl = cursor.getDouble(colContainerVolumeInMl);
                int totalNumberOfContainers = cursor.getInt(colTotalNumberOfContainers);
                int consumedNumberOfContainers = cursor.getInt(colConsumedNumberOfContainers);
                Double importedMl = cursor.isNull(colImportedMl) ? null : Double.valueOf(cursor.getDouble(colImportedMl));
                Double offsetMl = cursor.isNull(colOffsetMl) ? null : Double.valueOf(cursor.getDouble(colOffsetMl));
                WaterProgressModel waterProgress = new WaterProgressModel(containerType, containerVolumeInMl, totalNumberOfContainers, consumedNumberOfContainers, importedMl, offsetMl);
                QuickRecordModel quickRecord;
                if (cursor.isNull(colTitle) && cursor.isNull(colTips) && cursor.isNull(colScore) && cursor.isNull(colStatus)) {
                    quickRecord = null;
                } else {
                    quickRecord = new QuickRecordModel(cursor.getString(colTitle), Converters.toStringList(cursor.getString(colTips)), cursor.getDouble(colScore), cursor.getInt(colStatus));
                }
                DailyRecordModel dailyRecord = new DailyRecordModel(recordId, recordUserId, registrationDate, isDisplayed, isConnected, unlockedRecipesIds, numberOfReplacedMeals, timesExchangeMealItem, mealProgress,
                        waterProgress, quickRecord, sleepData, stepsData, lastModifiedDate, lastBackupDate, obvaBexStatus, isGenerated, didDismissAdjustServingsView, foodMigrationVersion, obriLorSummary, didTapEndDay, planNote, otherCardsPreferences, addSyncWorkoutCalories, addSyncNeatCalories);
                // Lists come from the maps filled by the loaders; a record without related rows
                // gets empty lists.
                ArrayList recordRecurrentExercises = recurrentExercises.get(cursor.getString(colDailyRecordId));
                ArrayList recordDefaultExercises = defaultExercises.get(cursor.getString(colDailyRecordId));
                ArrayList recordSingleExercises = singleExercises.get(cursor.getString(colDailyRecordId));
                ArrayList recordSyncExercises = syncExercises.get(cursor.getString(colDailyRecordId));
                ArrayList recordLifestyleExercises = lifestyleExercises.get(cursor.getString(colDailyRecordId));
                ArrayList recordMeals = meals.get(cursor.getString(colDailyRecordId));
                list.add(new DailyRecordsWithRelations(dailyRecord, recordRecurrentExercises, recordDefaultExercises, recordSingleExercises, recordSyncExercises, recordLifestyleExercises, recordMeals));
            }
        } finally {
            cursor.close();
            statement.release();
        }
        // Reached only when nothing threw; the cursor is already closed and the statement
        // released.
        return list;
    }

    /**
     * Returns the user's DailyRecordModel with the largest registrationDate, or null when the user
     * has none. Only the plain record is mapped, with no exercises or meals. If two records share
     * the greatest date, the query does not fix which one comes back.
     */
    public final DailyRecordModel getLatestDailyRecord(String userId) {
        Converters converters = this.converters;
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(
                "SELECT * FROM DailyRecordModel WHERE userID = ? ORDER BY registrationDate DESC LIMIT 1", 1);
        statement.bindString(1, userId);
        RoomDatabase db = this.database;
        db.assertNotSuspendingTransaction();
        // false because the single row is read once, with no rewind.
        Cursor cursor = DBUtil.query(db, statement, false);
        DailyRecordModel dailyRecord;
        try {
            int colDailyRecordId = CursorUtil.getColumnIndexOrThrow(cursor, "dailyRecordID");
            int colUserId = CursorUtil.getColumnIndexOrThrow(cursor, "userID");
            int colRegistrationDate = CursorUtil.getColumnIndexOrThrow(cursor, "registrationDate");
            int colIsDisplayed = CursorUtil.getColumnIndexOrThrow(cursor, "isDisplayed");
            int colIsConnected = CursorUtil.getColumnIndexOrThrow(cursor, "isConnected");
            int colUnlockedRecipesIds = CursorUtil.getColumnIndexOrThrow(cursor, "unlockedRecipesIds");
            int colNumberOfReplacedMeals = CursorUtil.getColumnIndexOrThrow(cursor, "numberOfReplacedMeals:");
            int colTimesExchangeMealItem = CursorUtil.getColumnIndexOrThrow(cursor, "timesExchangeMealItem");
            int colSleepData = CursorUtil.getColumnIndexOrThrow(cursor, "sleepData");
            int colStepsData = CursorUtil.getColumnIndexOrThrow(cursor, "stepsData");
            int colLastModifiedDate = CursorUtil.getColumnIndexOrThrow(cursor, "lastModifiedDate");
            int colLastBackupDate = CursorUtil.getColumnIndexOrThrow(cursor, "lastBackupDate");
            int colObvaBexStatus = CursorUtil.getColumnIndexOrThrow(cursor, "obvaBexStatus");
            int colIsGenerated = CursorUtil.getColumnIndexOrThrow(cursor, "isGenerated");
            int colDidDismissAdjustServingsView = CursorUtil.getColumnIndexOrThrow(cursor, "didDimissAdjustServingsView");
            int colFoodMigrationVersion = CursorUtil.getColumnIndexOrThrow(cursor, "foodMigrationVersion");
            int colObriLorSummary = CursorUtil.getColumnIndexOrThrow(cursor, "obriLorSummary");
            int colDidTapEndDay = CursorUtil.getColumnIndexOrThrow(cursor, "didTapEndDay");
            int colPlanNote = CursorUtil.getColumnIndexOrThrow(cursor, "planNote");
            int colOtherCardsPreferences = CursorUtil.getColumnIndexOrThrow(cursor, "otherCardsPreferences");
            int colAddSyncWorkoutCalories = CursorUtil.getColumnIndexOrThrow(cursor, "addSyncWorkoutCaloriesToGoalEnabled");
            int colAddSyncNeatCalories = CursorUtil.getColumnIndexOrThrow(cursor, "addSyncNeatCaloriesToGoalEnabled");
            int colTargetCalories = CursorUtil.getColumnIndexOrThrow(cursor, "targetCalories");
            int colTargetProteins = CursorUtil.getColumnIndexOrThrow(cursor, "targetProteins");
            int colTargetCarbs = CursorUtil.getColumnIndexOrThrow(cursor, "targetCarbs");
            int colTargetFats = CursorUtil.getColumnIndexOrThrow(cursor, "targetFats");
            int colTargetFiber = CursorUtil.getColumnIndexOrThrow(cursor, "targetFiber");
            int colTargetSugars = CursorUtil.getColumnIndexOrThrow(cursor, "targetSugars");
            int colTargetSodium = CursorUtil.getColumnIndexOrThrow(cursor, "targetSodium");
            int colTargetSalt = CursorUtil.getColumnIndexOrThrow(cursor, "targetSalt");
            int colTargetSaturatedFats = CursorUtil.getColumnIndexOrThrow(cursor, "targetSaturatedFats");
            int colTargetTransFat = CursorUtil.getColumnIndexOrThrow(cursor, "targetTransFat");
            int colTargetAddedSugars = CursorUtil.getColumnIndexOrThrow(cursor, "targetAddedSugars");
            int colConsumedCalories = CursorUtil.getColumnIndexOrThrow(cursor, "consumedCalories");
            int colIsCompletedDayEventLogged = CursorUtil.getColumnIndexOrThrow(cursor, "isCompletedDayEventLogged");
            int colFixedStatus = CursorUtil.getColumnIndexOrThrow(cursor, "fixedStatus");
            int colDidShowLoggedDayStreak = CursorUtil.getColumnIndexOrThrow(cursor, "didShowLoggedDayStreakNotification");
            int colDidShowPerfectDayStreak = CursorUtil.getColumnIndexOrThrow(cursor, "didShowPerfectDayStreakNotification");
            int colIsLoggedDayEventLogged = CursorUtil.getColumnIndexOrThrow(cursor, "isLoggedDayEventLogged");
            int colIsLoggedDayOutOfRange = CursorUtil.getColumnIndexOrThrow(cursor, "isLoggedDayOutOfRangeEventLogged");
            int colNutrientsProgress = CursorUtil.getColumnIndexOrThrow(cursor, "nutrientsProgress");
            int colNutritionScore = CursorUtil.getColumnIndexOrThrow(cursor, "nutritionScore");
            int colDailyTargetCaloriesConfiguration = CursorUtil.getColumnIndexOrThrow(cursor, "dailyTargetCaloriesConfiguration");
            int colContainerType = CursorUtil.getColumnIndexOrThrow(cursor, "containerType");
            int colContainerVolumeInMl = CursorUtil.getColumnIndexOrThrow(cursor, "containerVolumeInMl");
            int colTotalNumberOfContainers = CursorUtil.getColumnIndexOrThrow(cursor, "totalNumberOfContainers");
            int colConsumedNumberOfContainers = CursorUtil.getColumnIndexOrThrow(cursor, "consumedNumberOfContainers");
            int colImportedMl = CursorUtil.getColumnIndexOrThrow(cursor, "importedMl");
            int colOffsetMl = CursorUtil.getColumnIndexOrThrow(cursor, "offsetMl");
            int colTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int colTips = CursorUtil.getColumnIndexOrThrow(cursor, "tips");
            int colScore = CursorUtil.getColumnIndexOrThrow(cursor, "score");
            int colStatus = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            // Starts as null so an empty result returns null instead of throwing.
            dailyRecord = null;
            // moveToFirst is false for an empty cursor, which skips the mapping entirely.
            if (cursor.moveToFirst()) {
                String recordId = cursor.getString(colDailyRecordId);
                String recordUserId = cursor.getString(colUserId);
                Long registrationTimestamp = cursor.isNull(colRegistrationDate) ? null : Long.valueOf(cursor.getLong(colRegistrationDate));
                Date registrationDate = Converters.toDate(registrationTimestamp);
                if (registrationDate == null) {
                    throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                }
                boolean isDisplayed = cursor.getInt(colIsDisplayed) != 0;
                boolean isConnected = cursor.getInt(colIsConnected) != 0;
                List unlockedRecipesIds = Converters.toStringList(cursor.getString(colUnlockedRecipesIds));
                int numberOfReplacedMeals = cursor.getInt(colNumberOfReplacedMeals);
                int timesExchangeMealItem = cursor.getInt(colTimesExchangeMealItem);
                List sleepData = converters.toSleepData(cursor.isNull(colSleepData) ? null : cursor.getString(colSleepData));
                StepsData stepsData = converters.toStepsData(cursor.isNull(colStepsData) ? null : cursor.getString(colStepsData));
                Date lastModifiedDate = Converters.toDate(cursor.isNull(colLastModifiedDate) ? null : Long.valueOf(cursor.getLong(colLastModifiedDate)));
                Date lastBackupDate = Converters.toDate(cursor.isNull(colLastBackupDate) ? null : Long.valueOf(cursor.getLong(colLastBackupDate)));
                String obvaBexStatus = cursor.isNull(colObvaBexStatus) ? null : cursor.getString(colObvaBexStatus);
                boolean isGenerated = cursor.getInt(colIsGenerated) != 0;
                boolean didDismissAdjustServingsView = cursor.getInt(colDidDismissAdjustServingsView) != 0;
                Integer foodMigrationVersion = cursor.isNull(colFoodMigrationVersion) ? null : Integer.valueOf(cursor.getInt(colFoodMigrationVersion));
                ObriLorSummary obriLorSummary = converters.toObriLorSummary(cursor.isNull(colObriLorSummary) ? null : cursor.getString(colObriLorSummary));
                Integer didTapEndDayValue = cursor.isNull(colDidTapEndDay) ? null : Integer.valueOf(cursor.getInt(colDidTapEndDay));
                Boolean didTapEndDay = didTapEndDayValue == null ? null : Boolean.valueOf(didTapEndDayValue.intValue() != 0);
                NoteModel planNote = converters.toNoteModel(cursor.isNull(colPlanNote) ? null : cursor.getString(colPlanNote));
                List otherCardsPreferences = Converters.toCardPreferences(cursor.isNull(colOtherCardsPreferences) ? null : cursor.getString(colOtherCardsPreferences));
                Integer addSyncWorkoutValue = cursor.isNull(colAddSyncWorkoutCalories) ? null : Integer.valueOf(cursor.getInt(colAddSyncWorkoutCalories));
                Boolean addSyncWorkoutCalories = addSyncWorkoutValue == null ? null : Boolean.valueOf(addSyncWorkoutValue.intValue() != 0);
                Integer addSyncNeatValue = cursor.isNull(colAddSyncNeatCalories) ? null : Integer.valueOf(cursor.getInt(colAddSyncNeatCalories));
                Boolean addSyncNeatCalories = addSyncNeatValue == null ? null : Boolean.valueOf(addSyncNeatValue.intValue() != 0);
                double targetCalories = cursor.getDouble(colTargetCalories);
                double targetProteins = cursor.getDouble(colTargetProteins);
                double targetCarbs = cursor.getDouble(colTargetCarbs);
                double targetFats = cursor.getDouble(colTargetFats);
                Double targetFiber = cursor.isNull(colTargetFiber) ? null : Double.valueOf(cursor.getDouble(colTargetFiber));
                Double targetSugars = cursor.isNull(colTargetSugars) ? null : Double.valueOf(cursor.getDouble(colTargetSugars));
                Double targetSodium = cursor.isNull(colTargetSodium) ? null : Double.valueOf(cursor.getDouble(colTargetSodium));
                Double targetSalt = cursor.isNull(colTargetSalt) ? null : Double.valueOf(cursor.getDouble(colTargetSalt));
                Double targetSaturatedFats = cursor.isNull(colTargetSaturatedFats) ? null : Double.valueOf(cursor.getDouble(colTargetSaturatedFats));
                Double targetTransFat = cursor.isNull(colTargetTransFat) ? null : Double.valueOf(cursor.getDouble(colTargetTransFat));
                Double targetAddedSugars = cursor.isNull(colTargetAddedSugars) ? null : Double.valueOf(cursor.getDouble(colTargetAddedSugars));
                double consumedCalories = cursor.getDouble(colConsumedCalories);
                boolean isCompletedDayEventLogged = cursor.getInt(colIsCompletedDayEventLogged) != 0;
                Integer fixedStatus = cursor.isNull(colFixedStatus) ? null : Integer.valueOf(cursor.getInt(colFixedStatus));
                Integer loggedStreakValue = cursor.isNull(colDidShowLoggedDayStreak) ? null : Integer.valueOf(cursor.getInt(colDidShowLoggedDayStreak));
                Boolean didShowLoggedDayStreak = loggedStreakValue == null ? null : Boolean.valueOf(loggedStreakValue.intValue() != 0);
                Integer perfectStreakValue = cursor.isNull(colDidShowPerfectDayStreak) ? null : Integer.valueOf(cursor.getInt(colDidShowPerfectDayStreak));
                Boolean didShowPerfectDayStreak = perfectStreakValue == null ? null : Boolean.valueOf(perfectStreakValue.intValue() != 0);
                Integer loggedDayValue = cursor.isNull(colIsLoggedDayEventLogged) ? null : Integer.valueOf(cursor.getInt(colIsLoggedDayEventLogged));
                Boolean isLoggedDayEventLogged = loggedDayValue == null ? null : Boolean.valueOf(loggedDayValue.intValue() != 0);
                Integer outOfRangeValue = cursor.isNull(colIsLoggedDayOutOfRange) ? null : Integer.valueOf(cursor.getInt(colIsLoggedDayOutOfRange));
                Boolean isLoggedDayOutOfRange = outOfRangeValue == null ? null : Boolean.valueOf(outOfRangeValue.intValue() != 0);
                NutrientsProgressModel nutrientsProgress = converters.toNutrientsProgress(cursor.isNull(colNutrientsProgress) ? null : cursor.getString(colNutrientsProgress));
                NutritionScoreModel nutritionScore = converters.toNutritionScore(cursor.isNull(colNutritionScore) ? null : cursor.getString(colNutritionScore));
                DailyTargetCaloriesConfigurationModel caloriesConfiguration = converters.toDailyTargetCaloriesConfiguration(cursor.isNull(colDailyTargetCaloriesConfiguration) ? null : cursor.getString(colDailyTargetCaloriesConfiguration));
                MealProgressModel mealProgress = new MealProgressModel(targetCalories, targetProteins, targetCarbs, targetFats, targetFiber, targetSugars, targetSodium, targetSalt, targetSaturatedFats, targetTransFat, targetAddedSugars, consumedCalories, isCompletedDayEventLogged,
                        fixedStatus, didShowLoggedDayStreak, didShowPerfectDayStreak, isLoggedDayEventLogged, isLoggedDayOutOfRange, nutrientsProgress, nutritionScore, caloriesConfiguration);
                int containerType = cursor.getInt(colContainerType);
                double containerVolumeInMl = cursor.getDouble(colContainerVolumeInMl);
                int totalNumberOfContainers = cursor.getInt(colTotalNumberOfContainers);
                int consumedNumberOfContainers = cursor.getInt(colConsumedNumberOfContainers);
                Double importedMl = cursor.isNull(colImportedMl) ? null : Double.valueOf(cursor.getDouble(colImportedMl));
                Double offsetMl = cursor.isNull(colOffsetMl) ? null : Double.valueOf(cursor.getDouble(colOffsetMl));
                WaterProgressModel waterProgress = new WaterProgressModel(containerType, containerVolumeInMl, totalNumberOfContainers, consumedNumberOfContainers, importedMl, offsetMl);
                QuickRecordModel quickRecord;
                if (cursor.isNull(colTitle) && cursor.isNull(colTips) && cursor.isNull(colScore) && cursor.isNull(colStatus)) {
                    quickRecord = null;
                } else {
                    quickRecord = new QuickRecordModel(cursor.getString(colTitle), Converters.toStringList(cursor.getString(colTips)), cursor.getDouble(colScore), cursor.getInt(colStatus));
                }
                dailyRecord = new DailyRecordModel(recordId, recordUserId, registrationDate, isDisplayed, isConnected, unlockedRecipesIds, numberOfReplacedMeals, timesExchangeMealItem, mealProgress, waterProgress, quickRecord, sleepData,
                        stepsData, lastModifiedDate, lastBackupDate, obvaBexStatus, isGenerated, didDismissAdjustServingsView, foodMigrationVersion, obriLorSummary, didTapEndDay, planNote, otherCardsPreferences, addSyncWorkoutCalories, addSyncNeatCalories);
            }
        } finally {
            cursor.close();
            statement.release();
        }
        // Either null or the one mapped record; the cursor and statement were freed in finally
        // before this line.
        return dailyRecord;
    }

    /** Inserts the records, replacing stored ones with the same dailyRecordID, in one transaction. */
    public final void insertDailyRecords(List<DailyRecordModel> records) {
        // Throws before any transaction is opened when a suspending transaction is active on this
        // thread.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // All records go to the adapter in one call. If it throws, setTransactionSuccessful is
            // skipped and endTransaction rolls back the whole batch, so a list of 10 is stored
            // completely or not at all.
            insertionAdapter.insert(records);
            database.setTransactionSuccessful();
        } finally {
            // Always ends the transaction, committing only when the success flag was set.
            database.endTransaction();
        }
    }

    /** Writes every column of the stored record with the same dailyRecordID. */
    public final void updateDailyRecord(DailyRecordModel record) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // If handle throws, the success flag is not set and endTransaction rolls the update
            // back.
            targetAdapter.handle(record);
            database.setTransactionSuccessful();
        } finally {
            // Ends the transaction on every path, success or failure.
            database.endTransaction();
        }
    }

    /** Sets lastModifiedDate of the listed records to date. */
    public final void markModified(Date date, List<String> dailyRecordIds) {
        // Passes a literal column name, which setDateColumn appends to the SQL text, since column
        // names cannot be bound as parameters.
        setDateColumn("lastModifiedDate", date, dailyRecordIds);
    }

    /** Sets lastBackupDate of the listed records to date. */
    public final void markBackedUp(Date date, List<String> dailyRecordIds) {
        // Same path as markModified but for lastBackupDate; an empty id list leaves the table
        // untouched.
        setDateColumn("lastBackupDate", date, dailyRecordIds);
    }

    /**
     * Builds and runs one UPDATE that sets column to date.getTime() for every listed id, binding
     * the date and ids and appending the column as text. It is called only with the two literal
     * names above. For ids [a, b, c] and lastBackupDate the SQL is UPDATE DailyRecordModel SET
     * lastBackupDate = ? WHERE dailyRecordID IN (?,?,?), with four values bound.
     */
    private void setDateColumn(String column, Date date, List<String> dailyRecordIds) {
        // An empty list returns before any SQL is built, which also avoids an IN list with no
        // placeholders; the date is not read in that case.
        if (dailyRecordIds.isEmpty()) {
            return;
        }
        StringBuilder sql = new StringBuilder("UPDATE DailyRecordModel SET ").append(column).append(" = ? WHERE dailyRecordID IN (");
        // The first marker gets no comma and each later one gets ',?', giving n comma-separated
        // markers for n ids.
        for (int i = 0; i < dailyRecordIds.size(); i++) {
            sql.append(i == 0 ? "?" : ",?");
        }
        sql.append(")");
        database.assertNotSuspendingTransaction();
        // The statement is compiled before the transaction begins; only its execution is wrapped
        // in the transaction.
        androidx.sqlite.db.SupportSQLiteStatement statement = database.compileStatement(sql.toString());
        // The date is stored as the millisecond Long from Date.getTime, the same form the readers
        // pass to Converters.toDate. A null date throws here before the transaction begins.
        statement.bindLong(1, date.getTime());
        for (int i = 0; i < dailyRecordIds.size(); i++) {
            // Ids start at index 2 because index 1 holds the date: ids[0] goes to 2 and ids[1] to
            // 3.
            statement.bindString(i + 2, dailyRecordIds.get(i));
        }
        database.beginTransaction();
        try {
            // The count of changed rows that executeUpdateDelete returns is discarded; ids not in
            // the table simply change nothing.
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            try {
                // close runs in finally whether the update succeeded or threw. An IOException from
                // close is swallowed so that endTransaction below still runs.
                statement.close();
            } catch (java.io.IOException ignored) {
            }
            // Commits the update only if setTransactionSuccessful was reached; otherwise the
            // change is rolled back.
            database.endTransaction();
        }
    }

    /**
     * The records whose registrationDate (stored in milliseconds) is at or after date, each with its relations
     * (getDailyRecordWithRelations). Guess: "since" compares registrationDate, the column the latest-record query orders by.
     */
    public final List<DailyRecordsWithRelations> getRecordsSince(Date date) {
        // Only ids are selected here; the full rows come from getDailyRecordWithRelations below.
        // There is no userID filter and no ORDER BY, so records of every user match, in no fixed
        // order.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT dailyRecordID FROM DailyRecordModel WHERE registrationDate >= ?", 1);
        // The value is date.getTime(), compared numerically with the stored Long. For a date of
        // 1000 ms, a record stored at 1000 matches and one stored at 999 does not.
        statement.bindLong(1, date.getTime());
        database.assertNotSuspendingTransaction();
        ArrayList<String> ids = new ArrayList<>();
        Cursor cursor = DBUtil.query(database, statement, false);
        try {
            while (cursor.moveToNext()) {
                ids.add(cursor.getString(0));
            }
        } finally {
            // The id cursor is closed and the statement released before any relation query runs,
            // so this method never has two of its cursors open at once.
            cursor.close();
            statement.release();
        }
        ArrayList<DailyRecordsWithRelations> records = new ArrayList<>();
        // Each id gets its own call, and with it its own transaction and up to 11 queries. The
        // records are not read under one shared transaction, and 50 ids cost 50 separate
        // transactions.
        for (String id : ids) {
            // getDailyRecordWithRelations returns a raw ArrayList, so each element is cast. An id
            // deleted between the two steps gives an empty list and adds nothing.
            for (Object record : getDailyRecordWithRelations(id)) {
                records.add((DailyRecordsWithRelations) record);
            }
        }
        // Empty, not null, when no record matches the date.
        return records;
    }
}
