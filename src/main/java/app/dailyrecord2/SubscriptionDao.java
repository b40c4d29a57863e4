package app.dailyrecord2;

import androidx.room.RoomDatabase;
import app.migrations.Converters;
import com.dalrivo.technologies.Draleto.refactor.data.local.DraletoDatabase_Impl;
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.PlannerFoodModel;
import java.util.List;

/**
 * The DAO that DraletoDatabase.getWeightDao returns: it holds the database and the shared Converters,
 * and writes the planner foods of the user's meals (PlannerFoodModel; MultiEntityUpdateAdapter's
 * planner food binder reads its converters from this class).
 */
public final class SubscriptionDao {

    public final DraletoDatabase_Impl database;
    public final Converters converters;
    public final DailyRecordInsertionAdapter insertionAdapter;
    public final MultiEntityUpdateAdapter updateAdapter;
    public final EntityDeletionAdapterImpl deletionAdapter;

    public SubscriptionDao(DraletoDatabase_Impl database) {
        this.database = database;
        this.converters = new Converters();
        this.insertionAdapter = new DailyRecordInsertionAdapter(this, database, 10);
        this.updateAdapter = new MultiEntityUpdateAdapter(this, database, 9);
        this.deletionAdapter = new EntityDeletionAdapterImpl(database, 8);
    }

    /**
     * Stores the planner foods in one transaction, each replacing the stored row with its uniqueID.
     */
    public final void insertPlannerFoods(List<PlannerFoodModel> plannerFoods) {
        RoomDatabase db = this.database;
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            this.insertionAdapter.insert(plannerFoods);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Stores one planner food in its own transaction and returns its row id.
     */
    public final long insertPlannerFood(PlannerFoodModel plannerFood) {
        RoomDatabase db = this.database;
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            long id = this.insertionAdapter.insertAndReturnId(plannerFood);
            db.setTransactionSuccessful();
            return id;
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Writes each planner food over its stored row (same uniqueID), in one transaction.
     */
    public final void updatePlannerFoods(List<PlannerFoodModel> plannerFoods) {
        RoomDatabase db = this.database;
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            this.updateAdapter.handleMultiple(plannerFoods);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Deletes the stored rows of the planner foods (by uniqueID), in one transaction.
     */
    public final void deletePlannerFoods(List<PlannerFoodModel> plannerFoods) {
        RoomDatabase db = this.database;
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            this.deletionAdapter.handleMultiple(plannerFoods);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
