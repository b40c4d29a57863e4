package app.sync3

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.util.Log

/**
 * The coach's own SQL database, that CheckInRepository writes the last check-in weight to
 * ("Coach SQL"). Guess: one weight per day, keyed by the day ("yyyy-MM-dd"); a later weight of the
 * same day replaces the earlier one.
 */
class DraletoCoachWrapper2(context: Context) : SQLiteOpenHelper(context, "draletoCoach.db", null, 1) {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE IF NOT EXISTS peso (diaKey TEXT PRIMARY KEY, fecha TEXT NOT NULL, peso REAL NOT NULL)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit

    /** Stores [peso] for the day [diaKey] (dated [fechaActual]) and tells [onResult] whether it was written. */
    fun insertWeight(fechaActual: String, peso: Double, diaKey: String, onResult: (Boolean) -> Unit) {
        val success = try {
            val values = ContentValues().apply {
                put("diaKey", diaKey)
                put("fecha", fechaActual)
                put("peso", peso)
            }
            writableDatabase.insertWithOnConflict("peso", null, values, SQLiteDatabase.CONFLICT_REPLACE) != -1L
        } catch (e: Exception) {
            Log.e("DraletoCoachWrapper2", "insertWeight", e)
            false
        } finally {
            close()
        }
        onResult(success)
    }
}
