package app.sync3

/**
 * The daily records repository under the name that the use cases, widgets and the sync code of
 * this package import: [DailyRecordRepository2] holds its reads and writes.
 */
typealias DailyRecordRepository = DailyRecordRepository2
