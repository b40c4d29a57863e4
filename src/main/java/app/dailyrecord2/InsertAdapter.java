package app.dailyrecord2;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Insertion adapters of the meal item tables, chosen by kind (MealItemDao builds kinds 1 to 3 and
 * keeps none of them; its inserts go through DailyRecordInsertionAdapter). The tree states neither
 * their table nor their columns, so no kind has a statement here: using one fails loudly instead
 * of inserting into a guessed table.
 */
public final class InsertAdapter extends EntityInsertionAdapter<Object> {

    /** The DAO holder that owns the converters. */
    public final Object receiver;
    public final int kind;

    public InsertAdapter(Object receiver, RoomDatabase roomDatabase, int kind) {
        super(roomDatabase);
        this.receiver = receiver;
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        throw new IllegalStateException("No insert statement known for meal item kind " + kind);
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        throw new IllegalStateException("No insert statement known for meal item kind " + kind);
    }
}
