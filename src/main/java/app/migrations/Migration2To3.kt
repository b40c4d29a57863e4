/*
 * Room migration that, in one transaction, adds four NotificationPreferencesModel columns and
 * rebuilds the ids of DailyRecordModel, MealModel, WeightModel and BodyMesureModel rows as each
 * old id's first four characters plus a date from DateUtils.formatDateUnderscore, carrying
 * daily-record and meal ids into the tables that refer to them. A failure on one row is recorded
 * to Crashlytics and the loop moves on, while a failure outside the row loops is rethrown and
 * rolls all changes back. Any failure also deletes the Firebase messaging token.
 */
package app.migrations
import com.dalrivo.technologies.Draleto.R

import com.google.firebase.crashlytics.FirebaseCrashlytics
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import android.util.Log
import app.notifications4.DateUtils
import com.google.firebase.messaging.FirebaseMessaging
import java.util.Date
import androidx.sqlite.db.SimpleSQLiteQuery

class Migration2To3(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
    override fun migrate(db: SupportSQLiteDatabase) {

        // Set by every catch block below and read only in finally, where it decides whether the
        // messaging token is deleted.
        var connectError = false

        try {
            // Opens the transaction that db.setTransactionSuccessful marks successful and db.endTransaction ends in the finally block.
            db.beginTransaction()
            var updateDate = DateUtils.addDays(-40,Date())
            // Only the first UserModel row is read, and its id limits the DailyRecordModel rewrite
            // to that user; userID keeps its initial value if the table has no rows.
            val cursor = db.query(
                "SELECT * FROM USERMODEL LIMIT 1"
            )
            var userID = ""
            cursor.use {
                Log.d("MIGRATION_2_TO_3", "FoodModel size -> ${cursor.count}")
                // Obtener el resultado
                if (cursor.moveToFirst()) {
                    userID = cursor.getString(cursor.getColumnIndex("id"))
                }
            }
            // Attaches the user id to later Crashlytics reports, including the per-row exceptions
            // recorded below.
            FirebaseCrashlytics.getInstance().setCustomKey("userid",userID)
            // Adding a NOT NULL column needs a default, so existing rows get an empty string here
            // and in the next two columns, while the fourth column is nullable and gets NULL.
            db.execSQL("ALTER TABLE NotificationPreferencesModel ADD COLUMN timeStringWeightNotificationPreferences TEXT NOT NULL DEFAULT('')")
            db.execSQL("ALTER TABLE NotificationPreferencesModel ADD COLUMN timeStringBodyMeasuresNotificationPreferences TEXT NOT NULL DEFAULT('')")
            db.execSQL("ALTER TABLE NotificationPreferencesModel ADD COLUMN startTimeStringWaterNotificationPreferences TEXT NOT NULL DEFAULT('')")
            db.execSQL("ALTER TABLE NotificationPreferencesModel ADD COLUMN endTimeStringWaterNotificationPreferences TEXT")
            //Update DailyRecord
            println("userID $userID")
            val dailyRecordCursor = db.query(
                SimpleSQLiteQuery("SELECT dailyRecordID, registrationDate FROM DailyRecordModel WHERE userID =  ?", arrayOf(userID)
            ))
            dailyRecordCursor.use {
                while (dailyRecordCursor.moveToNext()) {
                    // Catching per row lets the loop continue past a bad row, and any updates that
                    // row already made stay in the transaction.
                    try {
                        val dailyRecordID = dailyRecordCursor.getString(dailyRecordCursor.getColumnIndex("dailyRecordID"))
                        val registrationDate = dailyRecordCursor.getLong(dailyRecordCursor.getColumnIndex("registrationDate"))
                        //Transform Dates
                        val dateTemp = Date(registrationDate)
                        val dateTransform = DateUtils.convertToUtc(dateTemp)
                        // take(4) keeps at most four leading characters, so old id ABCDxyz gives
                        // ABCD followed by the formatted date of the original timestamp; an id
                        // shorter than four characters is kept whole.
                        val newDateID = "${dailyRecordID.take(4)}${DateUtils.formatDateUnderscore(dateTemp.time)}"
                        //Update Database
                        db.execSQL("UPDATE DailyRecordModel SET dailyRecordID = ? WHERE dailyRecordID = ?", arrayOf(newDateID,dailyRecordID))
                        // Matches on newDateID because the previous statement already renamed the
                        // row; swapping the two statements would update nothing.
                        db.execSQL("UPDATE DailyRecordModel SET registrationDate = ? WHERE dailyRecordID = ?", arrayOf<Any>(dateTransform.time,newDateID))
                        // MealModel and the three exercise tables are re-pointed so their
                        // dailyRecordID still matches the renamed record.
                        db.execSQL("UPDATE MealModel set dailyRecordID = ? WHERE dailyRecordID = ?", arrayOf(newDateID,dailyRecordID))
                        db.execSQL("UPDATE SingleExerciseModel set dailyRecordID = ? WHERE dailyRecordID = ?", arrayOf(newDateID,dailyRecordID))
                        db.execSQL("UPDATE RecurrentExerciseModel set dailyRecordID = ? WHERE dailyRecordID = ?", arrayOf(newDateID,dailyRecordID))
                        db.execSQL("UPDATE DefaultExerciseModel set dailyRecordID = ? WHERE dailyRecordID = ?", arrayOf(newDateID,dailyRecordID))
                    }catch (e:Exception){
                        println("RERTTTOROROR")
                        connectError = true
                        FirebaseCrashlytics.getInstance().recordException(e)
                        e.printStackTrace()
                    }
                }
            }

            //Update MealMOdel
            val mealCursor = db.query("SELECT mealID, registrationDate FROM MealModel")
            mealCursor.use {
                while (mealCursor.moveToNext()) {
                    try {
                        val mealID = mealCursor.getString(mealCursor.getColumnIndex("mealID"))
                        val registrationDate = mealCursor.getLong(mealCursor.getColumnIndex("registrationDate"))
                        //Transform Dates
                        val dateTemp = Date(registrationDate)
                        val dateTransform = DateUtils.convertToUtc(dateTemp)
                        // Keeps everything from the first underscore on, so mealID ABCD_1_2 gives
                        // restOfId _1_2; with no underscore indexOf returns -1, substring throws
                        // and the row is left unchanged.
                        val restOfId = mealID.substring(mealID.indexOf("_"),mealID.length)
                        // Meal ids keep their suffix after the date, unlike the other three
                        // tables, where the new id is just prefix plus date.
                        val newDateID = "${mealID.take(4)}${DateUtils.formatDateUnderscore(dateTemp.time)}$restOfId"
                        //Update Database
                        db.execSQL("UPDATE MealModel SET mealID = ? WHERE mealID = ?", arrayOf(newDateID,mealID))
                        // Planner foods, foods, recipes and quick items refer to the meal through
                        // mealUID, so each follows the new id.
                        db.execSQL("UPDATE PlannerFoodModel SET mealUID = ? WHERE mealUID = ?", arrayOf(newDateID,mealID))
                        db.execSQL("UPDATE FoodModel SET mealUID = ? WHERE mealUID = ?", arrayOf(newDateID,mealID))
                        db.execSQL("UPDATE RecipeModel SET mealUID = ? WHERE mealUID = ?", arrayOf(newDateID,mealID))
                        db.execSQL("UPDATE QuickItemModel SET mealUID = ? WHERE mealUID = ?", arrayOf(newDateID,mealID))
                    }catch (e:Exception){
                        connectError = true
                        FirebaseCrashlytics.getInstance().recordException(e)
                        e.printStackTrace()
                    }

                }
            }

            //Update WeightModel
            val weightCursor = db.query("SELECT uid, registrationDateUTC FROM WeightModel")
            weightCursor.use {
                while (weightCursor.moveToNext()) {
                    try {
                        val uid = weightCursor.getString(weightCursor.getColumnIndex("uid"))
                        val registrationDateUTC = weightCursor.getLong(weightCursor.getColumnIndex("registrationDateUTC"))
                        //Transform Dates
                        val dateTemp = Date(registrationDateUTC)
                        // Here and for BodyMesureModel the timestamp is formatted as stored, with
                        // no convertToUtc call and no date column rewrite.
                        val newDateID = "${uid.take(4)}${DateUtils.formatDateUnderscore(dateTemp.time)}"
                        //UpdateDatabase
                        db.execSQL("UPDATE WEIGHTMODEL set uid = ? WHERE uid = ?", arrayOf(newDateID,uid))
                    }catch (e:Exception){
                        connectError = true
                        FirebaseCrashlytics.getInstance().recordException(e)
                        e.printStackTrace()
                    }

                }
            }


            //Update ZalreTec
            val zalreTecCursor = db.query("SELECT uid, registrationDateUTC FROM BodyMesureModel")
            zalreTecCursor.use {
                while (zalreTecCursor.moveToNext()) {
                    try {
                        val uid = zalreTecCursor.getString(zalreTecCursor.getColumnIndex("uid"))
                        val registrationDateUTC = zalreTecCursor.getLong(zalreTecCursor.getColumnIndex("registrationDateUTC"))
                        //Transform Dates
                        val dateTemp = Date(registrationDateUTC)
                        val newDateID = "${uid.take(4)}${DateUtils.formatDateUnderscore(dateTemp.time)}"
                        //Update Database
                        db.execSQL("UPDATE BodyMesureModel set uid = ? WHERE uid = ?", arrayOf(newDateID,uid))
                    }catch (e:Exception){
                        connectError = true
                        FirebaseCrashlytics.getInstance().recordException(e)
                        e.printStackTrace()
                    }

                }
            }
            // Reached only when no exception escaped the loops, so rows rewritten before a caught
            // per-row failure are still committed.
            db.setTransactionSuccessful()
            println("se termino")
        } catch (e: Exception) {
            // Rethrowing lets Room treat the migration as failed; setTransactionSuccessful was not
            // reached, so endTransaction rolls back.
            e.printStackTrace()
            connectError = true
            FirebaseCrashlytics.getInstance().recordException(e)
            throw e
        } finally {
            // Runs on both paths: commits if marked successful, otherwise discards every change
            // made since beginTransaction.
            db.endTransaction()
            // True after either kind of failure, including per-row failures whose changes were
            // still committed.
            if(connectError){
                println("forzandoo")
                FirebaseMessaging.getInstance().deleteToken()
            }
        }

    }
}
