/*
 * Wraps a nullable Profile and three callbacks into a no-argument action. With no profile it runs
 * only onProfileMissing. With a profile it runs onProfilePresent and then afterProfilePresent, in
 * that order, and never the missing callback. The variant field selects a case but does not change
 * the outcome.
 */
package app.feed3;

import profilemodel.Profile;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NullableBranchAction implements Function0 {
    public final int variant;
    /**
     * Captured at construction, so the branch depends on the profile given then and not on any
     * later one.
     */
    public final Profile profile;
    public final Function0 onProfileMissing;
    public final Function0 onProfilePresent;
    public final Function0 afterProfilePresent;

    public NullableBranchAction(Profile profile, Function0 onProfileMissing, Function0 onProfilePresent, Function0 afterProfilePresent, int variant) {
        this.variant = variant;
        this.profile = profile;
        this.onProfileMissing = onProfileMissing;
        this.onProfilePresent = onProfilePresent;
        this.afterProfilePresent = afterProfilePresent;
    }

    // Every variant runs the same branch.
    @Override
    public final Object invoke() {
        int variant = this.variant;
        Function0 onProfileMissing = this.onProfileMissing;
        Profile profile = this.profile;
        // Any value other than 0 to 3 falls into default, which behaves the same as the numbered
        // cases.
        switch (variant) {
            case 0:
                // The early return keeps the two present-profile callbacks from running when the
                // profile is null.
                if (profile == null) {
                    onProfileMissing.invoke();
                    return Unit.INSTANCE;
                }
                // Order matters: afterProfilePresent runs only once onProfilePresent returns
                // normally, and an exception from the first skips the second.
                this.onProfilePresent.invoke();
                this.afterProfilePresent.invoke();
                return Unit.INSTANCE;
            case 1:
                if (profile == null) {
                    onProfileMissing.invoke();
                    return Unit.INSTANCE;
                }
                this.onProfilePresent.invoke();
                this.afterProfilePresent.invoke();
                return Unit.INSTANCE;
            case 2:
                if (profile == null) {
                    onProfileMissing.invoke();
                    return Unit.INSTANCE;
                }
                this.onProfilePresent.invoke();
                this.afterProfilePresent.invoke();
                return Unit.INSTANCE;
            case 3:
                if (profile == null) {
                    onProfileMissing.invoke();
                    return Unit.INSTANCE;
                }
                this.onProfilePresent.invoke();
                this.afterProfilePresent.invoke();
                return Unit.INSTANCE;
            default:
                if (profile == null) {
                    onProfileMissing.invoke();
                    return Unit.INSTANCE;
                }
                this.onProfilePresent.invoke();
                this.afterProfilePresent.invoke();
                return Unit.INSTANCE;
        }
    }
}
