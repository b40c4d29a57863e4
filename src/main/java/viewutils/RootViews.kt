package viewutils

/**
 * `viewutils.RootViews` whose getRootView(activity) ViewObserver's pass (TaskRunnable opcode 26) reads:
 * Facebook core's [com.facebook.appevents.internal.AppEventUtility].
 */
typealias RootViews = com.facebook.appevents.internal.AppEventUtility
