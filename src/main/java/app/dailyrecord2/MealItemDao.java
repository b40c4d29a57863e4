/*
 * Loads and stores meal data in a Room SQLite database. The four fetch methods each take an
 * ArrayMap whose keys are meal UIDs and whose values are lists. Each one runs a single SELECT …
 * WHERE mealUID IN (…) query against one item table: FoodModel, PlannerFoodModel, QuickItemModel
 * or RecipeModel. It turns every row into the matching model and appends it to the list stored
 * under that row's mealUID. insertMeal, insertItems, updateMeals and deleteMeals each wrap one
 * adapter call in its own transaction. getMealsRelations and getDailyRecordWithRelations pass the
 * work to the DAO returned by database.getNotificationPreferencesDao().
 */
package app.dailyrecord2;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import com.dalrivo.technologies.Draleto.refactor.data.local.DraletoDatabase_Impl;
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.MealModel;
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.QuickItemModel;
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.FoodModel;
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.GhostServingModel;
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.NutrientsModel;
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.NutritionLabelModel;
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.PlannerFoodModel;
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.RecipeModel;
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.RecipeTagsModel;
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.AuthorMealItem;
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.generalSearch.ProcessingLevel;

import app.migrations.Converters;
import app.categoryparser.FoodCategoryParser;
import app.flows.StringFormatter;
import createfood.AnalyticsLogger2;
import foodcategory.FoodCategory;
import foodcategory.FoodSubcategory;
import app.subcategoryparser.FoodSubcategoryParser;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;
import androidx.room.util.RelationUtil;
import java.util.Set;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import com.dalrivo.technologies.Draleto.refactor.data.local.models.relations.MealsRelations;

/**
 * Implements daos.MealDao on top of the Room database passed to the constructor. Every query and
 * write below goes through that one database instance.
 */
public final class MealItemDao implements daos.MealDao {

    /**
     * A single Converters instance is shared by all four fetch methods. Its instance methods
     * toNutrients and toGhostServing are called on it, while the date and list conversions are
     * called statically.
     */
    public final Converters converters = new Converters();
    /**
     * Every query, transaction and helper DAO lookup in this class goes through this database.
     */
    public final DraletoDatabase_Impl database;
    /**
     * Used only by insertMeal, for a single MealModel.
     */
    public final DailyRecordInsertionAdapter mealInsertAdapter;
    /**
     * Used only by deleteMeals, which passes it the whole list at once.
     */
    public final EntityDeletionAdapterImpl entityAdapter;
    /**
     * Used only by updateMeals, which passes it the whole list at once.
     */
    public final MultiEntityUpdateAdapter mealUpdateAdapter;
    /**
     * A separate DailyRecordInsertionAdapter built with the same arguments as mealInsertAdapter.
     * It is used only by insertItems, which passes it a whole ArrayList.
     */
    public final DailyRecordInsertionAdapter itemInsertAdapter;
    public final SharedStatement primaryStatement;
    public final SharedStatement secondaryStatement;

    /**
     * Builds the adapters and prepared statements once, all bound to the given database, so the
     * write methods reuse them instead of building new ones per call.
     */
    public MealItemDao(DraletoDatabase_Impl database) {
        this.database = database;
        mealInsertAdapter = new DailyRecordInsertionAdapter(this, database, 6);
        new InsertAdapter(this, database, 1);
        new InsertAdapter(this, database, 2);
        new InsertAdapter(this, database, 3);
        entityAdapter = new EntityDeletionAdapterImpl(database, 6);
        mealUpdateAdapter = new MultiEntityUpdateAdapter(this, database, 6);
        itemInsertAdapter = new DailyRecordInsertionAdapter(this, database, 6);
        primaryStatement = new SharedStatement(database, 22);
        new SharedStatement(database, 23);
        secondaryStatement = new SharedStatement(database, 24);
        new SharedStatement(database, 20);
        new SharedStatement(database, 21);
    }

    // Loads the FoodModel rows of every meal UID in the map's keys into the map's lists.
    public final void fetchFoodModels(ArrayMap map) {
        Converters converters = this.converters;
        Set keySet = map.keySet();
        SimpleArrayMap keyMap = map;
        // With no keys there is nothing to bind. The method returns before building a query, and
        // the caller's map is left untouched.
        if (keyMap.isEmpty()) {
            return;
        }
        // Too many keys for one statement: fetch in chunks
        if (map.size() > 999) {
            // Room's RelationUtil splits the map into smaller maps of at most 999 keys, SQLite's
            // default cap on bound parameters. It loads them through the RelationLoader built
            // here. Because of this return, the code below only runs for maps of 1 to 999 keys.
            RelationUtil.recursiveFetchArrayMap(map, true, new RelationLoader(this, 1));
            return;
        }
        // The order of this column list fixes every numeric index read below. For example,
        // uniqueID is 0, mealUID is 1 and salt is 54. Adding, removing or reordering a column
        // means renumbering every later cursor read.
        StringBuilder builder = StringFormatter.newQueryBuilder("SELECT `uniqueID`,`mealUID`,`userUID`,`name`,`registrationDate`,`isEaten`,`mOrder`,`category`,`country`,`firestoreId`,`isCreatedByUser`,`isFavorite`,`objectId`,`selectedNumberOfServingsRaw`,`selectedNumberOfServingType`,`servingUnit`,`totalServingName`,`totalServingSize`,`servingsCustom`,`servings`,`barCodes`,`brand`,`cookingState`,`isPurchased`,`isVerified`,`selectedCokkingState`,`shoppingCategory`,`sizeConversionFactor`,`recipeUID`,`energyUnit`,`language`,`isGeneratedByAI`,`nutritionTableType`,`repetitiveRegularItemUID`,`subcollection`,`nutritionalScore`,`nutrients`,`foodCategory`,`foodSubcategory`,`ingredients`,`processingLevel`,`primaryAllergens`,`secondaryAllergens`,`version`,`ghostServing`,`calories`,`proteins`,`fats`,`satFats`,`transFats`,`carbs`,`sugars`,`fiber`,`sodium`,`salt` FROM `FoodModel` WHERE `mealUID` IN (");
        int keyCount = keyMap.size();
        // keyCount is passed for both the placeholder count and the argument count, so the IN list
        // needs exactly one bound value per key.
        RoomSQLiteQuery query = app.text.StringFormatter.acquireQuery(builder, ")", keyCount, keyCount);
        Iterator iterator = keySet.iterator();
        // SQLite parameter indexes start at 1, not 0. Keys "m1","m2","m3" are bound to 1, 2 and 3
        // in the map's key-set iteration order.
        int index = 1;
        while (true) {
            Iterator keyIterator = iterator;
            if (!keyIterator.hasNext()) {
                break;
            }
            // Every key must be a String. Any other key type fails this cast with a
            // ClassCastException before the query runs.
            query.bindString(index, (String) keyIterator.next());
            index++;
        }
        // The false flag asks Room not to copy the cursor into memory first, so rows are read
        // straight from the database cursor. That cursor must be closed, which the finally block
        // does.
        Cursor cursor = DBUtil.query(database, query, false);
        try {
            int mealUIDIndex = CursorUtil.getColumnIndex(cursor, "mealUID");
            // getColumnIndex gives -1 when the result has no mealUID column. The method then adds
            // nothing, and the finally block still closes the cursor.
            if (mealUIDIndex == -1) {
                return;
            }
            while (cursor.moveToNext()) {
                // Rows are grouped by their mealUID string. A row whose mealUID finds no list in
                // the map is skipped rather than added anywhere.
                ArrayList list = (ArrayList) map.get(cursor.getString(mealUIDIndex));
                if (list != null) {
                    String uniqueID = cursor.getString(0);
                    String mealUID = cursor.getString(1);
                    boolean userUIDIsNull = cursor.isNull(2);
                    Double salt = null;
                    String userUID = userUIDIsNull ? null : cursor.getString(2);
                    String name = cursor.getString(3);
                    // A NULL registrationDate gives a null Long, and fromTimestamp then gives a
                    // null Date. The next check rejects that.
                    Long registrationTimestamp = cursor.isNull(4) ? null : Long.valueOf(cursor.getLong(4));
                    converters.getClass();
                    Date registrationDate = Converters.fromTimestamp(registrationTimestamp);
                    if (registrationDate == null) {
                        // Throwing here ends the whole fetch. Rows already appended to the
                        // caller's lists stay there, and the cursor is closed by the finally
                        // block.
                        throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                    }
                    // SQLite has no boolean type, so any non-zero integer reads as true and only 0
                    // reads as false.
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
                    String servingsCustomValue;
                    if (cursor.isNull(18)) {
                        servingsCustomValue = null;
                    } else {
                        servingsCustomValue = cursor.getString(18);
                    }
                    List servingsCustom;
                    if (servingsCustomValue == null) {
                        servingsCustom = null;
                    } else {
                        // The null check after this covers both a NULL column and a converter that
                        // returns null. Either way the row is rejected, because FoodModel is given
                        // a non-null serving list.
                        servingsCustom = Converters.toServingList(servingsCustomValue);
                    }
                    if (servingsCustom == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.util.List<com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.ServingModel>', but it was NULL.");
                    }
                    String servingsValue;
                    if (cursor.isNull(19)) {
                        servingsValue = null;
                    } else {
                        servingsValue = cursor.getString(19);
                    }
                    List servings;
                    if (servingsValue == null) {
                        servings = null;
                    } else {
                        servings = Converters.toServingList(servingsValue);
                    }
                    // Same rule as servingsCustom. A missing servings list aborts the fetch with
                    // an IllegalStateException.
                    if (servings == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.util.List<com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.ServingModel>', but it was NULL.");
                    }
                    // Unlike the nullable list columns below, barCodes is read without an isNull
                    // check. Its raw value goes straight to toStringList.
                    List barCodes = Converters.toStringList(cursor.getString(20));
                    String brand = cursor.getString(21);
                    String cookingState = cursor.isNull(22) ? null : cursor.getString(22);
                    boolean isPurchased = cursor.getInt(23) != 0;
                    Integer isVerifiedValue;
                    if (cursor.isNull(24)) {
                        isVerifiedValue = null;
                    } else {
                        isVerifiedValue = cursor.getInt(24);
                    }
                    // Three states come out of one column. NULL gives null, 0 gives false, and any
                    // other value, such as 1 or 2, gives true.
                    Boolean isVerified = isVerifiedValue == null ? null : Boolean.valueOf(isVerifiedValue.intValue() != 0);
                    String selectedCookingState = cursor.getString(25);
                    String shoppingCategory = cursor.getString(26);
                    double sizeConversionFactor = cursor.getDouble(27);
                    Integer recipeUID = cursor.isNull(28) ? null : Integer.valueOf(cursor.getInt(28));
                    String energyUnit = cursor.getString(29);
                    String language = cursor.getString(30);
                    boolean isGeneratedByAI = cursor.getInt(31) != 0;
                    String nutritionTableType = cursor.isNull(32) ? null : cursor.getString(32);
                    String repetitiveRegularItemUID = cursor.isNull(33) ? null : cursor.getString(33);
                    String subcollection = cursor.isNull(34) ? null : cursor.getString(34);
                    Integer nutritionalScore = cursor.isNull(35) ? null : Integer.valueOf(cursor.getInt(35));
                    // The nullable column text, possibly null, is passed straight to toNutrients.
                    // No null check follows, so whatever the converter returns for null is stored
                    // in the model.
                    NutrientsModel nutrients = converters.toNutrients(cursor.isNull(36) ? null : cursor.getString(36));
                    String foodCategoryValue;
                    if (cursor.isNull(37)) {
                        foodCategoryValue = null;
                    } else {
                        foodCategoryValue = cursor.getString(37);
                    }
                    FoodCategory foodCategory;
                    if (foodCategoryValue == null) {
                        foodCategory = null;
                    } else {
                        FoodCategory.Companion.getClass();
                        // The category is parsed only when the column holds text. A NULL column
                        // leaves foodCategory null without calling the parser.
                        foodCategory = FoodCategoryParser.parse(foodCategoryValue);
                    }
                    String foodSubcategoryValue;
                    if (cursor.isNull(38)) {
                        foodSubcategoryValue = null;
                    } else {
                        foodSubcategoryValue = cursor.getString(38);
                    }
                    FoodSubcategory foodSubcategory;
                    if (foodSubcategoryValue == null) {
                        foodSubcategory = null;
                    } else {
                        FoodSubcategory.Companion.getClass();
                        // Same pattern as the category. FoodSubcategoryParser is only called on
                        // non-NULL text.
                        foodSubcategory = FoodSubcategoryParser.parse(foodSubcategoryValue);
                    }
                    String ingredientsValue;
                    if (cursor.isNull(39)) {
                        ingredientsValue = null;
                    } else {
                        ingredientsValue = cursor.getString(39);
                    }
                    // ingredients, primaryAllergens and secondaryAllergens stay null for a NULL
                    // column. They are not replaced with an empty list.
                    List ingredients = ingredientsValue == null ? null : Converters.toStringList(ingredientsValue);
                    String processingLevelId = cursor.isNull(40) ? null : cursor.getString(40);
                    // fromId is called even when processingLevelId is null. Whatever it returns
                    // for null is passed into the FoodModel unchecked.
                    ProcessingLevel level = ProcessingLevel.Companion.fromId(processingLevelId);
                    String primaryAllergensValue;
                    if (cursor.isNull(41)) {
                        primaryAllergensValue = null;
                    } else {
                        primaryAllergensValue = cursor.getString(41);
                    }
                    List primaryAllergens = primaryAllergensValue == null ? null : Converters.toStringList(primaryAllergensValue);
                    String secondaryAllergensValue;
                    if (cursor.isNull(42)) {
                        secondaryAllergensValue = null;
                    } else {
                        secondaryAllergensValue = cursor.getString(42);
                    }
                    List secondaryAllergens = secondaryAllergensValue == null ? null : Converters.toStringList(secondaryAllergensValue);
                    Integer version = cursor.isNull(43) ? null : Integer.valueOf(cursor.getInt(43));
                    // Like nutrients, a NULL ghostServing column reaches the converter as null,
                    // and its result is used as is.
                    GhostServingModel ghostServing = converters.toGhostServing(cursor.isNull(44) ? null : cursor.getString(44));
                    // calories, proteins, fats and carbs are primitive reads, so a NULL in one of
                    // them would come back as 0.0. satFats, transFats, sugars, fiber, sodium and
                    // salt keep NULL as null.
                    double calories = cursor.getDouble(45);
                    double proteins = cursor.getDouble(46);
                    double fats = cursor.getDouble(47);
                    Double satFats = cursor.isNull(48) ? null : Double.valueOf(cursor.getDouble(48));
                    Double transFats = cursor.isNull(49) ? null : Double.valueOf(cursor.getDouble(49));
                    double carbs = cursor.getDouble(50);
                    Double sugars = cursor.isNull(51) ? null : Double.valueOf(cursor.getDouble(51));
                    Double fiber = cursor.isNull(52) ? null : Double.valueOf(cursor.getDouble(52));
                    Double sodium = cursor.isNull(53) ? null : Double.valueOf(cursor.getDouble(53));
                    // salt starts as null near the top of the row and is only overwritten when
                    // column 54 holds a value.
                    if (!cursor.isNull(54)) {
                        salt = cursor.getDouble(54);
                    }
                    // Columns 45 to 54 are gathered into one NutritionLabelModel. The FoodModel
                    // below takes the label as a single argument instead of ten separate numbers.
                    NutritionLabelModel nutritionLabel = new NutritionLabelModel(calories, proteins, fats, satFats, transFats, carbs, sugars, fiber, sodium, salt);
                    // The arguments must follow the FoodModel constructor's order, which is not
                    // the SELECT order. For example, nutritionLabel sits between servings and
                    // barCodes.
                    list.add(new FoodModel(uniqueID, mealUID, userUID, name, registrationDate, isEaten, order, category, country, firestoreId, isCreatedByUser, isFavorite, objectId,
                            selectedNumberOfServingsRaw, selectedNumberOfServingType, servingUnit, totalServingName, totalServingSize, servingsCustom, servings, nutritionLabel, barCodes, brand, cookingState, isPurchased, isVerified,
                            selectedCookingState, shoppingCategory, sizeConversionFactor, recipeUID, energyUnit, language, isGeneratedByAI, nutritionTableType, repetitiveRegularItemUID, subcollection, nutritionalScore, nutrients, foodCategory,
                            foodSubcategory, ingredients, level, primaryAllergens, secondaryAllergens, version, ghostServing));
                }
            }
        } finally {
            // The cursor is closed on every exit: a normal end, the early return for a missing
            // mealUID column, or an IllegalStateException from a NULL required field.
            cursor.close();
        }
    }

    // Loads the PlannerFoodModel rows of every meal UID in the map's keys into the map's lists.
    public final void fetchPlannerFoodModels(ArrayMap map) {
        Converters converters = this.converters;
        Set keySet = map.keySet();
        SimpleArrayMap keyMap = map;
        // An empty map returns at once without touching the database.
        if (keyMap.isEmpty()) {
            return;
        }
        // Too many keys for one statement: fetch in chunks
        if (map.size() > 999) {
            // Same chunking as fetchFoodModels, using a RelationLoader built with a different
            // argument.
            RelationUtil.recursiveFetchArrayMap(map, true, new RelationLoader(this, 3));
            return;
        }
        // In this table category comes before mOrder. That is the reverse of FoodModel: here
        // category is index 5 and order is index 6. The numeric reads below follow this list, not
        // the FoodModel one.
        StringBuilder builder = StringFormatter.newQueryBuilder("SELECT `uniqueID`,`mealUID`,`name`,`registrationDate`,`isEaten`,`category`,`mOrder`,`country`,`firestoreId`,`isCreatedByUser`,`isFavorite`,`objectId`,`selectedNumberOfServingsRaw`,`selectedNumberOfServingType`,`servingUnit`,`totalServingName`,`totalServingSize`,`servingsCustom`,`servings`,`barCodes`,`brand`,`cookingState`,`isPurchased`,`isVerified`,`selectedCokkingState`,`shoppingCategory`,`sizeConversionFactor`,`recipeUID`,`imgUrl`,`recomendations`,`plannerCategoryRaw`,`macroType`,`includeInBreakfast`,`includeInMidMorning`,`includeInLunch`,`includeInMidAftertoon`,`includeInDinner`,`minSize`,`maxSize`,`sizeIntervals`,`neverWith`,`onlyWith`,`energyUnit`,`language`,`tropicalizedName`,`repetitiveRegularItemUID`,`nutrients`,`foodCategory`,`foodSubcategory`,`ingredients`,`processingLevel`,`primaryAllergens`,`secondaryAllergens`,`version`,`ghostServing`,`calories`,`proteins`,`fats`,`satFats`,`transFats`,`carbs`,`sugars`,`fiber`,`sodium`,`salt` FROM `PlannerFoodModel` WHERE `mealUID` IN (");
        int keyCount = keyMap.size();
        RoomSQLiteQuery query = app.text.StringFormatter.acquireQuery(builder, ")", keyCount, keyCount);
        Iterator iterator = keySet.iterator();
        int index = 1;
        while (true) {
            Iterator keyIterator = iterator;
            if (!keyIterator.hasNext()) {
                break;
            }
            // Keys are bound in order from index 1. A non-String key fails the cast.
            query.bindString(index, (String) keyIterator.next());
            index++;
        }
        Cursor cursor = DBUtil.query(database, query, false);
        try {
            int mealUIDIndex = CursorUtil.getColumnIndex(cursor, "mealUID");
            // With no mealUID column in the result, nothing is read, and the finally block closes
            // the cursor.
            if (mealUIDIndex == -1) {
                return;
            }
            while (cursor.moveToNext()) {
                // Rows whose mealUID has no list in the map are skipped.
                ArrayList list = (ArrayList) map.get(cursor.getString(mealUIDIndex));
                if (list != null) {
                    String uniqueID = cursor.getString(0);
                    String mealUID = cursor.getString(1);
                    String name = cursor.getString(2);
                    boolean registrationDateIsNull = cursor.isNull(3);
                    Double salt = null;
                    // A NULL registrationDate column leads to the IllegalStateException just
                    // below, which aborts the fetch with earlier rows already added.
                    Long registrationTimestamp = registrationDateIsNull ? null : Long.valueOf(cursor.getLong(3));
                    converters.getClass();
                    Date registrationDate = Converters.fromTimestamp(registrationTimestamp);
                    if (registrationDate == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                    }
                    boolean isEaten = cursor.getInt(4) != 0;
                    String category = cursor.getString(5);
                    // mOrder is read from index 6 here because this query selects category first.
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
                    String servingsCustomValue;
                    if (cursor.isNull(17)) {
                        servingsCustomValue = null;
                    } else {
                        servingsCustomValue = cursor.getString(17);
                    }
                    List servingsCustom;
                    if (servingsCustomValue == null) {
                        servingsCustom = null;
                    } else {
                        servingsCustom = Converters.toServingList(servingsCustomValue);
                    }
                    // A NULL or unconvertible servingsCustom aborts the fetch, as it does in
                    // fetchFoodModels.
                    if (servingsCustom == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.util.List<com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.ServingModel>', but it was NULL.");
                    }
                    String servingsValue;
                    if (cursor.isNull(18)) {
                        servingsValue = null;
                    } else {
                        servingsValue = cursor.getString(18);
                    }
                    List servings;
                    if (servingsValue == null) {
                        servings = null;
                    } else {
                        servings = Converters.toServingList(servingsValue);
                    }
                    if (servings == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.util.List<com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.ServingModel>', but it was NULL.");
                    }
                    List barCodes = Converters.toStringList(cursor.getString(19));
                    String brand = cursor.getString(20);
                    String cookingState = cursor.isNull(21) ? null : cursor.getString(21);
                    boolean isPurchased = cursor.getInt(22) != 0;
                    Integer isVerifiedValue;
                    if (cursor.isNull(23)) {
                        isVerifiedValue = null;
                    } else {
                        isVerifiedValue = cursor.getInt(23);
                    }
                    // NULL gives null, 0 gives false, and any other value gives true.
                    Boolean isVerified = isVerifiedValue == null ? null : Boolean.valueOf(isVerifiedValue.intValue() != 0);
                    String selectedCookingState = cursor.getString(24);
                    String shoppingCategory = cursor.getString(25);
                    double sizeConversionFactor = cursor.getDouble(26);
                    Integer recipeUID = cursor.isNull(27) ? null : Integer.valueOf(cursor.getInt(27));
                    String imgUrl = cursor.getString(28);
                    // The recomendations column and the neverWith and onlyWith columns are read
                    // without isNull checks. Their raw strings go straight to toStringList.
                    List recommendations = Converters.toStringList(cursor.getString(29));
                    String plannerCategoryRaw = cursor.getString(30);
                    String macroType = cursor.getString(31);
                    // The five include flags, indexes 32 to 36, are plain integer reads: non-zero
                    // is true and 0 is false.
                    boolean includeInBreakfast = cursor.getInt(32) != 0;
                    boolean includeInMidMorning = cursor.getInt(33) != 0;
                    boolean includeInLunch = cursor.getInt(34) != 0;
                    boolean includeInMidAfternoon = cursor.getInt(35) != 0;
                    boolean includeInDinner = cursor.getInt(36) != 0;
                    // minSize, maxSize and sizeIntervals are primitive reads, so a NULL in any of
                    // them would become 0.0.
                    double minSize = cursor.getDouble(37);
                    double maxSize = cursor.getDouble(38);
                    double sizeIntervals = cursor.getDouble(39);
                    List neverWith = Converters.toStringList(cursor.getString(40));
                    List onlyWith = Converters.toStringList(cursor.getString(41));
                    String energyUnit = cursor.getString(42);
                    String language = cursor.getString(43);
                    String tropicalizedName = cursor.getString(44);
                    String repetitiveRegularItemUID = cursor.isNull(45) ? null : cursor.getString(45);
                    // As in fetchFoodModels, a NULL nutrients column is passed to the converter as
                    // null, and its result is used without a check.
                    NutrientsModel nutrients = converters.toNutrients(cursor.isNull(46) ? null : cursor.getString(46));
                    String foodCategoryValue;
                    if (cursor.isNull(47)) {
                        foodCategoryValue = null;
                    } else {
                        foodCategoryValue = cursor.getString(47);
                    }
                    FoodCategory foodCategory;
                    if (foodCategoryValue == null) {
                        foodCategory = null;
                    } else {
                        FoodCategory.Companion.getClass();
                        foodCategory = FoodCategoryParser.parse(foodCategoryValue);
                    }
                    String foodSubcategoryValue;
                    if (cursor.isNull(48)) {
                        foodSubcategoryValue = null;
                    } else {
                        foodSubcategoryValue = cursor.getString(48);
                    }
                    FoodSubcategory foodSubcategory;
                    if (foodSubcategoryValue == null) {
                        foodSubcategory = null;
                    } else {
                        FoodSubcategory.Companion.getClass();
                        foodSubcategory = FoodSubcategoryParser.parse(foodSubcategoryValue);
                    }
                    String ingredientsValue;
                    if (cursor.isNull(49)) {
                        ingredientsValue = null;
                    } else {
                        ingredientsValue = cursor.getString(49);
                    }
                    List ingredients = ingredientsValue == null ? null : Converters.toStringList(ingredientsValue);
                    String processingLevelId = cursor.isNull(50) ? null : cursor.getString(50);
                    // fromId also receives null here when the column is NULL.
                    ProcessingLevel level = ProcessingLevel.Companion.fromId(processingLevelId);
                    String primaryAllergensValue;
                    if (cursor.isNull(51)) {
                        primaryAllergensValue = null;
                    } else {
                        primaryAllergensValue = cursor.getString(51);
                    }
                    List primaryAllergens = primaryAllergensValue == null ? null : Converters.toStringList(primaryAllergensValue);
                    String secondaryAllergensValue;
                    if (cursor.isNull(52)) {
                        secondaryAllergensValue = null;
                    } else {
                        secondaryAllergensValue = cursor.getString(52);
                    }
                    List secondaryAllergens = secondaryAllergensValue == null ? null : Converters.toStringList(secondaryAllergensValue);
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
                    // salt is only set when column 64 has a value. Otherwise it stays null.
                    if (!cursor.isNull(64)) {
                        salt = cursor.getDouble(64);
                    }
                    // Columns 55 to 64 form the nutrition label that is passed to PlannerFoodModel
                    // as one argument.
                    NutritionLabelModel nutritionLabel = new NutritionLabelModel(calories, proteins, fats, satFats, transFats, carbs, sugars, fiber, sodium, salt);
                    // Argument order follows the PlannerFoodModel constructor. category comes
                    // before order here as well, matching the read order above.
                    list.add(new PlannerFoodModel(uniqueID, mealUID, name, registrationDate, isEaten, category, order, country, firestoreId, isCreatedByUser, isFavorite,
                            objectId, selectedNumberOfServingsRaw, selectedNumberOfServingType, servingUnit, totalServingName, totalServingSize, servingsCustom, servings, nutritionLabel, barCodes, brand, cookingState, isPurchased,
                            isVerified, selectedCookingState, shoppingCategory, sizeConversionFactor, recipeUID, imgUrl, recommendations, plannerCategoryRaw, macroType, includeInBreakfast, includeInMidMorning, includeInLunch, includeInMidAfternoon,
                            includeInDinner, minSize, maxSize, sizeIntervals, neverWith, onlyWith, energyUnit, language, tropicalizedName, repetitiveRegularItemUID, nutrients, foodCategory, foodSubcategory, ingredients,
                            level, primaryAllergens, secondaryAllergens, version, ghostServing));
                }
            }
        } finally {
            // Closes the cursor on every exit path, including the early return and the
            // IllegalStateException cases.
            cursor.close();
        }
    }

    // Loads the QuickItemModel rows of every meal UID in the map's keys into the map's lists.
    public final void fetchQuickItemModels(ArrayMap map) {
        Set keySet = map.keySet();
        SimpleArrayMap keyMap = map;
        // An empty map returns without running a query.
        if (keyMap.isEmpty()) {
            return;
        }
        // Too many keys for one statement: fetch in chunks
        if (map.size() > 999) {
            // Same chunking as the other loaders, for maps above 999 keys.
            RelationUtil.recursiveFetchArrayMap(map, true, new RelationLoader(this, 0));
            return;
        }
        // This is the smallest projection: ten columns, with calories at 6 and the three optional
        // macros at 7 to 9.
        StringBuilder builder = StringFormatter.newQueryBuilder("SELECT `uniqueID`,`mealUID`,`name`,`registrationDate`,`isEaten`,`mOrder`,`calories`,`proteins`,`carbs`,`fats` FROM `QuickItemModel` WHERE `mealUID` IN (");
        int keyCount = keyMap.size();
        RoomSQLiteQuery query = app.text.StringFormatter.acquireQuery(builder, ")", keyCount, keyCount);
        Iterator iterator = keySet.iterator();
        int index = 1;
        while (true) {
            Iterator keyIterator = iterator;
            if (!keyIterator.hasNext()) {
                break;
            }
            // Binds each key from index 1 upward. Keys must be Strings.
            query.bindString(index, (String) keyIterator.next());
            index++;
        }
        Cursor cursor = DBUtil.query(database, query, false);
        try {
            int mealUIDIndex = CursorUtil.getColumnIndex(cursor, "mealUID");
            if (mealUIDIndex == -1) {
                return;
            }
            while (cursor.moveToNext()) {
                ArrayList list = (ArrayList) map.get(cursor.getString(mealUIDIndex));
                if (list != null) {
                    String uniqueID = cursor.getString(0);
                    String mealUID = cursor.getString(1);
                    String name = cursor.getString(2);
                    // A NULL registrationDate still makes this row throw after the conversion
                    // below.
                    Long registrationTimestamp = cursor.isNull(3) ? null : Long.valueOf(cursor.getLong(3));
                    converters.getClass();
                    Date registrationDate = Converters.fromTimestamp(registrationTimestamp);
                    if (registrationDate == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                    }
                    boolean isEaten = cursor.getInt(4) != 0;
                    int order = cursor.getInt(5);
                    // calories is always a number, and a NULL reads as 0.0. proteins, carbs and
                    // fats keep NULL as null, so a quick item can hold calories only.
                    double calories = cursor.getDouble(6);
                    Double proteins = cursor.isNull(7) ? null : Double.valueOf(cursor.getDouble(7));
                    Double carbs = cursor.isNull(8) ? null : Double.valueOf(cursor.getDouble(8));
                    Double fats = cursor.isNull(9) ? null : Double.valueOf(cursor.getDouble(9));
                    // The values go in the same order as the SELECT list, so no regrouping is done
                    // for this model.
                    list.add(new QuickItemModel(uniqueID, mealUID, name, registrationDate, isEaten, order, calories, proteins, carbs, fats));
                }
            }
        } finally {
            // The cursor is closed on all paths.
            cursor.close();
        }
    }

    // Loads the RecipeModel rows of every meal UID in the map's keys into the map's lists.
    public final void fetchRecipeModels(ArrayMap map) {
        Converters converters = this.converters;
        Set keySet = map.keySet();
        SimpleArrayMap keyMap = map;
        // No keys means no query and no change to the map.
        if (keyMap.isEmpty()) {
            return;
        }
        // Too many keys for one statement: fetch in chunks
        if (map.size() > 999) {
            // Maps larger than 999 keys are loaded in chunks through a RelationLoader.
            RelationUtil.recursiveFetchArrayMap(map, true, new RelationLoader(this, 2));
            return;
        }
        // This projection has 102 columns, indexes 0 to 101. Indexes 48 to 98 are the 51 tag flags
        // and 99 to 101 are the author fields. Any change to this list shifts every later index
        // below.
        StringBuilder builder = StringFormatter.newQueryBuilder("SELECT `uniqueID`,`mealUID`,`userUID`,`name`,`registrationDate`,`isEaten`,`mOrder`,`category`,`country`,`firestoreId`,`isCreatedByUser`,`isFavorite`,`objectId`,`selectedNumberOfServingsRaw`,`selectedNumberOfServingType`,`servingUnit`,`totalServingName`,`totalServingSize`,`servingsCustom`,`servings`,`servingsPerRecipe`,`cookingSteps`,`difficultyLevel`,`preparationTime`,`pictureUrl`,`picture`,`iconName`,`isModifiedByPlanner`,`defaultServings`,`listFood`,`isGeneratedByAI`,`nutritionTableType`,`repetitiveRegularItemUID`,`subcollection`,`nutritionalScore`,`brand`,`nutrients`,`selectedBoiledSizeInGrams`,`calories`,`proteins`,`fats`,`satFats`,`transFats`,`carbs`,`sugars`,`fiber`,`sodium`,`salt`,`hasLowInCaloriesTag`,`hasHighInProteinsTag`,`hasLowInCarbsTag`,`hasKetoTag`,`hasLowInFatsTag`,`hasLowInSodiumTag`,`hasLowInSugarsTag`,`hasHighInFiberTag`,`hasVeganTag`,`hasVegetarianTag`,`hasBreakfastTag`,`hasLunchTag`,`hasDinnerTag`,`hasMidAfternoonTag`,`hasMidMorningTag`,`hasPreWorkoutTag`,`hasPostWorkoutTag`,`hasGlutenFreeTag`,`hasSweetTag`,`hasSaltyTag`,`hasDessertTag`,`hasLactoseFreeTag`,`hasChickenTag`,`hasMeatTag`,`hasFishTag`,`hasEggTag`,`hasLegumsTag`,`hasFruitsTag`,`hasDairyTag`,`hasEasyCookingTag`,`hasSoupTag`,`hasUnder15MinutesTag`,`hasSaladTag`,`hasSmoothieTag`,`hasSauceTag`,`hasSpicyTag`,`hasPlannerTag`,`hasComplementaryMeal`,`hasComplementarySalad`,`hasOvenTag`,`hasSaladDressingTag`,`hasShakeTag`,`hasSandwichTag`,`hasSaucesAndDessings`,`hasTortillaTag`,`hasSoupAndCreamsTag`,`hasShellFishFreeTag`,`hasMicroWaveTag`,`hasNoCookingTag`,`hasStoveTag`,`hasAirFryerTag`,`authorUid`,`authorName`,`authorPictureURL` FROM `RecipeModel` WHERE `mealUID` IN (");
        int keyCount = keyMap.size();
        RoomSQLiteQuery query = app.text.StringFormatter.acquireQuery(builder, ")", keyCount, keyCount);
        Iterator iterator = keySet.iterator();
        int index = 1;
        while (true) {
            Iterator keyIterator = iterator;
            if (!keyIterator.hasNext()) {
                break;
            }
            // Each key is bound as text from index 1, in key-set order.
            query.bindString(index, (String) keyIterator.next());
            index++;
        }
        Cursor cursor = DBUtil.query(database, query, false);
        try {
            int mealUIDIndex = CursorUtil.getColumnIndex(cursor, "mealUID");
            if (mealUIDIndex == -1) {
                // A missing mealUID column ends the method with nothing added.
                return;
            }
            while (cursor.moveToNext()) {
                ArrayList list = (ArrayList) map.get(cursor.getString(mealUIDIndex));
                if (list != null) {
                    String uniqueID = cursor.getString(0);
                    String mealUID = cursor.getString(1);
                    boolean userUIDIsNull = cursor.isNull(2);
                    // authorName starts as null and is only filled from column 100 when that
                    // column has a value.
                    String authorName = null;
                    String userUID = userUIDIsNull ? null : cursor.getString(2);
                    String name = cursor.getString(3);
                    Long registrationTimestamp = cursor.isNull(4) ? null : Long.valueOf(cursor.getLong(4));
                    converters.getClass();
                    Date registrationDate = Converters.fromTimestamp(registrationTimestamp);
                    if (registrationDate == null) {
                        // A NULL registration date aborts the whole recipe fetch, leaving earlier
                        // rows in the caller's lists.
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
                    String servingsCustomValue;
                    if (cursor.isNull(18)) {
                        servingsCustomValue = null;
                    } else {
                        servingsCustomValue = cursor.getString(18);
                    }
                    List servingsCustom;
                    if (servingsCustomValue == null) {
                        servingsCustom = null;
                    } else {
                        servingsCustom = Converters.toServingList(servingsCustomValue);
                    }
                    // Recipes also require both serving lists. A NULL in either one throws.
                    if (servingsCustom == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.util.List<com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.ServingModel>', but it was NULL.");
                    }
                    String servingsValue;
                    if (cursor.isNull(19)) {
                        servingsValue = null;
                    } else {
                        servingsValue = cursor.getString(19);
                    }
                    List servings;
                    if (servingsValue == null) {
                        servings = null;
                    } else {
                        servings = Converters.toServingList(servingsValue);
                    }
                    if (servings == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.util.List<com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.ServingModel>', but it was NULL.");
                    }
                    int servingsPerRecipe = cursor.getInt(20);
                    // cookingSteps is read without an isNull check and converted with
                    // toStringList.
                    List cookingSteps = Converters.toStringList(cursor.getString(21));
                    int difficultyLevel = cursor.getInt(22);
                    int preparationTime = cursor.getInt(23);
                    String pictureUrl = cursor.isNull(24) ? null : cursor.getString(24);
                    // The picture is read as raw bytes. A NULL column gives a null array, not an
                    // empty one.
                    byte[] picture = cursor.isNull(25) ? null : cursor.getBlob(25);
                    String iconName = cursor.getString(26);
                    boolean isModifiedByPlanner = cursor.getInt(27) != 0;
                    double defaultServings = cursor.getDouble(28);
                    // listFood is the list of foods inside the recipe. It is required: a NULL
                    // column, or a null from toFoodList, throws below.
                    List listFood = Converters.toFoodList(cursor.isNull(29) ? null : cursor.getString(29));
                    if (listFood == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.util.List<com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food>', but it was NULL.");
                    }
                    boolean isGeneratedByAI = cursor.getInt(30) != 0;
                    String nutritionTableType = cursor.isNull(31) ? null : cursor.getString(31);
                    String repetitiveRegularItemUID = cursor.isNull(32) ? null : cursor.getString(32);
                    String subcollection = cursor.isNull(33) ? null : cursor.getString(33);
                    Integer nutritionalScore = cursor.isNull(34) ? null : Integer.valueOf(cursor.getInt(34));
                    // In RecipeModel brand is nullable and is read with an isNull check.
                    // fetchFoodModels reads brand without one.
                    String brand = cursor.isNull(35) ? null : cursor.getString(35);
                    NutrientsModel nutrients = converters.toNutrients(cursor.isNull(36) ? null : cursor.getString(36));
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
                    // Here salt is read like the other optional values instead of being pre-set to
                    // null.
                    Double salt = cursor.isNull(47) ? null : Double.valueOf(cursor.getDouble(47));
                    // Columns 38 to 47 form the nutrition label.
                    NutritionLabelModel nutritionLabel = new NutritionLabelModel(calories, proteins, fats, satFats, transFats, carbs, sugars, fiber, sodium, salt);
                    // Each tag column from 48 to 98 is an integer flag, where non-zero is true.
                    boolean hasLowInCaloriesTag = cursor.getInt(48) != 0;
                    boolean hasHighInProteinsTag = cursor.getInt(49) != 0;
                    boolean hasLowInCarbsTag = cursor.getInt(50) != 0;
                    boolean hasKetoTag = cursor.getInt(51) != 0;
                    boolean hasLowInFatsTag = cursor.getInt(52) != 0;
                    boolean hasLowInSodiumTag = cursor.getInt(53) != 0;
                    boolean hasLowInSugarsTag = cursor.getInt(54) != 0;
                    boolean hasHighInFiberTag = cursor.getInt(55) != 0;
                    boolean hasVeganTag = cursor.getInt(56) != 0;
                    boolean hasVegetarianTag = cursor.getInt(57) != 0;
                    boolean hasBreakfastTag = cursor.getInt(58) != 0;
                    boolean hasLunchTag = cursor.getInt(59) != 0;
                    boolean hasDinnerTag = cursor.getInt(60) != 0;
                    boolean hasMidAfternoonTag = cursor.getInt(61) != 0;
                    boolean hasMidMorningTag = cursor.getInt(62) != 0;
                    boolean hasPreWorkoutTag = cursor.getInt(63) != 0;
                    boolean hasPostWorkoutTag = cursor.getInt(64) != 0;
                    boolean hasGlutenFreeTag = cursor.getInt(65) != 0;
                    boolean hasSweetTag = cursor.getInt(66) != 0;
                    boolean hasSaltyTag = cursor.getInt(67) != 0;
                    boolean hasDessertTag = cursor.getInt(68) != 0;
                    boolean hasLactoseFreeTag = cursor.getInt(69) != 0;
                    boolean hasChickenTag = cursor.getInt(70) != 0;
                    boolean hasMeatTag = cursor.getInt(71) != 0;
                    boolean hasFishTag = cursor.getInt(72) != 0;
                    boolean hasEggTag = cursor.getInt(73) != 0;
                    boolean hasLegumsTag = cursor.getInt(74) != 0;
                    boolean hasFruitsTag = cursor.getInt(75) != 0;
                    boolean hasDairyTag = cursor.getInt(76) != 0;
                    boolean hasEasyCookingTag = cursor.getInt(77) != 0;
                    boolean hasSoupTag = cursor.getInt(78) != 0;
                    boolean hasUnder15MinutesTag = cursor.getInt(79) != 0;
                    boolean hasSaladTag = cursor.getInt(80) != 0;
                    boolean hasSmoothieTag = cursor.getInt(81) != 0;
                    boolean hasSauceTag = cursor.getInt(82) != 0;
                    boolean hasSpicyTag = cursor.getInt(83) != 0;
                    boolean hasPlannerTag = cursor.getInt(84) != 0;
                    boolean hasComplementaryMeal = cursor.getInt(85) != 0;
                    boolean hasComplementarySalad = cursor.getInt(86) != 0;
                    boolean hasOvenTag = cursor.getInt(87) != 0;
                    boolean hasSaladDressingTag = cursor.getInt(88) != 0;
                    boolean hasShakeTag = cursor.getInt(89) != 0;
                    boolean hasSandwichTag = cursor.getInt(90) != 0;
                    boolean hasSaucesAndDressings = cursor.getInt(91) != 0;
                    boolean hasTortillaTag = cursor.getInt(92) != 0;
                    boolean hasSoupAndCreamsTag = cursor.getInt(93) != 0;
                    boolean hasShellFishFreeTag = cursor.getInt(94) != 0;
                    boolean hasMicroWaveTag = cursor.getInt(95) != 0;
                    boolean hasNoCookingTag = cursor.getInt(96) != 0;
                    boolean hasStoveTag = cursor.getInt(97) != 0;
                    boolean hasAirFryerTag = cursor.getInt(98) != 0;
                    // The 51 flags are passed in the same order as columns 48 to 98. Swapping two
                    // arguments would silently swap two tags, because they are all booleans.
                    RecipeTagsModel tags = new RecipeTagsModel(hasLowInCaloriesTag, hasHighInProteinsTag, hasLowInCarbsTag, hasKetoTag, hasLowInFatsTag, hasLowInSodiumTag, hasLowInSugarsTag, hasHighInFiberTag, hasVeganTag, hasVegetarianTag, hasBreakfastTag, hasLunchTag,
                            hasDinnerTag, hasMidAfternoonTag, hasMidMorningTag, hasPreWorkoutTag, hasPostWorkoutTag, hasGlutenFreeTag, hasSweetTag, hasSaltyTag, hasDessertTag, hasLactoseFreeTag, hasChickenTag, hasMeatTag, hasFishTag, hasEggTag, hasLegumsTag, hasFruitsTag, hasDairyTag, hasEasyCookingTag,
                            hasSoupTag, hasUnder15MinutesTag, hasSaladTag, hasSmoothieTag, hasSauceTag, hasSpicyTag, hasPlannerTag, hasComplementaryMeal, hasComplementarySalad, hasOvenTag, hasSaladDressingTag, hasShakeTag, hasSandwichTag, hasSaucesAndDressings, hasTortillaTag, hasSoupAndCreamsTag, hasShellFishFreeTag, hasMicroWaveTag,
                            hasNoCookingTag, hasStoveTag, hasAirFryerTag);
                    // authorUid and authorName are nullable. authorPictureURL is read without an
                    // isNull check.
                    String authorUid = cursor.isNull(99) ? null : cursor.getString(99);
                    if (!cursor.isNull(100)) {
                        authorName = cursor.getString(100);
                    }
                    String authorPictureURL = cursor.getString(101);
                    // The three author columns are grouped into one AuthorMealItem, which
                    // RecipeModel takes as a single argument.
                    AuthorMealItem author = new AuthorMealItem(authorUid, authorName, authorPictureURL);
                    // Constructor order differs from the SELECT order. For example, author comes
                    // before listFood here, while the author columns are the last ones read.
                    list.add(new RecipeModel(uniqueID, mealUID, userUID, name, registrationDate, isEaten, order, category, country, firestoreId, isCreatedByUser, isFavorite,
                            objectId, selectedNumberOfServingsRaw, selectedNumberOfServingType, servingUnit, totalServingName, totalServingSize, servingsCustom, servings, nutritionLabel, tags, servingsPerRecipe, cookingSteps, difficultyLevel, preparationTime,
                            pictureUrl, picture, iconName, isModifiedByPlanner, defaultServings, author, listFood, isGeneratedByAI, nutritionTableType, repetitiveRegularItemUID, subcollection, nutritionalScore, brand, nutrients, selectedBoiledSizeInGrams));
                }
            }
        } finally {
            // Closes the cursor on every exit path.
            cursor.close();
        }
    }

    public final void insertMeal(MealModel meal) {
        RoomDatabase db = database;
        // Rejects a call made while a suspending transaction is active on this thread, before
        // opening a blocking one.
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            // If the insert throws, setTransactionSuccessful is skipped. endTransaction in the
            // finally block then rolls the insert back.
            mealInsertAdapter.insert(meal);
            db.setTransactionSuccessful();
        } finally {
            // endTransaction commits only when setTransactionSuccessful was reached. Otherwise it
            // rolls back.
            db.endTransaction();
        }
    }

    /**
     * Inserts all items through one adapter call inside one transaction. A failure on any item
     * leaves none of them written.
     */
    public final void insertItems(ArrayList items) {
        RoomDatabase db = database;
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            // The whole list goes to the adapter in a single call.
            itemInsertAdapter.insert(items);
            db.setTransactionSuccessful();
        } finally {
            // This commits or rolls back the whole batch together.
            db.endTransaction();
        }
    }

    /**
     * Reads the meals of the given daily records with their items, in one transaction, through the
     * daily records DAO's meal relation loader.
     */
    @Override
    public final List<MealsRelations> getMealsRelations(List<String> dailyRecordIds) {
        // Each daily record ID gets its own empty list, which the loader below fills. Duplicate
        // IDs collapse into one key, so each record's meals are returned only once.
        ArrayMap<String, ArrayList> mealsByRecord = new ArrayMap<>();
        for (String dailyRecordId : dailyRecordIds) {
            mealsByRecord.put(dailyRecordId, new ArrayList());
        }
        RoomDatabase db = database;
        // The loader's reads run inside one transaction, so every query it runs sees the same
        // database state.
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            // The map with its pre-made lists is handed to the DAO from
            // getNotificationPreferencesDao, which is expected to fill the lists in place.
            database.getNotificationPreferencesDao().loadMealsRelations(mealsByRecord);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        // The per-record lists are flattened into one list. Order follows ArrayMap's value order,
        // which is based on key hash codes, not the order of dailyRecordIds. An empty ID list
        // gives an empty result.
        ArrayList<MealsRelations> meals = new ArrayList<>();
        for (ArrayList recordMeals : mealsByRecord.values()) {
            meals.addAll(recordMeals);
        }
        return meals;
    }

    /**
     * Delegates entirely to the DAO from getNotificationPreferencesDao and returns its list
     * unchanged.
     */
    @Override
    public final ArrayList getDailyRecordWithRelations(String dailyRecordId) {
        return database.getNotificationPreferencesDao().getDailyRecordWithRelations(dailyRecordId);
    }

    /**
     * Writes each meal over its stored row (same mealID), in one transaction.
     */
    @Override
    public final void updateMeals(List<MealModel> meals) {
        RoomDatabase db = database;
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            // All meals are updated through one adapter call. If it throws, no update in the batch
            // is committed.
            mealUpdateAdapter.handleMultiple(meals);
            db.setTransactionSuccessful();
        } finally {
            // Commits only when the adapter call completed. Otherwise it rolls back.
            db.endTransaction();
        }
    }

    /**
     * Deletes the stored rows of the meals (by mealID), in one transaction; their items stay.
     */
    @Override
    public final void deleteMeals(List<MealModel> meals) {
        RoomDatabase db = database;
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            // All meals are passed to the deletion adapter in one call. A failure rolls back every
            // deletion in the batch.
            entityAdapter.handleMultiple(meals);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
