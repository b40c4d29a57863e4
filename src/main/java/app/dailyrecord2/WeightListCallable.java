package app.dailyrecord2;

import Ja.v0_2;

import android.database.Cursor;

import com.dalrivo.technologies.Draleto.refactor.data.local.DraletoDatabase_Impl;
import com.dalrivo.technologies.Draleto.refactor.data.local.models.WeightModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import app.migrations.Converters;

/**
 * Reads every row of a weight query into a list of WeightModel; type selects the branch, and both
 * branches currently run the same mapping.
 */
public final class WeightListCallable implements Callable {
    public final UserDataAccess dao;
    public final D5.y_2 statement;
    public final int type;

    public WeightListCallable(UserDataAccess userDataAccess, D5.y_2 roomStatement, int type) {
        this.type = type;
        this.dao = userDataAccess;
        this.statement = roomStatement;
    }

    @Override
    public final Object call() {
        // The type values exist only to pick a branch; any value other than 0 takes the default
        // branch.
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
                // false here, unlike the user loader; the list is read without opening a
                // transaction.
                cursor = Jm.e_2.T(database, statement, false);
                try {
                    int uidIndex = v0_2.H(cursor, "uid");
                    int userIdIndex = v0_2.H(cursor, "userID");
                    int valueIndex = v0_2.H(cursor, "value");
                    int registrationDateIndex = v0_2.H(cursor, "registrationDateUTC");
                    int imagesIndex = v0_2.H(cursor, "images");
                    int sourceIndex = v0_2.H(cursor, "source");
                    ArrayList<WeightModel> arrayList;
                    // Sizes the list to the row count so it does not grow while filling; an empty
                    // result gives an empty list, never null.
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
                        // registrationDateUTC is required, so a single NULL row makes the whole
                        // query fail instead of skipping that row.
                        if (registrationDate == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                        }
                        List images;
                        images = Converters.toStringList(cursor.getString(imagesIndex));
                        String source;
                        // source is optional and stays null when the column is NULL; images is
                        // always passed to the converter, even when it is null.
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
            default: {
                Object object;
                UserDataAccess userDataAccess;
                DraletoDatabase_Impl database;
                userDataAccess = this.dao;
                database = userDataAccess.database;
                Converters converters;
                converters = userDataAccess.converters;
                Cursor cursor;
                cursor = Jm.e_2.T(database, statement, false);
                try {
                    int uidIndex = v0_2.H(cursor, "uid");
                    int userIdIndex = v0_2.H(cursor, "userID");
                    int valueIndex = v0_2.H(cursor, "value");
                    int registrationDateIndex = v0_2.H(cursor, "registrationDateUTC");
                    int imagesIndex = v0_2.H(cursor, "images");
                    int sourceIndex = v0_2.H(cursor, "source");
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

    @Override
    public final void finalize() {
        switch (this.type) {
            case 0:
                statement.i();
                break;
            default:
                statement.i();
                break;
        }
    }
}
