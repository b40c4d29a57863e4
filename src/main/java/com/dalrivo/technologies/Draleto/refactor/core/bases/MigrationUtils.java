package com.dalrivo.technologies.Draleto.refactor.core.bases;

import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * The statements of one schema migration step (SchemaMigration), run in the order given.
 */
public final class MigrationUtils {

    private MigrationUtils() {
    }

    public static void execSQL(SupportSQLiteDatabase db, String... statements) {
        for (String statement : statements) {
            db.execSQL(statement);
        }
    }
}
