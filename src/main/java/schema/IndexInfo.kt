package schema

/** `schema.IndexInfo` that readIndexInfo builds (name, unique, columns, orders): Room's [androidx.room.util.TableInfo.Index]. */
typealias IndexInfo = androidx.room.util.TableInfo.Index
