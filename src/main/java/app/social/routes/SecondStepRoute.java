package app.social.routes;

import app.coach.chat.SerializerInitializer;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

@kotlinx.serialization.Serializable
public final class SecondStepRoute implements NavRoute, androidx.navigation3.runtime.NavKey {
    /**
     * Single shared instance; nothing distinguishes one instance from another.
     */
    public static final SecondStepRoute INSTANCE = new SecondStepRoute();
    /**
     * Lazy serializer cache; concurrent first access may compute twice, and only one result is
     * published.
     */
    public static final Object $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new SerializerInitializer(13));

    public final kotlinx.serialization.KSerializer serializer() {
        return (kotlinx.serialization.KSerializer) ((Lazy) $cachedSerializer$delegate).getValue();
    }

    public String toString() {
        return "SecondStepRoute";
    }

    public int hashCode() {
        // Constant hash matching type-only equality.
        return -812770188;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SecondStepRoute)) {
            return false;
        }
        // No state, so the type check alone decides equality.
        return true;
    }
}
