/*
 * Runs a Room query and returns its weight rows as a list of WeightModel, one per row, in cursor
 * order. The callable takes its database and converters from a UserDataAccess and re-runs the
 * query on every call(). The query is released back to Room only when this object is finalized.
 * The type field selects a branch in call and finalize, and in each method both branches do the
 * same work.
 */
package app.dailyrecord2;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;


import android.database.Cursor;

import com.dalrivo.technologies.Draleto.refactor.data.local.DraletoDatabase_Impl;
import com.dalrivo.technologies.Draleto.refactor.data.local.models.WeightModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import app.migrations.Converters;

public final class WeightListCallable implements Callable {
    public final UserDataAccess dao;
    public final RoomSQLiteQuery statement;
    /**
     * Selects the branch in call and finalize: 0 takes the first case and every other value takes
     * the default.
     */
    public final int type;

    public WeightListCallable(UserDataAccess userDataAccess, RoomSQLiteQuery roomStatement, int type) {
        this.type = type;
        this.dao = userDataAccess;
        this.statement = roomStatement;
    }

    /**
     * Neither branch opens a transaction or asks Room to copy the cursor, and each walks the
     * cursor once, start to end.
     */
    @Override
    public final Object call() {
        switch (this.type) {
            case 0: {
                Object object;
                UserDataAccess userDataAccess;
                DraletoDatabase_Impl database;
                userDataAccess = this.dao;
                database = userDataAccess.database;
                Converters converters;
                converters = userDataAccess.converters;
                Cursor cursor;
                cursor = DBUtil.query(database, statement, false);
                try {
                    // Column positions are fetched once per call, and any missing name throws
                    // IllegalArgumentException before a row is read.
                    int uidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
                    int userIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userID");
                    int valueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "value");
                    int registrationDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "registrationDateUTC");
                    int imagesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "images");
                    int sourceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "source");
                    ArrayList<WeightModel> arrayList;
                    // The list is presized from getCount, so it does not grow while filling. An
                    // empty cursor gives an empty list, never null.
                    arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String uid;
                        uid = cursor.getString(uidIndex);
                        String userId;
                        userId = cursor.getString(userIdIndex);
                        double value;
                        value = cursor.getDouble(valueIndex);
                        Long registrationMillis;
                        if (cursor.isNull(registrationDateIndex)) {
                            registrationMillis = null;
                        } else {
                            registrationMillis = Long.valueOf(cursor.getLong(registrationDateIndex));
                        }
                        // getClass() throws NullPointerException if the dao holds no Converters,
                        // while toDate itself is called statically.
                        converters.getClass();
                        Date registrationDate;
                        registrationDate = Converters.toDate(registrationMillis);
                        // registrationDateUTC is required. A null conversion throws
                        // IllegalStateException and discards the partly built list, and the
                        // finally still closes the cursor.
                        if (registrationDate == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                        }
                        List images;
                        // images goes straight to toStringList with no NULL check, while source is
                        // optional and stays null for a NULL column.
                        images = Converters.toStringList(cursor.getString(imagesIndex));
                        String source;
                        if (cursor.isNull(sourceIndex)) {
                            source = null;
                        } else {
                            source = cursor.getString(sourceIndex);
                        }
                        WeightModel weightModel;
                        // List order follows the query's row order, since nothing here sorts.
                        weightModel = new WeightModel(uid, userId, value, registrationDate, images, source);
                        arrayList.add(weightModel);
                    }
                    object = arrayList;
                } finally {
                    cursor.close();
                }
                return object;
            }
            // Same mapping as case 0, statement for statement, so a change to the WeightModel
            // columns must be made in both branches.
            default: {
                Object object;
                UserDataAccess userDataAccess;
                DraletoDatabase_Impl database;
                userDataAccess = this.dao;
                database = userDataAccess.database;
                Converters converters;
                converters = userDataAccess.converters;
                Cursor cursor;
                cursor = DBUtil.query(database, statement, false);
                try {
                    int uidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
                    int userIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userID");
                    int valueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "value");
                    int registrationDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "registrationDateUTC");
                    int imagesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "images");
                    int sourceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "source");
                    ArrayList<WeightModel> arrayList;
                    arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String uid;
                        uid = cursor.getString(uidIndex);
                        String userId;
                        userId = cursor.getString(userIdIndex);
                        double value;
                        value = cursor.getDouble(valueIndex);
                        Long registrationMillis;
                        if (cursor.isNull(registrationDateIndex)) {
                            registrationMillis = null;
                        } else {
                            registrationMillis = Long.valueOf(cursor.getLong(registrationDateIndex));
                        }
                        converters.getClass();
                        Date registrationDate;
                        registrationDate = Converters.toDate(registrationMillis);
                        if (registrationDate == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                        }
                        List images;
                        images = Converters.toStringList(cursor.getString(imagesIndex));
                        String source;
                        if (cursor.isNull(sourceIndex)) {
                            source = null;
                        } else {
                            source = cursor.getString(sourceIndex);
                        }
                        WeightModel weightModel;
                        weightModel = new WeightModel(uid, userId, value, registrationDate, images, source);
                        arrayList.add(weightModel);
                    }
                    object = arrayList;
                } finally {
                    cursor.close();
                }
                return object;
            }
        }
    }

    /**
     * Both branches release the query, returning it to Room once this callable is collected. It
     * must not be executed after that.
     */
    @Override
    public final void finalize() {
        switch (this.type) {
            case 0:
                statement.release();
                break;
            default:
                statement.release();
                break;
        }
    }
}
