package migrations;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * The schema step from startVersion to endVersion (DraletoDatabase: 37 to 38). The tree does not
 * hold its statements, so an upgrade that needs it stops with an error instead of leaving a
 * database that claims the new version with the old tables.
 */
public final class SchemaMigration extends Migration {

    public SchemaMigration(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public void migrate(SupportSQLiteDatabase db) {
        throw new IllegalStateException("No statements for the migration " + startVersion + " to " + endVersion);
    }
}
