package app.dailyrecord2;

import android.database.Cursor;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.io.IOException;
import app.migrations.Converters;
import app.migrations.PriveRiaMemberListToken;
import com.dalrivo.technologies.Draleto.refactor.data.local.DraletoDatabase_Impl;
import com.dalrivo.technologies.Draleto.refactor.data.local.models.family.PriveRia;
import com.dalrivo.technologies.Draleto.refactor.data.local.models.family.PriveRiaMember;
import com.google.gson.Gson;
import java.util.List;

/**
 * The DAO that DraletoDatabase.getQonversionDao returns: it holds the database and the shared Converters,
 * and keeps the user's family plan in the FamilyModel table (one row, members as JSON).
 */
public final class SyncDao implements daos.FamilyPlanDao {

    public final DraletoDatabase_Impl database;
    public final Converters converters;

    public SyncDao(DraletoDatabase_Impl database) {
        this.database = database;
        this.converters = new Converters();
    }

    @Override
    public PriveRia getPriveRia() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT `id`,`planType`,`maxCapacity`,`inviteCode`,`members` FROM `FamilyModel` LIMIT 1", 0);
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            List<PriveRiaMember> members = new Gson().fromJson(cursor.getString(4), new PriveRiaMemberListToken().getType());
            return new PriveRia(cursor.getInt(0), cursor.getString(1), cursor.getInt(2), cursor.getString(3), members);
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Replaces the stored plan with this one, in one transaction: the table holds one plan at most.
     */
    @Override
    public void savePriveRia(PriveRia priveRia) {
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement delete = database.compileStatement("DELETE FROM `FamilyModel`");
        SupportSQLiteStatement insert = database.compileStatement(
                "INSERT OR REPLACE INTO `FamilyModel` (`id`,`planType`,`maxCapacity`,`inviteCode`,`members`) VALUES (?,?,?,?,?)");
        database.beginTransaction();
        try {
            delete.executeUpdateDelete();
            insert.bindLong(1, priveRia.getId());
            insert.bindString(2, priveRia.getPlanType());
            insert.bindLong(3, priveRia.getMaxCapacity());
            insert.bindString(4, priveRia.getInviteCode());
            insert.bindString(5, new Gson().toJson(priveRia.getMembers()));
            insert.executeInsert();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            close(delete);
            close(insert);
        }
    }

    @Override
    public void clearPriveRia() {
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement delete = database.compileStatement("DELETE FROM `FamilyModel`");
        try {
            delete.executeUpdateDelete();
        } finally {
            close(delete);
        }
    }

    /** Releases a compiled statement; closing it cannot fail in a way the caller could act on. */
    private static void close(SupportSQLiteStatement statement) {
        try {
            statement.close();
        } catch (IOException ignored) {
        }
    }
}
