package app.social.routes;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

@kotlinx.serialization.Serializable
public final class OnboardingRoute implements NavRoute, androidx.navigation3.runtime.NavKey {
    /**
     * Single shared instance; the route has no fields, so any two instances are interchangeable.
     */
    public static final OnboardingRoute INSTANCE = new OnboardingRoute();
    /**
     * PUBLICATION mode may run the initializer more than once under contention, but only one
     * result is kept.
     */
    public static final Object $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new CoachViewModel(3));

    public final kotlinx.serialization.KSerializer serializer() {
        return (kotlinx.serialization.KSerializer) ((Lazy) $cachedSerializer$delegate).getValue();
    }

    public String toString() {
        return "Onboarding";
    }

    public int hashCode() {
        // Constant hash matches equals, which accepts any instance of this class.
        return -759245500;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OnboardingRoute)) {
            return false;
        }
        // Stateless route, so type alone decides equality.
        return true;
    }

    /**
     * The onboarding step the route opens at (OnboardingIntro, OnboardingQuiz, OnboardingGroups or
     * OnboardingStart, as app.functions.BackStackAction pushes it); null for the shared [INSTANCE].
     * Guess: it does not take part in equals, which checks the type only.
     */
    private SocialRoute startStep;

    public OnboardingRoute() {
    }

    public OnboardingRoute(SocialRoute startStep) {
        this.startStep = startStep;
    }

    public final SocialRoute getStartStep() {
        return startStep;
    }
}
