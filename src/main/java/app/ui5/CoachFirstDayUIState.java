/*
 * Immutable UI state holding one visibility flag, with equality decided by that flag alone.
 */
package app.ui5;

import unnamed.CommonUtils;

public final class CoachFirstDayUIState {

    public final boolean isVisible;

    /**
     * Default-mask constructor: when bit 0 of i is set, false is used. For example, (1, true)
     * gives false and (0, true) gives true.
     */
    public CoachFirstDayUIState(int i, boolean z) {
        this((i & 1) != 0 ? false : z);
    }

    public static CoachFirstDayUIState reset(CoachFirstDayUIState coachFirstDayUIState) {
        // getClass throws NullPointerException on a null argument; otherwise the result never
        // depends on the old value.
        coachFirstDayUIState.getClass();
        return new CoachFirstDayUIState(false);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CoachFirstDayUIState)) {
            return false;
        }
        CoachFirstDayUIState coachFirstDayUIState = (CoachFirstDayUIState) obj;
        return this.isVisible == coachFirstDayUIState.isVisible;
    }

    public final int hashCode() {
        return Boolean.hashCode(false) + (Boolean.hashCode(this.isVisible) * 31);
    }

    public final String toString() {
        // The text always reports showAnimationExit=false.
        return CommonUtils.buildWithBooleanAndString(new StringBuilder("CoachFirstDayUIState(isVisible="), this.isVisible, ", showAnimationExit=false)");
    }

    public CoachFirstDayUIState(boolean z) {
        this.isVisible = z;
    }
}
