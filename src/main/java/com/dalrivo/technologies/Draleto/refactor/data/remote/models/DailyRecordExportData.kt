package com.dalrivo.technologies.Draleto.refactor.data.remote.models

/**
 * One day of the plan PDF export (ExportDataRequest.dailyRecords), built from a daily record by
 * toDailyRecordExportPDF. Guess: its fields are not shown by any caller yet, so it holds none.
 */
class DailyRecordExportData
