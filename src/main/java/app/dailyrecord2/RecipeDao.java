package app.dailyrecord2;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.migrations.Converters;
import com.dalrivo.technologies.Draleto.refactor.data.local.DraletoDatabase_Impl;
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.RecipeModel;

import androidx.collection.ArrayMap;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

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

    /**
     * Writes each recipe over the stored row with the same uniqueID, in one transaction; recipes
     * that are not stored change nothing.
     */
    public final void updateRecipes(List<RecipeModel> recipes) {
        RoomDatabase db = this.database;
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            this.updateAdapter.handleMultiple(recipes);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Deletes the stored rows with the recipes' uniqueIDs, in one transaction.
     */
    public final void deleteRecipes(List<RecipeModel> recipes) {
        RoomDatabase db = this.database;
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            this.deletionAdapter.handleMultiple(recipes);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * The stored recipe with this uniqueID, or null. The row is found by its meal, whose recipes
     * the meal items DAO reads with all their columns.
     */
    public final RecipeModel findRecipe(String uniqueID) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT mealUID FROM RecipeModel WHERE uniqueID = ?", 1);
        query.bindString(1, uniqueID);
        String mealUID = null;
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            if (cursor.moveToFirst() && !cursor.isNull(0)) {
                mealUID = cursor.getString(0);
            }
        } finally {
            cursor.close();
            query.release();
        }
        if (mealUID == null) {
            return null;
        }
        ArrayMap<String, ArrayList<RecipeModel>> recipesByMeal = new ArrayMap<>();
        recipesByMeal.put(mealUID, new ArrayList<>());
        this.database.getSyncExerciseDao().fetchRecipeModels(recipesByMeal);
        for (RecipeModel recipe : recipesByMeal.get(mealUID)) {
            if (uniqueID.equals(recipe.getUniqueID())) {
                return recipe;
            }
        }
        return null;
    }

    /**
     * The recipes whose uniqueID matches the LIKE pattern and that were registered at or after the
     * given date: the RecipeModel twin of QuickItemDao.getRecentQuickItems. Their meals' recipes are
     * read with all their columns by the meal items DAO, as findRecipe reads one recipe, and only
     * the matching rows are kept.
     */
    public final List<RecipeModel> getRecentRecipes(String uniqueIdPattern, Date from) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT uniqueID, mealUID FROM RecipeModel WHERE uniqueID LIKE ? AND registrationDate >= ?", 2);
        query.bindString(1, uniqueIdPattern);
        query.bindLong(2, from.getTime());
        HashSet<String> uniqueIDs = new HashSet<>();
        ArrayMap<String, ArrayList<RecipeModel>> recipesByMeal = new ArrayMap<>();
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            while (cursor.moveToNext()) {
                uniqueIDs.add(cursor.getString(0));
                if (!cursor.isNull(1)) {
                    recipesByMeal.put(cursor.getString(1), new ArrayList<>());
                }
            }
        } finally {
            cursor.close();
            query.release();
        }
        List<RecipeModel> list = new ArrayList<>();
        if (recipesByMeal.isEmpty()) {
            return list;
        }
        this.database.getSyncExerciseDao().fetchRecipeModels(recipesByMeal);
        for (ArrayList<RecipeModel> recipes : recipesByMeal.values()) {
            for (RecipeModel recipe : recipes) {
                if (uniqueIDs.contains(recipe.getUniqueID())) {
                    list.add(recipe);
                }
            }
        }
        return list;
    }
}
