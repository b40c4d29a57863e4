/*
 * Upgrades the app's SQLite schema through Room. Each instance carries a Room start and end
 * version plus a step number, and when Room calls migrate for that version pair, the switch on
 * step runs that step's DDL and data-copy statements against the open database. Step numbers are
 * independent of the versions they are paired with. Multi-statement steps go to
 * MigrationUtils.execSQL in batches or to db.execSQL one by one, and the statements inside a step
 * rely on their listed order, such as copying rows before their source table is dropped.
 */
package app.database.migrations;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import com.dalrivo.technologies.Draleto.refactor.core.bases.MigrationUtils;

public final class SchemaMigration extends Migration {
   // Selects which set of schema statements migrate() runs.
   public final int step;

   /**
    * Hands the version pair to Room's Migration and stores step separately; for instance new
    * SchemaMigration(3, 4, 1) makes Room use this object for a 3 to 4 upgrade while migrate runs
    * the case 1 statements.
    */
   public SchemaMigration(int startVersion, int endVersion, int step) {
      super(startVersion, endVersion);
      this.step = step;
   }

   /**
    * Room calls this with the database being upgraded; nothing here inspects the current schema,
    * so each step assumes the tables and columns it reads or alters already exist in the shape its
    * statements name.
    */
   @Override
   public final void migrate(SupportSQLiteDatabase db) {
      // Any step value without its own case, such as 29 or -1, falls through to default and adds
      // the two account-creation columns to USERMODEL.
      switch (this.step) {
         case 0:
            // Order matters here: rows are copied from alarmInfo into SystemIdInfo, with alarm_id
            // becoming system_id, before alarmInfo is dropped. The last statement adds one worktag
            // row per workspec using its worker class name as the tag, and OR IGNORE skips any row
            // that would violate a worktag constraint instead of aborting the step.
            MigrationUtils.execSQL(db,
                  "CREATE TABLE IF NOT EXISTS `SystemIdInfo` (`work_spec_id` TEXT NOT NULL, `system_id` INTEGER NOT NULL, PRIMARY KEY(`work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )",
                  "INSERT INTO SystemIdInfo(work_spec_id, system_id) SELECT work_spec_id, alarm_id AS system_id FROM alarmInfo",
                  "DROP TABLE IF EXISTS alarmInfo",
                  "INSERT OR IGNORE INTO worktag(tag, work_spec_id) SELECT worker_class_name AS tag, id AS work_spec_id FROM workspec");
            break;
         case 1:
            // Only rows whose state is outside 2, 3 and 5, whose schedule_requested_at is -1 and
            // whose interval_duration is nonzero are reset; for example a row with state 0, value
            // -1 and interval 900000 becomes 0, while the same row with interval 0 keeps -1.
            db.execSQL("UPDATE workspec SET schedule_requested_at=0 WHERE state NOT IN (2, 3, 5) AND schedule_requested_at=-1 AND interval_duration<>0");
            break;
         case 2:
            // SQLite allows ADD COLUMN with NOT NULL only when a non-null default is given, so the
            // -1 default is required and is written into every existing row.
            db.execSQL("ALTER TABLE workspec ADD COLUMN `trigger_content_update_delay` INTEGER NOT NULL DEFAULT -1");
            db.execSQL("ALTER TABLE workspec ADD COLUMN `trigger_max_content_delay` INTEGER NOT NULL DEFAULT -1");
            break;
         case 3:
            // The foreign key declares cascading updates and deletes from WorkSpec.id, so when
            // SQLite enforces foreign keys a progress row follows its work spec.
            db.execSQL("CREATE TABLE IF NOT EXISTS `WorkProgress` (`work_spec_id` TEXT NOT NULL, `progress` BLOB NOT NULL, PRIMARY KEY(`work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
            break;
         case 4:
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_WorkSpec_period_start_time` ON `workspec` (`period_start_time`)");
            break;
         case 5:
            db.execSQL("ALTER TABLE workspec ADD COLUMN `run_in_foreground` INTEGER NOT NULL DEFAULT 0");
            break;
         case 6:
            db.execSQL("ALTER TABLE workspec ADD COLUMN `out_of_quota_policy` INTEGER NOT NULL DEFAULT 0");
            break;
         case 7:
            // SQLite table names are case-insensitive, so USERMODEL here and UserModel in later
            // steps name the same table; the new nullable column is NULL in existing rows.
            db.execSQL("ALTER TABLE USERMODEL ADD COLUMN lastPurchaseDate INTEGER");
            break;
         case 8:
            // SQLite cannot change an existing column's constraints through ALTER TABLE, so this
            // step rebuilds the table. It creates a temp table with the new definition, copies all
            // nine columns by name, drops the old table and renames the copy to the old name. The
            // INSERT needs every listed column to exist in the old table, and the DROP must come
            // after the copy or the rows are lost.
            MigrationUtils.execSQL(db,
                  "CREATE TABLE ProductsBillingClientModel_temp (\n                storeID TEXT PRIMARY KEY NOT NULL,\n                price TEXT NOT NULL,\n                priceByMonth TEXT NOT NULL,\n                currencySymbol TEXT NOT NULL,\n                disccount TEXT NOT NULL,\n                precioTachado TEXT NOT NULL,\n                productDetails TEXT, \n                priceDouble REAL NOT NULL,\n                token TEXT NOT NULL\n            )",
                  "\n            INSERT INTO ProductsBillingClientModel_temp (storeID, price, priceByMonth, currencySymbol, disccount, precioTachado, productDetails, priceDouble, token)\n            SELECT storeID, price, priceByMonth, currencySymbol, disccount, precioTachado, productDetails, priceDouble, token FROM ProductsBillingClientModel",
                  "DROP TABLE ProductsBillingClientModel",
                  "ALTER TABLE ProductsBillingClientModel_temp RENAME TO ProductsBillingClientModel");
            break;
         case 9:
            db.execSQL("ALTER TABLE DailyRecordModel ADD COLUMN lastModifiedDate INTEGER");
            db.execSQL("ALTER TABLE DailyRecordModel ADD COLUMN lastBackupDate INTEGER");
            db.execSQL("ALTER TABLE UserModel ADD COLUMN lastDailyRecordsBackupDate INTEGER");
            break;
         case 10:
            // The empty-string default is what lets a NOT NULL column be added to a table that
            // already has rows.
            db.execSQL("ALTER TABLE WEIGHTMODEL ADD COLUMN images TEXT NOT NULL DEFAULT('')");
            break;
         case 11:
            // The ObvaBexModel and ObvaBexMemberModel creations have no IF NOT EXISTS, so this
            // step fails if either table is already present.
            MigrationUtils.execSQL(db,
                  "ALTER TABLE USERMODEL ADD COLUMN obvaBexId TEXT NOT NULL DEFAULT('')",
                  "CREATE TABLE ObvaBexModel (obvaBexID TEXT PRIMARY KEY NOT NULl,\n                                                creationDate INTEGER NOT NULL,\n                                                status TEXT NOT NULL,\n                                                availablePlannerFoodIds TEXT NOT NULL,\n                                                selectedMeals TEXT NOT NULL,\n                                                suggestionType INTEGER NOT NULL,\n                                                accessDeepLink TEXT NOT NULL) ",
                  " CREATE TABLE ObvaBexMemberModel(id TEXT PRIMARY KEY NOT NULL, obvaBexID TEXT NOT NULL,joinDate INTEGER NOT NULL, isMaster INTEGER NOT NULL, name TEXT NOT NULL, pictureUrl TEXT NOT NULL, syncPlan INTEGER NOT NULL, syncFavorites INTEGER NOT NULL, syncShoppingList INTEGER NOT NULL)",
                  "ALTER TABLE DAILYRECORDMODEL ADD COLUMN obvaBexStatus TEXT");
            // These run after the batch above, so DAILYRECORDMODEL gains obvaBexStatus before
            // isGenerated, and existing daily records get isGenerated 0.
            db.execSQL("ALTER TABLE DAILYRECORDMODEL ADD COLUMN isGenerated INTEGER NOT NULL DEFAULT(0)");
            db.execSQL("ALTER TABLE FOODMODEL ADD COLUMN userUID TEXT");
            db.execSQL("ALTER TABLE RECIPEMODEL ADD COLUMN userUID TEXT");
            break;
         case 12:
            // Five meal-slot columns are added to USERMODEL, four in this batch and dinner
            // separately. Each defaults to an empty string, so existing users get '' rather than
            // NULL.
            MigrationUtils.execSQL(db,
                  "ALTER TABLE USERMODEL ADD COLUMN selectedPlannerFoodsBreakfast TEXT NOT NULL DEFAULT('')",
                  "ALTER TABLE USERMODEL ADD COLUMN selectedPlannerFoodsMidMorning TEXT NOT NULL DEFAULT('')",
                  "ALTER TABLE USERMODEL ADD COLUMN selectedPlannerFoodsLunch TEXT NOT NULL DEFAULT('')",
                  "ALTER TABLE USERMODEL ADD COLUMN selectedPlannerFoodsMidAfternoon TEXT NOT NULL DEFAULT('')");
            db.execSQL("ALTER TABLE USERMODEL ADD COLUMN selectedPlannerFoodsDinner TEXT NOT NULL DEFAULT('')");
            break;
         case 13:
            // Existing meals get rotation 0, scale 1 and both offsets 0 from the defaults, while
            // the two picture columns have no default and stay NULL.
            MigrationUtils.execSQL(db,
                  "ALTER TABLE MEALMODEL ADD COLUMN pictureURL TEXT",
                  "ALTER TABLE MEALMODEL ADD COLUMN cardRotation REAL NOT NULL DEFAULT(0)",
                  "ALTER TABLE MEALMODEL ADD COLUMN cardScale REAL NOT NULL DEFAULT(1)",
                  "ALTER TABLE MEALMODEL ADD COLUMN cardOffsetX REAL NOT NULL DEFAULT(0)");
            db.execSQL("ALTER TABLE MEALMODEL ADD COLUMN cardOffsetY REAL NOT NULL DEFAULT(0)");
            db.execSQL("ALTER TABLE MEALMODEL ADD COLUMN pictureUri TEXT");
            break;
         case 14:
            db.execSQL("ALTER TABLE USERMODEL ADD COLUMN shortcuts TEXT");
            break;
         case 15:
            db.execSQL("ALTER TABLE USERMODEL ADD COLUMN mealProportions TEXT NOT NULL DEFAULT('')");
            break;
         case 16:
            // Unlike most creates in this switch, this one has no IF NOT EXISTS, so it requires
            // SyncExerciseModel to be absent. The column named from is backquoted because FROM is
            // an SQL keyword.
            db.execSQL("CREATE TABLE `SyncExerciseModel` (`uniqueID` TEXT NOT NULL, `dailyRecordID` TEXT NOT NULL, `creationDateUTC` INTEGER NOT NULL, `isStrength` INTEGER NOT NULL, `burnedCalories` REAL NOT NULL, `name` TEXT NOT NULL, `timeInterval` REAL NOT NULL, `typeExerciseHealth` TEXT NOT NULL, `from` TEXT NOT NULL, PRIMARY KEY(`uniqueID`))");
            break;
         case 17:
            db.execSQL("ALTER TABLE PreferencesModel ADD COLUMN caloriesToAdjust REAL NOT NULL DEFAULT(0)");
            break;
         case 18:
            // Two PreferencesModel flags default to 1 and the DAILYRECORDMODEL flag defaults to 0.
            // didDismissCopyView is nullable with no default, so it stays NULL in existing meals.
            MigrationUtils.execSQL(db,
                  "ALTER TABLE MEALMODEL ADD COLUMN didDismissCopyView INTEGER",
                  "ALTER TABLE PreferencesModel ADD COLUMN isCopyFromYesterdayEnabled INTEGER NOT NULL DEFAULT(1)",
                  "ALTER TABLE PreferencesModel ADD COLUMN isServingsAdjustmentEnabled INTEGER NOT NULL DEFAULT(1)",
                  "ALTER TABLE DAILYRECORDMODEL ADD COLUMN didDimissAdjustServingsView INTEGER NOT NULL DEFAULT(0)");
            // Existing foods and recipes are marked 0 for isGeneratedByAI through the default.
            db.execSQL("ALTER TABLE FOODMODEL ADD COLUMN isGeneratedByAI INTEGER NOT NULL DEFAULT(0)");
            db.execSQL("ALTER TABLE RECIPEMODEL ADD COLUMN isGeneratedByAI INTEGER NOT NULL DEFAULT(0)");
            break;
         case 19:
            db.execSQL("ALTER TABLE UserModel ADD COLUMN useCase TEXT");
            break;
         case 20:
            // The four PREFERENCESMODEL columns are nullable, so existing rows get NULL. The
            // second batch then creates FastModel and adds three notification flags that default
            // to 1.
            MigrationUtils.execSQL(db,
                  "ALTER TABLE PREFERENCESMODEL ADD COLUMN isEnabled INTEGER",
                  "ALTER TABLE PREFERENCESMODEL ADD COLUMN startTimeUTC INTEGER",
                  "ALTER TABLE PREFERENCESMODEL ADD COLUMN endTimeUTC INTEGER ",
                  "ALTER TABLE PREFERENCESMODEL ADD COLUMN lastEnableDateUTC INTEGER");
            MigrationUtils.execSQL(db,
                  "\n                CREATE TABLE IF NOT EXISTS FastModel (\n                    uid TEXT PRIMARY KEY NOT NULL,\n                    startDateUTC INTEGER NOT NULL,\n                    endDateUTC INTEGER NOT NULL,\n                    finishDateUTC INTEGER,\n                    duration REAL,\n                    status TEXT NOT NULL,\n                    entryType TEXT)\n                           ",
                  "ALTER TABLE NotificationPreferencesModel ADD COLUMN isFastStartTimeNotificationEnabled INTEGER NOT NULL DEFAULT(1)",
                  "ALTER TABLE NotificationPreferencesModel ADD COLUMN isFastEndTimeNotificationEnabled INTEGER NOT NULL DEFAULT(1)",
                  "ALTER TABLE NotificationPreferencesModel ADD COLUMN isFastLiveActivityNotificationEnabled INTEGER NOT NULL DEFAULT(1)");
            break;
         case 21:
            db.execSQL("ALTER TABLE ProductsBillingClientModel ADD COLUMN priceWithDiscount TEXT");
            break;
         case 22:
            // IF NOT EXISTS makes this create a no-op when the table is already there, and SQLite
            // reads the type written as Text exactly like TEXT.
            db.execSQL("\n                CREATE TABLE IF NOT EXISTS UnlockedRecipeModel (\n                    uid TEXT PRIMARY KEY NOT NULL,\n                    unlockedRecipesIds Text NOT NULL,\n                    userID TEXT NOT NULL)\n                           ");
            db.execSQL("ALTER TABLE UserModel ADD COLUMN activationState TEXT");
            break;
         case 23:
            // This column is nullable but has a default, so existing foods and recipes get
            // 'owned', as do later inserts that omit the column; orderSelected below gets NULL
            // instead.
            db.execSQL("ALTER TABLE FoodModel ADD COLUMN nutritionTableType TEXT DEFAULT('owned')");
            db.execSQL("ALTER TABLE RecipeModel ADD COLUMN nutritionTableType TEXT DEFAULT('owned')");
            db.execSQL("ALTER TABLE MealModel ADD COLUMN orderSelected INTEGER");
            break;
         case 24:
            // Creates RepetitiveRegularItemModel and gives three item tables a nullable
            // repetitiveRegularItemUID link column, with the RecipeModel one added after the
            // batch.
            MigrationUtils.execSQL(db,
                  "ALTER TABLE UserModel ADD COLUMN mealVarietyLevel TEXT",
                  "\n                CREATE TABLE IF NOT EXISTS RepetitiveRegularItemModel (\n                    uid TEXT PRIMARY KEY NOT NULL,\n                    objectId TEXT NOT NULL,\n                    firestoreId TEXT,\n                    datesUTC TEXT NOT NULL,\n                    selectedMealTypes TEXT NOT NULL,\n                    regularItem TEXT NOT NULL,\n                    type INTEGER NOT NULL\n                )\n                           ",
                  "ALTER TABLE PlannerFoodModel ADD COLUMN repetitiveRegularItemUID TEXT",
                  "ALTER TABLE FoodModel ADD COLUMN repetitiveRegularItemUID TEXT ");
            db.execSQL("ALTER TABLE RecipeModel ADD COLUMN repetitiveRegularItemUID TEXT");
            break;
         case 25:
            // Rebuilds LocalizedPlannerFood with the same create, copy, drop and rename sequence
            // as the billing table. The SELECT fills orderSelected and selectedSize with the
            // literals 0 and 0.0 instead of reading them, so the old table need not have those
            // columns, and every copied row starts at 0 and 0.0 even though selectedSize is
            // nullable.
            MigrationUtils.execSQL(db,
                  "\n            CREATE TABLE LocalizedPlannerFood_new (\n                uniqueID TEXT PRIMARY KEY NOT NULL,\n                caloriesPerGram REAL NOT NULL,\n                carbsPerGram REAL NOT NULL,\n                category TEXT NOT NULL,\n                cookingState TEXT NOT NULL,\n                fatPerGram REAL NOT NULL,\n                fatSatPerGram REAL NOT NULL,\n                fatTransPerGram REAL NOT NULL,\n                fiberPerGram REAL NOT NULL,\n                firestoreDocId TEXT NOT NULL,\n                iconURL TEXT NOT NULL,\n                includeInBreakfast INTEGER NOT NULL,\n                includeInDinner INTEGER NOT NULL,\n                includeInLunch INTEGER NOT NULL,\n                includeInMidAftertoon INTEGER NOT NULL,\n                includeInMidMorning INTEGER NOT NULL,\n                isVisible INTEGER NOT NULL,\n                macroType TEXT NOT NULL,\n                name TEXT NOT NULL,\n                neverWith TEXT NOT NULL,\n                onlyWith TEXT NOT NULL,\n                plannerCategory TEXT NOT NULL,\n                proteinPerGram REAL NOT NULL,\n                recommendations TEXT NOT NULL,\n                servingSettings TEXT NOT NULL,\n                sizeConvertionFactor REAL NOT NULL,\n                sodiumPerGram REAL NOT NULL,\n                sugarsPerGram REAL NOT NULL,\n                energyUnit TEXT NOT NULL,\n                orderSelected INTEGER NOT NULL DEFAULT(0),\n                selectedSize REAL\n            )\n        ",
                  "\n            INSERT INTO LocalizedPlannerFood_new (\n    uniqueID, caloriesPerGram, carbsPerGram, category, cookingState, fatPerGram, fatSatPerGram, \n    fatTransPerGram, fiberPerGram, firestoreDocId, iconURL, includeInBreakfast, \n    includeInDinner, includeInLunch, includeInMidAftertoon, includeInMidMorning, isVisible, \n    macroType, name, neverWith, onlyWith, plannerCategory, proteinPerGram, recommendations, \n    servingSettings, sizeConvertionFactor, sodiumPerGram, sugarsPerGram, energyUnit, \n    orderSelected, selectedSize)\nSELECT uniqueID, caloriesPerGram, carbsPerGram, category, cookingState, fatPerGram, fatSatPerGram, \n    fatTransPerGram, fiberPerGram, firestoreDocId, iconURL, includeInBreakfast, \n    includeInDinner, includeInLunch, includeInMidAftertoon, includeInMidMorning, isVisible, \n    macroType, name, neverWith, onlyWith, plannerCategory, proteinPerGram, recommendations, \n    servingSettings, sizeConvertionFactor, sodiumPerGram, sugarsPerGram, energyUnit, \n    0, 0.0  FROM LocalizedPlannerFood\n        ",
                  "DROP TABLE LocalizedPlannerFood",
                  "ALTER TABLE LocalizedPlannerFood_new RENAME TO LocalizedPlannerFood");
            break;
         case 26:
            // SQLite ignores the leading and trailing spaces in this statement string.
            db.execSQL(" ALTER TABLE PreferencesModel ADD COLUMN mealSuggestionFilterPreferences TEXT      ");
            break;
         case 27:
            db.execSQL(" ALTER TABLE FOODMODEL ADD COLUMN subcollection TEXT  ");
            break;
         case 28:
            db.execSQL("ALTER TABLE ShoppingListItemModel ADD COLUMN imageUrl TEXT NOT NULL DEFAULT('')");
            break;
         default:
            // Both columns are nullable without defaults, so existing users get NULL in each.
            db.execSQL("ALTER TABLE USERMODEL ADD COLUMN androidAccountCreationVersionCode INTEGER");
            db.execSQL("ALTER TABLE USERMODEL ADD COLUMN iOSAccountCreationBuild INTEGER");
      }

   }
}
