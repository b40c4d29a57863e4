/*
 * Gives access to SYNCEXERCISEMODEL rows through Room. The constructor builds insert, delete and
 * update adapters, and the query method returns the newest row for a daily record. That method
 * binds the id to a LIKE filter, orders by creationDateUTC descending and limits the result to one
 * row. It then maps that row column by column into a SyncExerciseModel, closing the cursor and
 * releasing the query in finally.
 */
package app.dailyrecord2;

import androidx.room.util.CursorUtil;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import app.migrations.Converters;
import com.dalrivo.technologies.Draleto.refactor.data.local.DraletoDatabase_Impl;
import com.dalrivo.technologies.Draleto.refactor.data.local.models.SyncExerciseModel;

import android.database.Cursor;

import java.util.Date;

public final class SyncExerciseDao {

    public final DraletoDatabase_Impl database;
    public final Converters converters;
    public final DailyRecordInsertionAdapter insertionAdapter;
    public final EntityDeletionAdapterImpl deletionAdapter;
    public final MultiEntityUpdateAdapter updateAdapter;

    public SyncExerciseDao(DraletoDatabase_Impl database) {
        this.database = database;
        this.converters = new Converters();
        this.insertionAdapter = new DailyRecordInsertionAdapter(this, database, 21);
        this.deletionAdapter = new EntityDeletionAdapterImpl(database, 14);
        this.updateAdapter = new MultiEntityUpdateAdapter(this, database, 18);
        new SqlQueryFactory(database, 18);
    }

    /**
     * Returns null when no row matches. Otherwise it returns the row with the greatest
     * creationDateUTC; among equal dates the query does not fix which row wins.
     */
    public final SyncExerciseModel getLatestByDailyRecordId(String dailyRecordId) {
        Cursor cursor;
        // Because of LIKE, a % or _ in dailyRecordId works as a wildcard, e.g. "day%" returns the
        // newest row of any record id starting with day.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM SYNCEXERCISEMODEL WHERE dailyRecordID LIKE ? ORDER BY creationDateUTC DESC LIMIT 1", 1);
        statement.bindString(1, dailyRecordId);
        RoomDatabase database = this.database;
        database.assertNotSuspendingTransaction();
        cursor = DBUtil.query(database, statement, false);
        try {
            // Every index is resolved before the cursor moves, so a missing column throws even
            // when the result is empty.
            int columnIterator = CursorUtil.getColumnIndexOrThrow(cursor, "uniqueID");
            int dailyRecordIdIterator = CursorUtil.getColumnIndexOrThrow(cursor, "dailyRecordID");
            int creationDateUTCIterator = CursorUtil.getColumnIndexOrThrow(cursor, "creationDateUTC");
            int isStrengthIterator = CursorUtil.getColumnIndexOrThrow(cursor, "isStrength");
            int burnedCaloriesIterator = CursorUtil.getColumnIndexOrThrow(cursor, "burnedCalories");
            int nameIterator = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int timeIntervalIterator = CursorUtil.getColumnIndexOrThrow(cursor, "timeInterval");
            int typeIterator = CursorUtil.getColumnIndexOrThrow(cursor, "typeExerciseHealth");
            int fromIterator = CursorUtil.getColumnIndexOrThrow(cursor, "from");
            int overrideBurnedCaloriesIterator = CursorUtil.getColumnIndexOrThrow(cursor, "overrideBurnedCalories");
            int deleteByUserIterator = CursorUtil.getColumnIndexOrThrow(cursor, "deletedByUser");
            int deviceIdIterator = CursorUtil.getColumnIndexOrThrow(cursor, "deviceId");
            SyncExerciseModel syncExerciseModel = null;
            // moveToFirst is false for an empty result, which leaves the model null.
            if (cursor.moveToFirst()) {
                String uniqueID = cursor.getString(columnIterator);
                String dailyRecordID = cursor.getString(dailyRecordIdIterator);
                Long creationDateUTC = cursor.isNull(creationDateUTCIterator) ? null : Long.valueOf(cursor.getLong(creationDateUTCIterator));
                this.converters.getClass();
                Date dateTo = Converters.toDate(creationDateUTC);
                // A NULL creationDateUTC, or any value the converter maps to null, makes the read
                // throw instead of returning a model without a date.
                if (dateTo == null) {
                    throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                }
                // Booleans are stored as integers: 0 reads false, and any other value, such as 1
                // or 2, reads true.
                boolean isStrength = cursor.getInt(isStrengthIterator) != 0;
                double burnedCalories = cursor.getDouble(burnedCaloriesIterator);
                String name = cursor.getString(nameIterator);
                double timeInterval = cursor.getDouble(timeIntervalIterator);
                String typeExerciseHealth = cursor.getString(typeIterator);
                String from = cursor.getString(fromIterator);
                Double overrideBurnedCalories = cursor.isNull(overrideBurnedCaloriesIterator) ? null : Double.valueOf(cursor.getDouble(overrideBurnedCaloriesIterator));
                // deletedByUser keeps three states: NULL stays null, 0 becomes FALSE and any
                // non-zero value TRUE. isStrength has no such NULL check.
                Integer deletedByUserInt = cursor.isNull(deleteByUserIterator) ? null : Integer.valueOf(cursor.getInt(deleteByUserIterator));
                Boolean isDeletedByUser = deletedByUserInt == null ? null : Boolean.valueOf(deletedByUserInt.intValue() != 0);
                // deviceId and overrideBurnedCalories are checked for NULL first, so both can be
                // null in the model.
                String deviceId = cursor.isNull(deviceIdIterator) ? null : cursor.getString(deviceIdIterator);
                syncExerciseModel = new SyncExerciseModel(uniqueID, dailyRecordID, dateTo, isStrength, burnedCalories, name, timeInterval, typeExerciseHealth, from, overrideBurnedCalories, isDeletedByUser, deviceId);
            }
            return syncExerciseModel;
        } finally {
            // The cursor is closed before the query is released back to Room, on the normal path
            // and after the throw above.
            cursor.close();
            statement.release();
        }
    }
}
