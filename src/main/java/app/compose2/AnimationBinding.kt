package app.compose2

/** The holder of the daily-record sync that DeleteTodayAndFutureLambda runs each date through. */
typealias AnimationBinding = holders.SyncHolder
