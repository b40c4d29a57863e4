package app.dailyrecord2;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Holds one fixed statement of the weight table, chosen by statementId; UserDataAccess builds one
 * instance per statement that WeightDaoImpl runs.
 */
public final class ConnectionStateListener extends SharedSQLiteStatement {

    public final int statementId;

    public ConnectionStateListener(RoomDatabase roomDatabase, int statementId) {
        super(roomDatabase);
        this.statementId = statementId;
    }

    @Override
    public final String createQuery() {
        switch (statementId) {
            // Binds the upper bound first and the lower bound second.
            case 3: return "DELETE FROM WeightModel WHERE registrationDateUTC <= ? AND registrationDateUTC >= ?";
            case 5: return "DELETE FROM WeightModel WHERE uid = ?";
            // 2 (cleanup) and 4 (clear all) empty the table.
            default: return "DELETE FROM WeightModel";
        }
    }
}
