package app.dailyrecord2;

import app.migrations.Converters;
import com.dalrivo.technologies.Draleto.refactor.data.local.DraletoDatabase_Impl;

/**
 * The DAO that DraletoDatabase.getBillingDao returns: it holds the database and the shared Converters.
 */
public final class CoachDao implements daos.DefaultExerciseDao {

    public final DraletoDatabase_Impl database;
    public final Converters converters;

    public CoachDao(DraletoDatabase_Impl database) {
        this.database = database;
        this.converters = new Converters();
    }
}
