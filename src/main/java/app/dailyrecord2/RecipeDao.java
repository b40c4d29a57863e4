package app.dailyrecord2;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.migrations.Converters;
import com.dalrivo.technologies.Draleto.refactor.data.local.DraletoDatabase_Impl;
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.RecipeModel;

import java.util.ArrayList;
import java.util.Iterator;

public final class RecipeDao implements daos.SavedRecipeDao {

    public final DraletoDatabase_Impl database;
    public final Converters converters;
    public final DailyRecordInsertionAdapter insertionAdapter;
    public final EntityDeletionAdapterImpl deletionAdapter;
    public final MultiEntityUpdateAdapter updateAdapter;
    public final SqlQueryFactory updatePictureQuery;

    public RecipeDao(DraletoDatabase_Impl database) {
        this.database = database;
        this.converters = new Converters();
        this.insertionAdapter = new DailyRecordInsertionAdapter(this, database, 15);
        this.deletionAdapter = new EntityDeletionAdapterImpl(database, 11);
        this.updateAdapter = new MultiEntityUpdateAdapter(this, database, 12);
        new SqlQueryFactory(database, 3);
        new SqlQueryFactory(database, 4);
        this.updatePictureQuery = new SqlQueryFactory(database, 5);
    }

    /**
     * Returns one id per entity in iteration order, so an empty list gives an empty array. The
     * statement is released in finally even if binding fails. db.setTransactionSuccessful() runs only after every row has
     * been inserted.
     */
    public final Long[] insertAndReturnIds(ArrayList entities) {
        RoomDatabase db = this.database;
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            DailyRecordInsertionAdapter adapter = this.insertionAdapter;
            SupportSQLiteStatement statement = adapter.acquire();
            Iterator entityIterator = entities.iterator();
            Long[] resultIds = null;
            try {
                int size = entities.size();
                resultIds = new Long[size];
                // The loop runs entities.size() times, so the list must not change while this
                // runs.
                for (int i = 0; i < size; i++) {
                    adapter.bind(statement, entityIterator.next());
                    resultIds[i] = statement.executeInsert();
                }
            } finally {
                adapter.release(statement);
            }
            db.setTransactionSuccessful();
            return resultIds;
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Inserts a single recipe in its own transaction and returns its row id.
     */
    public final long insertAndReturnId(RecipeModel entity) {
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
