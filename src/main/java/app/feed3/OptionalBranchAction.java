/*
 * Wraps a nullable Profile and two callbacks into a no-argument action that runs exactly one of
 * them: onProfileMissing when the profile is null, otherwise onProfilePresent. Each case of the
 * variant switch repeats the same check, so the variant has no effect on which callback runs. Both
 * paths return Unit.
 */
package app.feed3;

import profilemodel.Profile;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OptionalBranchAction implements Function0 {
    public final int variant;
    /**
     * Fixed at construction; this instance does not see a profile that becomes available later.
     */
    public final Profile profile;
    public final Function0 onProfileMissing;
    public final Function0 onProfilePresent;

    public OptionalBranchAction(Profile profile, Function0 onProfileMissing, Function0 onProfilePresent, int variant) {
        this.variant = variant;
        this.profile = profile;
        this.onProfileMissing = onProfileMissing;
        this.onProfilePresent = onProfilePresent;
    }

    // Every variant runs the same branch.
    @Override
    public final Object invoke() {
        // Values outside 0 to 3 reach default, which behaves like the numbered cases.
        switch (this.variant) {
            case 0:
                Profile profile = this.profile;
                Function0 missingAction = this.onProfileMissing;
                // The null test is the only branch; a non-null profile is not inspected further.
                if (profile == null) {
                    missingAction.invoke();
                } else {
                    // onProfilePresent gets no arguments, so the callback must already hold
                    // whatever profile data it needs.
                    this.onProfilePresent.invoke();
                }
                return Unit.INSTANCE;
            case 1:
                Profile profile2 = this.profile;
                Function0 missingAction2 = this.onProfileMissing;
                if (profile2 == null) {
                    missingAction2.invoke();
                } else {
                    this.onProfilePresent.invoke();
                }
                return Unit.INSTANCE;
            case 2:
                Profile profile3 = this.profile;
                Function0 missingAction3 = this.onProfileMissing;
                if (profile3 == null) {
                    missingAction3.invoke();
                } else {
                    this.onProfilePresent.invoke();
                }
                return Unit.INSTANCE;
            case 3:
                Profile profile4 = this.profile;
                Function0 missingAction4 = this.onProfileMissing;
                if (profile4 == null) {
                    missingAction4.invoke();
                } else {
                    this.onProfilePresent.invoke();
                }
                return Unit.INSTANCE;
            default:
                Profile profile5 = this.profile;
                Function0 missingAction5 = this.onProfileMissing;
                if (profile5 == null) {
                    missingAction5.invoke();
                } else {
                    this.onProfilePresent.invoke();
                }
                return Unit.INSTANCE;
        }
    }
}
