package app.dailyrecord2;

import app.migrations.Converters;
import com.dalrivo.technologies.Draleto.refactor.data.local.DraletoDatabase_Impl;

/**
 * The DAO that DraletoDatabase.getUnlockedRecipeDao returns: it holds the database and the shared Converters.
 */
public final class ChatDao implements daos.AccountDao {

    public final DraletoDatabase_Impl database;
    public final Converters converters;

    public ChatDao(DraletoDatabase_Impl database) {
        this.database = database;
        this.converters = new Converters();
    }
}
