/*
 * Sets up, over one Room database, adapters of the kinds the other DAOs use to insert, delete and
 * update rows, plus a shared statement that removes recurrent exercises by daily record.
 */
package app.dailyrecord2;

import app.migrations.Converters;
import com.dalrivo.technologies.Draleto.refactor.data.local.DraletoDatabase_Impl;

public final class RecurrentExerciseDao {

    public final DraletoDatabase_Impl database;
    public final Converters converters;
    public final DailyRecordInsertionAdapter insertionAdapter;
    public final EntityDeletionAdapterImpl deletionAdapter;
    public final MultiEntityUpdateAdapter updateAdapter;
    public final SqlQueryFactory deleteByDailyRecordQuery;

    public RecurrentExerciseDao(DraletoDatabase_Impl database) {
        this.database = database;
        this.converters = new Converters();
        this.insertionAdapter = new DailyRecordInsertionAdapter(this, database, 16);
        this.deletionAdapter = new EntityDeletionAdapterImpl(database, 12);
        this.updateAdapter = new MultiEntityUpdateAdapter(this, database, 13);
        new SqlQueryFactory(database, 6);
        new SqlQueryFactory(database, 7);
        // Id 8 selects DELETE FROM RECURRENTEXERCISEMODEL WHERE dailyRecordID =?, so the caller
        // binds a single daily record id at index 1.
        this.deleteByDailyRecordQuery = new SqlQueryFactory(database, 8);
    }
}
