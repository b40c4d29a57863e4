package app.dailyrecord2;

import app.migrations.Converters;
import com.dalrivo.technologies.Draleto.refactor.data.local.DraletoDatabase_Impl;

/**
 * The DAO of the FastModel table, which DraletoDatabase.getFastDao returns: it holds the database, the shared
 * Converters, and the FastModel adapters (insert 3, update 3, delete 3) and delete-all statement (query 29).
 */
public final class FastDatabase implements daos.FastingDao {

    public final DraletoDatabase_Impl database;
    public final Converters converters;
    public final DailyRecordInsertionAdapter insertAdapter;
    public final MultiEntityUpdateAdapter updateAdapter;
    public final EntityDeletionAdapterImpl deleteAdapter;
    public final SqlQueryFactory deleteAllStatement;

    public FastDatabase(DraletoDatabase_Impl database) {
        this.database = database;
        this.converters = new Converters();
        this.insertAdapter = new DailyRecordInsertionAdapter(this, database, 3);
        this.updateAdapter = new MultiEntityUpdateAdapter(this, database, 3);
        this.deleteAdapter = new EntityDeletionAdapterImpl(database, 3);
        this.deleteAllStatement = new SqlQueryFactory(database, 29);
    }
}
