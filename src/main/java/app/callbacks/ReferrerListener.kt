package app.callbacks

/** What receives the install referrer URL once the referrer service answers: the Facebook SDK's InstallReferrerUtil.Callback. */
typealias ReferrerListener = com.facebook.internal.InstallReferrerUtil.Callback
