package app.dates

import java.time.LocalDate

/**
 * The day an ISO-8601 date text ("2024-03-31") names: how CopyImportFileToCache reads the import
 * parser's dates into the import form's start, end and conflict days.
 */
fun String.parseIsoDate(): LocalDate = LocalDate.parse(this)
