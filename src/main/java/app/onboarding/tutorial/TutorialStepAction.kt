package app.onboarding.tutorial

/**
 * The log sheet's event handler under the name the tutorial's step collectors build it by
 * (TutorialStepAction(sheet, kind), wrapped in a [TutorialStepFilter]): it is [LogItemEventCollector],
 * whose kinds 1 (Tallaria results), 2 (forced dismissal) and 3 (barcode banner) are the ones they pass.
 */
typealias TutorialStepAction = LogItemEventCollector
