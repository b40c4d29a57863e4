/*
 * Holds an insert adapter for discount rows over one Room database and builds SqlQueryFactory id
 * 19, which deletes the discounts of one type bound at index 1.
 */
package app.dailyrecord2;

import app.migrations.Converters;
import com.dalrivo.technologies.Draleto.refactor.data.local.DraletoDatabase_Impl;

public final class TemporaryDiscountDao {

    public final DraletoDatabase_Impl database;
    public final Converters converters;
    public final DailyRecordInsertionAdapter insertionAdapter;

    public TemporaryDiscountDao(DraletoDatabase_Impl database) {
        this.database = database;
        this.converters = new Converters();
        this.insertionAdapter = new DailyRecordInsertionAdapter(this, database, 22);
        new SqlQueryFactory(database, 19);
    }
}
