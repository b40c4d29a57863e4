package app.dailyrecord2;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Fixed statements of the meal tables, one instance per statement, chosen by kind (MealItemDao
 * builds kinds 20 to 24). No method of MealItemDao acquires them, and the tree states none of
 * their SQL, so no kind has a query here: acquiring one fails loudly instead of running a guessed
 * statement.
 */
public final class SharedStatement extends SharedSQLiteStatement {

    public final int kind;

    public SharedStatement(RoomDatabase roomDatabase, int kind) {
        super(roomDatabase);
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        throw new IllegalStateException("No SQL known for meal statement kind " + kind);
    }
}
