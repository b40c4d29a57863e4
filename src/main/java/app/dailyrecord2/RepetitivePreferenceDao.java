/*
 * Holds the insert and update adapters and two shared delete statements for
 * RepetitiveExercisePreferenceModel rows, all tied to the one Room database it is given.
 */
package app.dailyrecord2;

import app.migrations.Converters;
import com.dalrivo.technologies.Draleto.refactor.data.local.DraletoDatabase_Impl;

public final class RepetitivePreferenceDao implements daos.ExercisePreferenceDao {

    public final DraletoDatabase_Impl database;
    public final Converters converters;
    public final DailyRecordInsertionAdapter insertionAdapter;
    public final MultiEntityUpdateAdapter updateAdapter;
    public final SqlQueryFactory deleteAllQuery;
    public final SqlQueryFactory deleteByUidQuery;

    public RepetitivePreferenceDao(DraletoDatabase_Impl database) {
        this.database = database;
        this.converters = new Converters();
        this.insertionAdapter = new DailyRecordInsertionAdapter(this, database, 17);
        this.updateAdapter = new MultiEntityUpdateAdapter(this, database, 14);
        // Id 9 deletes every preference row; id 10 on the next line deletes only the row whose uid
        // is bound at index 1.
        this.deleteAllQuery = new SqlQueryFactory(database, 9);
        this.deleteByUidQuery = new SqlQueryFactory(database, 10);
    }
}
