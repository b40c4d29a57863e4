package app.timer

/**
 * The countdown that a calorie-range change restarts (app.ui.CaseDispatchCallback cancels and starts
 * it each time the range moves). Its callers use only [android.os.CountDownTimer]'s start and
 * cancel, so it is that class.
 */
typealias RangeCountDownTimer = android.os.CountDownTimer
