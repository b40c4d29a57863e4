package app.onboarding.tutorial

/**
 * The log sheet's event handler under the name the records and Tallaria collectors build it by
 * (LogItemSheetAction(sheet, kind)): it is [LogItemEventCollector], whose kinds 12 (remove the child
 * screen) and 13 (show a child screen) are the ones they pass.
 */
typealias LogItemSheetAction = LogItemEventCollector
