package app.dailyrecord2;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.migrations.Converters;
import com.dalrivo.technologies.Draleto.refactor.data.local.DraletoDatabase_Impl;
import com.dalrivo.technologies.Draleto.refactor.data.local.models.UnlockedRecipeModel;
import java.io.IOException;

/**
 * The DAO of the UnlockedRecipeModel table (DraletoDatabase.getLocalPlannerFoodDao returns it).
 */
public final class UnlockedRecipeDao implements daos.BackupDao {

    public final DraletoDatabase_Impl database;
    public final Converters converters;

    public UnlockedRecipeDao(DraletoDatabase_Impl database) {
        this.database = database;
        this.converters = new Converters();
    }

    /**
     * The user's record with the given id, or null when there is none.
     */
    public final UnlockedRecipeModel getUnlockedRecipe(String userID, String uid) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM UnlockedRecipeModel WHERE userID = ? AND uid = ?", 2);
        statement.bindString(1, userID);
        statement.bindString(2, uid);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, statement, false);
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            int uidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
            int idsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "unlockedRecipesIds");
            int userIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userID");
            return new UnlockedRecipeModel(
                    cursor.getString(uidIndex),
                    Converters.toStringList(cursor.isNull(idsIndex) ? null : cursor.getString(idsIndex)),
                    cursor.getString(userIdIndex));
        } finally {
            cursor.close();
            statement.release();
        }
    }

    /**
     * Stores the record, replacing the stored one with the same uid (UnlockedRecipeLocalDataSource,
     * when recipes are unlocked).
     */
    public final void insertUnlockedRecipe(UnlockedRecipeModel model) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.database.compileStatement("INSERT OR REPLACE INTO `UnlockedRecipeModel` (`uid`,`unlockedRecipesIds`,`userID`) VALUES (?,?,?)");
        statement.bindString(1, model.getUid());
        statement.bindString(2, Converters.stringsToString(model.getUnlockedRecipesIds()));
        statement.bindString(3, model.getUserID());
        this.database.beginTransaction();
        try {
            statement.executeInsert();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            try {
                statement.close();
            } catch (IOException ignored) {
            }
        }
    }
}
