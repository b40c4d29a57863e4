/*
 * Runs one prepared daily-record query against the dao's database and turns each cursor row into
 * model objects, choosing one of three row shapes from queryType. Every path opens a transaction,
 * runs the query and resolves columns by name. It marks the transaction successful only after the
 * last row is built, and closes the cursor and ends the transaction in finally blocks. The two
 * paths that carry relations read the cursor twice: a first pass collects record ids as map keys,
 * the dao fills those maps, then the cursor is rewound and each row is paired with its lists. The
 * held query is released in finalize.
 */
package app.dailyrecord2;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;
import androidx.collection.ArrayMap;
import androidx.room.RoomDatabase;
import app.migrations.Converters;
import app.migrations.QuickRecordModel;

import android.database.Cursor;

import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecordModel;
import com.dalrivo.technologies.Draleto.refactor.data.local.models.MealProgressModel;
import com.dalrivo.technologies.Draleto.refactor.data.local.models.NutrientsProgressModel;
import com.dalrivo.technologies.Draleto.refactor.data.local.models.NutritionScoreModel;
import com.dalrivo.technologies.Draleto.refactor.data.local.models.StepsData;
import com.dalrivo.technologies.Draleto.refactor.data.local.models.WaterProgressModel;
import com.dalrivo.technologies.Draleto.refactor.data.local.models.dailyrecord.DailyTargetCaloriesConfigurationModel;
import com.dalrivo.technologies.Draleto.refactor.data.local.models.dailyrecord.ObriLorSummary;
import com.dalrivo.technologies.Draleto.refactor.data.local.models.notes.NoteModel;
import com.dalrivo.technologies.Draleto.refactor.data.local.models.relations.DailyRecordProgressTrackerData;
import com.dalrivo.technologies.Draleto.refactor.data.local.models.relations.DailyRecordsWithRelations;
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.DailyRecorDTOProgressTracker;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Callable whose call() result is a List of DailyRecordsWithRelations,
 * DailyRecordProgressTrackerData or DailyRecorDTOProgressTracker, depending on queryType. Because
 * the raw Callable type is used, callers receive an Object and cast it to the list they expect.
 */
public final class DailyRecordLoader implements Callable {
    // Selects which query body call() runs: 0 = records with relations, 1 = progress trackers with meals,
    // anything else = plain progress trackers.
    public final int queryType;
    /**
     * Source of the RoomDatabase, the Converters instance and the relation loaders. Every branch
     * reads database and converters from it at the start of each call.
     */
    public final DailyRecordDaoImpl dao;
    /**
     * Prepared statement with its bound arguments. call() runs it as given, and finalize hands it
     * back with release().
     */
    public final RoomSQLiteQuery query;

    /**
     * Only stores its three arguments; no query runs until call(). The int becomes queryType, so 0
     * and 1 pick the relation paths and any other value, negative ones included, picks the plain
     * tracker path.
     */
    public DailyRecordLoader(DailyRecordDaoImpl dailyRecordDaoImpl, RoomSQLiteQuery roomStatement, int i) {
        this.queryType = i;
        this.dao = dailyRecordDaoImpl;
        this.query = roomStatement;
    }

    /**
     * Builds one DailyRecordsWithRelations per cursor row. It collects ids in a first pass, has
     * the dao fill six id-keyed maps, rewinds, then builds each record and looks up its six lists
     * by the same id. An empty result gives an empty list, and the six dao loaders are still
     * called, with empty maps.
     */
    private final Object queryDailyRecordsWithRelations() {
        DailyRecordDaoImpl dao = this.dao;
        RoomDatabase roomDatabase = dao.database;
        Converters converters = dao.converters;
        // The transaction spans the main query and all six relation loads, so they run inside one
        // transaction. The outer finally ends it whether the method returns or throws.
        roomDatabase.beginTransaction();
        try {
            // Passing true lets DBUtil hand back an in-memory copy of the result instead of the
            // live cursor. The later rewind and second pass work on whichever cursor is returned.
            Cursor cursor = DBUtil.query(roomDatabase, this.query, true);
            try {
                // Column indexes are resolved once by name before any row is read.
                // getColumnIndexOrThrow throws IllegalArgumentException when a name is absent, so
                // a result missing any of these 53 names fails here. The strings must match the
                // query's result columns exactly, including the trailing colon in
                // numberOfReplacedMeals:.
                int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "dailyRecordID");
                int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "userID");
                int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "registrationDate");
                int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "isDisplayed");
                int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "isConnected");
                int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, "unlockedRecipesIds");
                int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursor, "numberOfReplacedMeals:");
                int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursor, "timesExchangeMealItem");
                int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursor, "sleepData");
                int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursor, "stepsData");
                int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursor, "lastModifiedDate");
                int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(cursor, "lastBackupDate");
                int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(cursor, "obvaBexStatus");
                int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(cursor, "isGenerated");
                int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(cursor, "didDimissAdjustServingsView");
                int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(cursor, "foodMigrationVersion");
                int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(cursor, "obriLorSummary");
                int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(cursor, "didTapEndDay");
                int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(cursor, "planNote");
                int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(cursor, "otherCardsPreferences");
                int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(cursor, "addSyncWorkoutCaloriesToGoalEnabled");
                int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(cursor, "addSyncNeatCaloriesToGoalEnabled");
                int columnIndexOrThrow23 = CursorUtil.getColumnIndexOrThrow(cursor, "targetCalories");
                int columnIndexOrThrow24 = CursorUtil.getColumnIndexOrThrow(cursor, "targetProteins");
                int columnIndexOrThrow25 = CursorUtil.getColumnIndexOrThrow(cursor, "targetCarbs");
                int columnIndexOrThrow26 = CursorUtil.getColumnIndexOrThrow(cursor, "targetFats");
                int columnIndexOrThrow27 = CursorUtil.getColumnIndexOrThrow(cursor, "targetFiber");
                int columnIndexOrThrow28 = CursorUtil.getColumnIndexOrThrow(cursor, "targetSugars");
                int columnIndexOrThrow29 = CursorUtil.getColumnIndexOrThrow(cursor, "targetSodium");
                int columnIndexOrThrow30 = CursorUtil.getColumnIndexOrThrow(cursor, "targetSalt");
                int columnIndexOrThrow31 = CursorUtil.getColumnIndexOrThrow(cursor, "targetSaturatedFats");
                int columnIndexOrThrow32 = CursorUtil.getColumnIndexOrThrow(cursor, "targetTransFat");
                int columnIndexOrThrow33 = CursorUtil.getColumnIndexOrThrow(cursor, "targetAddedSugars");
                int columnIndexOrThrow34 = CursorUtil.getColumnIndexOrThrow(cursor, "consumedCalories");
                int columnIndexOrThrow35 = CursorUtil.getColumnIndexOrThrow(cursor, "isCompletedDayEventLogged");
                int columnIndexOrThrow36 = CursorUtil.getColumnIndexOrThrow(cursor, "fixedStatus");
                int columnIndexOrThrow37 = CursorUtil.getColumnIndexOrThrow(cursor, "didShowLoggedDayStreakNotification");
                int columnIndexOrThrow38 = CursorUtil.getColumnIndexOrThrow(cursor, "didShowPerfectDayStreakNotification");
                int columnIndexOrThrow39 = CursorUtil.getColumnIndexOrThrow(cursor, "isLoggedDayEventLogged");
                int columnIndexOrThrow40 = CursorUtil.getColumnIndexOrThrow(cursor, "isLoggedDayOutOfRangeEventLogged");
                int columnIndexOrThrow41 = CursorUtil.getColumnIndexOrThrow(cursor, "nutrientsProgress");
                int columnIndexOrThrow42 = CursorUtil.getColumnIndexOrThrow(cursor, "nutritionScore");
                int columnIndexOrThrow43 = CursorUtil.getColumnIndexOrThrow(cursor, "dailyTargetCaloriesConfiguration");
                int columnIndexOrThrow44 = CursorUtil.getColumnIndexOrThrow(cursor, "containerType");
                int columnIndexOrThrow45 = CursorUtil.getColumnIndexOrThrow(cursor, "containerVolumeInMl");
                int columnIndexOrThrow46 = CursorUtil.getColumnIndexOrThrow(cursor, "totalNumberOfContainers");
                int columnIndexOrThrow47 = CursorUtil.getColumnIndexOrThrow(cursor, "consumedNumberOfContainers");
                int columnIndexOrThrow48 = CursorUtil.getColumnIndexOrThrow(cursor, "importedMl");
                int columnIndexOrThrow49 = CursorUtil.getColumnIndexOrThrow(cursor, "offsetMl");
                int columnIndexOrThrow50 = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                int columnIndexOrThrow51 = CursorUtil.getColumnIndexOrThrow(cursor, "tips");
                int columnIndexOrThrow52 = CursorUtil.getColumnIndexOrThrow(cursor, "score");
                int columnIndexOrThrow53 = CursorUtil.getColumnIndexOrThrow(cursor, "status");
                // Six maps, one per relation, each mapping a dailyRecordID string to an ArrayList,
                // and each handed to its matching dao loader. They start with capacity 0 and grow
                // as ids are added.
                ArrayMap recurrentExerciseMap = new ArrayMap(0);
                ArrayMap exerciseMap = new ArrayMap(0);
                ArrayMap singleExerciseMap = new ArrayMap(0);
                ArrayMap syncExerciseMap = new ArrayMap(0);
                ArrayMap lifestyleExerciseMap = new ArrayMap(0);
                ArrayMap mealMap = new ArrayMap(0);
                // First pass: register an empty list per record id in every relation map.
                while (cursor.moveToNext()) {
                    // The containsKey check handles duplicate ids. If two rows share an id, only
                    // the first puts a list, so both rows later receive the same list instance.
                    String string = cursor.getString(columnIndexOrThrow);
                    if (!recurrentExerciseMap.containsKey(string)) {
                        recurrentExerciseMap.put(string, new ArrayList<>());
                    }
                    // The id is read again for each map instead of being reused. Every read on the
                    // same row gives the same key, so the six maps end up with identical key sets.
                    String string1 = cursor.getString(columnIndexOrThrow);
                    if (!exerciseMap.containsKey(string1)) {
                        exerciseMap.put(string1, new ArrayList<>());
                    }
                    String string2 = cursor.getString(columnIndexOrThrow);
                    if (!singleExerciseMap.containsKey(string2)) {
                        singleExerciseMap.put(string2, new ArrayList<>());
                    }
                    String string3 = cursor.getString(columnIndexOrThrow);
                    if (!syncExerciseMap.containsKey(string3)) {
                        syncExerciseMap.put(string3, new ArrayList<>());
                    }
                    String string4 = cursor.getString(columnIndexOrThrow);
                    if (!lifestyleExerciseMap.containsKey(string4)) {
                        lifestyleExerciseMap.put(string4, new ArrayList<>());
                    }
                    String string5 = cursor.getString(columnIndexOrThrow);
                    if (!mealMap.containsKey(string5)) {
                        mealMap.put(string5, new ArrayList<>());
                    }
                }
                // Rewinds to the position before the first row. Without it the second loop's first
                // moveToNext would return false and the result would be empty even when rows
                // exist.
                cursor.moveToPosition(-1);
                // The loaders run after every id is a key and before any row is built, because the
                // second pass takes its lists straight out of these maps. If they were moved after
                // the loop, each record would be paired with whatever the lists held at that
                // moment.
                dao.loadRecurrentExerciseModels(recurrentExerciseMap);
                dao.loadDefaultExerciseModels(exerciseMap);
                dao.loadSingleExerciseModels(singleExerciseMap);
                dao.loadSyncExerciseModels(syncExerciseMap);
                dao.loadLifestyleExerciseModels(lifestyleExerciseMap);
                dao.loadMealsRelations(mealMap);
                // Sized to the row count so the list does not regrow. Exactly one element is added
                // per row, in cursor order.
                ArrayList arrayList = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    String string = cursor.getString(columnIndexOrThrow);
                    String string2 = cursor.getString(columnIndexOrThrow2);
                    // The long is boxed, with NULL kept as null, before the static
                    // Converters.toDate turns it into a Date.
                    Long registrationMillis = cursor.isNull(columnIndexOrThrow3) ? null : Long.valueOf(cursor.getLong(columnIndexOrThrow3));
                    Date date = Converters.toDate(registrationMillis);
                    // A null Date aborts the whole load with IllegalStateException. The finally
                    // blocks still close the cursor and end the transaction, and since
                    // setTransactionSuccessful was never reached, the transaction rolls back and
                    // no partial list is returned.
                    if (date == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                    }
                    // Required flags are stored as integers and read as getInt != 0. For example,
                    // 1 and 2 both give true and 0 gives false.
                    boolean z = cursor.getInt(columnIndexOrThrow4) != 0;
                    boolean z2 = cursor.getInt(columnIndexOrThrow5) != 0;
                    // unlockedRecipesIds goes to the static string-list converter without an
                    // isNull check, unlike the nullable text columns read below.
                    List stringList = Converters.toStringList(cursor.getString(columnIndexOrThrow6));
                    int i = cursor.getInt(columnIndexOrThrow7);
                    int i2 = cursor.getInt(columnIndexOrThrow8);
                    // Nullable text columns reach the instance converters as null when the column
                    // is NULL, so each converter decides what a missing value becomes.
                    List sleepDataList = converters.toSleepDataList(cursor.isNull(columnIndexOrThrow9) ? null : cursor.getString(columnIndexOrThrow9));
                    StepsData stepsData = converters.toStepsData(cursor.isNull(columnIndexOrThrow10) ? null : cursor.getString(columnIndexOrThrow10));
                    // lastModifiedDate and lastBackupDate use the same long-to-Date conversion as
                    // registrationDate but have no null check afterwards, so a null Date is kept
                    // for them.
                    Date date2 = Converters.toDate(cursor.isNull(columnIndexOrThrow11) ? null : Long.valueOf(cursor.getLong(columnIndexOrThrow11)));
                    Date date3 = Converters.toDate(cursor.isNull(columnIndexOrThrow12) ? null : Long.valueOf(cursor.getLong(columnIndexOrThrow12)));
                    String string4 = cursor.isNull(columnIndexOrThrow13) ? null : cursor.getString(columnIndexOrThrow13);
                    boolean z3 = cursor.getInt(columnIndexOrThrow14) != 0;
                    boolean z4 = cursor.getInt(columnIndexOrThrow15) != 0;
                    // foodMigrationVersion stays a boxed Integer, so NULL survives as null instead
                    // of turning into 0.
                    Integer valueOf = cursor.isNull(columnIndexOrThrow16) ? null : Integer.valueOf(cursor.getInt(columnIndexOrThrow16));
                    ObriLorSummary obriLorSummary = converters.toObriLorSummary(cursor.isNull(columnIndexOrThrow17) ? null : cursor.getString(columnIndexOrThrow17));
                    Integer valueOf2 = cursor.isNull(columnIndexOrThrow18) ? null : Integer.valueOf(cursor.getInt(columnIndexOrThrow18));
                    // Nullable flags take two steps: NULL stays null, otherwise the stored int
                    // becomes true when it is non-zero. For example, NULL gives null, 0 gives
                    // false and 1 gives true. The same pattern repeats for each Boolean field
                    // below.
                    Boolean valueOf3 = valueOf2 == null ? null : Boolean.valueOf(valueOf2.intValue() != 0);
                    // The note goes through the instance converter, while card preferences on the
                    // next line go through a static Converters method. Both receive null for a
                    // NULL column.
                    NoteModel noteModel = converters.toNoteModel(cursor.isNull(columnIndexOrThrow19) ? null : cursor.getString(columnIndexOrThrow19));
                    List cardPreferencesList = Converters.toCardPreferencesList(cursor.isNull(columnIndexOrThrow20) ? null : cursor.getString(columnIndexOrThrow20));
                    Integer valueOf4 = cursor.isNull(columnIndexOrThrow21) ? null : Integer.valueOf(cursor.getInt(columnIndexOrThrow21));
                    Boolean valueOf5 = valueOf4 == null ? null : Boolean.valueOf(valueOf4.intValue() != 0);
                    Integer valueOf6 = cursor.isNull(columnIndexOrThrow22) ? null : Integer.valueOf(cursor.getInt(columnIndexOrThrow22));
                    Boolean valueOf7 = valueOf6 == null ? null : Boolean.valueOf(valueOf6.intValue() != 0);
                    // The four main targets and consumedCalories are read with getDouble and no
                    // isNull check, so they are treated as required. The seven other targets are
                    // boxed and keep NULL as null.
                    double d = cursor.getDouble(columnIndexOrThrow23);
                    double d2 = cursor.getDouble(columnIndexOrThrow24);
                    double d3 = cursor.getDouble(columnIndexOrThrow25);
                    double d4 = cursor.getDouble(columnIndexOrThrow26);
                    Double valueOf8 = cursor.isNull(columnIndexOrThrow27) ? null : Double.valueOf(cursor.getDouble(columnIndexOrThrow27));
                    Double valueOf9 = cursor.isNull(columnIndexOrThrow28) ? null : Double.valueOf(cursor.getDouble(columnIndexOrThrow28));
                    Double valueOf10 = cursor.isNull(columnIndexOrThrow29) ? null : Double.valueOf(cursor.getDouble(columnIndexOrThrow29));
                    Double valueOf11 = cursor.isNull(columnIndexOrThrow30) ? null : Double.valueOf(cursor.getDouble(columnIndexOrThrow30));
                    Double valueOf12 = cursor.isNull(columnIndexOrThrow31) ? null : Double.valueOf(cursor.getDouble(columnIndexOrThrow31));
                    Double valueOf13 = cursor.isNull(columnIndexOrThrow32) ? null : Double.valueOf(cursor.getDouble(columnIndexOrThrow32));
                    Double valueOf14 = cursor.isNull(columnIndexOrThrow33) ? null : Double.valueOf(cursor.getDouble(columnIndexOrThrow33));
                    double d5 = cursor.getDouble(columnIndexOrThrow34);
                    boolean z5 = cursor.getInt(columnIndexOrThrow35) != 0;
                    Integer valueOf15 = cursor.isNull(columnIndexOrThrow36) ? null : Integer.valueOf(cursor.getInt(columnIndexOrThrow36));
                    Integer valueOf16 = cursor.isNull(columnIndexOrThrow37) ? null : Integer.valueOf(cursor.getInt(columnIndexOrThrow37));
                    Boolean valueOf17 = valueOf16 == null ? null : Boolean.valueOf(valueOf16.intValue() != 0);
                    Integer valueOf18 = cursor.isNull(columnIndexOrThrow38) ? null : Integer.valueOf(cursor.getInt(columnIndexOrThrow38));
                    Boolean valueOf19 = valueOf18 == null ? null : Boolean.valueOf(valueOf18.intValue() != 0);
                    Integer valueOf20 = cursor.isNull(columnIndexOrThrow39) ? null : Integer.valueOf(cursor.getInt(columnIndexOrThrow39));
                    Boolean valueOf21 = valueOf20 == null ? null : Boolean.valueOf(valueOf20.intValue() != 0);
                    Integer valueOf22 = cursor.isNull(columnIndexOrThrow40) ? null : Integer.valueOf(cursor.getInt(columnIndexOrThrow40));
                    Boolean valueOf23 = valueOf22 == null ? null : Boolean.valueOf(valueOf22.intValue() != 0);
                    NutrientsProgressModel nutrientsProgressModel = converters.toNutrientsProgressModel(cursor.isNull(columnIndexOrThrow41) ? null : cursor.getString(columnIndexOrThrow41));
                    NutritionScoreModel nutritionScoreModel = converters.toNutritionScoreModel(cursor.isNull(columnIndexOrThrow42) ? null : cursor.getString(columnIndexOrThrow42));
                    DailyTargetCaloriesConfigurationModel dailyTargetCaloriesConfigurationModel = converters.toDailyTargetCaloriesConfigurationModel(cursor.isNull(columnIndexOrThrow43) ? null : cursor.getString(columnIndexOrThrow43));
                    // Arguments are positional and follow the column order read above. The order
                    // is the four main targets, seven optional targets, consumedCalories, the
                    // completed-day flag, fixedStatus, four nullable flags, then the three
                    // converted models. Swapping two Double arguments would still compile and
                    // silently mix up nutrients.
                    MealProgressModel mealProgressModel = new MealProgressModel(d, d2, d3, d4, valueOf8, valueOf9, valueOf10, valueOf11, valueOf12, valueOf13, valueOf14, d5,
                            z5, valueOf15, valueOf17, valueOf19, valueOf21, valueOf23, nutrientsProgressModel, nutritionScoreModel, dailyTargetCaloriesConfigurationModel);
                    // containerType, volume and both container counts are read as required values.
                    // importedMl and offsetMl on the following lines keep NULL as null.
                    int i3 = cursor.getInt(columnIndexOrThrow44);
                    double d6 = cursor.getDouble(columnIndexOrThrow45);
                    int i4 = cursor.getInt(columnIndexOrThrow46);
                    int i5 = cursor.getInt(columnIndexOrThrow47);
                    Double valueOf24 = cursor.isNull(columnIndexOrThrow48) ? null : Double.valueOf(cursor.getDouble(columnIndexOrThrow48));
                    Double valueOf25 = cursor.isNull(columnIndexOrThrow49) ? null : Double.valueOf(cursor.getDouble(columnIndexOrThrow49));
                    WaterProgressModel waterProgressModel = new WaterProgressModel(i3, d6, i4, i5, valueOf24, valueOf25);
                    // The embedded quick record is absent only when all of its columns are null.
                    QuickRecordModel quickRecordModel;
                    // If any one of the four columns holds a value, the model is built from all
                    // four as read. tips goes through the same static string-list converter as
                    // unlockedRecipesIds.
                    if (cursor.isNull(columnIndexOrThrow50) && cursor.isNull(columnIndexOrThrow51) && cursor.isNull(columnIndexOrThrow52) && cursor.isNull(columnIndexOrThrow53)) {
                        quickRecordModel = null;
                    } else {
                        String string5 = cursor.getString(columnIndexOrThrow50);
                        List stringList2 = Converters.toStringList(cursor.getString(columnIndexOrThrow51));
                        double d7 = cursor.getDouble(columnIndexOrThrow52);
                        int i6 = cursor.getInt(columnIndexOrThrow53);
                        quickRecordModel = new QuickRecordModel(string5, stringList2, d7, i6);
                    }
                    // This constructor is positional too. The meal, water and quick-record models
                    // sit between the two counters and sleepData. didTapEndDay comes after
                    // obriLorSummary and before the note, and the two sync flags come last,
                    // workout before neat.
                    DailyRecordModel dailyRecordModel = new DailyRecordModel(string, string2, date, z, z2, stringList, i, i2,
                            mealProgressModel, waterProgressModel, quickRecordModel, sleepDataList, stepsData, date2, date3, string4, z3, z4, valueOf, obriLorSummary, valueOf3, noteModel,
                            cardPreferencesList, valueOf5, valueOf7);
                    // Each lookup uses the current row's id, which the first pass already put in
                    // every map, so the list is the one created for that id. Records that share an
                    // id share the same six list objects.
                    ArrayList recurrentExercises = (ArrayList) recurrentExerciseMap.get(cursor.getString(columnIndexOrThrow));
                    ArrayList exercises = (ArrayList) exerciseMap.get(cursor.getString(columnIndexOrThrow));
                    ArrayList singleExercises = (ArrayList) singleExerciseMap.get(cursor.getString(columnIndexOrThrow));
                    ArrayList syncExercises = (ArrayList) syncExerciseMap.get(cursor.getString(columnIndexOrThrow));
                    ArrayList lifestyleExercises = (ArrayList) lifestyleExerciseMap.get(cursor.getString(columnIndexOrThrow));
                    ArrayList meals = (ArrayList) mealMap.get(cursor.getString(columnIndexOrThrow));
                    arrayList.add(new DailyRecordsWithRelations(dailyRecordModel, recurrentExercises, exercises, singleExercises, syncExercises, lifestyleExercises, meals));
                }
                // Reached only after every row is built. endTransaction in the outer finally then
                // commits. An exception thrown from any row skips this line.
                roomDatabase.setTransactionSuccessful();
                return arrayList;
            } finally {
                // The cursor is closed before the transaction ends, because this inner finally
                // runs before the outer one.
                cursor.close();
            }
        } finally {
            roomDatabase.endTransaction();
        }
    }

    @Override
    public final Object call() {
        switch (this.queryType) {
            case 0:
                return queryDailyRecordsWithRelations();
            // Uses the same two-pass scheme as the relations path, but with the 33
            // progress-tracker columns and only one meal map. Each row becomes a
            // DailyRecorDTOProgressTracker wrapped together with its meal list.
            case 1: {
                DailyRecordDaoImpl dao = this.dao;
                RoomDatabase roomDatabase = dao.database;
                Converters converters = dao.converters;
                roomDatabase.beginTransaction();
                try {
                    // Passes true to DBUtil as the relations path does, and this branch also reads
                    // the result twice around the meal load.
                    Cursor cursor = DBUtil.query(roomDatabase, this.query, true);
                    try {
                        int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "dailyRecordID");
                        int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "userID");
                        int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "registrationDate");
                        int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "sleepData");
                        int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "stepsData");
                        int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, "didTapEndDay");
                        int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursor, "targetCalories");
                        int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursor, "targetProteins");
                        int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursor, "targetCarbs");
                        int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursor, "targetFats");
                        int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursor, "targetFiber");
                        int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(cursor, "targetSugars");
                        int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(cursor, "targetSodium");
                        int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(cursor, "targetSalt");
                        int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(cursor, "targetSaturatedFats");
                        int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(cursor, "targetTransFat");
                        int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(cursor, "targetAddedSugars");
                        int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(cursor, "consumedCalories");
                        int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(cursor, "isCompletedDayEventLogged");
                        int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(cursor, "fixedStatus");
                        int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(cursor, "didShowLoggedDayStreakNotification");
                        int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(cursor, "didShowPerfectDayStreakNotification");
                        int columnIndexOrThrow23 = CursorUtil.getColumnIndexOrThrow(cursor, "isLoggedDayEventLogged");
                        int columnIndexOrThrow24 = CursorUtil.getColumnIndexOrThrow(cursor, "isLoggedDayOutOfRangeEventLogged");
                        int columnIndexOrThrow25 = CursorUtil.getColumnIndexOrThrow(cursor, "nutrientsProgress");
                        int columnIndexOrThrow26 = CursorUtil.getColumnIndexOrThrow(cursor, "nutritionScore");
                        int columnIndexOrThrow27 = CursorUtil.getColumnIndexOrThrow(cursor, "dailyTargetCaloriesConfiguration");
                        int columnIndexOrThrow28 = CursorUtil.getColumnIndexOrThrow(cursor, "containerType");
                        int columnIndexOrThrow29 = CursorUtil.getColumnIndexOrThrow(cursor, "containerVolumeInMl");
                        int columnIndexOrThrow30 = CursorUtil.getColumnIndexOrThrow(cursor, "totalNumberOfContainers");
                        int columnIndexOrThrow31 = CursorUtil.getColumnIndexOrThrow(cursor, "consumedNumberOfContainers");
                        int columnIndexOrThrow32 = CursorUtil.getColumnIndexOrThrow(cursor, "importedMl");
                        int columnIndexOrThrow33 = CursorUtil.getColumnIndexOrThrow(cursor, "offsetMl");
                        ArrayMap mealMap = new ArrayMap(0);
                        // First pass: register an empty meal list per record id.
                        while (cursor.moveToNext()) {
                            String string = cursor.getString(columnIndexOrThrow);
                            if (!mealMap.containsKey(string)) {
                                mealMap.put(string, new ArrayList<>());
                            }
                        }
                        // Rewinds so the building loop sees every row again. loadMealsRelations
                        // sits between the two passes so that the meal lists are loaded before any
                        // lookup.
                        cursor.moveToPosition(-1);
                        dao.loadMealsRelations(mealMap);
                        // Presized to the row count, with one DailyRecordProgressTrackerData
                        // appended per row in cursor order.
                        ArrayList arrayList = new ArrayList<>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            String string = cursor.getString(columnIndexOrThrow);
                            String string2 = cursor.getString(columnIndexOrThrow2);
                            // The same required-date rule as the relations path applies: a NULL or
                            // unconvertible registrationDate throws, and the transaction rolls
                            // back.
                            Long registrationMillis = cursor.isNull(columnIndexOrThrow3) ? null : Long.valueOf(cursor.getLong(columnIndexOrThrow3));
                            Date date = Converters.toDate(registrationMillis);
                            if (date == null) {
                                throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                            }
                            List sleepDataList = converters.toSleepDataList(cursor.isNull(columnIndexOrThrow4) ? null : cursor.getString(columnIndexOrThrow4));
                            StepsData stepsData = converters.toStepsData(cursor.isNull(columnIndexOrThrow5) ? null : cursor.getString(columnIndexOrThrow5));
                            // didTapEndDay becomes a nullable Boolean: NULL gives null, 0 gives
                            // false and any other int gives true. It is passed as the last tracker
                            // argument.
                            Integer valueOf = cursor.isNull(columnIndexOrThrow6) ? null : Integer.valueOf(cursor.getInt(columnIndexOrThrow6));
                            Boolean valueOf2 = valueOf == null ? null : Boolean.valueOf(valueOf.intValue() != 0);
                            double d = cursor.getDouble(columnIndexOrThrow7);
                            double d2 = cursor.getDouble(columnIndexOrThrow8);
                            double d3 = cursor.getDouble(columnIndexOrThrow9);
                            double d4 = cursor.getDouble(columnIndexOrThrow10);
                            Double valueOf3 = cursor.isNull(columnIndexOrThrow11) ? null : Double.valueOf(cursor.getDouble(columnIndexOrThrow11));
                            Double valueOf4 = cursor.isNull(columnIndexOrThrow12) ? null : Double.valueOf(cursor.getDouble(columnIndexOrThrow12));
                            Double valueOf5 = cursor.isNull(columnIndexOrThrow13) ? null : Double.valueOf(cursor.getDouble(columnIndexOrThrow13));
                            Double valueOf6 = cursor.isNull(columnIndexOrThrow14) ? null : Double.valueOf(cursor.getDouble(columnIndexOrThrow14));
                            Double valueOf7 = cursor.isNull(columnIndexOrThrow15) ? null : Double.valueOf(cursor.getDouble(columnIndexOrThrow15));
                            Double valueOf8 = cursor.isNull(columnIndexOrThrow16) ? null : Double.valueOf(cursor.getDouble(columnIndexOrThrow16));
                            Double valueOf9 = cursor.isNull(columnIndexOrThrow17) ? null : Double.valueOf(cursor.getDouble(columnIndexOrThrow17));
                            double d5 = cursor.getDouble(columnIndexOrThrow18);
                            boolean z = cursor.getInt(columnIndexOrThrow19) != 0;
                            Integer valueOf10 = cursor.isNull(columnIndexOrThrow20) ? null : Integer.valueOf(cursor.getInt(columnIndexOrThrow20));
                            Integer valueOf11 = cursor.isNull(columnIndexOrThrow21) ? null : Integer.valueOf(cursor.getInt(columnIndexOrThrow21));
                            Boolean valueOf12 = valueOf11 == null ? null : Boolean.valueOf(valueOf11.intValue() != 0);
                            Integer valueOf13 = cursor.isNull(columnIndexOrThrow22) ? null : Integer.valueOf(cursor.getInt(columnIndexOrThrow22));
                            Boolean valueOf14 = valueOf13 == null ? null : Boolean.valueOf(valueOf13.intValue() != 0);
                            Integer valueOf15 = cursor.isNull(columnIndexOrThrow23) ? null : Integer.valueOf(cursor.getInt(columnIndexOrThrow23));
                            Boolean valueOf16 = valueOf15 == null ? null : Boolean.valueOf(valueOf15.intValue() != 0);
                            Integer valueOf17 = cursor.isNull(columnIndexOrThrow24) ? null : Integer.valueOf(cursor.getInt(columnIndexOrThrow24));
                            Boolean valueOf18 = valueOf17 == null ? null : Boolean.valueOf(valueOf17.intValue() != 0);
                            NutrientsProgressModel nutrientsProgressModel = converters.toNutrientsProgressModel(cursor.isNull(columnIndexOrThrow25) ? null : cursor.getString(columnIndexOrThrow25));
                            NutritionScoreModel nutritionScoreModel = converters.toNutritionScoreModel(cursor.isNull(columnIndexOrThrow26) ? null : cursor.getString(columnIndexOrThrow26));
                            DailyTargetCaloriesConfigurationModel dailyTargetCaloriesConfigurationModel = converters.toDailyTargetCaloriesConfigurationModel(cursor.isNull(columnIndexOrThrow27) ? null : cursor.getString(columnIndexOrThrow27));
                            // Same slot order as the MealProgressModel built in the relations
                            // path. The local variable numbers differ, but each position carries
                            // the same column.
                            MealProgressModel mealProgressModel = new MealProgressModel(d, d2, d3, d4, valueOf3, valueOf4, valueOf5, valueOf6, valueOf7, valueOf8,
                                    valueOf9, d5, z, valueOf10, valueOf12, valueOf14, valueOf16, valueOf18, nutrientsProgressModel, nutritionScoreModel, dailyTargetCaloriesConfigurationModel);
                            int i = cursor.getInt(columnIndexOrThrow28);
                            double d6 = cursor.getDouble(columnIndexOrThrow29);
                            int i2 = cursor.getInt(columnIndexOrThrow30);
                            int i3 = cursor.getInt(columnIndexOrThrow31);
                            Double valueOf19 = cursor.isNull(columnIndexOrThrow32) ? null : Double.valueOf(cursor.getDouble(columnIndexOrThrow32));
                            Double valueOf20 = cursor.isNull(columnIndexOrThrow33) ? null : Double.valueOf(cursor.getDouble(columnIndexOrThrow33));
                            WaterProgressModel waterProgressModel = new WaterProgressModel(i, d6, i2, i3, valueOf19, valueOf20);
                            // null fills the eighth constructor argument, since this query reads
                            // no column for it. Sleep data comes after steps here, the reverse of
                            // the order in which they were read.
                            DailyRecorDTOProgressTracker dailyRecorDTOProgressTracker = new DailyRecorDTOProgressTracker(string, string2,
                                    date, mealProgressModel, stepsData, sleepDataList, waterProgressModel, null, valueOf2);
                            // Uses the id stored in the first pass, so the value is the list
                            // created for this id and then given to loadMealsRelations.
                            ArrayList meals = (ArrayList) mealMap.get(cursor.getString(columnIndexOrThrow));
                            arrayList.add(new DailyRecordProgressTrackerData(dailyRecorDTOProgressTracker, meals));
                        }
                        roomDatabase.setTransactionSuccessful();
                        return arrayList;
                    } finally {
                        cursor.close();
                    }
                } finally {
                    roomDatabase.endTransaction();
                }
            }
            // Any queryType other than 0 or 1 lands here. This path has one pass, no relation maps
            // and no rewind, and returns the bare DailyRecorDTOProgressTracker list.
            default: {
                DailyRecordDaoImpl dao = this.dao;
                RoomDatabase roomDatabase = dao.database;
                Converters converters = dao.converters;
                roomDatabase.beginTransaction();
                try {
                    // false asks DBUtil for the cursor without an in-memory copy. This branch
                    // reads each row only once.
                    Cursor cursor = DBUtil.query(roomDatabase, this.query, false);
                    try {
                        int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "dailyRecordID");
                        int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "userID");
                        int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "registrationDate");
                        int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "sleepData");
                        int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "stepsData");
                        int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, "didTapEndDay");
                        int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursor, "targetCalories");
                        int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursor, "targetProteins");
                        int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursor, "targetCarbs");
                        int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursor, "targetFats");
                        int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursor, "targetFiber");
                        int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(cursor, "targetSugars");
                        int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(cursor, "targetSodium");
                        int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(cursor, "targetSalt");
                        int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(cursor, "targetSaturatedFats");
                        int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(cursor, "targetTransFat");
                        int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(cursor, "targetAddedSugars");
                        int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(cursor, "consumedCalories");
                        int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(cursor, "isCompletedDayEventLogged");
                        int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(cursor, "fixedStatus");
                        int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(cursor, "didShowLoggedDayStreakNotification");
                        int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(cursor, "didShowPerfectDayStreakNotification");
                        int columnIndexOrThrow23 = CursorUtil.getColumnIndexOrThrow(cursor, "isLoggedDayEventLogged");
                        int columnIndexOrThrow24 = CursorUtil.getColumnIndexOrThrow(cursor, "isLoggedDayOutOfRangeEventLogged");
                        int columnIndexOrThrow25 = CursorUtil.getColumnIndexOrThrow(cursor, "nutrientsProgress");
                        int columnIndexOrThrow26 = CursorUtil.getColumnIndexOrThrow(cursor, "nutritionScore");
                        int columnIndexOrThrow27 = CursorUtil.getColumnIndexOrThrow(cursor, "dailyTargetCaloriesConfiguration");
                        int columnIndexOrThrow28 = CursorUtil.getColumnIndexOrThrow(cursor, "containerType");
                        int columnIndexOrThrow29 = CursorUtil.getColumnIndexOrThrow(cursor, "containerVolumeInMl");
                        int columnIndexOrThrow30 = CursorUtil.getColumnIndexOrThrow(cursor, "totalNumberOfContainers");
                        int columnIndexOrThrow31 = CursorUtil.getColumnIndexOrThrow(cursor, "consumedNumberOfContainers");
                        int columnIndexOrThrow32 = CursorUtil.getColumnIndexOrThrow(cursor, "importedMl");
                        int columnIndexOrThrow33 = CursorUtil.getColumnIndexOrThrow(cursor, "offsetMl");
                        // With no relation maps, the list is built directly in the first and only
                        // pass over the cursor.
                        ArrayList arrayList = new ArrayList<>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            String string = cursor.getString(columnIndexOrThrow);
                            String string2 = cursor.getString(columnIndexOrThrow2);
                            Long registrationMillis = cursor.isNull(columnIndexOrThrow3) ? null : Long.valueOf(cursor.getLong(columnIndexOrThrow3));
                            Date date = Converters.toDate(registrationMillis);
                            if (date == null) {
                                throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                            }
                            List sleepDataList = converters.toSleepDataList(cursor.isNull(columnIndexOrThrow4) ? null : cursor.getString(columnIndexOrThrow4));
                            StepsData stepsData = converters.toStepsData(cursor.isNull(columnIndexOrThrow5) ? null : cursor.getString(columnIndexOrThrow5));
                            Integer valueOf = cursor.isNull(columnIndexOrThrow6) ? null : Integer.valueOf(cursor.getInt(columnIndexOrThrow6));
                            Boolean valueOf2 = valueOf == null ? null : Boolean.valueOf(valueOf.intValue() != 0);
                            double d = cursor.getDouble(columnIndexOrThrow7);
                            double d2 = cursor.getDouble(columnIndexOrThrow8);
                            double d3 = cursor.getDouble(columnIndexOrThrow9);
                            double d4 = cursor.getDouble(columnIndexOrThrow10);
                            Double valueOf3 = cursor.isNull(columnIndexOrThrow11) ? null : Double.valueOf(cursor.getDouble(columnIndexOrThrow11));
                            Double valueOf4 = cursor.isNull(columnIndexOrThrow12) ? null : Double.valueOf(cursor.getDouble(columnIndexOrThrow12));
                            Double valueOf5 = cursor.isNull(columnIndexOrThrow13) ? null : Double.valueOf(cursor.getDouble(columnIndexOrThrow13));
                            Double valueOf6 = cursor.isNull(columnIndexOrThrow14) ? null : Double.valueOf(cursor.getDouble(columnIndexOrThrow14));
                            Double valueOf7 = cursor.isNull(columnIndexOrThrow15) ? null : Double.valueOf(cursor.getDouble(columnIndexOrThrow15));
                            Double valueOf8 = cursor.isNull(columnIndexOrThrow16) ? null : Double.valueOf(cursor.getDouble(columnIndexOrThrow16));
                            Double valueOf9 = cursor.isNull(columnIndexOrThrow17) ? null : Double.valueOf(cursor.getDouble(columnIndexOrThrow17));
                            double d5 = cursor.getDouble(columnIndexOrThrow18);
                            boolean z = cursor.getInt(columnIndexOrThrow19) != 0;
                            Integer valueOf10 = cursor.isNull(columnIndexOrThrow20) ? null : Integer.valueOf(cursor.getInt(columnIndexOrThrow20));
                            Integer valueOf11 = cursor.isNull(columnIndexOrThrow21) ? null : Integer.valueOf(cursor.getInt(columnIndexOrThrow21));
                            Boolean valueOf12 = valueOf11 == null ? null : Boolean.valueOf(valueOf11.intValue() != 0);
                            Integer valueOf13 = cursor.isNull(columnIndexOrThrow22) ? null : Integer.valueOf(cursor.getInt(columnIndexOrThrow22));
                            Boolean valueOf14 = valueOf13 == null ? null : Boolean.valueOf(valueOf13.intValue() != 0);
                            Integer valueOf15 = cursor.isNull(columnIndexOrThrow23) ? null : Integer.valueOf(cursor.getInt(columnIndexOrThrow23));
                            Boolean valueOf16 = valueOf15 == null ? null : Boolean.valueOf(valueOf15.intValue() != 0);
                            Integer valueOf17 = cursor.isNull(columnIndexOrThrow24) ? null : Integer.valueOf(cursor.getInt(columnIndexOrThrow24));
                            Boolean valueOf18 = valueOf17 == null ? null : Boolean.valueOf(valueOf17.intValue() != 0);
                            NutrientsProgressModel nutrientsProgressModel = converters.toNutrientsProgressModel(cursor.isNull(columnIndexOrThrow25) ? null : cursor.getString(columnIndexOrThrow25));
                            NutritionScoreModel nutritionScoreModel = converters.toNutritionScoreModel(cursor.isNull(columnIndexOrThrow26) ? null : cursor.getString(columnIndexOrThrow26));
                            DailyTargetCaloriesConfigurationModel dailyTargetCaloriesConfigurationModel = converters.toDailyTargetCaloriesConfigurationModel(cursor.isNull(columnIndexOrThrow27) ? null : cursor.getString(columnIndexOrThrow27));
                            MealProgressModel mealProgressModel = new MealProgressModel(d, d2, d3, d4, valueOf3, valueOf4, valueOf5, valueOf6, valueOf7,
                                    valueOf8, valueOf9, d5, z, valueOf10, valueOf12, valueOf14, valueOf16, valueOf18, nutrientsProgressModel, nutritionScoreModel, dailyTargetCaloriesConfigurationModel);
                            int i = cursor.getInt(columnIndexOrThrow28);
                            double d6 = cursor.getDouble(columnIndexOrThrow29);
                            int i2 = cursor.getInt(columnIndexOrThrow30);
                            int i3 = cursor.getInt(columnIndexOrThrow31);
                            Double valueOf19 = cursor.isNull(columnIndexOrThrow32) ? null : Double.valueOf(cursor.getDouble(columnIndexOrThrow32));
                            Double valueOf20 = cursor.isNull(columnIndexOrThrow33) ? null : Double.valueOf(cursor.getDouble(columnIndexOrThrow33));
                            WaterProgressModel waterProgressModel = new WaterProgressModel(i, d6, i2, i3, valueOf19, valueOf20);
                            // Built exactly as in the meal path, including null for the eighth
                            // argument, but added to the list unwrapped.
                            arrayList.add(new DailyRecorDTOProgressTracker(string, string2, date, mealProgressModel, stepsData, sleepDataList,
                                    waterProgressModel, null, valueOf2));
                        }
                        // Marks success after the last row. A failing converter or the null-date
                        // check skips this, and the transaction rolls back when it ends.
                        roomDatabase.setTransactionSuccessful();
                        return arrayList;
                    } finally {
                        cursor.close();
                    }
                } finally {
                    roomDatabase.endTransaction();
                }
            }
        }
    }

    @Override
    public final void finalize() {
        switch (this.queryType) {
            case 0:
                this.query.release();
                return;
            case 1:
                this.query.release();
                return;
            default:
                this.query.release();
                return;
        }
    }
}
