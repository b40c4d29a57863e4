package com.dalrivo.technologies.Draleto.refactor.ui.planTab.fastic

// Fragment-result keys and states that FasticHistoryFragment reads from the fasting dialogs
// ("ARGS_CALLBACK", "ARGS_DELETE_CALLBACK", "ARGS_CALLBACK_INSERT"). Each value is its own name, as
// the other fragment-result keys of the app are.

/** States of the fast dialog's "RESULT_CALLBACK": the timer was changed, or a fast became active. */
const val FASTING_FAST_DIALOG_STATE_CHANGE_TIMER = "FASTING_FAST_DIALOG_STATE_CHANGE_TIMER"
const val FASTING_FAST_DIALOG_STATE_FAST_ACTIVE = "FASTING_FAST_DIALOG_STATE_FAST_ACTIVE"

/** Tag of the weight update screen that an active fast opens. */
const val ARGS_UPDATE_WEIGHT_DIALOG = "ARGS_UPDATE_WEIGHT_DIALOG"

/** Bundle key of the delete dialog's answer, and its two states. */
const val RESULT_DELETE_CALLBACK = "RESULT_DELETE_CALLBACK"
const val FASTING_DELETE_DIALOG_STATE_DELETE_FAST = "FASTING_DELETE_DIALOG_STATE_DELETE_FAST"
const val FASTING_DELETE_DIALOG_STATE_CANCEL_FAST = "FASTING_DELETE_DIALOG_STATE_CANCEL_FAST"

/** Bundle key of the insert dialog's answer, and its two states. */
const val FASTING_HISTORY_RESULT_REQUEST_KEY = "FASTING_HISTORY_RESULT_REQUEST_KEY"
const val FASTING_HISTORY_DIALOG_STATE_ACCEPTED = "FASTING_HISTORY_DIALOG_STATE_ACCEPTED"
const val FASTING_HISTORY_DIALOG_STATE_CANCEL = "FASTING_HISTORY_DIALOG_STATE_CANCEL"
