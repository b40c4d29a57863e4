package app.dailyrecord2;

import app.migrations.Converters;
import com.dalrivo.technologies.Draleto.refactor.data.local.DraletoDatabase_Impl;

/**
 * The DAO of the LocalizedPlannerFood table, which DraletoDatabase.getLocalizedPlannerFoodDao returns: it holds the
 * database and the shared Converters.
 */
public final class MailingDao implements daos.LogDao {

    public final DraletoDatabase_Impl database;
    public final Converters converters;

    public MailingDao(DraletoDatabase_Impl database) {
        this.database = database;
        this.converters = new Converters();
    }
}
