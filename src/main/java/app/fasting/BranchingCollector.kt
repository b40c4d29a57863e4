package app.fasting

/**
 * The flow collector that the callers name BranchingCollector is [ComposerScope]: the same
 * (target, case) and (scope, FasticHistoryFragment) constructors, and its cases handle the same
 * receivers (referral sheet 9, Health Connect 14, username 15, camera 5, rechange 7, recipe detail
 * 8, onboarding steps 18, draggable sheet 22, fasting history 0).
 */
typealias BranchingCollector = ComposerScope
