/*
 * Holds four integer profile counters: followers, following, aura score and logged days. The
 * bitmask constructor fills only the counters whose bit is set and leaves the rest at zero, while
 * the plain constructor takes all four as given. equals, hashCode and toString walk the counters
 * in the same order. The static Companion hands out ProfileStatsSerializer.INSTANCE for
 * serialization.
 */
package profilemodel;

import unnamed.StringFormatter;
import kotlinx.serialization.Serializable;

@Serializable
public final class ProfileStats {
    public final int auraScore;
    public final int followersCount;
    public final int followingCount;
    public final int loggedDays;
    public static final ProfileStatsCompanion Companion = new ProfileStatsCompanion();

    /**
     * Bit 1 guards followersCount, 2 followingCount, 4 auraScore and 8 loggedDays. A clear bit
     * gives zero no matter what value is passed. For example, seen = 5 keeps followers and aura
     * score and zeroes following and logged days.
     */
    public ProfileStats(int seen, int followersCount, int followingCount, int auraScore, int loggedDays) {
        if ((seen & 1) == 0) {
            this.followersCount = 0;
        } else {
            this.followersCount = followersCount;
        }
        if ((seen & 2) == 0) {
            this.followingCount = 0;
        } else {
            this.followingCount = followingCount;
        }
        if ((seen & 4) == 0) {
            this.auraScore = 0;
        } else {
            this.auraScore = auraScore;
        }
        if ((seen & 8) == 0) {
            this.loggedDays = 0;
        } else {
            this.loggedDays = loggedDays;
        }
    }

    public ProfileStats(int followersCount, int followingCount, int auraScore, int loggedDays) {
        this.followersCount = followersCount;
        this.followingCount = followingCount;
        this.auraScore = auraScore;
        this.loggedDays = loggedDays;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ProfileStats)) {
            return false;
        }
        ProfileStats o2 = (ProfileStats) other;
        int followersCount = o2.followersCount;
        if (this.followersCount != followersCount) {
            return false;
        }
        if (this.followingCount != o2.followingCount) {
            return false;
        }
        if (this.auraScore != o2.auraScore) {
            return false;
        }
        return this.loggedDays == o2.loggedDays;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the value itself, so the result is followers*31^3 +
        // following*31^2 + aura*31 + loggedDays, with int wraparound. For example, followers = 1
        // and the rest 0 gives 31, then 961, then 29791.
        int hash = Integer.hashCode(this.followersCount) * 31;
        int hashFollowing = (Integer.hashCode(this.followingCount) + hash) * 31;
        int hashAura = (Integer.hashCode(this.auraScore) + hashFollowing) * 31;
        return Integer.hashCode(this.loggedDays) + hashAura;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ProfileStats(followersCount=");
        sb.append(this.followersCount);
        sb.append(", followingCount=");
        sb.append(this.followingCount);
        sb.append(", auraScore=");
        sb.append(this.auraScore);
        sb.append(", loggedDays=");
        return StringFormatter.appendIntWithSuffix(this.loggedDays, ")", sb);
    }
}
