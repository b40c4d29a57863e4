package app.storage

/**
 * The absolute paths of the files in use, guarded by [lock]: a file's entry is removed under the
 * lock when it is released (DeferredAction case 19).
 */
object ActiveFileRegistry {
    /** The lock every reader and writer of [activeFiles] holds. */
    val lock = Any()

    /** The absolute paths of the files in use. */
    val activeFiles: MutableSet<String> = HashSet()
}
