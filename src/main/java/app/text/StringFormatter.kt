package app.text

import androidx.room.RoomSQLiteQuery
import androidx.room.util.appendPlaceholders

/**
 * Finishes the SQL of a relation query whose IN list has one placeholder per key.
 */
object StringFormatter {
    /**
     * Appends [placeholders] comma-separated "?" and then [suffix] to [builder], and acquires the
     * query with room for [argCount] arguments.
     */
    @JvmStatic
    fun acquireQuery(builder: StringBuilder, suffix: String, placeholders: Int, argCount: Int): RoomSQLiteQuery {
        appendPlaceholders(builder, placeholders)
        builder.append(suffix)
        return RoomSQLiteQuery.acquire(builder.toString(), argCount)
    }
}
