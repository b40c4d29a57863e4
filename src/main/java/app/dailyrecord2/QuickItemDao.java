package app.dailyrecord2;

import androidx.room.RoomDatabase;
import app.migrations.Converters;
import com.dalrivo.technologies.Draleto.refactor.data.local.DraletoDatabase_Impl;
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.QuickItemModel;

import java.util.ArrayList;

public final class QuickItemDao {

    public final DraletoDatabase_Impl database;
    public final Converters converters;
    public final DailyRecordInsertionAdapter insertionAdapter;
    public final EntityDeletionAdapterImpl deletionAdapter;
    public final MultiEntityUpdateAdapter updateAdapter;

    /**
     * The adapter and query ids select which behaviour each shared class uses. Here 14, 10 and 11
     * are the quick-item variants, and query 2 is built but not kept.
     */
    public QuickItemDao(DraletoDatabase_Impl database) {
        this.database = database;
        this.converters = new Converters();
        this.insertionAdapter = new DailyRecordInsertionAdapter(this, database, 14);
        this.deletionAdapter = new EntityDeletionAdapterImpl(database, 10);
        this.updateAdapter = new MultiEntityUpdateAdapter(this, database, 11);
        new SqlQueryFactory(database, 2);
    }

    /**
     * Every insert happens in one transaction. db.setTransactionSuccessful() marks it successful, and db.endTransaction() in finally
     * ends it either way. If the adapter throws, n() is skipped and none of the batch is kept.
     */
    public final void insertAll(ArrayList entities) {
        RoomDatabase db = this.database;
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            this.insertionAdapter.insert(entities);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Returns the row id from the insert, committed only when the insert does not throw.
     */
    public final long insertAndReturnId(QuickItemModel entity) {
        RoomDatabase db = this.database;
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            long id = this.insertionAdapter.insertAndReturnId(entity);
            db.setTransactionSuccessful();
            return id;
        } finally {
            db.endTransaction();
        }
    }
}
