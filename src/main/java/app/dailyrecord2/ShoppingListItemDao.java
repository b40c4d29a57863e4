/*
 * Holds the insert adapter and a shared delete statement for shopping list rows, built over one
 * Room database.
 */
package app.dailyrecord2;

import app.migrations.Converters;
import com.dalrivo.technologies.Draleto.refactor.data.local.DraletoDatabase_Impl;

public final class ShoppingListItemDao {

    public final DraletoDatabase_Impl database;
    public final Converters converters;
    public final DailyRecordInsertionAdapter insertionAdapter;
    public final SqlQueryFactory deleteAllQuery;

    public ShoppingListItemDao(DraletoDatabase_Impl database) {
        this.database = database;
        this.converters = new Converters();
        this.insertionAdapter = new DailyRecordInsertionAdapter(this, database, 19);
        new MultiEntityUpdateAdapter(this, database, 16);
        // Id 13 is DELETE FROM SHOPPINGLISTITEMMODEL with no WHERE, so running it clears every
        // item.
        this.deleteAllQuery = new SqlQueryFactory(database, 13);
    }
}
