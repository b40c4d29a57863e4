package app.dailyrecord2;

import androidx.room.RoomDatabase;
import app.migrations.Converters;
import com.dalrivo.technologies.Draleto.refactor.data.local.DraletoDatabase_Impl;
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.FoodModel;

import java.util.List;

/**
 * The DAO of the FoodModel table, which DraletoDatabase.getObvaBexDao returns; the food binder of
 * MultiEntityUpdateAdapter takes its converters from it. Each write runs in its own transaction.
 */
public final class FoodDao {

    public final DraletoDatabase_Impl database;
    public final Converters converters;
    public final DailyRecordInsertionAdapter insertionAdapter;
    public final MultiEntityUpdateAdapter updateAdapter;

    public FoodDao(DraletoDatabase_Impl database) {
        this.database = database;
        this.converters = new Converters();
        this.insertionAdapter = new DailyRecordInsertionAdapter(this, database, 4);
        this.updateAdapter = new MultiEntityUpdateAdapter(this, database, 4);
    }

    public final long insertFood(FoodModel food) {
        RoomDatabase db = this.database;
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            long id = this.insertionAdapter.insertAndReturnId(food);
            db.setTransactionSuccessful();
            return id;
        } finally {
            db.endTransaction();
        }
    }

    public final void insertFoods(List<FoodModel> foods) {
        RoomDatabase db = this.database;
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            this.insertionAdapter.insert(foods);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public final void insertFoodList(List<FoodModel> foods) {
        insertFoods(foods);
    }

    public final void updateFood(FoodModel food) {
        RoomDatabase db = this.database;
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            this.updateAdapter.handle(food);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public final void updateFoods(List<FoodModel> foods) {
        RoomDatabase db = this.database;
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            this.updateAdapter.handleMultiple(foods);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
