package schema

/**
 * One row of `PRAGMA foreign_key_list` as readRangeRows reads it: the foreign key's id, the column's position in it
 * (seq) and the column pair it maps (from, to). Ordered by id, then seq, so that a key's columns come out together
 * and in order. A copy of Room's internal `androidx.room.util.ForeignKeyWithSequence`.
 */
class RangeRow(
    val id: Int,
    val seq: Int,
    val from: String,
    val to: String
) : Comparable<RangeRow> {
    override fun compareTo(other: RangeRow): Int {
        val idDifference = id - other.id
        return if (idDifference == 0) seq - other.seq else idDifference
    }
}
