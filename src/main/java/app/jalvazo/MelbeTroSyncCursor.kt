/*
 * Pairs a message id with a timestamp string; as a data class it compares by value.
 */
package app.jalvazo

data class MelbeTroSyncCursor(val messageId: Long, val timestamp: String)
