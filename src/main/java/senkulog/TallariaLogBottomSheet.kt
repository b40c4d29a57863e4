package senkulog

/**
 * The sheet that ClickDispatcher (kind 28) opens with the Tallaria response under "data" and the
 * tag "TallariaLogBottomSheet": the translate sheet, which reads that argument.
 */
typealias TallariaLogBottomSheet = app.nutrition.tasks.TallariaTranslateSheet
