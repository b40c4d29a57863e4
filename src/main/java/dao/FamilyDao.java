package dao;

import app.migrations.Converters;
import com.dalrivo.technologies.Draleto.refactor.data.local.DraletoDatabase_Impl;

/**
 * The DAO that DraletoDatabase.getFamilyDao returns: it holds the database and the shared Converters.
 */
public final class FamilyDao {

    public final DraletoDatabase_Impl database;
    public final Converters converters;

    public FamilyDao(DraletoDatabase_Impl database) {
        this.database = database;
        this.converters = new Converters();
    }
}
