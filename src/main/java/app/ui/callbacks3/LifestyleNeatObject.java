package app.ui.callbacks3;

import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.compose.ProgressDefaultProvider;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

@vm.g_2
public final class LifestyleNeatObject implements r5.h_2 {
    public static final LifestyleNeatObject INSTANCE = new LifestyleNeatObject();

    /**
     * Built lazily in PUBLICATION mode, so a racing thread may build a spare copy that is dropped.
     */
    public static final Object serializerLazy = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new ProgressDefaultProvider(18));

    @Override
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof LifestyleNeatObject);
    }

    @Override
    public final int hashCode() {
        return 1035346059;
    }

    public final vm.a_2 serializer() {
        return (vm.a_2) ((Lazy) serializerLazy).getValue();
    }

    @Override
    public final String toString() {
        return "LifestyleNeat";
    }
}
