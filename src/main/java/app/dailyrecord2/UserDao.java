package app.dailyrecord2;

import app.migrations.Converters;
import com.dalrivo.technologies.Draleto.refactor.data.local.DraletoDatabase_Impl;

/**
 * The DAO that DraletoDatabase.getRepetitiveRegularItemDao returns: it holds the database and the shared Converters.
 */
public final class UserDao implements daos.ProgressDao {

    public final DraletoDatabase_Impl database;
    public final Converters converters;

    public UserDao(DraletoDatabase_Impl database) {
        this.database = database;
        this.converters = new Converters();
    }
}
