package app.dailyrecord2;

import androidx.room.RoomDatabase;

/**
 * The upsert of the daily record table, chosen by kind (DailyRecordDaoImpl builds kind 1 and
 * keeps it in __upsertAdapterOfDailyRecordModel). No method in the tree upserts through it: the
 * DAO's inserts use DailyRecordInsertionAdapter (INSERT OR REPLACE) and its updates
 * MultiEntityUpdateAdapter, so it only holds the database and the kind.
 */
public final class UpsertAdapter {

    public final RoomDatabase database;
    public final int kind;

    public UpsertAdapter(RoomDatabase database, int kind) {
        this.database = database;
        this.kind = kind;
    }
}
