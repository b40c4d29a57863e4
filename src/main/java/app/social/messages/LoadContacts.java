/*
 * A chat action asking for the contacts of one profile, optionally forcing a refresh. Equality,
 * hash and text all use both fields.
 */
package app.social.messages;

import unnamed.CommonUtils;

public final class LoadContacts implements ChatAction {
    public final String profileId;
    public final boolean forceRefresh;

    public LoadContacts(String profileId, boolean forceRefresh) {
        this.profileId = profileId;
        this.forceRefresh = forceRefresh;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof LoadContacts) {
                LoadContacts loadContacts = (LoadContacts) o;
                // Comparison calls profileId.equals, so a LoadContacts built with a null profileId
                // throws NullPointerException here.
                return this.profileId.equals(loadContacts.profileId) && this.forceRefresh == loadContacts.forceRefresh;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash mixes 31 times the id's hash with the flag's fixed Boolean hash (1231 true,
        // 1237 false). For example, id "a" (hash 97) with forceRefresh true gives 97 × 31 + 1231 =
        // 4238.
        return Boolean.hashCode(this.forceRefresh) + (this.profileId.hashCode() * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("LoadContacts(profileId=");
        sb.append(this.profileId);
        sb.append(", forceRefresh=");
        return CommonUtils.buildWithBooleanAndString(sb, this.forceRefresh, ")");
    }
}
