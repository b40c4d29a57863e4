package app.flow;

import S0.D_2;
import S0.f1_2;
import S0.g1_2;

import kotlin.LazyKt;

public abstract class ComposeDefaults {
    public static final L1.w_2 localKey = new L1.w_2(g1_2.a);
    public static final L1.P0_2 colorFilterCreator = new L1.P0_2(f1_2.a);
    public static final X0.w1_2 sharedHolder;

    static {
        // The lazy value made here is never stored, so its factory does not run through this call.
        LazyKt.lazy(new D_2(5));
        D_2 factory = new D_2(6);
        // The shared holder is built once, when the class loads.
        sharedHolder = new X0.w1_2(factory);
    }
}
