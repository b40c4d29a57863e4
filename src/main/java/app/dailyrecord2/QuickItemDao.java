/*
 * Reads and writes QuickItemModel rows through Room. Each write method opens its own transaction
 * and hands the entities to an adapter built in the constructor. It marks success only after the
 * adapter returns and ends the transaction in finally, so a failure rolls back the whole call. The
 * read method binds a LIKE pattern and a date and maps each cursor row into a QuickItemModel. It
 * closes the cursor and releases the query on every path. Every method calls Room's
 * assertNotSuspendingTransaction before touching the database.
 */
package app.dailyrecord2;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import app.migrations.Converters;
import com.dalrivo.technologies.Draleto.refactor.data.local.DraletoDatabase_Impl;
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.QuickItemModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class QuickItemDao {

    public final DraletoDatabase_Impl database;
    public final Converters converters;
    public final DailyRecordInsertionAdapter insertionAdapter;
    public final EntityDeletionAdapterImpl deletionAdapter;
    public final MultiEntityUpdateAdapter updateAdapter;

    public QuickItemDao(DraletoDatabase_Impl database) {
        this.database = database;
        this.converters = new Converters();
        this.insertionAdapter = new DailyRecordInsertionAdapter(this, database, 14);
        this.deletionAdapter = new EntityDeletionAdapterImpl(database, 10);
        this.updateAdapter = new MultiEntityUpdateAdapter(this, database, 11);
        new SqlQueryFactory(database, 2);
    }

    /**
     * Every insert happens in one transaction. db.setTransactionSuccessful() marks it successful, and db.endTransaction() in finally
     * ends it either way. If the adapter throws, n() is skipped and none of the batch is kept.
     */
    public final void insertAll(List entities) {
        RoomDatabase db = this.database;
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            this.insertionAdapter.insert(entities);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Inserts one item in its own transaction and returns the row id the adapter reports. If the
     * insert throws, setTransactionSuccessful is never reached and nothing is committed.
     */
    public final long insertAndReturnId(QuickItemModel entity) {
        RoomDatabase db = this.database;
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            long id = this.insertionAdapter.insertAndReturnId(entity);
            db.setTransactionSuccessful();
            // Returning inside try still runs the finally, so endTransaction commits before the
            // caller receives the id.
            return id;
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Updates each row with the same uniqueID, all in one transaction.
     */
    public final void updateQuickItems(List<QuickItemModel> entities) {
        RoomDatabase db = this.database;
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            this.updateAdapter.handleMultiple(entities);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * The quick items whose uniqueID matches the LIKE pattern and that were registered at or after
     * the given date.
     */
    public final List<QuickItemModel> getRecentQuickItems(String uniqueIdPattern, Date from) {
        // The caller supplies any wildcards, e.g. a pattern ending in % matches every uniqueID
        // with that prefix. The date is bound as epoch milliseconds, the same long form the loop
        // reads back with getLong.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM QuickItemModel WHERE uniqueID LIKE ? AND registrationDate >= ?", 2);
        statement.bindString(1, uniqueIdPattern);
        statement.bindLong(2, from.getTime());
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, statement, false);
        try {
            // Indexes are looked up by name once, so the loop does not depend on the column order
            // of SELECT *. A missing column throws before any row is read.
            int uniqueIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uniqueID");
            int mealUidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mealUID");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int registrationDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "registrationDate");
            int isEatenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isEaten");
            int orderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mOrder");
            int caloriesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "calories");
            int proteinsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "proteins");
            int carbsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "carbs");
            int fatsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fats");
            // getCount sizes the list up front; an empty result returns an empty list, not null.
            List<QuickItemModel> list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // A NULL column is passed to the converter as null. If no date comes back, the
                // read throws rather than build a model without one.
                Date registrationDate = Converters.toDate(cursor.isNull(registrationDateIndex) ? null : Long.valueOf(cursor.getLong(registrationDateIndex)));
                if (registrationDate == null) {
                    throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                }
                // isEaten is true for any non-zero integer, e.g. 1 gives true and 0 false.
                // proteins, carbs and fats keep SQL NULL as a null Double, while calories is read
                // as a plain double.
                list.add(new QuickItemModel(
                        cursor.getString(uniqueIdIndex),
                        cursor.getString(mealUidIndex),
                        cursor.getString(nameIndex),
                        registrationDate,
                        cursor.getInt(isEatenIndex) != 0,
                        cursor.getInt(orderIndex),
                        cursor.getDouble(caloriesIndex),
                        cursor.isNull(proteinsIndex) ? null : Double.valueOf(cursor.getDouble(proteinsIndex)),
                        cursor.isNull(carbsIndex) ? null : Double.valueOf(cursor.getDouble(carbsIndex)),
                        cursor.isNull(fatsIndex) ? null : Double.valueOf(cursor.getDouble(fatsIndex))));
            }
            return list;
        } finally {
            // The cursor is closed before the query goes back to Room, on the normal path and
            // after either throw.
            cursor.close();
            statement.release();
        }
    }
}
