/*
 * Holds what a WeightDao implementation works with: one database, one Converters instance, and
 * statement helpers all created in the constructor against that same database. WeightListCallable
 * reads database and converters from here when it maps weight rows.
 */
package app.dailyrecord2;

import com.dalrivo.technologies.Draleto.refactor.data.local.DraletoDatabase_Impl;

import app.migrations.Converters;

public final class UserDataAccess implements daos.WeightDao {
    public final Converters converters;
    public final DraletoDatabase_Impl database;
    public final DailyRecordInsertionAdapter insertAdapter;
    public final EntityDeletionAdapterImpl deleteAdapter;
    public final ConnectionStateListener cleanupStatement;
    public final ConnectionStateListener resetStatement;
    public final ConnectionStateListener clearAllStatement;
    public final ConnectionStateListener deleteByUidStatement;

    public UserDataAccess(DraletoDatabase_Impl draletoDatabase) {
        this.converters = new Converters();
        this.database = draletoDatabase;
        this.insertAdapter = new DailyRecordInsertionAdapter(this, draletoDatabase, 25);
        // 16 is outside the numbered cases of EntityDeletionAdapterImpl, so this adapter deletes
        // from WeightModel by uid.
        this.deleteAdapter = new EntityDeletionAdapterImpl(draletoDatabase, 16);
        this.cleanupStatement = new ConnectionStateListener(draletoDatabase, 2);
        this.resetStatement = new ConnectionStateListener(draletoDatabase, 3);
        this.clearAllStatement = new ConnectionStateListener(draletoDatabase, 4);
        this.deleteByUidStatement = new ConnectionStateListener(draletoDatabase, 5);
    }

}
