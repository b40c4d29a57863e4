/*
 * Bundles, over one Room database, the statements used on the product tables: an insert adapter
 * and a shared delete statement for the billing client table.
 */
package app.dailyrecord2;

import app.migrations.Converters;
import com.dalrivo.technologies.Draleto.refactor.data.local.DraletoDatabase_Impl;

public final class ProductsDao {

    public final DraletoDatabase_Impl database;
    public final Converters converters = new Converters();
    public final ProductInsertAdapter insertionAdapter2;
    public final SqlQueryFactory billingClientDeleteQuery;

    public ProductsDao(DraletoDatabase_Impl database) {
        this.database = database;
        new ProductInsertAdapter(this, database, 0);
        this.insertionAdapter2 = new ProductInsertAdapter(this, database, 1);
        new SqlQueryFactory(database, 0);
        // Id 1 makes SqlQueryFactory return DELETE FROM PRODUCTSBILLINGCLIENTMODEL, which has no
        // filter and so clears that whole table.
        this.billingClientDeleteQuery = new SqlQueryFactory(database, 1);
    }
}
