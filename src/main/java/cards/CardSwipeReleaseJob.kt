package cards

/** Cards release a swipe as list rows do (see cardSwipeRelease). */
typealias CardSwipeReleaseJob = app.plan2.SwipeReleaseJob
