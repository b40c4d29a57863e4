/*
 * Holds everything the plan header displays as read-only values. Equality compares all seven
 * fields, and hashCode folds the same fields in the same order with the usual multiply-by-31
 * scheme, so instances that compare equal also hash alike.
 */
package app.meal.ui2

import unnamed.CommonUtils

class PlanHeaderUi(
    val dateText: String,
    val profileImageUrl: String?,
    val isPremium: Boolean,
    val hasDayMealsToCopy: Boolean,
    val shouldAnimateStreak: Boolean,
    val streakCount: Int?,
    val streakIconRes: Int?
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is PlanHeaderUi) {
            return false
        }
        if (dateText != other.dateText) {
            return false
        }
        if (profileImageUrl != other.profileImageUrl) {
            return false
        }
        if (isPremium != other.isPremium) {
            return false
        }
        if (hasDayMealsToCopy != other.hasDayMealsToCopy) {
            return false
        }
        if (shouldAnimateStreak != other.shouldAnimateStreak) {
            return false
        }
        if (streakCount != other.streakCount) {
            return false
        }
        if (streakIconRes != other.streakIconRes) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Each step multiplies the running hash by 31 and adds the next field, with a null field
        // adding 0. For example, a dateText hash of h and a null profileImageUrl give (31h + 0) *
        // 31 = 961h as the input to the first hashCombineBoolean.
        val base = dateText.hashCode() * 31
        // The three Booleans are folded by CommonUtils.hashCombineBoolean, each called with the
        // running value, 31 and the flag.
        val flags = CommonUtils.hashCombineBoolean(
            CommonUtils.hashCombineBoolean(
                CommonUtils.hashCombineBoolean((base + (profileImageUrl?.hashCode() ?: 0)) * 31, 31, isPremium),
                31,
                hasDayMealsToCopy
            ),
            31,
            shouldAnimateStreak
        )
        // With a folded value f and a streakCount of 3 this is (f + 3) * 31; a null streakIconRes
        // then adds 0 to the result. Int overflow wraps silently.
        val withCount = (flags + (streakCount?.hashCode() ?: 0)) * 31
        return withCount + (streakIconRes?.hashCode() ?: 0)
    }

    override fun toString(): String {
        val builder = StringBuilder("PlanHeaderUi(dateText=")
        builder.append(dateText).append(", profileImageUrl=").append(profileImageUrl)
        builder.append(", isPremium=").append(isPremium).append(", hasDayMealsToCopy=").append(hasDayMealsToCopy)
        builder.append(", shouldAnimateStreak=").append(shouldAnimateStreak).append(", streakCount=").append(streakCount)
        builder.append(", streakIconRes=").append(streakIconRes).append(")")
        return builder.toString()
    }
}
