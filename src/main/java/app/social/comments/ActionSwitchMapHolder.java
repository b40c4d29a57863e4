/*
 * Builds a lookup table once, when the class loads, sized to the number of ReactionType constants.
 * Slot 0 gets label 1 and slot 1 gets label 2, and every other slot stays 0. A NoSuchFieldError
 * from reading a constant is swallowed, which leaves that slot at 0.
 */
package app.social.comments;

import app.social.reactions.ReactionType;

public abstract class ActionSwitchMapHolder {
    // Maps enum positions to the case labels used by switch statements.
    public static final int[] $SwitchMap$app$social$reactions$ReactionType;

    static {
        int[] iArr = new int[ReactionType.values().length];
        try {
            ReactionType reactionType = ReactionType.Like;
            iArr[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ReactionType reactionType = ReactionType.Like;
            iArr[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$app$social$reactions$ReactionType = iArr;
    }
}
