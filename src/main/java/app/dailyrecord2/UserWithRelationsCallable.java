/*
 * Loads the first user row from a query as a UserWithRelations, inside a single database
 * transaction. call() runs the query and walks the cursor once to collect every row's id into four
 * id-keyed maps. It then passes each map to a load method on UserDataSourceImpl, rewinds, and
 * builds the result from the first row plus the map entries for that row's id. A required column
 * whose conversion gives null aborts the read with IllegalStateException, and an empty result
 * yields null. The RoomSQLiteQuery is reused across calls and released only in finalize.
 */
package app.dailyrecord2;

import androidx.collection.ArrayMap;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;


import android.database.Cursor;

import com.dalrivo.technologies.Draleto.refactor.data.local.models.DietModel;
import com.dalrivo.technologies.Draleto.refactor.data.local.models.UserModel;
import com.dalrivo.technologies.Draleto.refactor.data.local.models.relations.PreferencesWithRelations;
import com.dalrivo.technologies.Draleto.refactor.data.local.models.relations.UserWithRelations;
import com.dalrivo.technologies.Draleto.refactor.data.local.models.shoppingList.ShoppingListModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import app.migrations.Converters;

/**
 * Yields a UserWithRelations or null. It holds nothing beyond the repository and query it was
 * given, so each call re-runs the query.
 */
public final class UserWithRelationsCallable implements Callable {
    /**
     * Supplies the database, the converters and the four load methods that receive the id maps.
     */
    public final UserDataSourceImpl repository;
    /**
     * Its result must include every column looked up in call(). It is executed on each call and
     * released only in finalize.
     */
    public final RoomSQLiteQuery statement;

    public UserWithRelationsCallable(UserDataSourceImpl userRepository, RoomSQLiteQuery roomStatement) {
        this.repository = userRepository;
        this.statement = roomStatement;
    }

    /**
     * The user query and the four load calls all run inside one transaction, so they read the same
     * database state. Only the first row becomes the result.
     */
    @Override
    public final Object call() {
        Object result;
        UserDataSourceImpl userRepository;
        RoomDatabase roomDatabase;
        userRepository = this.repository;
        roomDatabase = userRepository.database;
        Converters converters;
        converters = userRepository.converters;
        roomDatabase.beginTransaction();
        try {
            Cursor cursor;
            // Passing true lets Room copy a windowed cursor into memory. This cursor is walked
            // twice: once for keys and once for the first row.
            cursor = DBUtil.query(roomDatabase, statement, true);
            try {
                // All column positions are resolved once, before either pass.
                // getColumnIndexOrThrow throws IllegalArgumentException if any name is missing, so
                // the statement must select every column listed here, including ones read only as
                // optional.
                int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                int emailIndex = CursorUtil.getColumnIndexOrThrow(cursor, "email");
                int birthdayIndex = CursorUtil.getColumnIndexOrThrow(cursor, "birthday");
                int heightIndex = CursorUtil.getColumnIndexOrThrow(cursor, "height");
                int genderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "gender");
                int countryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "country");
                int pictureUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pictureURL");
                int isFreelancerIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isFreelancer");
                int isPremiumIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isPremium");
                int accountCreationDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "accountCreationDate");
                int languageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "language");
                int databaseLanguageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "databaseLanguage");
                int interestFoodIndex = CursorUtil.getColumnIndexOrThrow(cursor, "interestFood");
                int interestActivitiesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "interestActivities");
                int fenroMexIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fenroMex");
                int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "description");
                int urlInstagramIndex = CursorUtil.getColumnIndexOrThrow(cursor, "urlInstagram");
                int urlTiktokIndex = CursorUtil.getColumnIndexOrThrow(cursor, "urlTiktok");
                int urlYoutubeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "urlYoutube");
                int urlFacebookIndex = CursorUtil.getColumnIndexOrThrow(cursor, "urlFacebook");
                int selectedPlannerFoodsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "selectedPlannerFoods");
                int selectedPlannerFoodsBreakfastIndex = CursorUtil.getColumnIndexOrThrow(cursor, "selectedPlannerFoodsBreakfast");
                int selectedPlannerFoodsMidMorningIndex = CursorUtil.getColumnIndexOrThrow(cursor, "selectedPlannerFoodsMidMorning");
                int selectedPlannerFoodsLunchIndex = CursorUtil.getColumnIndexOrThrow(cursor, "selectedPlannerFoodsLunch");
                int selectedPlannerFoodsMidAfternoonIndex = CursorUtil.getColumnIndexOrThrow(cursor, "selectedPlannerFoodsMidAfternoon");
                int selectedPlannerFoodsDinnerIndex = CursorUtil.getColumnIndexOrThrow(cursor, "selectedPlannerFoodsDinner");
                int selectedPlannerFoodsToFilterIndex = CursorUtil.getColumnIndexOrThrow(cursor, "selectedPlannerFoodsToFilter");
                int firebaseTokenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "firebaseToken");
                int purchaseTokenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "purchaseToken");
                int referralIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "referralID");
                int lastDailyRecordsBackupDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastDailyRecordsBackupDate");
                int obvaBexIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "obvaBexId");
                int shortcutsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "shortcuts");
                int useCaseIndex = CursorUtil.getColumnIndexOrThrow(cursor, "useCase");
                int activationStateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "activationState");
                int androidAccountCreationVersionCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "androidAccountCreationVersionCode");
                int iosAccountCreationBuildIndex = CursorUtil.getColumnIndexOrThrow(cursor, "iOSAccountCreationBuild");
                int usedFeaturesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "usedFeatures");
                int perfectWeeksIndex = CursorUtil.getColumnIndexOrThrow(cursor, "perfectWeeks");
                int lastPurchaseDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastPurchaseDate");
                int progressCardsOrderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "progressCardsOrder");
                int nutritionScoreUpdateDateUtcIndex = CursorUtil.getColumnIndexOrThrow(cursor, "nutritionScoreUpdateDateUTC");
                int nutrientsOrderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "nutrientsOrder");
                int customNoteTagsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "customNoteTags");
                int creationDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "creationDate");
                int isPlannerOnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isPlannerOn");
                int requireUpdatePlanIndex = CursorUtil.getColumnIndexOrThrow(cursor, "requireUpdatePlan");
                int plannerSuggestionTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "plannerSuggestionType");
                int isUsingEquivalentServingSizesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isUsingEquivalentServingSizes");
                int numberOfMealsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "numberOfMeals:");
                int goalIndex = CursorUtil.getColumnIndexOrThrow(cursor, "goal");
                int targetWeightIndex = CursorUtil.getColumnIndexOrThrow(cursor, "targetWeight");
                int initialWeightIndex = CursorUtil.getColumnIndexOrThrow(cursor, "initialWeight");
                int weightChangeVelocityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "weightChangeVelocity");
                int selectedMealTypesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "selectedMealTypes");
                int mealProportionsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mealProportions");
                int mealVarietyLevelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mealVarietyLevel");
                int phaseStartDateUtcIndex = CursorUtil.getColumnIndexOrThrow(cursor, "phaseStartDateUTC");
                int needsUpdateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "needsUpdate");
                int startDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "startDate");
                int endDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "endDate");
                ArrayMap preferencesMap;
                // The four maps share the same keys, the id of each row. Each starts with capacity
                // 0 and grows as ids are added.
                preferencesMap = new ArrayMap(0);
                ArrayMap weightsMap;
                weightsMap = new ArrayMap(0);
                ArrayMap bodyMeasuresMap;
                bodyMeasuresMap = new ArrayMap(0);
                ArrayMap medalsMap;
                medalsMap = new ArrayMap(0);
                // Collect the user ids first so the related rows can be loaded in bulk.
                while (cursor.moveToNext()) {
                    // Preferences get a null placeholder per id. A repeated id just rewrites the
                    // same null, so each distinct id appears once as a key.
                    preferencesMap.put(cursor.getString(idIndex), null);
                    String weightsKey;
                    weightsKey = cursor.getString(idIndex);
                    // A list map gets a fresh ArrayList only the first time an id is seen, so
                    // repeated ids share one list. For example, ids a, b, a give two keys, each
                    // with one empty list.
                    if (!weightsMap.containsKey(weightsKey)) {
                        weightsMap.put(weightsKey, new ArrayList());
                    }
                    String bodyMeasuresKey;
                    bodyMeasuresKey = cursor.getString(idIndex);
                    if (!bodyMeasuresMap.containsKey(bodyMeasuresKey)) {
                        bodyMeasuresMap.put(bodyMeasuresKey, new ArrayList());
                    }
                    String medalsKey;
                    medalsKey = cursor.getString(idIndex);
                    if (!medalsMap.containsKey(medalsKey)) {
                        medalsMap.put(medalsKey, new ArrayList());
                    }
                }
                // Puts the cursor back before the first row, since the key pass left it past the
                // last row.
                cursor.moveToPosition(-1);
                // These calls sit after the key pass and before the result is built, because the
                // result reads back whatever they leave in the maps. Preferences are later cast to
                // PreferencesWithRelations and the lists to ArrayList.
                userRepository.loadPreferences(preferencesMap);
                userRepository.loadWeights(weightsMap);
                userRepository.loadBodyMeasures(bodyMeasuresMap);
                userRepository.loadMedals(medalsMap);
                // Only the first row is turned into models. Any extra rows only add keys to the
                // maps.
                if (cursor.moveToFirst()) {
                    String id;
                    id = cursor.getString(idIndex);
                    String name;
                    name = cursor.getString(nameIndex);
                    String email;
                    email = cursor.getString(emailIndex);
                    Long birthdayMillis;
                    if (cursor.isNull(birthdayIndex)) {
                        birthdayMillis = null;
                    } else {
                        birthdayMillis = Long.valueOf(cursor.getLong(birthdayIndex));
                    }
                    // getClass() on converters throws NullPointerException if the repository holds
                    // no Converters. Most conversions below are then static calls.
                    converters.getClass();
                    Date birthday;
                    birthday = Converters.toDate(birthdayMillis);
                    // birthday is required. If toDate gives null, the exception skips
                    // setTransactionSuccessful, so endTransaction rolls back, and the inner
                    // finally still closes the cursor.
                    if (birthday == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                    }
                    int height;
                    height = cursor.getInt(heightIndex);
                    String gender;
                    gender = cursor.getString(genderIndex);
                    String country;
                    country = cursor.getString(countryIndex);
                    String pictureUrl;
                    pictureUrl = cursor.getString(pictureUrlIndex);
                    boolean isFreelancer;
                    // Booleans are stored as integers, and any non-zero value reads as true: 1 and
                    // 2 both give true, and only 0 gives false.
                    if (cursor.getInt(isFreelancerIndex) != 0) {
                        isFreelancer = true;
                    } else {
                        isFreelancer = false;
                    }
                    boolean isPremium;
                    if (cursor.getInt(isPremiumIndex) != 0) {
                        isPremium = true;
                    } else {
                        isPremium = false;
                    }
                    Long accountCreationMillis;
                    if (cursor.isNull(accountCreationDateIndex)) {
                        accountCreationMillis = null;
                    } else {
                        accountCreationMillis = Long.valueOf(cursor.getLong(accountCreationDateIndex));
                    }
                    Date accountCreationDate;
                    accountCreationDate = Converters.toDate(accountCreationMillis);
                    // Same required-date rule as birthday: a null conversion stops the whole read.
                    if (accountCreationDate == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                    }
                    String language;
                    language = cursor.getString(languageIndex);
                    String databaseLanguage;
                    databaseLanguage = cursor.getString(databaseLanguageIndex);
                    List interestFood;
                    // Required list columns go straight from getString to the converter with no
                    // isNull check, so a NULL column yields whatever toCategoryList returns for
                    // null.
                    interestFood = Converters.toCategoryList(cursor.getString(interestFoodIndex));
                    List interestActivities;
                    interestActivities = Converters.toCategoryList(cursor.getString(interestActivitiesIndex));
                    String fenroMexJson;
                    if (cursor.isNull(fenroMexIndex)) {
                        fenroMexJson = null;
                    } else {
                        fenroMexJson = cursor.getString(fenroMexIndex);
                    }
                    List fenroMex;
                    // fenroMex is read as nullable but then required, so a NULL column also
                    // fails with IllegalStateException.
                    if (fenroMexJson == null) {
                        fenroMex = null;
                    } else {
                        fenroMex = Converters.toFenroMexList(fenroMexJson);
                    }
                    if (fenroMex == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.util.List<com.dalrivo.technologies.Draleto.refactor.data.local.models.FenroMexModel>', but it was NULL.");
                    }
                    String description;
                    // Nullable text columns are tested with isNull first and left null.
                    // description and the four url fields may therefore be null in the UserModel.
                    if (cursor.isNull(descriptionIndex)) {
                        description = null;
                    } else {
                        description = cursor.getString(descriptionIndex);
                    }
                    String urlInstagram;
                    if (cursor.isNull(urlInstagramIndex)) {
                        urlInstagram = null;
                    } else {
                        urlInstagram = cursor.getString(urlInstagramIndex);
                    }
                    String urlTiktok;
                    if (cursor.isNull(urlTiktokIndex)) {
                        urlTiktok = null;
                    } else {
                        urlTiktok = cursor.getString(urlTiktokIndex);
                    }
                    String urlYoutube;
                    if (cursor.isNull(urlYoutubeIndex)) {
                        urlYoutube = null;
                    } else {
                        urlYoutube = cursor.getString(urlYoutubeIndex);
                    }
                    String urlFacebook;
                    if (cursor.isNull(urlFacebookIndex)) {
                        urlFacebook = null;
                    } else {
                        urlFacebook = cursor.getString(urlFacebookIndex);
                    }
                    List selectedPlannerFoods;
                    // The planner food columns and firebaseToken all convert through toStringList,
                    // while purchaseToken has its own converter.
                    selectedPlannerFoods = Converters.toStringList(cursor.getString(selectedPlannerFoodsIndex));
                    List selectedPlannerFoodsBreakfast;
                    selectedPlannerFoodsBreakfast = Converters.toStringList(cursor.getString(selectedPlannerFoodsBreakfastIndex));
                    List selectedPlannerFoodsMidMorning;
                    selectedPlannerFoodsMidMorning = Converters.toStringList(cursor.getString(selectedPlannerFoodsMidMorningIndex));
                    List selectedPlannerFoodsLunch;
                    selectedPlannerFoodsLunch = Converters.toStringList(cursor.getString(selectedPlannerFoodsLunchIndex));
                    List selectedPlannerFoodsMidAfternoon;
                    selectedPlannerFoodsMidAfternoon = Converters.toStringList(cursor.getString(selectedPlannerFoodsMidAfternoonIndex));
                    List selectedPlannerFoodsDinner;
                    selectedPlannerFoodsDinner = Converters.toStringList(cursor.getString(selectedPlannerFoodsDinnerIndex));
                    List selectedPlannerFoodsToFilter;
                    selectedPlannerFoodsToFilter = Converters.toStringList(cursor.getString(selectedPlannerFoodsToFilterIndex));
                    List firebaseToken;
                    firebaseToken = Converters.toStringList(cursor.getString(firebaseTokenIndex));
                    List purchaseToken;
                    purchaseToken = Converters.toPurchaseTokenList(cursor.getString(purchaseTokenIndex));
                    String referralId;
                    referralId = cursor.getString(referralIdIndex);
                    Long lastDailyRecordsBackupMillis;
                    if (cursor.isNull(lastDailyRecordsBackupDateIndex)) {
                        lastDailyRecordsBackupMillis = null;
                    } else {
                        lastDailyRecordsBackupMillis = Long.valueOf(cursor.getLong(lastDailyRecordsBackupDateIndex));
                    }
                    Date lastDailyRecordsBackupDate;
                    // Unlike birthday, this date has no null check, so whatever toDate returns,
                    // null included, reaches the UserModel. lastPurchaseDate,
                    // nutritionScoreUpdateDateUTC and phaseStartDateUTC follow the same rule.
                    lastDailyRecordsBackupDate = Converters.toDate(lastDailyRecordsBackupMillis);
                    String obvaBexId;
                    obvaBexId = cursor.getString(obvaBexIdIndex);
                    String shortcutsJson;
                    if (cursor.isNull(shortcutsIndex)) {
                        shortcutsJson = null;
                    } else {
                        shortcutsJson = cursor.getString(shortcutsIndex);
                    }
                    List shortcuts;
                    // For optional JSON columns, a NULL column skips the converter and the field
                    // stays null; only non-null text reaches toShortcutList. usedFeatures,
                    // perfectWeeks, progressCardsOrder and nutrientsOrder work the same way.
                    if (shortcutsJson == null) {
                        shortcuts = null;
                    } else {
                        shortcuts = Converters.toShortcutList(shortcutsJson);
                    }
                    String useCase;
                    if (cursor.isNull(useCaseIndex)) {
                        useCase = null;
                    } else {
                        useCase = cursor.getString(useCaseIndex);
                    }
                    String activationState;
                    if (cursor.isNull(activationStateIndex)) {
                        activationState = null;
                    } else {
                        activationState = cursor.getString(activationStateIndex);
                    }
                    Integer androidAccountCreationVersionCode;
                    // Nullable integer columns are boxed, so a NULL becomes null rather than 0.
                    if (cursor.isNull(androidAccountCreationVersionCodeIndex)) {
                        androidAccountCreationVersionCode = null;
                    } else {
                        androidAccountCreationVersionCode = Integer.valueOf(cursor.getInt(androidAccountCreationVersionCodeIndex));
                    }
                    Integer iosAccountCreationBuild;
                    if (cursor.isNull(iosAccountCreationBuildIndex)) {
                        iosAccountCreationBuild = null;
                    } else {
                        iosAccountCreationBuild = Integer.valueOf(cursor.getInt(iosAccountCreationBuildIndex));
                    }
                    String usedFeaturesJson;
                    if (cursor.isNull(usedFeaturesIndex)) {
                        usedFeaturesJson = null;
                    } else {
                        usedFeaturesJson = cursor.getString(usedFeaturesIndex);
                    }
                    List usedFeatures;
                    if (usedFeaturesJson == null) {
                        usedFeatures = null;
                    } else {
                        usedFeatures = Converters.toStringList(usedFeaturesJson);
                    }
                    String perfectWeeksJson;
                    if (cursor.isNull(perfectWeeksIndex)) {
                        perfectWeeksJson = null;
                    } else {
                        perfectWeeksJson = cursor.getString(perfectWeeksIndex);
                    }
                    List perfectWeeks;
                    if (perfectWeeksJson == null) {
                        perfectWeeks = null;
                    } else {
                        perfectWeeks = Converters.toPerfectWeekList(perfectWeeksJson);
                    }
                    Long lastPurchaseMillis;
                    if (cursor.isNull(lastPurchaseDateIndex)) {
                        lastPurchaseMillis = null;
                    } else {
                        lastPurchaseMillis = Long.valueOf(cursor.getLong(lastPurchaseDateIndex));
                    }
                    Date lastPurchaseDate;
                    lastPurchaseDate = Converters.toDate(lastPurchaseMillis);
                    String progressCardsOrderJson;
                    if (cursor.isNull(progressCardsOrderIndex)) {
                        progressCardsOrderJson = null;
                    } else {
                        progressCardsOrderJson = cursor.getString(progressCardsOrderIndex);
                    }
                    List progressCardsOrder;
                    if (progressCardsOrderJson == null) {
                        progressCardsOrder = null;
                    } else {
                        progressCardsOrder = Converters.toStringList(progressCardsOrderJson);
                    }
                    Long nutritionScoreUpdateMillis;
                    if (cursor.isNull(nutritionScoreUpdateDateUtcIndex)) {
                        nutritionScoreUpdateMillis = null;
                    } else {
                        nutritionScoreUpdateMillis = Long.valueOf(cursor.getLong(nutritionScoreUpdateDateUtcIndex));
                    }
                    Date nutritionScoreUpdateDateUtc;
                    nutritionScoreUpdateDateUtc = Converters.toDate(nutritionScoreUpdateMillis);
                    String nutrientsOrderJson;
                    if (cursor.isNull(nutrientsOrderIndex)) {
                        nutrientsOrderJson = null;
                    } else {
                        nutrientsOrderJson = cursor.getString(nutrientsOrderIndex);
                    }
                    List nutrientsOrder;
                    if (nutrientsOrderJson == null) {
                        nutrientsOrder = null;
                    } else {
                        nutrientsOrder = Converters.toStringList(nutrientsOrderJson);
                    }
                    List customNoteTags;
                    // customNoteTags is the only conversion called on the converters instance
                    // rather than statically, so it needs the instance fetched at the top of the
                    // method.
                    customNoteTags = converters.toCustomNoteTagList(cursor.getString(customNoteTagsIndex));
                    Long creationMillis;
                    if (cursor.isNull(creationDateIndex)) {
                        creationMillis = null;
                    } else {
                        creationMillis = Long.valueOf(cursor.getLong(creationDateIndex));
                    }
                    Date creationDate;
                    creationDate = Converters.toDate(creationMillis);
                    // creationDate is required and is the first DietModel argument, so a null
                    // conversion stops the read before the diet is built.
                    if (creationDate == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                    }
                    boolean isPlannerOn;
                    if (cursor.getInt(isPlannerOnIndex) != 0) {
                        isPlannerOn = true;
                    } else {
                        isPlannerOn = false;
                    }
                    boolean requireUpdatePlan;
                    if (cursor.getInt(requireUpdatePlanIndex) != 0) {
                        requireUpdatePlan = true;
                    } else {
                        requireUpdatePlan = false;
                    }
                    int plannerSuggestionType;
                    plannerSuggestionType = cursor.getInt(plannerSuggestionTypeIndex);
                    boolean isUsingEquivalentServingSizes;
                    if (cursor.getInt(isUsingEquivalentServingSizesIndex) != 0) {
                        isUsingEquivalentServingSizes = true;
                    } else {
                        isUsingEquivalentServingSizes = false;
                    }
                    int numberOfMeals;
                    numberOfMeals = cursor.getInt(numberOfMealsIndex);
                    String goal;
                    goal = cursor.getString(goalIndex);
                    double targetWeight;
                    targetWeight = cursor.getDouble(targetWeightIndex);
                    double initialWeight;
                    initialWeight = cursor.getDouble(initialWeightIndex);
                    String weightChangeVelocity;
                    weightChangeVelocity = cursor.getString(weightChangeVelocityIndex);
                    List selectedMealTypes;
                    selectedMealTypes = Converters.toCategoryList(cursor.getString(selectedMealTypesIndex));
                    List mealProportions;
                    mealProportions = Converters.toMealProportionList(cursor.getString(mealProportionsIndex));
                    String mealVarietyLevel;
                    if (cursor.isNull(mealVarietyLevelIndex)) {
                        mealVarietyLevel = null;
                    } else {
                        mealVarietyLevel = cursor.getString(mealVarietyLevelIndex);
                    }
                    Long phaseStartMillis;
                    if (cursor.isNull(phaseStartDateUtcIndex)) {
                        phaseStartMillis = null;
                    } else {
                        phaseStartMillis = Long.valueOf(cursor.getLong(phaseStartDateUtcIndex));
                    }
                    Date phaseStartDateUtc;
                    phaseStartDateUtc = Converters.toDate(phaseStartMillis);
                    DietModel dietModel;
                    // DietModel bundles the columns from creationDate through phaseStartDateUTC.
                    // Arguments are positional, and neighbours share types (booleans, doubles,
                    // Strings), so a swap would still compile; the order must match the DietModel
                    // constructor.
                    dietModel = new DietModel(creationDate, isPlannerOn, requireUpdatePlan, plannerSuggestionType, isUsingEquivalentServingSizes, numberOfMeals, goal, targetWeight, initialWeight, weightChangeVelocity, selectedMealTypes, mealProportions, mealVarietyLevel, phaseStartDateUtc);
                    boolean needsUpdate;
                    if (cursor.getInt(needsUpdateIndex) != 0) {
                        needsUpdate = true;
                    } else {
                        needsUpdate = false;
                    }
                    Long startMillis;
                    if (cursor.isNull(startDateIndex)) {
                        startMillis = null;
                    } else {
                        startMillis = Long.valueOf(cursor.getLong(startDateIndex));
                    }
                    Date startDate;
                    startDate = Converters.toDate(startMillis);
                    // Both shopping-list dates are required: either one converting to null throws
                    // before ShoppingListModel is made.
                    if (startDate == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                    }
                    Long endMillis;
                    if (cursor.isNull(endDateIndex)) {
                        endMillis = null;
                    } else {
                        endMillis = Long.valueOf(cursor.getLong(endDateIndex));
                    }
                    Date endDate;
                    endDate = Converters.toDate(endMillis);
                    if (endDate == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                    }
                    ShoppingListModel shoppingListModel;
                    shoppingListModel = new ShoppingListModel(needsUpdate, startDate, endDate);
                    UserModel userModel;
                    // The nested DietModel and ShoppingListModel are passed alongside the flat
                    // columns. Many arguments are String or List, so new fields must go in
                    // constructor order or values silently land in the wrong place.
                    userModel = new UserModel(id, name, email, birthday, height, gender, country, pictureUrl, isFreelancer, isPremium, accountCreationDate, language, databaseLanguage, dietModel, interestFood, interestActivities, fenroMex, description, urlInstagram, urlTiktok, urlYoutube, urlFacebook, selectedPlannerFoods, selectedPlannerFoodsBreakfast, selectedPlannerFoodsMidMorning, selectedPlannerFoodsLunch, selectedPlannerFoodsMidAfternoon, selectedPlannerFoodsDinner, selectedPlannerFoodsToFilter, shoppingListModel, firebaseToken, purchaseToken, referralId, lastDailyRecordsBackupDate, obvaBexId, shortcuts, useCase, activationState, androidAccountCreationVersionCode, iosAccountCreationBuild, usedFeatures, perfectWeeks, lastPurchaseDate, progressCardsOrder, nutritionScoreUpdateDateUtc, nutrientsOrder, customNoteTags);
                    // Each relation is looked up by the first row's id. Preferences may still be
                    // the null placeholder if loadPreferences left it, and a cast fails with
                    // ClassCastException if a load method stored another type.
                    result = new UserWithRelations(userModel, (PreferencesWithRelations) preferencesMap.get(cursor.getString(idIndex)), (ArrayList) weightsMap.get(cursor.getString(idIndex)), (ArrayList) bodyMeasuresMap.get(cursor.getString(idIndex)), (ArrayList) medalsMap.get(cursor.getString(idIndex)));
                } else {
                    // An empty cursor makes call() return null, and the transaction is still
                    // marked successful.
                    result = null;
                }
                // Reached only after the row is fully built. Any exception above skips it, so
                // endTransaction rolls back.
                roomDatabase.setTransactionSuccessful();
            } finally {
                // Closes the cursor before the transaction ends, on normal and exception paths
                // alike.
                cursor.close();
            }
            return result;
        } finally {
            // Paired with beginTransaction and run on every exit, committing only if
            // setTransactionSuccessful was reached.
            roomDatabase.endTransaction();
        }
    }

    /**
     * The query goes back to Room through release only when this callable is garbage-collected.
     * call() can run repeatedly until then, but the released statement must not be executed
     * afterward.
     */
    @Override
    public final void finalize() {
        this.statement.release();
    }
}
