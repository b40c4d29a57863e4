package app.ui.lambdas.callletters

import okhttp3.Call

// The compiled OkHttp callback in MultiActionCallback (onFailure) reads the call under its compiled
// member name; the function here hands on to the library member it stands for. It lives in its own
// package and is imported by name, so that the other compiled files of app.ui.lambdas do not see it.

/** Whether the call was cancelled: a cancelled call's failure does not resume the waiting continuation. */
internal fun Call.h(): Boolean = isCanceled()
