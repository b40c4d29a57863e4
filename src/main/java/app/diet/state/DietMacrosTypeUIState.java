package app.diet.state;

import unnamed.CommonUtils;

/**
 * Immutable UI state for the diet macros type section. Equality covers only isVisible and
 * forceShake.
 */
public final class DietMacrosTypeUIState {
    public final boolean forceShake;
    public final boolean isVisible;

    public DietMacrosTypeUIState(boolean isVisible, boolean forceShake) {
        this.isVisible = isVisible;
        this.forceShake = forceShake;
    }

    /**
     * Mask constructor: bit 1 set makes the state hidden, clear makes it visible. forceShake is
     * always false.
     */
    public DietMacrosTypeUIState(int mask) {
        this((mask & 1) == 0, false);
    }

    /**
     * The flag UserStatsPanel hands the macro sections as their showKeyboard, which shakes the
     * section's field: this state's [forceShake] under the name the panel reads.
     */
    public final boolean isEnabled() {
        return this.forceShake;
    }

    // bit 1 keeps the current isVisible, bit 4 keeps the current forceShake
    public static DietMacrosTypeUIState copy(DietMacrosTypeUIState state, boolean isVisible, boolean forceShake, int mask) {
        // The mask bits select which arguments are ignored in favor of the current values. For
        // example, mask 5 returns an unchanged copy.
        if ((mask & 1) != 0) {
            isVisible = state.isVisible;
        }
        boolean newIsVisible = isVisible;
        if ((mask & 4) != 0) {
            forceShake = state.forceShake;
        }
        return new DietMacrosTypeUIState(newIsVisible, forceShake);
    }

    public final boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof DietMacrosTypeUIState)) {
                return false;
            }
            DietMacrosTypeUIState dietMacrosTypeUIState = (DietMacrosTypeUIState) other;
            return this.isVisible == dietMacrosTypeUIState.isVisible && this.forceShake == dietMacrosTypeUIState.forceShake;
        }
        return true;
    }

    public final int hashCode() {
        // Follows the 31-multiplier pattern with a constant false term in the middle, so equal
        // states give equal hashes.
        int visibleHash = CommonUtils.hashCombineBoolean(Boolean.hashCode(this.isVisible) * 31, 31, false);
        return Boolean.hashCode(this.forceShake) + visibleHash;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("DietMacrosTypeUIState(isVisible=");
        sb.append(this.isVisible);
        // toString prints showProteinAlert=false every time. There is no such field.
        sb.append(", showProteinAlert=false, forceShake=");
        return CommonUtils.buildWithBooleanAndString(sb, this.forceShake, ")");
    }

    /**
     * The state that opens the diet type and macros section (the "dietTypeAndMacrosSettings" view of
     * MenuScreen): visible, without the shake.
     */
    public static DietMacrosTypeUIState Open() {
        return new DietMacrosTypeUIState(true, false);
    }

    /**
     * The initial state (ConfigurePlanViewModel's macrosState), with the defaults the mask
     * constructor fills in: hidden, without the shake.
     */
    public DietMacrosTypeUIState() {
        this(false, false);
    }
}
