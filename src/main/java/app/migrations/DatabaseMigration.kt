/*
 * Upgrades a Room database by running one schema step per instance, chosen by the constructor's
 * version value rather than by the start and end versions Room uses to pick the migration. Almost
 * every step adds columns, indexes or a table with plain ALTER or CREATE statements, and any SQL
 * error there propagates to Room. Version 28 instead calls migrateV2ToV3, which rebuilds several
 * tables around a text UUID primary key by creating a temporary copy, filling it row by row from
 * the old table, dropping the old table and renaming the copy. Errors inside that rebuild are
 * reported to Firebase Crashlytics and logged, then swallowed, so migrate returns normally even
 * when the rebuild stopped partway.
 */
package app.migrations

import android.content.ContentValues
import android.database.sqlite.SQLiteException
import android.util.Log
import androidx.room.OnConflictStrategy
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.dalrivo.technologies.Draleto.refactor.core.bases.addAllStrings
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.util.UUID

/**
 * Room calls migrate when it moves the schema from startVersion to endVersion, but the statements
 * that run depend only on version, which is independent of those two numbers. For example, an
 * instance built as DatabaseMigration(5, 6, 4) adds the RECIPEMODEL subcollection column when Room
 * upgrades from 5 to 6. Any version that no branch matches, such as 29 or -1, runs the else branch
 * of migrate.
 */
class DatabaseMigration(startVersion: Int, endVersion: Int,
                        val version: Int): Migration(startVersion, endVersion) {

    // Rebuilds each table with a generated text uniqueID as primary key, copying every row into the new table
    private fun migrateV2ToV3(database: SupportSQLiteDatabase) {
        // All table rebuilds share this one try, so the first statement that throws skips
        // everything after it: tables rebuilt earlier stay rebuilt, later tables keep their old
        // schema, and nothing in this method undoes the statements that already ran.
        try {
            // SQLite only accepts ADD COLUMN with NOT NULL when a non-null default is given, and
            // every existing row receives that default. ShoppingListItemModel only gains the
            // column here; unlike the tables below, it is not rebuilt, so its rows are not
            // assigned UUIDs.
            database.execSQL("ALTER TABLE ShoppingListItemModel ADD COLUMN uniqueID TEXT NOT NULL DEFAULT('')")

            // The new table is created under a temporary name so the old rows stay readable during
            // the copy. Its column names, types and nullability must match what Room expects for
            // SingleExerciseModel after the migration, because Room compares the resulting schema
            // with its entity definitions and refuses to open a database that differs.
            database.execSQL("CREATE TABLE `NewSingleExerciseModel` (`uniqueID` TEXT NOT NULL, `dailyRecordID` TEXT NOT NULL, `creationDateUTC` INTEGER NOT NULL, `isStrength` INTEGER NOT NULL, `burnedCalories` REAL NOT NULL, `objectID` TEXT NOT NULL, `name` TEXT NOT NULL, `category` TEXT NOT NULL, `duration` REAL NOT NULL, `timeUnit` INTEGER NOT NULL, `met` REAL NOT NULL, `registritationDateUTC` INTEGER NOT NULL, PRIMARY KEY(`uniqueID`))")

            // use closes the cursor when the block ends, including when an exception escapes to
            // the catch clauses below. SELECT * returns every column of the old table, and each
            // one is then read by name, so the old column order does not matter.
            database.query("SELECT * FROM SingleExerciseModel").use { cursor ->
                Log.d(
                    "MIGRATION_2_TO_3",
                    "Single exercises  size -> " + cursor.count
                )
                // moveToFirst returns false only when the old table has no rows. The copy loop is
                // then skipped, but the else branch still drops and renames, so an empty table and
                // a filled one both end with the new schema.
                if (cursor.moveToFirst()) {
                    // A do-while loop fits here because moveToFirst has already placed the cursor
                    // on the first row; moveToNext returns false after the last row and ends the
                    // loop, so an old table with 3 rows produces exactly 3 inserts.
                    do {
                        Log.d("MIGRATION_2_TO_3", "Single exercises inserting -------")
                        // A new ContentValues for each row keeps any value from one row from
                        // carrying over into the next.
                        val contentValues = ContentValues()
                        // The key is a new random UUID in its 36-character text form, for each
                        // row. No key column is read from the old row, so the old table's own key
                        // values are not carried over into the new one.
                        contentValues.put("uniqueID", UUID.randomUUID().toString())
                        // getColumnIndex returns -1 when the old table lacks the named column, and
                        // reading at index -1 throws. That exception reaches the generic catch and
                        // stops the rebuild of this table and of every table after it.
                        contentValues.put("dailyRecordID", cursor.getString(cursor.getColumnIndex("dailyRecordID")))
                        contentValues.put("creationDateUTC", cursor.getLong(cursor.getColumnIndex("creationDateUTC")))
                        contentValues.put("isStrength", cursor.getInt(cursor.getColumnIndex("isStrength")))
                        contentValues.put("burnedCalories", cursor.getDouble(cursor.getColumnIndex("burnedCalories")))
                        contentValues.put("objectID", cursor.getString(cursor.getColumnIndex("objectID")))
                        contentValues.put("name", cursor.getString(cursor.getColumnIndex("name")))
                        contentValues.put("category", cursor.getString(cursor.getColumnIndex("category")))
                        contentValues.put("duration", cursor.getDouble(cursor.getColumnIndex("duration")))
                        contentValues.put("timeUnit", cursor.getInt(cursor.getColumnIndex("timeUnit")))
                        contentValues.put("met", cursor.getDouble(cursor.getColumnIndex("met")))
                        // The column name is spelled exactly as in the CREATE statement above, and
                        // it must match letter for letter both there and in the old table, or the
                        // read or the insert fails.
                        contentValues.put("registritationDateUTC", cursor.getLong(cursor.getColumnIndex("registritationDateUTC")))

                        // Rows go into the new table while the old one is still open for reading.
                        // The old table can only be dropped after the loop has read its last row.
                        database.insert("NewSingleExerciseModel", OnConflictStrategy.REPLACE, contentValues)
                    } while (cursor.moveToNext())

                    // The drop has to come before the rename, because SQLite refuses to rename a
                    // table to a name that another table still holds.
                    database.execSQL("DROP TABLE SingleExerciseModel")

                    database.execSQL("ALTER TABLE NewSingleExerciseModel RENAME TO SingleExerciseModel")
                } else {
                    Log.d("MIGRATION_2_TO_3", "MOVE TO FIRST FALSE")
                    // Same drop and rename as the filled path, leaving an empty table that already
                    // has the new schema.
                    database.execSQL("DROP TABLE SingleExerciseModel")
                    database.execSQL("ALTER TABLE NewSingleExerciseModel RENAME TO SingleExerciseModel")
                }
            }

            // The default exercise table keeps only the five shared exercise columns plus
            // physicalActivityLevel, so its copy loop reads six values besides the new key.
            database.execSQL("CREATE TABLE `NewDefaultExerciseModel` (`uniqueID` TEXT NOT NULL, `dailyRecordID` TEXT NOT NULL, `creationDateUTC` INTEGER NOT NULL, `isStrength` INTEGER NOT NULL, `burnedCalories` REAL NOT NULL, `physicalActivityLevel` INTEGER NOT NULL, PRIMARY KEY(`uniqueID`))")

            // Same copy, drop and rename sequence as the single exercise table above, with the row
            // count logged before the copy begins.
            database.query("SELECT * FROM DefaultExerciseModel").use { cursor ->
                Log.d(
                    "MIGRATION_2_TO_3",
                    "Default exercises  size -> " + cursor.count
                )
                if (cursor.moveToFirst()) {
                    do {
                        Log.d("MIGRATION_2_TO_3", "Default exercises inserting -------")
                        val contentValues = ContentValues()
                        contentValues.put("uniqueID", UUID.randomUUID().toString())
                        contentValues.put("dailyRecordID", cursor.getString(cursor.getColumnIndex("dailyRecordID")))
                        contentValues.put("creationDateUTC", cursor.getLong(cursor.getColumnIndex("creationDateUTC")))
                        contentValues.put("isStrength", cursor.getInt(cursor.getColumnIndex("isStrength")))
                        contentValues.put("burnedCalories", cursor.getDouble(cursor.getColumnIndex("burnedCalories")))
                        contentValues.put("physicalActivityLevel", cursor.getInt(cursor.getColumnIndex("physicalActivityLevel")))

                        database.insert("NewDefaultExerciseModel", OnConflictStrategy.REPLACE, contentValues)

                    } while (cursor.moveToNext())

                    // The old table is dropped only after every row has been copied, and the new
                    // table then takes over its name.
                    database.execSQL("DROP TABLE DefaultExerciseModel")
                    database.execSQL("ALTER TABLE NewDefaultExerciseModel RENAME TO DefaultExerciseModel")

                } else {
                    Log.d("MIGRATION_2_TO_3", "MOVE TO FIRST FALSE")
                    database.execSQL("DROP TABLE DefaultExerciseModel")
                    database.execSQL("ALTER TABLE NewDefaultExerciseModel RENAME TO DefaultExerciseModel")
                }
            }

            // The recurrent exercise table has the same columns as the single exercise table,
            // except that timePerWeek replaces registritationDateUTC.
            database.execSQL("CREATE TABLE `NewRecurrentExerciseModel` (`uniqueID` TEXT NOT NULL, `dailyRecordID` TEXT NOT NULL, `creationDateUTC` INTEGER NOT NULL, `isStrength` INTEGER NOT NULL, `burnedCalories` REAL NOT NULL, `objectID` TEXT NOT NULL, `name` TEXT NOT NULL, `category` TEXT NOT NULL, `duration` REAL NOT NULL, `timeUnit` INTEGER NOT NULL, `met` REAL NOT NULL, `timePerWeek` INTEGER NOT NULL, PRIMARY KEY(`uniqueID`))")

            // Same copy sequence as above; each row again gets its own random UUID instead of any
            // key from the old table.
            database.query("SELECT * FROM RecurrentExerciseModel").use { cursor ->
                Log.d(
                    "MIGRATION_2_TO_3",
                    "Recurrent exercises  size -> " + cursor.count
                )
                if (cursor.moveToFirst()) {
                    do {
                        Log.d("MIGRATION_2_TO_3", "Recurrent exercises inserting -------")
                        val contentValues = ContentValues()
                        contentValues.put("uniqueID", UUID.randomUUID().toString())
                        contentValues.put("dailyRecordID", cursor.getString(cursor.getColumnIndex("dailyRecordID")))
                        contentValues.put("creationDateUTC", cursor.getLong(cursor.getColumnIndex("creationDateUTC")))
                        contentValues.put("isStrength", cursor.getInt(cursor.getColumnIndex("isStrength")))
                        contentValues.put("burnedCalories", cursor.getDouble(cursor.getColumnIndex("burnedCalories")))
                        contentValues.put("objectID", cursor.getString(cursor.getColumnIndex("objectID")))
                        contentValues.put("name", cursor.getString(cursor.getColumnIndex("name")))
                        contentValues.put("category", cursor.getString(cursor.getColumnIndex("category")))
                        contentValues.put("duration", cursor.getDouble(cursor.getColumnIndex("duration")))
                        contentValues.put("timeUnit", cursor.getInt(cursor.getColumnIndex("timeUnit")))
                        contentValues.put("met", cursor.getDouble(cursor.getColumnIndex("met")))
                        contentValues.put("timePerWeek", cursor.getInt(cursor.getColumnIndex("timePerWeek")))

                        database.insert("NewRecurrentExerciseModel", OnConflictStrategy.REPLACE, contentValues)

                    } while (cursor.moveToNext())

                    // Drop first, then rename, for the same reason as the single exercise table.
                    database.execSQL("DROP TABLE RecurrentExerciseModel")
                    database.execSQL("ALTER TABLE NewRecurrentExerciseModel RENAME TO RecurrentExerciseModel")

                } else {
                    Log.d("MIGRATION_2_TO_3", "MOVE TO FIRST FALSE")
                    database.execSQL("DROP TABLE RecurrentExerciseModel")
                    database.execSQL("ALTER TABLE NewRecurrentExerciseModel RENAME TO RecurrentExerciseModel")
                }
            }

            // The new food table declares its nullable columns (firestoreId, objectId, satFats and
            // others) exactly where the loop below reads with an isNull guard. Its foreign keys
            // cascade both updates and deletes from MealModel and RecipeModel, so once SQLite
            // foreign-key enforcement is on, deleting a meal also deletes its food rows.
            database.execSQL("CREATE TABLE `NewFoodModel` (`uniqueID` TEXT NOT NULL, `mealUID` TEXT NOT NULL, `name` TEXT NOT NULL, `registrationDate` INTEGER NOT NULL, `isEaten` INTEGER NOT NULL, `mOrder` INTEGER NOT NULL, `category` TEXT NOT NULL, `country` TEXT NOT NULL, `firestoreId` TEXT, `isCreatedByUser` INTEGER NOT NULL, `isFavorite` INTEGER NOT NULL, `objectId` TEXT, `selectedNumberOfServingsRaw` TEXT NOT NULL, `selectedNumberOfServingType` TEXT NOT NULL, `servingUnit` TEXT NOT NULL, `totalServingName` TEXT NOT NULL, `totalServingSize` REAL NOT NULL, `servingsCustom` TEXT NOT NULL, `servings` TEXT NOT NULL, `calories` REAL NOT NULL, `proteins` REAL NOT NULL, `fats` REAL NOT NULL, `satFats` REAL, `transFats` REAL, `carbs` REAL NOT NULL, `sugars` REAL, `fiber` REAL, `sodium` REAL, `salt` REAL, `barCodes` TEXT NOT NULL, `brand` TEXT NOT NULL, `cookingState` TEXT, `isPurchased` INTEGER NOT NULL, `isVerified` INTEGER, `selectedCokkingState` TEXT NOT NULL, `shoppingCategory` TEXT NOT NULL, `sizeConversionFactor` REAL NOT NULL, `recipeUID` INTEGER, PRIMARY KEY(`uniqueID`), FOREIGN KEY (`recipeUID`) REFERENCES `RecipeModel`(`uniqueID`) ON UPDATE CASCADE ON DELETE CASCADE, FOREIGN KEY (`mealUID`) REFERENCES `MealModel`(`mealID`) ON UPDATE CASCADE ON DELETE CASCADE)")

            // The food rows are copied column by column into the new layout, with the row count
            // logged first so it can be compared with the read-back count logged after the copy.
            database.query("SELECT * FROM FoodModel").use { cursor ->
                Log.d(
                    "MIGRATION_2_TO_3",
                    "FoodModel size -> " + cursor.count
                )
                if (cursor.moveToFirst()) {
                    do {
                        Log.d("MIGRATION_2_TO_3", "FoodModel inserting -------")
                        val contentValues = ContentValues()
                        contentValues.put("uniqueID", UUID.randomUUID().toString())
                        contentValues.put("mealUID", cursor.getString(cursor.getColumnIndex("mealUID")))
                        contentValues.put("name", cursor.getString(cursor.getColumnIndex("name")))
                        contentValues.put("registrationDate", cursor.getLong(cursor.getColumnIndex("registrationDate")))
                        contentValues.put("isEaten", cursor.getInt(cursor.getColumnIndex("isEaten")))
                        // The old column is named order; its value is copied into the new column
                        // mOrder. The food, recipe, planner food and quick item copies all rename
                        // this column the same way.
                        contentValues.put("mOrder", cursor.getInt(cursor.getColumnIndex("order")))
                        contentValues.put("category", cursor.getString(cursor.getColumnIndex("category")))
                        contentValues.put("country", cursor.getString(cursor.getColumnIndex("country")))
                        // Nullable text columns are copied as NULL when the old value is NULL and
                        // as text otherwise. Non-null text columns such as name are copied without
                        // a guard.
                        contentValues.put("firestoreId", if (cursor.isNull(cursor.getColumnIndex("firestoreId"))) null else cursor.getString(cursor.getColumnIndex("firestoreId")))
                        contentValues.put("isCreatedByUser", cursor.getInt(cursor.getColumnIndex("isCreatedByUser")))
                        contentValues.put("isFavorite", cursor.getInt(cursor.getColumnIndex("isFavorite")))
                        contentValues.put("objectId", if (cursor.isNull(cursor.getColumnIndex("objectId"))) null else cursor.getString(cursor.getColumnIndex("objectId")))
                        contentValues.put("selectedNumberOfServingsRaw", cursor.getString(cursor.getColumnIndex("selectedNumberOfServingsRaw")))
                        contentValues.put("selectedNumberOfServingType", cursor.getString(cursor.getColumnIndex("selectedNumberOfServingType")))
                        contentValues.put("servingUnit", cursor.getString(cursor.getColumnIndex("servingUnit")))
                        contentValues.put("totalServingName", cursor.getString(cursor.getColumnIndex("totalServingName")))
                        contentValues.put("totalServingSize", cursor.getDouble(cursor.getColumnIndex("totalServingSize")))
                        contentValues.put("servingsCustom", cursor.getString(cursor.getColumnIndex("servingsCustom")))
                        contentValues.put("servings", cursor.getString(cursor.getColumnIndex("servings")))
                        contentValues.put("calories", cursor.getDouble(cursor.getColumnIndex("calories")))
                        contentValues.put("proteins", cursor.getDouble(cursor.getColumnIndex("proteins")))
                        contentValues.put("fats", cursor.getDouble(cursor.getColumnIndex("fats")))
                        // Nullable numeric columns are guarded with isNull because reading a NULL
                        // through getDouble on an SQLite cursor gives 0.0. The guard keeps a
                        // missing value missing: a NULL satFats stays NULL instead of becoming
                        // 0.0.
                        contentValues.put("satFats", if (cursor.isNull(cursor.getColumnIndex("satFats"))) null else cursor.getDouble(cursor.getColumnIndex("satFats")))
                        contentValues.put("transFats", if (cursor.isNull(cursor.getColumnIndex("transFats"))) null else cursor.getDouble(cursor.getColumnIndex("transFats")))
                        contentValues.put("carbs", cursor.getDouble(cursor.getColumnIndex("carbs")))
                        contentValues.put("sugars", if (cursor.isNull(cursor.getColumnIndex("sugars"))) null else cursor.getDouble(cursor.getColumnIndex("sugars")))
                        contentValues.put("fiber", if (cursor.isNull(cursor.getColumnIndex("fiber"))) null else cursor.getDouble(cursor.getColumnIndex("fiber")))
                        contentValues.put("sodium", if (cursor.isNull(cursor.getColumnIndex("sodium"))) null else cursor.getDouble(cursor.getColumnIndex("sodium")))
                        contentValues.put("salt", if (cursor.isNull(cursor.getColumnIndex("salt"))) null else cursor.getDouble(cursor.getColumnIndex("salt")))
                        contentValues.put("barCodes", cursor.getString(cursor.getColumnIndex("barCodes")))
                        contentValues.put("brand", cursor.getString(cursor.getColumnIndex("brand")))
                        contentValues.put("cookingState", if (cursor.isNull(cursor.getColumnIndex("cookingState"))) null else cursor.getString(cursor.getColumnIndex("cookingState")))
                        contentValues.put("isPurchased", cursor.getInt(cursor.getColumnIndex("isPurchased")))
                        contentValues.put("isVerified", if (cursor.isNull(cursor.getColumnIndex("isVerified"))) null else cursor.getInt(cursor.getColumnIndex("isVerified")))
                        contentValues.put("selectedCokkingState", cursor.getString(cursor.getColumnIndex("selectedCokkingState")))
                        contentValues.put("shoppingCategory", cursor.getString(cursor.getColumnIndex("shoppingCategory")))
                        val sizeConversionFactor = cursor.getString(cursor.getColumnIndex("sizeConversionFactor"))
                        contentValues.put("sizeConversionFactor", sizeConversionFactor.toDouble())
                        // recipeUID stays NULL when it is NULL; otherwise its integer value is
                        // copied unchanged into the column that references RecipeModel.
                        contentValues.put("recipeUID", if (cursor.isNull(cursor.getColumnIndex("recipeUID"))) null else cursor.getInt(cursor.getColumnIndex("recipeUID")))

                        database.insert("NewFoodModel", OnConflictStrategy.REPLACE, contentValues)

                    } while (cursor.moveToNext())

                    // This runs only on the non-empty path, after all inserts. It positions a
                    // second cursor on the first row of the new table and logs the table's row
                    // count and that row's name.
                    val cursor2 = database.query("SELECT * FROM NewFoodModel")
                    cursor2.moveToFirst()
                    Log.d(
                        "MIGRATION_2_TO_3",
                        "NewFoodModel size -> " + cursor2.count
                    )
                    Log.d(
                        "MIGRATION_2_TO_3",
                        cursor2.getString(cursor2.getColumnIndex("name"))
                    )

                    // With the read-back done, the old food table is dropped and the new one takes
                    // its name.
                    database.execSQL("DROP TABLE FoodModel")
                    database.execSQL("ALTER TABLE NewFoodModel RENAME TO FoodModel")

                } else {
                    Log.d("MIGRATION_2_TO_3", "MOVE TO FIRST FALSE")
                    // Empty-source path: the new, empty food table replaces the old one so the
                    // schema is the same either way.
                    database.execSQL("DROP TABLE FoodModel")
                    database.execSQL("ALTER TABLE NewFoodModel RENAME TO FoodModel")
                }
            }

            // The recipe table shares the food columns up to salt, then adds the tag flags,
            // cooking data, picture and author fields. Its MealModel foreign key uses ON UPDATE NO
            // ACTION, unlike the food table's ON UPDATE CASCADE, and it has no RecipeModel
            // reference.
            database.execSQL("CREATE TABLE `NewRecipeModel` (`uniqueID` TEXT NOT NULL, `mealUID` TEXT NOT NULL, `name` TEXT NOT NULL, `registrationDate` INTEGER NOT NULL, `isEaten` INTEGER NOT NULL, `mOrder` INTEGER NOT NULL, `category` TEXT NOT NULL, `country` TEXT NOT NULL, `firestoreId` TEXT, `isCreatedByUser` INTEGER NOT NULL, `isFavorite` INTEGER NOT NULL, `objectId` TEXT, `selectedNumberOfServingsRaw` TEXT NOT NULL, `selectedNumberOfServingType` TEXT NOT NULL, `servingUnit` TEXT NOT NULL, `totalServingName` TEXT NOT NULL, `totalServingSize` REAL NOT NULL, `servingsCustom` TEXT NOT NULL, `servings` TEXT NOT NULL, `calories` REAL NOT NULL, `proteins` REAL NOT NULL, `fats` REAL NOT NULL, `satFats` REAL, `transFats` REAL, `carbs` REAL NOT NULL, `sugars` REAL, `fiber` REAL, `sodium` REAL, `salt` REAL, `hasLowInCaloriesTag` INTEGER NOT NULL, `hasHighInProteinsTag` INTEGER NOT NULL, `hasLowInCarbsTag` INTEGER NOT NULL, `hasKetoTag` INTEGER NOT NULL, `hasLowInFatsTag` INTEGER NOT NULL, `hasLowInSodiumTag` INTEGER NOT NULL, `hasLowInSugarsTag` INTEGER NOT NULL, `hasHighInFiberTag` INTEGER NOT NULL, `hasVeganTag` INTEGER NOT NULL, `hasVegetarianTag` INTEGER NOT NULL, `hasBreakfastTag` INTEGER NOT NULL, `hasLunchTag` INTEGER NOT NULL, `hasDinnerTag` INTEGER NOT NULL, `hasMidAfternoonTag` INTEGER NOT NULL, `hasMidMorningTag` INTEGER NOT NULL, `hasPreWorkoutTag` INTEGER NOT NULL, `hasPostWorkoutTag` INTEGER NOT NULL, `hasGlutenFreeTag` INTEGER NOT NULL, `hasSweetTag` INTEGER NOT NULL, `hasSaltyTag` INTEGER NOT NULL, `hasDessertTag` INTEGER NOT NULL, `hasLactoseFreeTag` INTEGER NOT NULL, `hasChickenTag` INTEGER NOT NULL, `hasMeatTag` INTEGER NOT NULL, `hasFishTag` INTEGER NOT NULL, `hasEggTag` INTEGER NOT NULL, `hasLegumsTag` INTEGER NOT NULL, `hasFruitsTag` INTEGER NOT NULL, `hasDairyTag` INTEGER NOT NULL, `hasEasyCookingTag` INTEGER NOT NULL, `hasSoupTag` INTEGER NOT NULL, `hasUnder15MinutesTag` INTEGER NOT NULL, `hasSaladTag` INTEGER NOT NULL, `hasSmoothieTag` INTEGER NOT NULL, `hasSauceTag` INTEGER NOT NULL, `hasSpicyTag` INTEGER NOT NULL, `hasPlannerTag` INTEGER NOT NULL, `hasComplementaryMeal` INTEGER NOT NULL, `hasComplementarySalad` INTEGER NOT NULL, `hasOvenTag` INTEGER NOT NULL, `hasSaladDressingTag` INTEGER NOT NULL, `hasShakeTag` INTEGER NOT NULL, `hasSandwichTag` INTEGER NOT NULL, `hasSaucesAndDessings` INTEGER NOT NULL, `hasTortillaTag` INTEGER NOT NULL, `hasSoupAndCreamsTag` INTEGER NOT NULL, `hasShellFishFreeTag` INTEGER NOT NULL, `hasMicroWaveTag` INTEGER NOT NULL, `hasNoCookingTag` INTEGER NOT NULL, `hasStoveTag` INTEGER NOT NULL, `hasAirFryerTag` INTEGER NOT NULL, `servingsPerRecipe` INTEGER NOT NULL, `cookingSteps` TEXT NOT NULL, `difficultyLevel` INTEGER NOT NULL, `preparationTime` INTEGER NOT NULL, `pictureUrl` TEXT, `picture` BLOB, `iconName` TEXT NOT NULL, `isModifiedByPlanner` INTEGER NOT NULL, `defaultServings` REAL NOT NULL, `authorUid` TEXT, `authorName` TEXT, `authorPictureURL` TEXT NOT NULL, `listFood` TEXT NOT NULL, PRIMARY KEY(`uniqueID`), FOREIGN KEY (`mealUID`) REFERENCES `MealModel`(`mealID`) ON UPDATE NO ACTION ON DELETE CASCADE)")

            // Recipe rows are copied column by column into the wider layout, each with a fresh
            // UUID as its key.
            database.query("SELECT * FROM RecipeModel").use { cursor ->
                Log.d(
                    "MIGRATION_2_TO_3",
                    "RecipeModel size -> " + cursor.count
                )
                if (cursor.moveToFirst()) {
                    do {
                        Log.d("MIGRATION_2_TO_3", "NewRecipeModel inserting -------")
                        val contentValues = ContentValues()
                        contentValues.put("uniqueID", UUID.randomUUID().toString())
                        contentValues.put("mealUID", cursor.getString(cursor.getColumnIndex("mealUID")))
                        contentValues.put("name", cursor.getString(cursor.getColumnIndex("name")))
                        contentValues.put("registrationDate", cursor.getLong(cursor.getColumnIndex("registrationDate")))
                        contentValues.put("isEaten", cursor.getInt(cursor.getColumnIndex("isEaten")))
                        // The recipe table also renames the old order column to mOrder.
                        contentValues.put("mOrder", cursor.getInt(cursor.getColumnIndex("order")))
                        contentValues.put("category", cursor.getString(cursor.getColumnIndex("category")))
                        contentValues.put("country", cursor.getString(cursor.getColumnIndex("country")))
                        contentValues.put("firestoreId", if (cursor.isNull(cursor.getColumnIndex("firestoreId"))) null else cursor.getString(cursor.getColumnIndex("firestoreId")))
                        contentValues.put("isCreatedByUser", cursor.getInt(cursor.getColumnIndex("isCreatedByUser")))
                        contentValues.put("isFavorite", cursor.getInt(cursor.getColumnIndex("isFavorite")))
                        contentValues.put("objectId", if (cursor.isNull(cursor.getColumnIndex("objectId"))) null else cursor.getString(cursor.getColumnIndex("objectId")))
                        contentValues.put("selectedNumberOfServingsRaw", cursor.getString(cursor.getColumnIndex("selectedNumberOfServingsRaw")))
                        contentValues.put("selectedNumberOfServingType", cursor.getString(cursor.getColumnIndex("selectedNumberOfServingType")))
                        contentValues.put("servingUnit", cursor.getString(cursor.getColumnIndex("servingUnit")))
                        contentValues.put("totalServingName", cursor.getString(cursor.getColumnIndex("totalServingName")))
                        contentValues.put("totalServingSize", cursor.getDouble(cursor.getColumnIndex("totalServingSize")))
                        contentValues.put("servingsCustom", cursor.getString(cursor.getColumnIndex("servingsCustom")))
                        contentValues.put("servings", cursor.getString(cursor.getColumnIndex("servings")))
                        contentValues.put("calories", cursor.getDouble(cursor.getColumnIndex("calories")))
                        contentValues.put("proteins", cursor.getDouble(cursor.getColumnIndex("proteins")))
                        contentValues.put("fats", cursor.getDouble(cursor.getColumnIndex("fats")))
                        contentValues.put("satFats", if (cursor.isNull(cursor.getColumnIndex("satFats"))) null else cursor.getDouble(cursor.getColumnIndex("satFats")))
                        contentValues.put("transFats", if (cursor.isNull(cursor.getColumnIndex("transFats"))) null else cursor.getDouble(cursor.getColumnIndex("transFats")))
                        contentValues.put("carbs", cursor.getDouble(cursor.getColumnIndex("carbs")))
                        contentValues.put("sugars", if (cursor.isNull(cursor.getColumnIndex("sugars"))) null else cursor.getDouble(cursor.getColumnIndex("sugars")))
                        contentValues.put("fiber", if (cursor.isNull(cursor.getColumnIndex("fiber"))) null else cursor.getDouble(cursor.getColumnIndex("fiber")))
                        contentValues.put("sodium", if (cursor.isNull(cursor.getColumnIndex("sodium"))) null else cursor.getDouble(cursor.getColumnIndex("sodium")))
                        contentValues.put("salt", if (cursor.isNull(cursor.getColumnIndex("salt"))) null else cursor.getDouble(cursor.getColumnIndex("salt")))
                        // The tag flags are copied one put each. Every NOT NULL column in the
                        // CREATE statement that gets no put here has no default, so adding a
                        // column there without a matching put makes the insert of every row fail.
                        contentValues.put("hasLowInCaloriesTag", cursor.getInt(cursor.getColumnIndex("hasLowInCaloriesTag")))
                        contentValues.put("hasHighInProteinsTag", cursor.getInt(cursor.getColumnIndex("hasHighInProteinsTag")))
                        contentValues.put("hasLowInCarbsTag", cursor.getInt(cursor.getColumnIndex("hasLowInCarbsTag")))
                        contentValues.put("hasKetoTag", cursor.getInt(cursor.getColumnIndex("hasKetoTag")))
                        contentValues.put("hasLowInFatsTag", cursor.getInt(cursor.getColumnIndex("hasLowInFatsTag")))
                        contentValues.put("hasLowInSodiumTag", cursor.getInt(cursor.getColumnIndex("hasLowInSodiumTag")))
                        contentValues.put("hasLowInSugarsTag", cursor.getInt(cursor.getColumnIndex("hasLowInSugarsTag")))
                        contentValues.put("hasHighInFiberTag", cursor.getInt(cursor.getColumnIndex("hasHighInFiberTag")))
                        contentValues.put("hasVeganTag", cursor.getInt(cursor.getColumnIndex("hasVeganTag")))
                        contentValues.put("hasVegetarianTag", cursor.getInt(cursor.getColumnIndex("hasVegetarianTag")))
                        contentValues.put("hasBreakfastTag", cursor.getInt(cursor.getColumnIndex("hasBreakfastTag")))
                        contentValues.put("hasLunchTag", cursor.getInt(cursor.getColumnIndex("hasLunchTag")))
                        contentValues.put("hasDinnerTag", cursor.getInt(cursor.getColumnIndex("hasDinnerTag")))
                        contentValues.put("hasMidAfternoonTag", cursor.getInt(cursor.getColumnIndex("hasMidAfternoonTag")))
                        contentValues.put("hasMidMorningTag", cursor.getInt(cursor.getColumnIndex("hasMidMorningTag")))
                        contentValues.put("hasPreWorkoutTag", cursor.getInt(cursor.getColumnIndex("hasPreWorkoutTag")))
                        contentValues.put("hasPostWorkoutTag", cursor.getInt(cursor.getColumnIndex("hasPostWorkoutTag")))
                        contentValues.put("hasGlutenFreeTag", cursor.getInt(cursor.getColumnIndex("hasGlutenFreeTag")))
                        contentValues.put("hasSweetTag", cursor.getInt(cursor.getColumnIndex("hasSweetTag")))
                        contentValues.put("hasSaltyTag", cursor.getInt(cursor.getColumnIndex("hasSaltyTag")))
                        contentValues.put("hasDessertTag", cursor.getInt(cursor.getColumnIndex("hasDessertTag")))
                        contentValues.put("hasLactoseFreeTag", cursor.getInt(cursor.getColumnIndex("hasLactoseFreeTag")))
                        contentValues.put("hasChickenTag", cursor.getInt(cursor.getColumnIndex("hasChickenTag")))
                        contentValues.put("hasMeatTag", cursor.getInt(cursor.getColumnIndex("hasMeatTag")))
                        contentValues.put("hasFishTag", cursor.getInt(cursor.getColumnIndex("hasFishTag")))
                        contentValues.put("hasEggTag", cursor.getInt(cursor.getColumnIndex("hasEggTag")))
                        contentValues.put("hasLegumsTag", cursor.getInt(cursor.getColumnIndex("hasLegumsTag")))
                        contentValues.put("hasFruitsTag", cursor.getInt(cursor.getColumnIndex("hasFruitsTag")))
                        contentValues.put("hasDairyTag", cursor.getInt(cursor.getColumnIndex("hasDairyTag")))
                        contentValues.put("hasEasyCookingTag", cursor.getInt(cursor.getColumnIndex("hasEasyCookingTag")))
                        contentValues.put("hasSoupTag", cursor.getInt(cursor.getColumnIndex("hasSoupTag")))
                        contentValues.put("hasUnder15MinutesTag", cursor.getInt(cursor.getColumnIndex("hasUnder15MinutesTag")))
                        contentValues.put("hasSaladTag", cursor.getInt(cursor.getColumnIndex("hasSaladTag")))
                        contentValues.put("hasSmoothieTag", cursor.getInt(cursor.getColumnIndex("hasSmoothieTag")))
                        contentValues.put("hasSauceTag", cursor.getInt(cursor.getColumnIndex("hasSauceTag")))
                        contentValues.put("hasSpicyTag", cursor.getInt(cursor.getColumnIndex("hasSpicyTag")))
                        contentValues.put("hasPlannerTag", cursor.getInt(cursor.getColumnIndex("hasPlannerTag")))
                        contentValues.put("hasComplementaryMeal", cursor.getInt(cursor.getColumnIndex("hasComplementaryMeal")))
                        contentValues.put("hasComplementarySalad", cursor.getInt(cursor.getColumnIndex("hasComplementarySalad")))
                        contentValues.put("hasOvenTag", cursor.getInt(cursor.getColumnIndex("hasOvenTag")))
                        contentValues.put("hasSaladDressingTag", cursor.getInt(cursor.getColumnIndex("hasSaladDressingTag")))
                        contentValues.put("hasShakeTag", cursor.getInt(cursor.getColumnIndex("hasShakeTag")))
                        contentValues.put("hasSandwichTag", cursor.getInt(cursor.getColumnIndex("hasSandwichTag")))
                        contentValues.put("hasSaucesAndDessings", cursor.getInt(cursor.getColumnIndex("hasSaucesAndDessings")))
                        contentValues.put("hasTortillaTag", cursor.getInt(cursor.getColumnIndex("hasTortillaTag")))
                        contentValues.put("hasSoupAndCreamsTag", cursor.getInt(cursor.getColumnIndex("hasSoupAndCreamsTag")))
                        contentValues.put("hasShellFishFreeTag", cursor.getInt(cursor.getColumnIndex("hasShellFishFreeTag")))
                        contentValues.put("hasMicroWaveTag", cursor.getInt(cursor.getColumnIndex("hasMicroWaveTag")))
                        contentValues.put("hasNoCookingTag", cursor.getInt(cursor.getColumnIndex("hasNoCookingTag")))
                        contentValues.put("hasStoveTag", cursor.getInt(cursor.getColumnIndex("hasStoveTag")))
                        contentValues.put("hasAirFryerTag", cursor.getInt(cursor.getColumnIndex("hasAirFryerTag")))
                        contentValues.put("servingsPerRecipe", cursor.getInt(cursor.getColumnIndex("servingsPerRecipe")))
                        contentValues.put("cookingSteps", cursor.getString(cursor.getColumnIndex("cookingSteps")))
                        contentValues.put("difficultyLevel", cursor.getInt(cursor.getColumnIndex("difficultyLevel")))
                        contentValues.put("preparationTime", cursor.getInt(cursor.getColumnIndex("preparationTime")))
                        // Picture URL and picture data keep NULL where the old row has NULL;
                        // otherwise the text and the raw bytes are copied unchanged.
                        contentValues.put("pictureUrl", if (cursor.isNull(cursor.getColumnIndex("pictureUrl"))) null else cursor.getString(cursor.getColumnIndex("pictureUrl")))
                        contentValues.put("picture", if (cursor.isNull(cursor.getColumnIndex("picture"))) null else cursor.getBlob(cursor.getColumnIndex("picture")))
                        contentValues.put("iconName", cursor.getString(cursor.getColumnIndex("iconName")))
                        // These two values are read as text but stored in INTEGER and REAL
                        // columns. SQLite's column affinity converts numeric text on insert, so
                        // "1" is stored in isModifiedByPlanner as the integer 1 and "2" in
                        // defaultServings as the real 2.0.
                        contentValues.put("isModifiedByPlanner", cursor.getString(cursor.getColumnIndex("isModifiedByPlanner")))
                        contentValues.put("defaultServings", cursor.getString(cursor.getColumnIndex("defaultServings")))
                        // Author id and name are the only nullable author fields; authorPictureURL
                        // is copied without a guard because its column is NOT NULL.
                        contentValues.put("authorUid", if (cursor.isNull(cursor.getColumnIndex("authorUid"))) null else cursor.getString(cursor.getColumnIndex("authorUid")))
                        contentValues.put("authorName", if (cursor.isNull(cursor.getColumnIndex("authorName"))) null else cursor.getString(cursor.getColumnIndex("authorName")))
                        contentValues.put("authorPictureURL", cursor.getString(cursor.getColumnIndex("authorPictureURL")))
                        contentValues.put("listFood", cursor.getString(cursor.getColumnIndex("listFood")))

                        // Each recipe row is written into the new table before the cursor moves
                        // on; the old table stays in place until the loop ends.
                        database.insert("NewRecipeModel", OnConflictStrategy.REPLACE, contentValues)

                    } while (cursor.moveToNext())

                    // The old recipe table is dropped and the rebuilt one takes its name.
                    database.execSQL("DROP TABLE RecipeModel")
                    database.execSQL("ALTER TABLE NewRecipeModel RENAME TO RecipeModel")

                } else {
                    Log.d("MIGRATION_2_TO_3", "MOVE TO FIRST FALSE")
                    database.execSQL("DROP TABLE RecipeModel")
                    database.execSQL("ALTER TABLE NewRecipeModel RENAME TO RecipeModel")
                }
            }

            // The planner food table repeats every food column and adds the planner fields, ending
            // with tropicalizedName. Its MealModel foreign key uses ON UPDATE NO ACTION, as the
            // recipe table does.
            database.execSQL("CREATE TABLE `NewPlannerFoodModel` (`uniqueID` TEXT NOT NULL, `mealUID` TEXT NOT NULL, `name` TEXT NOT NULL, `registrationDate` INTEGER NOT NULL, `isEaten` INTEGER NOT NULL, `mOrder` INTEGER NOT NULL, `category` TEXT NOT NULL, `country` TEXT NOT NULL, `firestoreId` TEXT, `isCreatedByUser` INTEGER NOT NULL, `isFavorite` INTEGER NOT NULL, `objectId` TEXT, `selectedNumberOfServingsRaw` TEXT NOT NULL, `selectedNumberOfServingType` TEXT NOT NULL, `servingUnit` TEXT NOT NULL, `totalServingName` TEXT NOT NULL, `totalServingSize` REAL NOT NULL, `servingsCustom` TEXT NOT NULL, `servings` TEXT NOT NULL, `calories` REAL NOT NULL, `proteins` REAL NOT NULL, `fats` REAL NOT NULL, `satFats` REAL, `transFats` REAL, `carbs` REAL NOT NULL, `sugars` REAL, `fiber` REAL, `sodium` REAL, `salt` REAL, `barCodes` TEXT NOT NULL, `brand` TEXT NOT NULL, `cookingState` TEXT, `isPurchased` INTEGER NOT NULL, `isVerified` INTEGER, `selectedCokkingState` TEXT NOT NULL, `shoppingCategory` TEXT NOT NULL, `sizeConversionFactor` REAL NOT NULL, `recipeUID` INTEGER, `imgUrl` TEXT NOT NULL, `recomendations` TEXT NOT NULL, `plannerCategoryRaw` TEXT NOT NULL, `macroType` TEXT NOT NULL, `includeInBreakfast` INTEGER NOT NULL, `includeInMidMorning` INTEGER NOT NULL, `includeInLunch` INTEGER NOT NULL, `includeInMidAftertoon` INTEGER NOT NULL, `includeInDinner` INTEGER NOT NULL, `minSize` REAL NOT NULL, `maxSize` REAL NOT NULL, `sizeIntervals` REAL NOT NULL, `neverWith` TEXT NOT NULL, `onlyWith` TEXT NOT NULL, `tropicalizedName` TEXT NOT NULL, PRIMARY KEY(`uniqueID`), FOREIGN KEY (`mealUID`) REFERENCES `MealModel`(`mealID`) ON UPDATE NO ACTION ON DELETE CASCADE)")

            // Planner food rows are copied the same way as food rows, plus the planner-specific
            // fields.
            database.query("SELECT * FROM PlannerFoodModel").use { cursor ->
                Log.d(
                    "MIGRATION_2_TO_3",
                    "PlannerFoodModel size -> " + cursor.count
                )
                if (cursor.moveToFirst()) {
                    do {
                        Log.d("MIGRATION_2_TO_3", "PlannerFoodModel inserting -------")
                        val contentValues = ContentValues()
                        contentValues.put("uniqueID", UUID.randomUUID().toString())
                        contentValues.put("mealUID", cursor.getString(cursor.getColumnIndex("mealUID")))
                        contentValues.put("name", cursor.getString(cursor.getColumnIndex("name")))
                        contentValues.put("registrationDate", cursor.getLong(cursor.getColumnIndex("registrationDate")))
                        contentValues.put("isEaten", cursor.getInt(cursor.getColumnIndex("isEaten")))
                        // The old order column is copied into mOrder here too.
                        contentValues.put("mOrder", cursor.getInt(cursor.getColumnIndex("order")))
                        contentValues.put("category", cursor.getString(cursor.getColumnIndex("category")))
                        contentValues.put("country", cursor.getString(cursor.getColumnIndex("country")))
                        contentValues.put("firestoreId", if (cursor.isNull(cursor.getColumnIndex("firestoreId"))) null else cursor.getString(cursor.getColumnIndex("firestoreId")))
                        contentValues.put("isCreatedByUser", cursor.getInt(cursor.getColumnIndex("isCreatedByUser")))
                        contentValues.put("isFavorite", cursor.getInt(cursor.getColumnIndex("isFavorite")))
                        contentValues.put("objectId", if (cursor.isNull(cursor.getColumnIndex("objectId"))) null else cursor.getString(cursor.getColumnIndex("objectId")))
                        contentValues.put("selectedNumberOfServingsRaw", cursor.getString(cursor.getColumnIndex("selectedNumberOfServingsRaw")))
                        contentValues.put("selectedNumberOfServingType", cursor.getString(cursor.getColumnIndex("selectedNumberOfServingType")))
                        contentValues.put("servingUnit", cursor.getString(cursor.getColumnIndex("servingUnit")))
                        contentValues.put("totalServingName", cursor.getString(cursor.getColumnIndex("totalServingName")))
                        contentValues.put("totalServingSize", cursor.getDouble(cursor.getColumnIndex("totalServingSize")))
                        contentValues.put("servingsCustom", cursor.getString(cursor.getColumnIndex("servingsCustom")))
                        contentValues.put("servings", cursor.getString(cursor.getColumnIndex("servings")))
                        contentValues.put("calories", cursor.getDouble(cursor.getColumnIndex("calories")))
                        contentValues.put("proteins", cursor.getDouble(cursor.getColumnIndex("proteins")))
                        contentValues.put("fats", cursor.getDouble(cursor.getColumnIndex("fats")))
                        contentValues.put("satFats", if (cursor.isNull(cursor.getColumnIndex("satFats"))) null else cursor.getDouble(cursor.getColumnIndex("satFats")))
                        contentValues.put("transFats", if (cursor.isNull(cursor.getColumnIndex("transFats"))) null else cursor.getDouble(cursor.getColumnIndex("transFats")))
                        contentValues.put("carbs", cursor.getDouble(cursor.getColumnIndex("carbs")))
                        contentValues.put("sugars", if (cursor.isNull(cursor.getColumnIndex("sugars"))) null else cursor.getDouble(cursor.getColumnIndex("sugars")))
                        contentValues.put("fiber", if (cursor.isNull(cursor.getColumnIndex("fiber"))) null else cursor.getDouble(cursor.getColumnIndex("fiber")))
                        contentValues.put("sodium", if (cursor.isNull(cursor.getColumnIndex("sodium"))) null else cursor.getDouble(cursor.getColumnIndex("sodium")))
                        contentValues.put("salt", if (cursor.isNull(cursor.getColumnIndex("salt"))) null else cursor.getDouble(cursor.getColumnIndex("salt")))
                        contentValues.put("barCodes", cursor.getString(cursor.getColumnIndex("barCodes")))
                        contentValues.put("brand", cursor.getString(cursor.getColumnIndex("brand")))
                        contentValues.put("cookingState", if (cursor.isNull(cursor.getColumnIndex("cookingState"))) null else cursor.getString(cursor.getColumnIndex("cookingState")))
                        contentValues.put("isPurchased", cursor.getInt(cursor.getColumnIndex("isPurchased")))
                        contentValues.put("isVerified", if (cursor.isNull(cursor.getColumnIndex("isVerified"))) null else cursor.getInt(cursor.getColumnIndex("isVerified")))
                        contentValues.put("selectedCokkingState", cursor.getString(cursor.getColumnIndex("selectedCokkingState")))
                        contentValues.put("shoppingCategory", cursor.getString(cursor.getColumnIndex("shoppingCategory")))
                        // The same text-to-number parse as in the food table; a value that does
                        // not parse ends the rebuild at the generic catch.
                        val sizeConversionFactor = cursor.getString(cursor.getColumnIndex("sizeConversionFactor"))
                        contentValues.put("sizeConversionFactor", sizeConversionFactor.toDouble())
                        contentValues.put("recipeUID", if (cursor.isNull(cursor.getColumnIndex("recipeUID"))) null else cursor.getInt(cursor.getColumnIndex("recipeUID")))
                        contentValues.put("imgUrl", cursor.getString(cursor.getColumnIndex("imgUrl")))
                        contentValues.put("recomendations", cursor.getString(cursor.getColumnIndex("recomendations")))
                        contentValues.put("plannerCategoryRaw", cursor.getString(cursor.getColumnIndex("plannerCategoryRaw")))
                        contentValues.put("macroType", cursor.getString(cursor.getColumnIndex("macroType")))
                        // Inclusion flags are copied as plain integers, since their columns are
                        // NOT NULL and have no isNull guard.
                        contentValues.put("includeInBreakfast", cursor.getInt(cursor.getColumnIndex("includeInBreakfast")))
                        contentValues.put("includeInMidMorning", cursor.getInt(cursor.getColumnIndex("includeInMidMorning")))
                        contentValues.put("includeInLunch", cursor.getInt(cursor.getColumnIndex("includeInLunch")))
                        contentValues.put("includeInMidAftertoon", cursor.getInt(cursor.getColumnIndex("includeInMidAftertoon")))
                        contentValues.put("includeInDinner", cursor.getInt(cursor.getColumnIndex("includeInDinner")))
                        contentValues.put("minSize", cursor.getDouble(cursor.getColumnIndex("minSize")))
                        contentValues.put("maxSize", cursor.getDouble(cursor.getColumnIndex("maxSize")))
                        contentValues.put("sizeIntervals", cursor.getDouble(cursor.getColumnIndex("sizeIntervals")))
                        contentValues.put("neverWith", cursor.getString(cursor.getColumnIndex("neverWith")))
                        contentValues.put("onlyWith", cursor.getString(cursor.getColumnIndex("onlyWith")))
                        // The version 18 branch of migrate adds tropicalizedName to
                        // PlannerFoodModel. An old table without that column gives -1 from
                        // getColumnIndex, and the read then throws and ends the rebuild.
                        contentValues.put("tropicalizedName", cursor.getString(cursor.getColumnIndex("tropicalizedName")))

                        database.insert("NewPlannerFoodModel", OnConflictStrategy.REPLACE, contentValues)

                    } while (cursor.moveToNext())

                    // The old planner food table is dropped and the rebuilt one takes its name.
                    database.execSQL("DROP TABLE PlannerFoodModel")
                    database.execSQL("ALTER TABLE NewPlannerFoodModel RENAME TO PlannerFoodModel")

                } else {
                    Log.d("MIGRATION_2_TO_3", "MOVE TO FIRST FALSE")
                    database.execSQL("DROP TABLE PlannerFoodModel")
                    database.execSQL("ALTER TABLE NewPlannerFoodModel RENAME TO PlannerFoodModel")
                }
            }

            // The quick item table keeps calories NOT NULL but lets proteins, carbs and fats be
            // NULL, matching the guarded reads below.
            database.execSQL("CREATE TABLE `NewQuickItemModel` (`uniqueID` TEXT NOT NULL, `mealUID` TEXT NOT NULL, `name` TEXT NOT NULL, `registrationDate` INTEGER NOT NULL, `isEaten` INTEGER NOT NULL, `mOrder` INTEGER NOT NULL, `calories` REAL NOT NULL, `proteins` REAL, `carbs` REAL, `fats` REAL, PRIMARY KEY(`uniqueID`))")

            // Quick items are the last table in the sequence, so they are rebuilt only when every
            // earlier table completed without an exception.
            database.query("SELECT * FROM QuickItemModel").use { cursor ->
                Log.d(
                    "MIGRATION_2_TO_3",
                    "QuickItemModel size -> " + cursor.count
                )
                if (cursor.moveToFirst()) {
                    do {
                        Log.d("MIGRATION_2_TO_3", "QuickItemModel inserting -------")
                        val contentValues = ContentValues()
                        contentValues.put("uniqueID", UUID.randomUUID().toString())
                        contentValues.put("mealUID", cursor.getString(cursor.getColumnIndex("mealUID")))
                        contentValues.put("name", cursor.getString(cursor.getColumnIndex("name")))
                        contentValues.put("registrationDate", cursor.getLong(cursor.getColumnIndex("registrationDate")))
                        contentValues.put("isEaten", cursor.getInt(cursor.getColumnIndex("isEaten")))
                        // The old order column is copied into mOrder here as well.
                        contentValues.put("mOrder", cursor.getInt(cursor.getColumnIndex("order")))
                        contentValues.put("calories", cursor.getDouble(cursor.getColumnIndex("calories")))
                        // The three macro values keep NULL when they are unset; only calories is
                        // read without a guard.
                        contentValues.put("proteins", if (cursor.isNull(cursor.getColumnIndex("proteins"))) null else cursor.getDouble(cursor.getColumnIndex("proteins")))
                        contentValues.put("fats", if (cursor.isNull(cursor.getColumnIndex("fats"))) null else cursor.getDouble(cursor.getColumnIndex("fats")))
                        contentValues.put("carbs", if (cursor.isNull(cursor.getColumnIndex("carbs"))) null else cursor.getDouble(cursor.getColumnIndex("carbs")))

                        database.insert("NewQuickItemModel", OnConflictStrategy.REPLACE, contentValues)

                    } while (cursor.moveToNext())

                    // Last drop and rename of the sequence; after it, every rebuilt table has its
                    // original name again.
                    database.execSQL("DROP TABLE QuickItemModel")
                    database.execSQL("ALTER TABLE NewQuickItemModel RENAME TO QuickItemModel")

                } else {
                    Log.d("MIGRATION_2_TO_3", "MOVE TO FIRST FALSE")
                    database.execSQL("DROP TABLE QuickItemModel")
                    database.execSQL("ALTER TABLE NewQuickItemModel RENAME TO QuickItemModel")
                }
            }

        } catch (e: SQLiteException){
            // SQLite errors, such as a missing table or a failed statement, are recorded to
            // Crashlytics as non-fatal, logged under their own tag and printed with a stack trace.
            // This clause has to come before the generic one, because catch clauses are tried in
            // order and Exception would otherwise match first.
            FirebaseCrashlytics.getInstance().recordException(e)
            Log.e("MIGRATION_2_TO_3_SQL", e.toString())
            e.printStackTrace()
        } catch (e: Exception){
            FirebaseCrashlytics.getInstance().recordException(e)
            Log.e("MIGRATION_2_TO_3", e.toString())
        }
    }

    /**
     * Each call runs exactly one branch, picked by version, and branches do not fall through, so
     * version 3 runs only its four DAILYRECORDMODEL statements and not version 2's. Nothing here
     * catches exceptions: an ALTER for a column that already exists makes SQLite throw a duplicate
     * column error, and that error propagates to Room.
     */
    override fun migrate(database: SupportSQLiteDatabase) {
        when(version){
            0 -> {
                // SQLite table names are case-insensitive, so WEIGHTMODEL refers to the same table
                // as WeightModel in the version 13 index statement.
                database.execSQL("ALTER TABLE WEIGHTMODEL ADD COLUMN source TEXT")
            }
            1 -> {
                // A nullable column added without a default reads as NULL in every existing row.
                database.execSQL("ALTER TABLE USERMODEL ADD COLUMN usedFeatures TEXT")
            }
            2 -> {
                // This step changes two tables, USERMODEL first; if the second statement throws,
                // the first has already run.
                database.execSQL("ALTER TABLE USERMODEL ADD COLUMN perfectWeeks TEXT")
                database.execSQL("ALTER TABLE DAILYRECORDMODEL ADD COLUMN fixedStatus INTEGER")
            }
            3 -> {
                // Passes the database and four statements to addAllStrings. Every addAllStrings
                // call in this method passes exactly four strings, and any further statements in a
                // step are run through execSQL directly.
                addAllStrings(
                    database,
                    "ALTER TABLE DAILYRECORDMODEL ADD COLUMN didShowLoggedDayStreakNotification INTEGER",
                    "ALTER TABLE DAILYRECORDMODEL ADD COLUMN didShowPerfectDayStreakNotification INTEGER",
                    "ALTER TABLE DAILYRECORDMODEL ADD COLUMN isLoggedDayEventLogged INTEGER",
                    "ALTER TABLE DAILYRECORDMODEL ADD COLUMN isLoggedDayOutOfRangeEventLogged INTEGER"
                )
            }
            4 -> {
                database.execSQL("ALTER TABLE RECIPEMODEL ADD COLUMN subcollection TEXT")
            }
            5 -> {
                // PreferencesModel is spelled in mixed case here, which SQLite treats the same as
                // any other casing of the name.
                database.execSQL("ALTER TABLE PreferencesModel ADD COLUMN healthSyncType TEXT")
            }
            6 -> {
                // FOODMODEL gets nutritionalScore here; version 8 adds a column of the same name
                // to RECIPEMODEL separately.
                database.execSQL("ALTER TABLE FOODMODEL ADD COLUMN nutritionalScore INTEGER")
            }
            7 -> {
                // NOT NULL needs a default in ADD COLUMN, so every existing daily record starts
                // with 0.
                database.execSQL("ALTER TABLE DAILYRECORDMODEL ADD COLUMN timesExchangeMealItem INTEGER NOT NULL DEFAULT(0)")
            }
            8 -> {
                database.execSQL("ALTER TABLE RECIPEMODEL ADD COLUMN nutritionalScore INTEGER")
            }
            9 -> {
                // Two nullable REAL columns, both NULL in existing rows.
                database.execSQL("ALTER TABLE DAILYRECORDMODEL ADD COLUMN importedMl REAL")
                database.execSQL("ALTER TABLE DAILYRECORDMODEL ADD COLUMN offsetMl REAL")
            }
            10 -> {
                database.execSQL("ALTER TABLE RECIPEMODEL ADD COLUMN brand TEXT")
            }
            11 -> {
                // IF NOT EXISTS makes this statement do nothing when FamilyModel is already
                // present, so the step cannot fail because the table exists; the line breaks
                // inside the raw string do not affect SQLite.
                database.execSQL("""
            CREATE TABLE IF NOT EXISTS `FamilyModel` (
                `id` INTEGER NOT NULL,
                `planType` TEXT NOT NULL,
                `maxCapacity` INTEGER NOT NULL,
                `inviteCode` TEXT NOT NULL,
                `members` TEXT NOT NULL, 
                PRIMARY KEY(`id`)
            )
        """)
            }

            12 -> {
                // Six nullable REAL target columns are added to DailyRecordModel: four through
                // addAllStrings and the last two through execSQL.
                addAllStrings(
                    database,
                    "ALTER TABLE DailyRecordModel ADD COLUMN targetFiber REAL",
                    "ALTER TABLE DailyRecordModel ADD COLUMN targetSugars REAL",
                    "ALTER TABLE DailyRecordModel ADD COLUMN targetSodium REAL",
                    "ALTER TABLE DailyRecordModel ADD COLUMN targetSalt REAL"
                )
                database.execSQL("ALTER TABLE DailyRecordModel ADD COLUMN targetSaturatedFats REAL")
                database.execSQL("ALTER TABLE DailyRecordModel ADD COLUMN targetTransFat REAL")
            }

            13->{
                // The two registration date indexes and the composite index use IF NOT EXISTS, so
                // repeating them is not an error, unlike the ADD COLUMN statement passed in the
                // same call. The composite index on (userID, registrationDate) can serve queries
                // that filter on userID alone or on both columns.
                addAllStrings(
                    database,
                    "CREATE INDEX IF NOT EXISTS index_weight_registrationDateUTC ON WeightModel(registrationDateUTC)",
                    "CREATE INDEX IF NOT EXISTS index_bodyMesure_registrationDateUTC ON BodyMesureModel(registrationDateUTC)",
                    "CREATE INDEX IF NOT EXISTS `idx_user_reg_date` ON `DailyRecordModel` (`userID`, `registrationDate`)",
                    "ALTER TABLE BodyMesureModel ADD COLUMN forearm REAL"
                )
                // The second BodyMesureModel column and the UserModel column run after the
                // addAllStrings call.
                database.execSQL("ALTER TABLE BodyMesureModel ADD COLUMN calf REAL")
                database.execSQL("ALTER TABLE UserModel ADD COLUMN progressCardsOrder TEXT")
            }
            14->{
                // Two nullable text columns, both NULL in existing daily records.
                database.execSQL("ALTER TABLE DailyRecordModel ADD COLUMN sleepData TEXT")
                database.execSQL("ALTER TABLE DailyRecordModel ADD COLUMN stepsData TEXT")
            }
            15->{
                // NULL DEFAULT NULL gives the same result as a plain nullable column: existing
                // rows read NULL.
                database.execSQL("ALTER TABLE PreferencesModel ADD COLUMN steps_target INTEGER NULL DEFAULT NULL")
            }
            16->{
                database.execSQL("ALTER TABLE UserModel ADD COLUMN phaseStartDateUTC INTEGER NULL")
            }
            17->{
                // FoodModel gets nutrients here; version 19 adds a nutrients column to RecipeModel
                // and PlannerFoodModel but not to FoodModel again.
                database.execSQL("ALTER TABLE FoodModel ADD COLUMN nutrients TEXT")
            }
            18->{
                // Both tables need the default because the column is NOT NULL; existing rows get
                // it. This is the PlannerFoodModel column that migrateV2ToV3 reads during its
                // planner food copy.
                database.execSQL("ALTER TABLE PlannerFoodModel ADD COLUMN tropicalizedName TEXT NOT NULL DEFAULT('')")
                database.execSQL("ALTER TABLE LocalPlannerFoodModel ADD COLUMN tropicalizedName TEXT NOT NULL DEFAULT('')")
            }
            19->{
                // Version 19 runs 17 statements, 16 in four calls of four and one through execSQL.
                // PlannerFoodModel gains seven columns, FoodModel six, DAILYRECORDMODEL three and
                // RecipeModel one.
                addAllStrings(
                    database,
                    "ALTER TABLE RecipeModel ADD COLUMN nutrients TEXT",
                    "ALTER TABLE PlannerFoodModel ADD COLUMN foodSubcategory TEXT NULL",
                    "ALTER TABLE PlannerFoodModel ADD COLUMN foodCategory TEXT NULL",
                    "ALTER TABLE PlannerFoodModel ADD COLUMN secondaryAllergens TEXT NULL")
                addAllStrings(
                    database,
                    "ALTER TABLE PlannerFoodModel ADD COLUMN primaryAllergens TEXT NULL",
                    "ALTER TABLE PlannerFoodModel ADD COLUMN processingLevel TEXT NULL",
                    "ALTER TABLE PlannerFoodModel ADD COLUMN ingredients TEXT NULL",
                    "ALTER TABLE PlannerFoodModel ADD COLUMN nutrients TEXT")
                addAllStrings(
                    database,
                    "ALTER TABLE FoodModel ADD COLUMN foodSubcategory TEXT NULL",
                    "ALTER TABLE FoodModel ADD COLUMN foodCategory TEXT NULL",
                    "ALTER TABLE FoodModel ADD COLUMN secondaryAllergens TEXT NULL",
                    "ALTER TABLE FoodModel ADD COLUMN primaryAllergens TEXT NULL")
                addAllStrings(
                    database,
                    "ALTER TABLE FoodModel ADD COLUMN processingLevel TEXT NULL",
                    "ALTER TABLE FoodModel ADD COLUMN ingredients TEXT NULL",
                    "ALTER TABLE DAILYRECORDMODEL ADD COLUMN nutrientsProgress TEXT NULL",
                    "ALTER TABLE DAILYRECORDMODEL ADD COLUMN nutritionScore TEXT NULL")
                // The seventeenth statement of this step, run after the four grouped calls.
                database.execSQL("ALTER TABLE DAILYRECORDMODEL ADD COLUMN targetAddedSugars REAL NULL")
            }
            20->{
                database.execSQL("ALTER TABLE USERMODEL ADD COLUMN nutritionScoreUpdateDateUTC INTEGER NULL")
            }
            21->{
                // Each of the four food-related tables gets its own nullable version column.
                addAllStrings(
                    database,
                    "ALTER TABLE FOODMODEL ADD COLUMN version INTEGER NULL",
                    "ALTER TABLE PlannerFoodModel ADD COLUMN version INTEGER NULL",
                    "ALTER TABLE LocalPlannerFoodModel ADD COLUMN version INTEGER NULL",
                    "ALTER TABLE LocalizedPlannerFood ADD COLUMN version INTEGER NULL"
                )
            }
            22->{
                // LocalizedPlannerFood gains four nullable columns, after already gaining a
                // version column in version 21.
                addAllStrings(
                    database,
                    "ALTER TABLE LocalizedPlannerFood ADD COLUMN foodSubcategoryUid TEXT NULL",
                    "ALTER TABLE LocalizedPlannerFood ADD COLUMN foodCategoryUid TEXT NULL",
                    "ALTER TABLE LocalizedPlannerFood ADD COLUMN processingLevel TEXT NULL",
                    "ALTER TABLE LocalizedPlannerFood ADD COLUMN nutrients TEXT NULL")
            }
            23->{
                // The same nullable column is added to both food tables, FOODMODEL first.
                database.execSQL("ALTER TABLE FOODMODEL ADD COLUMN ghostServing TEXT NULL")
                database.execSQL("ALTER TABLE PlannerFoodModel ADD COLUMN ghostServing TEXT NULL")
            }
            24->{
                database.execSQL("ALTER TABLE RECIPEMODEL ADD COLUMN selectedBoiledSizeInGrams REAL NULL")
            }
            25->{
                database.execSQL("ALTER TABLE DailyRecordModel ADD COLUMN obriLorSummary TEXT NULL")
            }
            26 ->{
                // Nullable INTEGER, so existing daily records read NULL.
                database.execSQL("ALTER TABLE DailyRecordModel ADD COLUMN didTapEndDay INTEGER NULL")
            }

            27->{
                database.execSQL("ALTER TABLE UserModel ADD COLUMN nutrientsOrder TEXT NULL")
            }

            28 -> {
                // Unlike every other branch, failures in this step are caught and logged inside
                // migrateV2ToV3 and do not reach Room.
                migrateV2ToV3(database)
            }


            else -> {
                // Any version not listed above, including values above 28 and negative ones, runs
                // these two statements. Running this branch twice on the same database fails,
                // because the second ADD COLUMN of planNote makes SQLite throw.
                database.execSQL("ALTER TABLE DailyRecordModel ADD COLUMN planNote TEXT NULL")
                // NOT NULL requires the default, so existing users get the text '[]' in
                // customNoteTags.
                database.execSQL(
                    "ALTER TABLE UserModel ADD COLUMN customNoteTags TEXT NOT NULL DEFAULT '[]'"
                )
            }
        }
    }
}
