package app.compose.lambdas;

import h0.J_2;
import app.support.B_2;
import app.support.R0_2;

public final class AnimationSpecProvider implements J_2 {
    public final int kind;

    public AnimationSpecProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public final B_2 a(t1.c_2 from, t1.c_2 to) {
        switch (kind) {
            case 0:
                // Tween durations are in milliseconds. Kinds 0 and default are the same 400 ms
                // spec.
                return i0.e_2.k(400, 0, null, 6);

            case 1:
                return i0.e_2.k(500, 0, null, 6);

            case 2:
                return i0.e_2.j(0.0F, 0.0F, R0_2.a, 3);

            default: {
                return i0.e_2.k(400, 0, null, 6);
            }
        }
    }
}
