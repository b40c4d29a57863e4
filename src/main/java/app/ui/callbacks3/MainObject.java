package app.ui.callbacks3;

import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.compose.ProgressDefaultProvider;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

@vm.g_2
public final class MainObject implements r5.h_2 {
    public static final MainObject INSTANCE = new MainObject();

    /**
     * The provider argument picks which serializer is built; the sibling objects use neighbouring
     * values.
     */
    public static final Object serializerLazy = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new ProgressDefaultProvider(19));

    @Override
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof MainObject);
    }

    @Override
    public final int hashCode() {
        return 1009966509;
    }

    public final vm.a_2 serializer() {
        return (vm.a_2) ((Lazy) serializerLazy).getValue();
    }

    @Override
    public final String toString() {
        return "Main";
    }
}
