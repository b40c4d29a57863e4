package enums

/**
 * Status codes of a quick record (QuickRecord.status): 2 fulfilled, 1 good for now, 0 bad; -1 is
 * not set yet.
 */
object QuickRecordStatus {
    const val CUMPLIDO = 2
    const val GOOD_FOR_NOW = 1
    const val BAD = 0
}
