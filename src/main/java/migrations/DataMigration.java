package migrations;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * A migration whose statements are picked by step, like app.database.migrations.SchemaMigration
 * (DraletoDatabase uses steps 9 and 13 to 16 for versions 6 to 10 and 54 to 55, and 0 to 12 for
 * 61 to 73). The tree does not hold the statements of these steps, so an upgrade that needs one
 * stops with an error instead of leaving a database that claims the new version with the old
 * tables.
 */
public final class DataMigration extends Migration {
    // Selects which set of statements migrate() runs.
    public final int step;

    public DataMigration(int startVersion, int endVersion, int step) {
        super(startVersion, endVersion);
        this.step = step;
    }

    @Override
    public void migrate(SupportSQLiteDatabase db) {
        throw new IllegalStateException("No statements for step " + step + " (migration " + startVersion + " to " + endVersion + ")");
    }
}
