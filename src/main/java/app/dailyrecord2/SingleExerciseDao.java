/*
 * Sets up, over one Room database, the insert, delete and update adapters for single exercise
 * rows. It also builds four shared delete statements and keeps only the one that removes the
 * exercises of a preference.
 */
package app.dailyrecord2;

import app.migrations.Converters;
import com.dalrivo.technologies.Draleto.refactor.data.local.DraletoDatabase_Impl;

public final class SingleExerciseDao {

    public final DraletoDatabase_Impl database;
    public final Converters converters;
    public final DailyRecordInsertionAdapter insertionAdapter;
    public final EntityDeletionAdapterImpl deletionAdapter;
    public final MultiEntityUpdateAdapter updateAdapter;
    public final SqlQueryFactory deleteByPreferenceUidQuery;

    public SingleExerciseDao(DraletoDatabase_Impl database) {
        this.database = database;
        this.converters = new Converters();
        this.insertionAdapter = new DailyRecordInsertionAdapter(this, database, 20);
        this.deletionAdapter = new EntityDeletionAdapterImpl(database, 13);
        this.updateAdapter = new MultiEntityUpdateAdapter(this, database, 17);
        new SqlQueryFactory(database, 14);
        new SqlQueryFactory(database, 15);
        new SqlQueryFactory(database, 16);
        // Id 17 deletes the rows whose repetitiveExercisePreferenceUID equals the value bound at
        // index 1, e.g. every exercise created from one preference.
        this.deleteByPreferenceUidQuery = new SqlQueryFactory(database, 17);
    }
}
