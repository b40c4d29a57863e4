package app.planner

data class ObvaBexBannerData(
    val obvaBexStatus: String?,
    val masterName: String,
    val isMaster: Boolean,
    val isCookingModeEnabled: Boolean,
) {
    // hashing and text start with isMaster, unlike the constructor order
    override fun hashCode(): Int {
        // Field order here must stay in step with toString so both start with isMaster; a null
        // obvaBexStatus contributes 0.
        var result = isMaster.hashCode()
        result = result * 31 + (obvaBexStatus?.hashCode() ?: 0)
        result = result * 31 + masterName.hashCode()
        return result * 31 + isCookingModeEnabled.hashCode()
    }

    override fun toString(): String =
        "ObvaBexBannerData(isMaster=$isMaster, obvaBexStatus=$obvaBexStatus, masterName=$masterName, isCookingModeEnabled=$isCookingModeEnabled)"

    /** The shared plan's sync status ([obvaBexStatus]) under the name the sync banner card reads ("synced" drops the header gap). */
    val status: String?
        get() = obvaBexStatus

    /** Guess: the sync banner's toggle shows cooking mode ([isCookingModeEnabled]), the banner data's only switchable setting. */
    val isEnabled: Boolean
        get() = isCookingModeEnabled
}
