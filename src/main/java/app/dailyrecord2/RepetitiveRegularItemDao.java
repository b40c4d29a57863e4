/*
 * Holds the insert and update adapters and two shared delete statements for repetitive regular
 * item rows over one Room database.
 */
package app.dailyrecord2;

import app.migrations.Converters;
import com.dalrivo.technologies.Draleto.refactor.data.local.DraletoDatabase_Impl;

public final class RepetitiveRegularItemDao {

    public final DraletoDatabase_Impl database;
    public final Converters converters;
    public final DailyRecordInsertionAdapter insertionAdapter;
    public final MultiEntityUpdateAdapter updateAdapter;
    public final SqlQueryFactory deleteAllQuery;
    public final SqlQueryFactory deleteByUidQuery;

    public RepetitiveRegularItemDao(DraletoDatabase_Impl database) {
        this.database = database;
        this.converters = new Converters();
        this.insertionAdapter = new DailyRecordInsertionAdapter(this, database, 18);
        this.updateAdapter = new MultiEntityUpdateAdapter(this, database, 15);
        // SQLite table names ignore case, so ids 11 and 12 hit the same table. Id 11 empties it,
        // while id 12 removes the row whose uid is bound.
        this.deleteAllQuery = new SqlQueryFactory(database, 11);
        this.deleteByUidQuery = new SqlQueryFactory(database, 12);
    }
}
