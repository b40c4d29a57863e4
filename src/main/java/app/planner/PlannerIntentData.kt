/*
 * Carries error texts, an optional cause and an optional capability flag.
 */
package app.planner

data class PlannerIntentData(
    val errorDescription: String,
    val errorDescription2: String,
    val failure: Throwable?,
    val isCapability: Boolean?
) {
    /**
     * Leaves errorDescription2 empty and failure and isCapability null unless they are given.
     */
    constructor(
        errorDescription: String,
        failure: Throwable? = null,
        isCapability: Boolean? = null
    ) : this(
        errorDescription = errorDescription,
        errorDescription2 = "",
        failure = failure,
        isCapability = isCapability
    )
}
