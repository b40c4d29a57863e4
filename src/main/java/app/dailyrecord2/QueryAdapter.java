package app.dailyrecord2;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Fixed statements of the daily record tables, one instance per statement, chosen by kind
 * (DailyRecordDaoImpl builds kinds 2 to 7). No method of DailyRecordDaoImpl acquires them, and the
 * tree states none of their SQL, so no kind has a query here: acquiring one fails loudly instead
 * of running a guessed statement.
 */
public final class QueryAdapter extends SharedSQLiteStatement {

    public final int kind;

    public QueryAdapter(RoomDatabase roomDatabase, int kind) {
        super(roomDatabase);
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        throw new IllegalStateException("No SQL known for daily record statement kind " + kind);
    }
}
