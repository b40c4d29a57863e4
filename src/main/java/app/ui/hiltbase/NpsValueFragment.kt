package app.ui.hiltbase

/** The rating message dialog under the name SwitchAction (kind 21, its "NPS_VALUE" argument) imports it by. */
typealias NpsValueFragment = NpsMessageDialog
