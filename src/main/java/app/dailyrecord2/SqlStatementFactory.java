package app.dailyrecord2;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Fixed statements of the user tables kept apart from SqlQueryFactory's, chosen by kind
 * (UserDataSourceImpl builds kinds 0 and 1 and never acquires them). The tree states none of their
 * SQL, so no kind has a query here: acquiring one fails loudly instead of running a guessed
 * statement.
 */
public final class SqlStatementFactory extends SharedSQLiteStatement {

    public final int kind;

    public SqlStatementFactory(RoomDatabase roomDatabase, int kind) {
        super(roomDatabase);
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        throw new IllegalStateException("No SQL known for user statement kind " + kind);
    }
}
