package app.planner

/**
 * The paywall price test that the launch check starts once (stored in the app preferences as JSON):
 * when it started, the variant shown (none yet) and whether the test is done.
 */
data class MockPaywallTest(
    val time: Long,
    val type: String?,
    val isPoaTestDone: Boolean,
)
