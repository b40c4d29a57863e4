package app.nutrition.tasks

/**
 * The name under which this package's split-out coroutine bodies take their view model: each is
 * started by TallariaLogViewModel with itself (submitTallariaFile, saveTallariaResponse).
 */
typealias DailyRecordsSyncSource = TallariaLogViewModel
