/*
 * Stateless navigation key with type-only equality and a constant hash; serializer() is static, so
 * the lazily cached serializer from the CoachViewModel given 1 is reachable without an instance.
 */
package app.social.routes;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

@kotlinx.serialization.Serializable
public final class OnboardingStartRoute implements NavRoute, androidx.navigation3.runtime.NavKey {
    public static final OnboardingStartRoute INSTANCE = new OnboardingStartRoute();
    public static final Object $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new CoachViewModel(1));

    public static kotlinx.serialization.KSerializer<OnboardingStartRoute> serializer() {
        return (kotlinx.serialization.KSerializer) ((Lazy) $cachedSerializer$delegate).getValue();
    }

    public String toString() {
        return "Onboarding";
    }

    public int hashCode() {
        return -985102715;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Returns true for any OnboardingStartRoute, so all instances are one destination.
        if (!(other instanceof OnboardingStartRoute)) {
            return false;
        }
        return true;
    }
}
