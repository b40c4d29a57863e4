/*
 * Builds one of sixty-nine object graphs on demand, chosen by a switchId fixed at construction.
 * get() switches on that id, and each case gathers constructor arguments from three sources. These
 * are ProviderModule factories and instance methods, accessors and provider fields on the module's
 * own AppComponent (field a), and the AppComponent passed in as component. Each case hands those
 * arguments, by position, to a single constructor. Every case except 42 returns a newly
 * constructed object on every call, and case 42 also passes its result through ProviderModule.b4
 * before returning it. An id outside 0 to 68 ends in an AssertionError.
 */
package app.di;

import Be.D_2;

import Bf.g0_2;

import Eg.G0_2;

import Eh.Z_2;

import Ge.M_2;
import Ge.P_2;
import Ge.S_2;

import Ke.g2_2;

import Md.N1_2;

import Mi.o0_2;

import Od.t0_2;

import Pe.V0_2;
import Pe.i2_2;
import Pe.v1_2;
import Pe.y2_2;

import Ue.F_2;
import Ue.X_2;
import Ue.b0_2;
import Ue.f0_2;
import Ue.s_2;

import Uh.e1_2;

import Vd.i0_2;

import Vf.X4;

import Wi.j0_2;

import Y1.T_2;

import android.content.Context;

import app.health.settings.o;

import app.meal2.u_2;

import com.dalrivo.technologies.Draleto.refactor.core.bases.DraletoCoachSharedDataRepository;
import com.dalrivo.technologies.Draleto.refactor.data.remote.apiclient.WhatsNewApi;
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.UserServices;

import app.migrations.V_2;

import app.measurement.B_2;

import app.groups.coroutines.W_2;

import app.activation.p_2;

import app.calorie.D0_2;
import app.calorie.L0_2;
import app.calorie.O0_2;
import app.calorie.T0_2;

import l7.y_2;

import app.calories.H_2;

import app.functions.d0_2;

import app.sync3.C6_2;
import app.sync3.E1_2;
import app.sync3.F9_2;
import app.sync3.L9_2;
import app.sync3.L_2;
import app.sync3.Q1_2;
import app.sync3.Q6_2;
import app.sync3.S1_2;
import app.sync3.S7_2;
import app.sync3.bb_2;
import app.sync3.e7_2;
import app.sync3.eb_2;
import app.sync3.n5_2;
import app.sync3.o9;
import app.sync3.r4_2;
import app.sync3.t1_2;
import app.sync3.u1_2;
import app.sync3.x4_2;
import app.sync3.y3_2;

import app.diet.sync.J_2;
import app.diet.sync.N_2;

import app.dailyrecord.validation.O_2;
import app.dailyrecord.validation.r_2;

import app.mealplan4.A_2;

import app.menu.coroutines.h1_2;

import app.belravo.x_2;

import account.q_2;

import app.paywall3.I1_2;

import app.ui.hiltbase.Q_2;

import account2.C_2;
import account2.E;
import account2.G_2;
import account2.I_2;
import account2.K_2;
import account2.t_2;
import account2.v_2;
import account2.w_2;
import account2.z_2;

import app.coach2.x0_2;

import app.usecase.A1_2;
import app.usecase.A2_2;
import app.usecase.B0_2;
import app.usecase.C1_2;
import app.usecase.C2_2;
import app.usecase.E2_2;
import app.usecase.G1_2;
import app.usecase.G2_2;
import app.usecase.I2_2;
import app.usecase.P1_2;
import app.usecase.R1_2;
import app.usecase.T1_2;
import app.usecase.V1_2;
import app.usecase.W0_2;
import app.usecase.W2_2;
import app.usecase.X1_2;
import app.usecase.Z1_2;
import app.usecase.a0;
import app.usecase.b1_2;
import app.usecase.b2_2;
import app.usecase.c0_2;
import app.usecase.c2_2;
import app.usecase.d1_2;
import app.usecase.e2_2;
import app.usecase.g1_2;
import app.usecase.h2_2;
import app.usecase.i1_2;
import app.usecase.j2_2;
import app.usecase.l1_2;
import app.usecase.m0_2;
import app.usecase.n1_2;
import app.usecase.o2_2;
import app.usecase.p0_2;
import app.usecase.p1_2;
import app.usecase.q0_2;
import app.usecase.q2_2;
import app.usecase.s0_2;
import app.usecase.v0_2;
import app.usecase.w0_2;
import app.usecase.w2_2;
import app.usecase.y0_2;
import app.usecase.y1_2;
import app.usecase.z0_2;

import z.Y_2;

import app.social.routes.o1_2;

/**
 * Provider that builds the object selected by {@code switchId} from the component's and module's bindings.
 */
public final class SwitchingProvider2
implements Fk.c_2 {

    /**
     * Outer component, read directly through its fields (l0, V, F0, I0, J0, K0, E0, v0, l, a) and
     * its accessors, and indirectly through AppComponent's static helpers such as a, h, j, o and
     * r. It is set once in the constructor and never replaced, so every get() call reads the same
     * component.
     */
    public final AppComponent component;

    /**
     * Supplies most arguments, through static factories called as ProviderModule.x(j) and through
     * instance methods such as Ga, Ka, Qa, Ra, sa, ta, va, xa, Ba, Oa and Pa. Its field a is a
     * second AppComponent reference, called "the module's component" below. The cases read it
     * alongside component and never assume the two are the same object.
     */
    public final ProviderModule module;

    /**
     * Selects the case in get(). Valid values run from 0 to 68, and because the field is final,
     * one provider instance always builds the same kind of object.
     */
    public final int switchId;

    /**
     * Stores the three values without checking them. A bad switchId surfaces only later, as an
     * AssertionError from get(). A null component or module fails only when a case dereferences
     * it; cases 3, 9, 18, 38 and 40 touch neither.
     */
    public SwitchingProvider2(AppComponent component, ProviderModule module, int switchId) {
        this.component = component;
        this.module = module;
        this.switchId = switchId;
    }

    /**
     * Copies the three fields into the locals h, j and id, then builds the object for id. Each
     * case declares its own locals, fetches every dependency at that moment, and returns at the
     * end of its block, so nothing carries over between calls. Where a constructor needs two
     * values of one kind, the accessor is called twice rather than reused; whether both calls give
     * the same object is decided by that accessor. For example, id 35 calls ProviderModule.d3(j)
     * once and returns a new Pe.i1_2 wrapping the result.
     */
    @Override
    public final Object get() {
        AppComponent h = this.component;
        ProviderModule j = this.module;
        int id = this.switchId;
        // Constructor arguments are positional, and several cases pass many values of one type,
        // such as the several Ld.c_2, be.e_2 or Og.a_2 values in case 10. Swapping two locals of
        // the same type still compiles but hands the wrong dependency to that slot. Keep every
        // argument list in step with its constructor's parameter order.
        switch (id) {
            // Builds q_2 from 24 arguments. The first is an s_2 wrapping the L_2 that
            // AppComponent.k returns for the module's component, and the fifth is an xi.i_2 over
            // that component's k0() value. y7.c_2 takes no arguments. Every other value comes
            // straight from a ProviderModule factory, apart from c_, which is the instance call
            // j_.Ga().
            case 0: {
                ProviderModule j_ = j;
                L_2 l_ = AppComponent.k(j_.a);
                s_2 s_ = new s_2(l_);
                C_2 c_ = j_.Ga();
                l6.c_2 c_1 = ProviderModule.A0(j_);
                Ah.c_2 c_3 = ProviderModule.v5(j_);
                l6.c_2 c_4 = j_.a.k0();
                xi.i_2 i_ = new xi.i_2(c_4);
                be.l_2 l_1 = ProviderModule.m7(j_);
                app.meal2.C_2 c_5 = ProviderModule.v7(j_);
                wh.m_2 m_ = ProviderModule.s3(j_);
                wh.i_2 i_1 = ProviderModule.B1(j_);
                j_.a.Z();
                y7.c_2 c_6 = new y7.c_2();
                kc.a_2 a_ = ProviderModule.A8(j_);
                Ld.c_2 c_7 = ProviderModule.X6(j_);
                Ah.e_2 e_ = ProviderModule.ja(j_);
                y_2 y_ = ProviderModule.I0(j_);
                wh.f_2 f_ = ProviderModule.t(j_);
                w_2 w_ = ProviderModule.d5(j_);
                v_2 v_ = ProviderModule.C4(j_);
                G_2 g_ = ProviderModule.s9(j_);
                E e = ProviderModule.Q8(j_);
                wh.b b1 = ProviderModule.q(j_);
                t_2 t_ = ProviderModule.B4(j_);
                z_2 z_ = ProviderModule.h5(j_);
                I_2 i_3 = ProviderModule.ma(j_);
                K_2 k_ = ProviderModule.na(j_);
                return new q_2(s_, c_, c_1, c_3, i_, l_1, c_5, m_, i_1, c_6, a_, c_7, e_, y_, f_, w_, v_, g_, e, b1,
                        t_, z_, i_3, k_);
            }
            // Module-only case: an F_2 from h3 and an rd.d_2 from X5 go into t0_2 in that order.
            // Factory h3 also feeds cases 4, 24, 28, 33, 39 and 51, so any change to it reaches
            // all of them.
            case 1: {
                ProviderModule j_ = j;
                F_2 f_ = ProviderModule.h3(j_);
                rd.d_2 d_ = ProviderModule.X5(j_);
                return new t0_2(f_, d_);
            }
            // Builds D0_2 from six module factories, then the S1_2 that AppComponent.o gives for
            // the outer component, then a Context. Here, as in most later cases, the Context comes
            // last and is produced by passing AppComponent.a(h_) to Dk.b.b.
            case 2: {
                AppComponent h_ = h;
                ProviderModule j_ = j;
                qh.e_2 e_ = ProviderModule.d3(j_);
                Z.g_2 g_ = ProviderModule.f1(j_);
                T0_2 t0_ = ProviderModule.u5(j_);
                O0_2 o0_ = ProviderModule.F0(j_);
                L0_2 l0_ = ProviderModule.E0(j_);
                r_2 r_ = ProviderModule.b3(j_);
                S1_2 s1_ = AppComponent.o(h_);
                Context context = Dk.b.b(AppComponent.a(h_));
                return new D0_2(e_, g_, t0_, o0_, l0_, r_, s1_, context);
            }
            // Has no dependencies and touches neither component nor module; each call returns a
            // separate Hd.r_2.
            case 3: {
                return new Hd.r_2();
            }
            // Builds qh.e_2 directly from the module component's n0() value, whereas most other
            // cases get their qh.e_2 from ProviderModule.d3. Keep this difference if the case is
            // edited. The F_2 from h3 is requested separately rather than shared with any other
            // case.
            case 4: {
                qh.f_2 f_ = ProviderModule.n3(j);
                bb_2 bb_ = j.a.n0();
                qh.e_2 e_ = new qh.e_2(bb_);
                F_2 f_1 = ProviderModule.h3(j);
                return new Uh.f_2(f_, e_, f_1);
            }
            // Builds H_2 from 28 arguments. Four wrappers (O_2, N_2, Ig.v_2 and r_2) each sit over
            // their own n0() call on the module's component. Two more, Ld.d_2 and
            // app.dailyrecord.validation.C_2, each sit over their own M() call.
            case 5: {
                AppComponent h_ = h;
                ri.c_2 c_ = ProviderModule.N9(j);
                AppComponent a2 = j.a;
                bb_2 bb_ = a2.n0();
                O_2 o_ = new O_2(bb_);
                yf.r_2 r_ = ProviderModule.G9(j);
                yf.e_2 e_ = ProviderModule.f4(j);
                yf.l_2 l_ = ProviderModule.K7(j);
                yf.j_2 j_ = ProviderModule.Y6(j);
                t1_2 t1_ = a2.F();
                yf.b b1 = new yf.b(t1_);
                app.diet.sync.G_2 g_ = ProviderModule.n9(j);
                J_2 j_1 = ProviderModule.D9(j);
                be.j_2 j_3 = AppComponent.m(h_);
                bb_2 bb_1 = a2.n0();
                N_2 n_ = new N_2(bb_1);
                qf.w_2 w_ = ProviderModule.b9(j);
                // h_1 is only another name for a2, the module's component, not for the outer h_;
                // v_1 likewise only renames v_.
                AppComponent h_1 = a2;
                bb_2 bb_2 = h_1.n0();
                Ig.v_2 v_ = new Ig.v_2(bb_2);
                qf.z_2 z_ = ProviderModule.c9(j);
                qf.t_2 t_ = j.Ka();
                Ig.v_2 v_1 = v_;
                bb_2 bb_3 = h_1.n0();
                r_2 r_1 = new r_2(bb_3);
                S1_2 s1_ = h_1.M();
                Ld.d_2 d_ = new Ld.d_2(s1_);
                S1_2 s1_1 = h_1.M();
                app.dailyrecord.validation.C_2 c_1 = new app.dailyrecord.validation.C_2(s1_1);
                l6.c_2 c_3 = ProviderModule.G8(j);
                r4_2 r4_ = AppComponent.r(h_1);
                Mf.d_2 d_1 = new Mf.d_2(r4_);
                S6.c_2 c_4 = ProviderModule.q5(j);
                A.b b2 = ProviderModule.v(j);
                Mf.b b3 = ProviderModule.u(j);
                app.diet.sync.C_2 c_5 = ProviderModule.h9(j);
                qh.e_2 e_1 = ProviderModule.d3(j);
                // Read from the outer component's l0 provider and cast to o. If the binding behind
                // l0 produces another type, the cast throws ClassCastException when this case
                // runs, not at startup.
                o o1 = (o) h_.l0.get();
                S1_2 s1_2 = AppComponent.o(h_);
                Context context = Dk.b.b(AppComponent.a(h_));
                return new H_2(c_, o_, r_, e_, l_, j_, b1, g_, j_1, j_3, n_, w_, v_1, z_, t_, r_1, d_, c_1, c_3,
                        d_1, c_4, b2, b3, c_5, e_1, o1, s1_2, context);
            }
            // x_2 receives two Sd wrappers, g_2 and i_2, each over its own U() call on the
            // module's component, followed by the Sd.e_2 from R5.
            case 6: {
                C6_2 c6_ = j.a.U();
                Sd.g_2 g_ = new Sd.g_2(c6_);
                C6_2 c6_1 = j.a.U();
                Sd.i_2 i_ = new Sd.i_2(c6_1);
                Sd.e_2 e_ = ProviderModule.R5(j);
                return new x_2(g_, i_, e_);
            }
            // Hi.H_2 begins with Ki.d_2 and Ki.f_2. Each pairs an L9_2 from AppComponent.v with an
            // n0() value; a2 and a3 both hold j.a, so both Ki objects draw on the same component.
            // Oj.c_2 and Oj.d_2 then wrap separate k0() calls. The last argument is the Ai.a_2
            // read from the provider that AppComponent.j returns for the outer component.
            case 7: {
                AppComponent h_ = h;
                AppComponent a2 = j.a;
                L9_2 l9_ = AppComponent.v(a2);
                bb_2 bb_ = a2.n0();
                Ki.d_2 d_ = new Ki.d_2(l9_, bb_);
                AppComponent a3 = j.a;
                L9_2 l9_1 = AppComponent.v(a3);
                bb_2 bb_1 = a3.n0();
                Ki.f_2 f_ = new Ki.f_2(l9_1, bb_1);
                Ki.b b1 = ProviderModule.O(j);
                l6.c_2 c_ = j.a.k0();
                Oj.c_2 c_1 = new Oj.c_2(c_);
                l6.c_2 c_3 = j.a.k0();
                Oj.d_2 d_1 = new Oj.d_2(c_3);
                // Factory t8 supplies the ic.d_2 for cases 7, 11, 14, 15, 16, 19, 23, 25, 27, 32,
                // 44, 46, 47, 52, 60, 62, 63 and 64, so any change to it reaches all of them.
                ic.d_2 d_3 = ProviderModule.t8(j);
                Ai.a_2 a_ = (Ai.a_2) AppComponent.j(h_).get();
                return new Hi.H_2(d_, f_, b1, c_1, d_1, d_3, a_);
            }
            // i0_2 takes an Xd.b built from both a U() and an M() value of the module's component,
            // an Ig.i_2 over a second U() call, and the lb.e_2 from y2.
            case 8: {
                AppComponent a2 = j.a;
                C6_2 c6_ = a2.U();
                S1_2 s1_ = a2.M();
                Xd.b b1 = new Xd.b(c6_, s1_);
                C6_2 c6_1 = j.a.U();
                Ig.i_2 i_ = new Ig.i_2(c6_1);
                lb.e_2 e_ = ProviderModule.y2(j);
                return new i0_2(b1, i_, e_);
            }
            // Has no dependencies; each call returns a separate Vf.a_2.
            case 9: {
                return new Vf.a_2();
            }
            // Builds N1_2 from more than a hundred arguments, so argument order matters more here
            // than anywhere except case 42. In this case h_1 names an Ig.h_2 from Z3, not a
            // component. Several locals are plain aliases (a_5 for a_, b8 for b3, c_15 for c_8,
            // i_3 for i_1, s_3 for s_1), and it is the alias, not a new object, that reaches the
            // constructor.
            case 10: {
                AppComponent h_ = h;
                Sd.c_2 c_ = ProviderModule.N(j);
                AppComponent a2 = j.a;
                C6_2 c6_ = a2.U();
                Ig.i_2 i_ = new Ig.i_2(c6_);
                C6_2 c6_1 = a2.U();
                S1_2 s1_ = a2.M();
                Xd.b b1 = new Xd.b(c6_1, s1_);
                Ig.h_2 h_1 = ProviderModule.Z3(j);
                Xd.c_2 c_1 = ProviderModule.Y3(j);
                Sd.j_2 j_ = ProviderModule.W8(j);
                be.g_2 g_ = ProviderModule.X1(j);
                be.l_2 l_ = ProviderModule.N3(j);
                Z.g_2 g_1 = ProviderModule.p2(j);
                C6_2 c6_2 = a2.U();
                Og.a_2 a_ = new Og.a_2(c6_2);
                be.k_2 k_ = ProviderModule.L3(j);
                Za.z_2 z_ = ProviderModule.q7(j);
                Bb.b b2 = ProviderModule.S3(j);
                Rk.c_2 c_3 = ProviderModule.N7(j);
                M9.e_2 e_ = ProviderModule.r7(j);
                be.k_2 k_1 = ProviderModule.B3(j);
                Oj.d_2 d_ = ProviderModule.A6(j);
                u_2 u_ = ProviderModule.j4(j);
                app.meal2.F_2 f_ = ProviderModule.e9(j);
                B_2 b_ = ProviderModule.H3(j);
                e9.z_2 z_1 = ProviderModule.y3(j);
                be.c_2 c_4 = ProviderModule.s0(j);
                be.d_2 d_1 = ProviderModule.then(j);
                lb.e_2 e_1 = ProviderModule.x2(j);
                be.e_2 e_3 = ProviderModule.T0(j);
                ke.c_2 c_5 = j.Ba();
                Og.a_2 a_1 = ProviderModule.C2(j);
                Sd.j_2 j_1 = ProviderModule.z2(j);
                e9.y_2 y_ = ProviderModule.A2(j);
                e9.y_2 y_1 = ProviderModule.I1(j);
                app.measurement.C_2 c_6 = ProviderModule.C9(j);
                e9.f_2 f_1 = ProviderModule.Y8(j);
                Og.a_2 a_3 = ProviderModule.E5(j);
                Ig.v_2 v_ = ProviderModule.e3(j);
                B_2 b_1 = ProviderModule.x9(j);
                C6_2 c6_3 = a2.U();
                S1_2 s1_1 = a2.M();
                re.b b3 = new re.b(c6_3, s1_1);
                ge.e_2 e_4 = ProviderModule.Y(j);
                S6.d_2 d_3 = ProviderModule.T5(j);
                Za.z_2 z_3 = ProviderModule.U5(j);
                e9.v_2 v_1 = ProviderModule.X9(j);
                be.m_2 m_ = ProviderModule.O3(j);
                m6.e_2 e_5 = ProviderModule.A7(j);
                app.meal2.C_2 c_7 = ProviderModule.v7(j);
                Sd.j_2 j_3 = ProviderModule.N5(j);
                re.d_2 d_4 = ProviderModule.h6(j);
                T_2 t_ = ProviderModule.f7(j);
                be.e_2 e_6 = ProviderModule.B9(j);
                e9.z_2 z_4 = ProviderModule.E8(j);
                g2.m_2 m_1 = ProviderModule.a(j);
                S1_2 s1_2 = a2.M();
                Ld.c_2 c_8 = new Ld.c_2(s1_2);
                Ld.b b4 = ProviderModule.V8(j);
                Ld.c_2 c_9 = ProviderModule.A9(j);
                Ld.c_2 c_10 = ProviderModule.e7(j);
                Ld.a_2 a_4 = ProviderModule.S5(j);
                t1_2 t1_ = a2.F();
                be.j_2 j_4 = new be.j_2(t1_);
                be.h_2 h_3 = ProviderModule.J2(j);
                Og.a_2 a_5 = a_;
                C6_2 c6_4 = a2.U();
                Sd.g_2 g_3 = new Sd.g_2(c6_4);
                hc.a_2 a_6 = ProviderModule.E4(j);
                jc.b b5 = ProviderModule.F4(j);
                kc.a_2 a_7 = ProviderModule.G4(j);
                lb.e_2 e_7 = ProviderModule.H4(j);
                Bb.b b6 = ProviderModule.I4(j);
                M9.e_2 e_8 = ProviderModule.J4(j);
                be.g_2 g_4 = ProviderModule.U8(j);
                ge.c_2 c_11 = ProviderModule.V(j);
                Ig.h_2 h_4 = ProviderModule.l1(j);
                be.h_2 h_5 = ProviderModule.G7(j);
                X8.b b7 = ProviderModule.m0(j);
                Xd.c_2 c_12 = ProviderModule.J8(j);
                p_2 p_ = ProviderModule.O4(j);
                Og.a_2 a_8 = ProviderModule.M(j);
                Ld.d_2 d_5 = ProviderModule.n6(j);
                a2.c_2 c_13 = ProviderModule.Z5(j);
                re.b b8 = b3;
                C6_2 c6_5 = a2.U();
                Sd.i_2 i_1 = new Sd.i_2(c6_5);
                app.measurement.C_2 c_14 = ProviderModule.X8(j);
                S_2 s_ = ProviderModule.g(j);
                be.e_2 e_9 = ProviderModule.r4(j);
                o9 o1 = a2.g0();
                t1_2 t1_1 = a2.F();
                C6_2 c6_6 = a2.U();
                bb_2 bb_ = a2.n0();
                app.sync3.L0_2 l0_ = a2.C();
                // ge.o is built from five module-component values passed in the order C(), F(),
                // U(), g0(), n0(). Case 26 builds ge.o the same way, and both must keep that
                // order.
                ge.o o2 = new ge.o(l0_, t1_1, c6_6, o1, bb_);
                Sd.i_2 i_3 = i_1;
                // This fh.l_2 is fed by the outer component's g0(), while the S_2 two lines below
                // is fed by the module component's g0(). The code keeps the two sources apart.
                o9 o3 = h_.g0();
                fh.l_2 l_1 = new fh.l_2(o3);
                o9 o4 = a2.g0();
                S_2 s_1 = new S_2(o4);
                ge.j_2 j_5 = ProviderModule.w0(j);
                vb.q_2 q_ = ProviderModule.z0(j);
                be.f_2 f_3 = new be.f_2();
                S_2 s_3 = s_1;
                be.i_2 i_4 = a2.m0();
                Ld.c_2 c_15 = c_8;
                // The Context here comes from the module component's field a.b rather than from
                // Dk.b.b. It is passed to Xk.b.S, whose return value is not used, and is then
                // paired with m0() in be.i_2. be.i_2 has two constructors in this file: (be.i_2,
                // Context) here and in case 56, and (int, y3_2, bb_2) in cases 15, 47 and 64.
                Context b9 = a2.a.b;
                Xk.b.S(b9);
                be.i_2 i_5 = new be.i_2(i_4, b9);
                Oj.d_2 d_6 = ProviderModule.c2(j);
                Be.H_2 h_6 = ProviderModule.G5(j);
                be.y_2 y_3 = ProviderModule.d7(j);
                be.i_2 i_6 = ProviderModule.i6(j);
                n5_2 n5_ = a2.R();
                AppComponent h_7 = a2;
                o9 o5 = h_7.g0();
                // fh.l_2 takes two arguments, R() and g0(), here and in case 57. Elsewhere in this
                // case and in cases 26, 53 and 58 it takes a single g0() value.
                fh.l_2 l_3 = new fh.l_2(n5_, o5);
                Be.G_2 g_5 = ProviderModule.j6(j);
                re.h_2 h_8 = ProviderModule.z9(j);
                Rk.c_2 c_16 = ProviderModule.z5(j);
                Ah.c_2 c_17 = ProviderModule.y5(j);
                re.f_2 f_4 = ProviderModule.y9(j);
                S1_2 s1_3 = AppComponent.o(h_);
                // These values come from providers on the outer component: AppComponent.e, field
                // V, AppComponent.h and field F0. Each is cast on read, so a mismatch between a
                // binding and its cast fails only when this case runs.
                W0_2 w0_ = (W0_2) AppComponent.e(h_).get();
                C6_2 c6_7 = h_7.U();
                be.e_2 e_10 = new be.e_2(c6_7);
                Qc.h_2 h_9 = (Qc.h_2) h_.V.get();
                V_2 v_3 = (V_2) AppComponent.h(h_).get();
                bb_2 bb_1 = h_.n0();
                Ge.o o6 = (Ge.o) h_.F0.get();
                // h_7 is the module's component, so this x4_2 and the S1_2 beside it both come
                // from j.a. Case 42 builds Xg.b from the same pair.
                x4_2 x4_ = AppComponent.s(h_7);
                S1_2 s1_4 = h_7.M();
                Xg.b b10 = new Xg.b(x4_, s1_4);
                qh.e_2 e_11 = ProviderModule.d3(j);
                qh.t_2 t_1 = j.Qa();
                ri.c_2 c_18 = ProviderModule.N9(j);
                Context context = Dk.b.b(AppComponent.a(h_));
                return new N1_2(c_, i_, b1, h_1, c_1, j_, g_, l_, g_1, a_5, k_, z_, b2, c_3, e_, k_1, d_, u_, f_,
                        b_, z_1, c_4, d_1, e_1, e_3, c_5, a_1, j_1, y_, y_1, c_6, f_1, a_3, v_, b_1, b8, e_4, d_3,
                        z_3, v_1, m_, e_5, c_7, j_3, d_4, t_, e_6, z_4, m_1, c_15, b4, c_9, c_10, a_4, j_4, h_3,
                        g_3, a_6, b5, a_7, e_7, b6, e_8, g_4, c_11, h_4, h_5, b7, c_12, p_, a_8, d_5, c_13, i_3,
                        c_14, s_, e_9, o2, l_1, s_3, j_5, q_, f_3, i_5, d_6, h_6, y_3, i_6, l_3, g_5, h_8, c_16,
                        c_17, f_4, s1_3, w0_, e_10, h_9, v_3, bb_1, o6, b10, e_11, t_1, c_18, context);
            }
            // Builds Ki.d_2, Ki.f_2, Oj.c_2 and Oj.d_2 the same way as case 7, but draws both L9_2
            // values from the single local a2. It adds a kj.h_2 over N() and the cj.b from a9.
            // bj.B_2 takes neither a Context nor an Ai.a_2.
            case 11: {
                y3_2 y3_ = j.a.N();
                kj.h_2 h_ = new kj.h_2(y3_);
                cj.b b1 = ProviderModule.a9(j);
                AppComponent a2 = j.a;
                L9_2 l9_ = AppComponent.v(a2);
                bb_2 bb_ = a2.n0();
                Ki.d_2 d_ = new Ki.d_2(l9_, bb_);
                L9_2 l9_1 = AppComponent.v(a2);
                bb_2 bb_1 = a2.n0();
                Ki.f_2 f_ = new Ki.f_2(l9_1, bb_1);
                l6.c_2 c_ = a2.k0();
                Oj.c_2 c_1 = new Oj.c_2(c_);
                l6.c_2 c_3 = a2.k0();
                Oj.d_2 d_1 = new Oj.d_2(c_3);
                ic.d_2 d_3 = ProviderModule.t8(j);
                return new bj.B_2(h_, b1, d_, f_, c_1, d_1, d_3);
            }
            // Builds app.exercise.search.S_2 from 16 arguments. The same six wrappers appear again
            // in cases 42 and 43, built from the same sources: Ld.d_2,
            // app.dailyrecord.validation.C_2, qi.o, bf.q_2, be.k_2 and Oj.c_2.
            case 12: {
                AppComponent h_ = h;
                S1_2 s1_ = j.a.M();
                Ld.d_2 d_ = new Ld.d_2(s1_);
                AppComponent a2 = j.a;
                S1_2 s1_1 = a2.M();
                app.dailyrecord.validation.C_2 c_ = new app.dailyrecord.validation.C_2(s1_1);
                t1_2 t1_ = a2.F();
                qi.o o1 = new qi.o(t1_);
                od.p_2 p_ = a2.y();
                // bf.q_2 is given the od.p_2 from y() together with the literal 25, the same
                // pairing used in cases 42 and 43. The other bf.q_2 values in this file pair a
                // u1_2 from G() with 28.
                bf.q_2 q_ = new bf.q_2(p_, 25);
                l6.c_2 c_1 = a2.k0();
                be.k_2 k_ = new be.k_2(c_1);
                l6.c_2 c_3 = a2.k0();
                Oj.c_2 c_4 = new Oj.c_2(c_3);
                yf.e_2 e_ = ProviderModule.f4(j);
                yf.j_2 j_ = ProviderModule.Y6(j);
                yf.l_2 l_ = ProviderModule.K7(j);
                t1_2 t1_1 = a2.F();
                yf.b b1 = new yf.b(t1_1);
                be.j_2 j_1 = AppComponent.m(h_);
                yf.s_2 s_ = ProviderModule.da(j);
                yf.o o2 = ProviderModule.Q7(j);
                o o3 = (o) h_.l0.get();
                zg.k_2 k_1 = ProviderModule.B8(j);
                zf.b b2 = ProviderModule.s7(j);
                return new app.exercise.search.S_2(d_, c_, o1, q_, k_, c_4, e_, j_, l_, b1, j_1, s_, o2, o3, k_1, b2);
            }
            // g0_2 mixes module factories with three objects built over the module component's J()
            // value: ic.d_2 with 11, S6.d_2 with 11 and S6.c_2 with 9. Each gets its own J() call,
            // and the integers are passed through as given.
            case 13: {
                Hf.b b1 = ProviderModule.L(j);
                com.google.common.reflect.G_2 g_ = ProviderModule.U(j);
                Q1_2 q1_ = j.a.J();
                ic.d_2 d_ = new ic.d_2(q1_, 11);
                Hf.l_2 l_ = ProviderModule.p3(j);
                Hf.r_2 r_ = ProviderModule.R8(j);
                A.b b2 = ProviderModule.q0(j);
                m6.e_2 e_ = ProviderModule.g4(j);
                Hf.i_2 i_ = ProviderModule.v1(j);
                Hf.g_2 g_1 = ProviderModule.G0(j);
                Hf.n_2 n_ = ProviderModule.b8(j);
                Hf.m_2 m_ = ProviderModule.a8(j);
                Q1_2 q1_1 = j.a.J();
                S6.d_2 d_1 = new S6.d_2(q1_1, 11);
                Q1_2 q1_2 = j.a.J();
                S6.c_2 c_ = new S6.c_2(q1_2, 9);
                return new g0_2(b1, g_, d_, l_, r_, b2, e_, i_, g_1, n_, m_, d_1, c_);
            }
            // j0_2 is built from a Bj.h_2 over the module component's l0(), a Zj.b and a Zj.j_2
            // over separate N() calls, the ic.d_2 from t8, and a Gi.e_2 read from the outer
            // component's I0 provider. Case 60 makes the same I0 read.
            case 14: {
                F9_2 f9_ = j.a.l0();
                Bj.h_2 h_ = new Bj.h_2(f9_);
                y3_2 y3_ = j.a.N();
                Zj.b b1 = new Zj.b(y3_);
                y3_2 y3_1 = j.a.N();
                Zj.j_2 j_ = new Zj.j_2(y3_1);
                ic.d_2 d_ = ProviderModule.t8(j);
                Gi.e_2 e_ = (Gi.e_2) h.I0.get();
                return new j0_2(h_, b1, j_, d_, e_);
            }
            // Builds o0_2 from 22 arguments, most of them wrappers over separate N() calls on the
            // module's component. j_, j_1, j_3 and j_4 all name the same module, and h_1 names a2,
            // so the renaming chain carries no extra state. The constructor gets two Oi.f_2
            // values, one from D8 at position 9 and one built over N() at position 21; they must
            // not be swapped.
            case 15: {
                AppComponent h_ = h;
                ProviderModule j_ = j;
                y3_2 y3_ = j_.a.N();
                Oi.e_2 e_ = new Oi.e_2(y3_);
                Oi.c_2 c_ = ProviderModule.C3(j_);
                Nh.t_2 t_ = ProviderModule.Q5(j_);
                AppComponent a2 = j_.a;
                y3_2 y3_1 = a2.N();
                bb_2 bb_ = a2.n0();
                be.i_2 i_ = new be.i_2(22, y3_1, bb_);
                y3_2 y3_2 = a2.N();
                bb_2 bb_1 = a2.n0();
                hk.d_2 d_ = new hk.d_2(y3_2, bb_1);
                y3_2 y3_3 = a2.N();
                bb_2 bb_2 = a2.n0();
                hk.f_2 f_ = new hk.f_2(y3_3, bb_2);
                ProviderModule j_1 = j_;
                hk.b b1 = ProviderModule.P3(j_1);
                Qi.b b2 = ProviderModule.t3(j_1);
                ProviderModule j_3 = j_1;
                Oi.f_2 f_1 = ProviderModule.D8(j_3);
                y3_2 y3_4 = a2.N();
                // kj.m_2 pairs an N() value with the module's instance method Ra(). Cases 19 and
                // 64 build kj.m_2 the same way.
                kj.q_2 q_ = j_3.Ra();
                kj.m_2 m_ = new kj.m_2(y3_4, q_);
                ProviderModule j_4 = j_3;
                y3_2 y3_5 = a2.N();
                kj.b b3 = new kj.b(y3_5);
                AppComponent h_1 = a2;
                y3_2 y3_6 = h_1.N();
                kj.d_2 d_1 = new kj.d_2(y3_6);
                y3_2 y3_7 = h_1.N();
                aj.d_2 d_3 = new aj.d_2(y3_7);
                y3_2 y3_8 = h_1.N();
                aj.b b4 = new aj.b(y3_8);
                // These four values come from the outer component: field J0 and the providers
                // returned by AppComponent.j, AppComponent.d and AppComponent.h. Cases 19 and 47
                // make the same four reads in the same order.
                Mi.m_2 m_1 = (Mi.m_2) h_.J0.get();
                Ai.a_2 a_ = (Ai.a_2) AppComponent.j(h_).get();
                Qc.d_2 d_4 = (Qc.d_2) AppComponent.d(h_).get();
                V_2 v_ = (V_2) AppComponent.h(h_).get();
                r_2 r_ = ProviderModule.b3(j_4);
                ic.d_2 d_5 = ProviderModule.t8(j_4);
                y3_2 y3_9 = h_1.N();
                Oi.f_2 f_3 = new Oi.f_2(y3_9);
                Context context = Dk.b.b(AppComponent.a(h_));
                return new o0_2(e_, c_, t_, i_, d_, f_, b1, b2, f_1, m_, b3, d_1, d_3, b4, m_1, a_, d_4, v_, r_,
                        d_5, f_3, context);
            }
            // Builds x0_2 from 49 arguments. Be.v_2, Be.k_2 and Be.w_2 each occur three times, so
            // their slots are easy to confuse. The four Q6_2-based wrappers are passed as m6.e_2,
            // Oe.v_2, A_2, Oe.w_2, which is not the order they are built in.
            case 16: {
                AppComponent h_ = h;
                ProviderModule j_ = j;
                mb.h_2 h_1 = ProviderModule.G(j_);
                Be.B_2 b_ = ProviderModule.N0(j_);
                Be.k_2 k_ = ProviderModule.S(j_);
                hc.a_2 a_ = ProviderModule.T(j_);
                m6.e_2 e_ = ProviderModule.U0(j_);
                Be.v_2 v_ = ProviderModule.i0(j_);
                Be.j_2 j_1 = ProviderModule.X0(j_);
                be.m_2 m_ = ProviderModule.S7(j_);
                V_2 v_1 = (V_2) AppComponent.h(h_).get();
                Be.m_2 m_1 = ProviderModule.X(j_);
                Be.o o1 = ProviderModule.a0(j_);
                Be.q_2 q_ = ProviderModule.b0(j_);
                Be.i_2 i_ = ProviderModule.Q(j_);
                Be.v_2 v_3 = v_;
                AppComponent a2 = j_.a;
                Q6_2 q6_ = a2.W();
                m6.e_2 e_1 = new m6.e_2(q6_);
                Q6_2 q6_1 = a2.W();
                Oe.v_2 v_4 = new Oe.v_2(q6_1);
                Q6_2 q6_2 = a2.W();
                A_2 a_1 = new A_2(q6_2);
                // Only this Oe.w_2 uses the outer component's W(); the m6.e_2, Oe.v_2 and A_2
                // beside it use the module's component. Case 31 splits its sources the same way.
                Q6_2 q6_3 = h_.W();
                Oe.w_2 w_ = new Oe.w_2(q6_3);
                AppComponent h_3 = a2;
                Oe.v_2 v_5 = v_4;
                Oe.w_2 w_1 = w_;
                m6.e_2 e_3 = e_1;
                A_2 a_3 = a_1;
                Be.s_2 s_ = ProviderModule.e0(j_);
                Be.y_2 y_ = ProviderModule.B0(j_);
                Be.A_2 a_4 = ProviderModule.C0(j_);
                Be.u_2 u_ = ProviderModule.g0(j_);
                Be.b b1 = ProviderModule.E(j_);
                Be.d_2 d_ = ProviderModule.F(j_);
                D_2 d_1 = ProviderModule.V4(j_);
                Be.F_2 f_ = ProviderModule.W4(j_);
                qf.t_2 t_ = j_.Ka();
                bb_2 bb_ = h_3.n0();
                N_2 n_ = new N_2(bb_);
                Be.B_2 b_1 = ProviderModule.X4(j_);
                Be.J_2 j_3 = ProviderModule.L9(j_);
                com.google.common.reflect.G_2 g_ = ProviderModule.M9(j_);
                yg.p_2 p_ = j_.ra();
                u_2 u_1 = ProviderModule.j4(j_);
                Be.H_2 h_4 = ProviderModule.D5(j_);
                Be.G_2 g_1 = ProviderModule.x5(j_);
                S1_2 s1_ = AppComponent.o(h_);
                // The shared-data repository is taken from the provider that AppComponent.c
                // returns for the outer component and is cast on read. It goes between s1_ and v_6
                // in the argument list.
                DraletoCoachSharedDataRepository repository = (DraletoCoachSharedDataRepository) AppComponent.c(h_).get();
                Be.v_2 v_6 = ProviderModule.R1(j_);
                Be.v_2 v_7 = ProviderModule.I8(j_);
                Be.g_2 g_3 = ProviderModule.H(j_);
                Be.k_2 k_1 = ProviderModule.i1(j_);
                Be.k_2 k_3 = ProviderModule.H8(j_);
                Be.w_2 w_3 = ProviderModule.a2(j_);
                Be.j_2 j_4 = ProviderModule.R(j_);
                Be.w_2 w_4 = ProviderModule.k9(j_);
                Be.w_2 w_5 = ProviderModule.v0(j_);
                qh.e_2 e_4 = ProviderModule.d3(j_);
                ic.d_2 d_3 = ProviderModule.t8(j_);
                jd.b b2 = (jd.b) AppComponent.b(h_).get();
                Context context = Dk.b.b(AppComponent.a(h_));
                return new x0_2(h_1, b_, k_, a_, e_, v_3, j_1, m_, v_1, m_1, o1, q_, i_, e_3, v_5, a_3, w_1, s_, y_,
                        a_4, u_, b1, d_, d_1, f_, t_, n_, b_1, j_3, g_, p_, u_1, h_4, g_1, s1_, repository, v_6,
                        v_7, g_3, k_1, k_3, w_3, j_4, w_4, w_5, e_4, d_3, b2, context);
            }
            // M_2 combines the Ge.n_2 from H1 and the Ge.v_2 from q3, the S1_2 from
            // AppComponent.o, and a P_2 over the module component's g0() and U(). It also takes
            // the S_2 from t9 and the Ge.o from the outer component's F0 provider, which case 10
            // reads too.
            case 17: {
                AppComponent h_ = h;
                Ge.n_2 n_ = ProviderModule.H1(j);
                Ge.v_2 v_ = ProviderModule.q3(j);
                S1_2 s1_ = AppComponent.o(h_);
                AppComponent a2 = j.a;
                o9 o1 = a2.g0();
                C6_2 c6_ = a2.U();
                P_2 p_ = new P_2(o1, c6_);
                S_2 s_ = ProviderModule.t9(j);
                Ge.o o2 = (Ge.o) h_.F0.get();
                return new M_2(n_, v_, s1_, p_, s_, o2);
            }
            // Has no dependencies; each call returns a separate app.food.T_2.
            case 18: {
                return new app.food.T_2();
            }
            // Builds app.callbacks.H_2 from 17 arguments, nine of them wrappers that each get
            // their own N() call on the module's component. Here h_1 is a kj.h_2, not a component.
            // kj.m_2 and kj.o each pair an N() value with a separate call to the module's Ra().
            case 19: {
                AppComponent h_ = h;
                y3_2 y3_ = j.a.N();
                kj.h_2 h_1 = new kj.h_2(y3_);
                AppComponent a2 = j.a;
                y3_2 y3_1 = a2.N();
                tj.c_2 c_ = new tj.c_2(y3_1);
                y3_2 y3_2 = a2.N();
                kj.b b1 = new kj.b(y3_2);
                y3_2 y3_3 = a2.N();
                kj.q_2 q_ = j.Ra();
                kj.m_2 m_ = new kj.m_2(y3_3, q_);
                y3_2 y3_4 = a2.N();
                kj.q_2 q_1 = j.Ra();
                kj.o o1 = new kj.o(y3_4, q_1);
                Oi.f_2 f_ = ProviderModule.y4(j);
                kj.f_2 f_1 = ProviderModule.M1(j);
                y3_2 y3_5 = a2.N();
                kj.j_2 j_ = new kj.j_2(y3_5);
                y3_2 y3_6 = a2.N();
                kj.d_2 d_ = new kj.d_2(y3_6);
                y3_2 y3_7 = a2.N();
                aj.d_2 d_1 = new aj.d_2(y3_7);
                y3_2 y3_8 = a2.N();
                aj.b b2 = new aj.b(y3_8);
                Mi.m_2 m_1 = (Mi.m_2) h_.J0.get();
                Ai.a_2 a_ = (Ai.a_2) AppComponent.j(h_).get();
                Qc.d_2 d_3 = (Qc.d_2) AppComponent.d(h_).get();
                V_2 v_ = (V_2) AppComponent.h(h_).get();
                ic.d_2 d_4 = ProviderModule.t8(j);
                Context context = Dk.b.b(AppComponent.a(h_));
                return new app.callbacks.H_2(h_1, c_, b1, m_, o1, f_, f_1, j_, d_, d_1, b2, m_1, a_, d_3, v_, d_4, context);
            }
            // He.C_2 takes five Je values from the module factories k7, P, V9, w1 and W9, in that
            // order, followed by the S1_2 and the Context.
            case 20: {
                AppComponent h_ = h;
                Je.e_2 e_ = ProviderModule.k7(j);
                Je.b b1 = ProviderModule.P(j);
                Je.h_2 h_1 = ProviderModule.V9(j);
                Je.d_2 d_ = ProviderModule.w1(j);
                Je.j_2 j_ = ProviderModule.W9(j);
                S1_2 s1_ = AppComponent.o(h_);
                Context context = Dk.b.b(AppComponent.a(h_));
                return new He.C_2(e_, b1, h_1, d_, j_, s1_, context);
            }
            // Module-only case: the df values from s8, r8, q8 and C5 go into ef.h_2 in that order.
            case 21: {
                df.t_2 t_ = ProviderModule.s8(j);
                df.o o1 = ProviderModule.r8(j);
                df.m_2 m_ = ProviderModule.q8(j);
                df.h_2 h_ = ProviderModule.C5(j);
                return new ef.h_2(t_, o1, m_, h_);
            }
            // ef.i_2 gets a be.d_2 over U() and a df.b built from n0(), U() and the V_2 read from
            // the module component's l provider. Case 33 builds df.b the same way.
            case 22: {
                C6_2 c6_ = j.a.U();
                be.d_2 d_ = new be.d_2(c6_);
                AppComponent a2 = j.a;
                bb_2 bb_ = a2.n0();
                C6_2 c6_1 = a2.U();
                V_2 v_ = (V_2) a2.l.get();
                df.b b1 = new df.b(bb_, c6_1, v_);
                return new ef.i_2(d_, b1);
            }
            // Builds ej.p_2 from eleven arguments. Qi.b appears twice, from t4 at position 3 and
            // from t3 at position 7.
            case 23: {
                AppComponent h_ = h;
                gj.b b1 = ProviderModule.P1(j);
                gj.e_2 e_ = ProviderModule.W5(j);
                Qi.b b2 = ProviderModule.t4(j);
                y3_2 y3_ = j.a.N();
                kj.h_2 h_1 = new kj.h_2(y3_);
                AppComponent a2 = j.a;
                y3_2 y3_1 = a2.N();
                bb_2 bb_ = a2.n0();
                hk.f_2 f_ = new hk.f_2(y3_1, bb_);
                hk.b b3 = ProviderModule.P3(j);
                Qi.b b4 = ProviderModule.t3(j);
                Oi.f_2 f_1 = ProviderModule.D8(j);
                qh.e_2 e_1 = ProviderModule.d3(j);
                Ai.a_2 a_ = (Ai.a_2) AppComponent.j(h_).get();
                ic.d_2 d_ = ProviderModule.t8(j);
                return new ej.p_2(b1, e_, b2, h_1, f_, b3, b4, f_1, e_1, a_, d_);
            }
            // Ve.v_2 gets two s_2 values: the sixth comes from the module factory g2, and the
            // ninth is built over the L_2 from AppComponent.k, as in case 0. Their types match, so
            // only position keeps them apart.
            case 24: {
                b0_2 b0_ = ProviderModule.o8(j);
                X_2 x_ = ProviderModule.n8(j);
                Ue.S_2 s_ = ProviderModule.m8(j);
                Ue.L_2 l_ = ProviderModule.l8(j);
                Ue.n_2 n_ = ProviderModule.A(j);
                s_2 s_1 = ProviderModule.g2(j);
                F_2 f_ = ProviderModule.h3(j);
                Ue.r_2 r_ = ProviderModule.B(j);
                L_2 l_1 = AppComponent.k(j.a);
                s_2 s_3 = new s_2(l_1);
                rd.c_2 c_ = ProviderModule.k1(j);
                S1_2 s1_ = j.a.M();
                Ld.a_2 a_ = new Ld.a_2(s1_);
                Oe.w_2 w_ = ProviderModule.h8(j);
                return new Ve.v_2(b0_, x_, s_, l_, n_, s_1, f_, r_, s_3, c_, a_, w_);
            }
            // Builds d0_2 from fifteen arguments. Two of them are Qi.b values, from b at position
            // 5 and from i5 at position 7.
            case 25: {
                AppComponent h_ = h;
                Y_2 y_ = ProviderModule.W1(j);
                y3_2 y3_ = j.a.N();
                oj.e_2 e_ = new oj.e_2(y3_);
                oj.g_2 g_ = ProviderModule.L1(j);
                oj.r_2 r_ = ProviderModule.V5(j);
                Qi.b b1 = ProviderModule.b(j);
                We.u_2 u_ = ProviderModule.D0(j);
                Qi.b b2 = ProviderModule.i5(j);
                Oi.f_2 f_ = ProviderModule.f(j);
                Ui.d_2 d_ = ProviderModule.d0(j);
                oj.a_2 a_ = ProviderModule.r0(j);
                Qi.a_2 a_1 = ProviderModule.z4(j);
                qh.e_2 e_1 = ProviderModule.d3(j);
                Ai.a_2 a_3 = (Ai.a_2) AppComponent.j(h_).get();
                ic.d_2 d_1 = ProviderModule.t8(j);
                Context context = Dk.b.b(AppComponent.a(h_));
                return new d0_2(y_, e_, g_, r_, b1, u_, b2, f_, d_, a_, a_1, e_1, a_3, d_1, context);
            }
            // Builds g2_2 from 33 arguments, assembling several objects from the module
            // component's C(), F() and U() values. P1_2 and yg.z_2 both take (C, F, U) in that
            // order. Oe.q_2 takes U(), n0(), F(), C(), M() and the module's sa() result.
            case 26: {
                AppComponent h_ = h;
                t1_2 t1_ = j.a.F();
                yf.c_2 c_ = new yf.c_2(t1_);
                m0_2 m0_ = ProviderModule.Y0(j);
                b1_2 b1_ = ProviderModule.W3(j);
                y1_2 y1_ = ProviderModule.U4(j);
                AppComponent a2 = j.a;
                t1_2 t1_1 = a2.F();
                i1_2 i1_ = new i1_2(t1_1);
                // s0_2 comes from the outer component's K(); case 50 reads it the same way.
                s0_2 s0_ = h_.K();
                Oe.l_2 l_ = ProviderModule.o1(j);
                app.meal2.F_2 f_ = ProviderModule.e9(j);
                r4_2 r4_ = AppComponent.r(a2);
                C2_2 c2_ = new C2_2(r4_);
                app.usecase.I_2 i_ = j.ta();
                ke.c_2 c_1 = j.Ba();
                Oc.K_2 k_ = ProviderModule.i4(j);
                be.j_2 j_ = AppComponent.m(h_);
                y7.b b1 = ProviderModule.m4(j);
                // This T1_2 wraps the outer component's C(), whereas P1_2 and yg.z_2 below use the
                // module component's C().
                app.sync3.L0_2 l0_ = h_.C();
                T1_2 t1_2 = new T1_2(l0_);
                be.c_2 c_3 = ProviderModule.s0(j);
                Tf.w_2 w_ = ProviderModule.f6(j);
                Ig.q_2 q_ = ProviderModule.n4(j);
                o9 o1 = a2.g0();
                t1_2 t1_3 = a2.F();
                C6_2 c6_ = a2.U();
                bb_2 bb_ = a2.n0();
                app.sync3.L0_2 l0_1 = a2.C();
                ge.o o2 = new ge.o(l0_1, t1_3, c6_, o1, bb_);
                o9 o3 = a2.g0();
                S_2 s_ = new S_2(o3);
                Oe.B_2 b_ = ProviderModule.ha(j);
                rd.n_2 n_ = j.xa();
                Oe.u_2 u_ = ProviderModule.c8(j);
                Oc.k_2 k_1 = ProviderModule.e8(j);
                Oe.v_2 v_ = ProviderModule.f8(j);
                Oe.w_2 w_1 = ProviderModule.g8(j);
                AppComponent h_1 = a2;
                t1_2 t1_4 = h_1.F();
                C2_2 c2_1 = c2_;
                C6_2 c6_1 = h_1.U();
                T1_2 t1_5 = t1_2;
                app.sync3.L0_2 l0_2 = h_1.C();
                P1_2 p1_ = new P1_2(l0_2, t1_4, c6_1);
                o9 o4 = h_.g0();
                fh.l_2 l_1 = new fh.l_2(o4);
                Oe.j_2 j_1 = ProviderModule.n0(j);
                C6_2 c6_2 = h_1.U();
                t1_2 t1_6 = h_1.F();
                app.sync3.L0_2 l0_3 = h_1.C();
                yg.z_2 z_ = new yg.z_2(l0_3, t1_6, c6_2);
                Oe.g_2 g_ = ProviderModule.h(j);
                C6_2 c6_3 = h_1.U();
                bb_2 bb_1 = h_1.n0();
                t1_2 t1_7 = h_1.F();
                app.sync3.L0_2 l0_4 = h_1.C();
                S1_2 s1_ = h_1.M();
                Xd.c_2 c_4 = j.sa();
                Oe.q_2 q_1 = new Oe.q_2(c6_3, bb_1, t1_7, l0_4, s1_, c_4);
                a2.c_2 c_5 = ProviderModule.o9(j);
                return new g2_2(c_, m0_, b1_, y1_, i1_, s0_, l_, f_, c2_1, i_, c_1, k_, j_, b1, t1_5, c_3, w_, q_,
                        o2, s_, b_, n_, u_, k_1, v_, w_1, p1_, l_1, j_1, z_, g_, q_1, c_5);
            }
            // qj.x_2 receives kj.h_2, oj.e_2 and an Oi.f_2, each over its own N() call. It also
            // receives the oj.c_2 from K1, a second Oi.f_2 from D8, the Ai.a_2 from AppComponent.j
            // and the ic.d_2 from t8.
            case 27: {
                y3_2 y3_ = j.a.N();
                kj.h_2 h_ = new kj.h_2(y3_);
                y3_2 y3_1 = j.a.N();
                oj.e_2 e_ = new oj.e_2(y3_1);
                oj.c_2 c_ = ProviderModule.K1(j);
                y3_2 y3_2 = j.a.N();
                Oi.f_2 f_ = new Oi.f_2(y3_2);
                Oi.f_2 f_1 = ProviderModule.D8(j);
                Ai.a_2 a_ = (Ai.a_2) AppComponent.j(h).get();
                ic.d_2 d_ = ProviderModule.t8(j);
                return new qj.x_2(h_, e_, c_, f_, f_1, a_, d_);
            }
            // Builds h1_2 from 44 arguments, with duplicate types that must stay in their slots:
            // two rd.d_2 (A1 and one over G()), two app.diet.sync.D_2 (c3 and S8), two Ig.v_2 and
            // two zg.k_2. h_1 here is a be.h_2 from W2.
            case 28: {
                AppComponent h_ = h;
                F_2 f_ = ProviderModule.h3(j);
                AppComponent a2 = j.a;
                y3_2 y3_ = a2.N();
                Oi.e_2 e_ = new Oi.e_2(y3_);
                app.diet.sync.D_2 d_ = ProviderModule.c3(j);
                ri.c_2 c_ = ProviderModule.N9(j);
                Nh.t_2 t_ = ProviderModule.s5(j);
                Ah.c_2 c_1 = ProviderModule.t5(j);
                rd.n_2 n_ = j.xa();
                B_2 b_ = ProviderModule.U1(j);
                S1_2 s1_ = a2.M();
                Ld.a_2 a_ = new Ld.a_2(s1_);
                e9.z_2 z_ = ProviderModule.Q1(j);
                ud.p_2 p_ = j.Oa();
                ud.g_2 g_ = ProviderModule.Z2(j);
                ud.b b1 = ProviderModule.z(j);
                Nh.o o1 = ProviderModule.f3(j);
                ud.d_2 d_1 = ProviderModule.D(j);
                bb_2 bb_ = a2.n0();
                Ig.v_2 v_ = new Ig.v_2(bb_);
                rd.l_2 l_ = ProviderModule.L2(j);
                rd.v_2 v_1 = ProviderModule.V6(j);
                y_2 y_ = ProviderModule.N4(j);
                p1_2 p1_ = ProviderModule.M4(j);
                ud.l_2 l_1 = ProviderModule.K5(j);
                rd.y_2 y_1 = ProviderModule.J7(j);
                rd.w_2 w_ = ProviderModule.I7(j);
                Ig.v_2 v_3 = ProviderModule.aa(j);
                rd.b b2 = ProviderModule.C(j);
                Tf.E e = ProviderModule.oa(j);
                Ig.v_2 v_4 = v_;
                bb_2 bb_1 = a2.n0();
                e7_2 e7_ = a2.X();
                we.f_2 f_1 = new we.f_2(bb_1, e7_);
                rd.d_2 d_3 = ProviderModule.A1(j);
                qf.j_2 j_ = ProviderModule.X3(j);
                hc.a_2 a_1 = ProviderModule.o0(j);
                we.a_2 a_3 = ProviderModule.j(j);
                app.mealplan4.C_2 c_3 = ProviderModule.la(j);
                u1_2 u1_ = a2.G();
                rd.d_2 d_4 = new rd.d_2(u1_);
                be.h_2 h_1 = ProviderModule.W2(j);
                Oj.c_2 c_4 = ProviderModule.V7(j);
                app.diet.sync.D_2 d_5 = ProviderModule.S8(j);
                X8.b b3 = ProviderModule.z1(j);
                Ue.r_2 r_ = ProviderModule.B(j);
                Mg.j_2 j_1 = ProviderModule.G2(j);
                S1_2 s1_1 = AppComponent.o(h_);
                S7_2 s7_ = a2.Z();
                n5_2 n5_ = a2.R();
                V_2 v_5 = (V_2) a2.l.get();
                bb_2 bb_2 = a2.n0();
                S7_2 s7_1 = a2.Z();
                E1_2 e1_ = a2.I();
                xd.k_2 k_ = (xd.k_2) a2.v0.get();
                // Builds in layers: Nh.m_2 from Z(), I() and the v0 provider, then Sh.r_2 from
                // Z(), R(), the l provider, n0() and that Nh.m_2. Case 39 repeats this exact
                // construction.
                Nh.m_2 m_ = new Nh.m_2(s7_1, e1_, k_);
                Sh.r_2 r_1 = new Sh.r_2(s7_, n5_, v_5, bb_2, m_);
                o o2 = (o) a2.l0.get();
                r4_2 r4_ = AppComponent.r(a2);
                bb_2 bb_3 = a2.n0();
                // This zg.k_2 is built from the l0 provider, AppComponent.r and n0(), while k_3 on
                // the next line comes from B8. Case 42 builds the same pair.
                zg.k_2 k_1 = new zg.k_2(o2, r4_, bb_3);
                zg.k_2 k_3 = ProviderModule.B8(j);
                Ai.a_2 a_4 = (Ai.a_2) AppComponent.j(h_).get();
                return new h1_2(f_, e_, d_, c_, t_, c_1, n_, b_, a_, z_, p_, g_, b1, o1, d_1, v_4, l_, v_1, y_, p1_,
                        l_1, y_1, w_, v_3, b2, e, f_1, d_3, j_, a_1, a_3, c_3, d_4, h_1, c_4, d_5, b3, r_, j_1,
                        s1_1, r_1, k_1, k_3, a_4);
            }
            // Fj.r_2 gets the Ij.b from g1 and the Ij.d_2 from h1, a Bj.j_2 over the module
            // component's l0(), and the A.b from Z9.
            case 29: {
                Ij.b b1 = ProviderModule.g1(j);
                Ij.d_2 d_ = ProviderModule.h1(j);
                F9_2 f9_ = j.a.l0();
                Bj.j_2 j_ = new Bj.j_2(f9_);
                A.b b2 = ProviderModule.Z9(j);
                return new Fj.r_2(b1, d_, j_, b2);
            }
            // Kj.j_2 takes the same Zj.b and Zj.j_2 pair, each over its own N() call, that cases
            // 14 and 46 build.
            case 30: {
                y3_2 y3_ = j.a.N();
                Zj.b b1 = new Zj.b(y3_);
                y3_2 y3_1 = j.a.N();
                Zj.j_2 j_ = new Zj.j_2(y3_1);
                return new Kj.j_2(b1, j_);
            }
            // Nf.E begins with m6.e_2, Oe.v_2 and Oe.w_2 built over W() values, with only the
            // Oe.w_2 using the outer component's W(). Its last arguments are an A_2 over the
            // module component's W(), two Pf values, the bd.s_2 from AppComponent.f and the Hf.n_2
            // from C6.
            case 31: {
                AppComponent h_ = h;
                Q6_2 q6_ = j.a.W();
                m6.e_2 e_ = new m6.e_2(q6_);
                Q6_2 q6_1 = j.a.W();
                Oe.v_2 v_ = new Oe.v_2(q6_1);
                Q6_2 q6_2 = h_.W();
                Oe.w_2 w_ = new Oe.w_2(q6_2);
                M9.e_2 e_1 = ProviderModule.l(j);
                Bb.b b1 = ProviderModule.k(j);
                Oe.u_2 u_ = ProviderModule.Z7(j);
                Rk.c_2 c_ = ProviderModule.G3(j);
                Za.z_2 z_ = ProviderModule.l7(j);
                Q6_2 q6_3 = j.a.W();
                A_2 a_ = new A_2(q6_3);
                Pf.e_2 e_3 = ProviderModule.i8(j);
                Pf.f_2 f_ = ProviderModule.j8(j);
                bd.s_2 s_ = (bd.s_2) AppComponent.f(h_).get();
                Hf.n_2 n_ = ProviderModule.C6(j);
                return new Nf.E(e_, v_, w_, e_1, b1, u_, c_, z_, a_, e_3, f_, s_, n_);
            }
            // Ri.p_2 receives two Oi.f_2 objects, each over its own N() call, at positions 2 and
            // 5. It also receives two Ui.d_2 values, from C8 at position 6 and from Z8 at position
            // 8.
            case 32: {
                AppComponent h_ = h;
                Ui.b b1 = ProviderModule.M3(j);
                AppComponent a2 = j.a;
                y3_2 y3_ = a2.N();
                Oi.f_2 f_ = new Oi.f_2(y3_);
                Za.z_2 z_ = ProviderModule.L4(j);
                Qi.b b2 = ProviderModule.m5(j);
                y3_2 y3_1 = a2.N();
                Oi.f_2 f_1 = new Oi.f_2(y3_1);
                Ui.d_2 d_ = ProviderModule.C8(j);
                y3_2 y3_2 = a2.N();
                kj.q_2 q_ = j.Ra();
                kj.o o1 = new kj.o(y3_2, q_);
                Ui.d_2 d_1 = ProviderModule.Z8(j);
                Ai.a_2 a_ = (Ai.a_2) AppComponent.j(h_).get();
                ic.d_2 d_3 = ProviderModule.t8(j);
                return new Ri.p_2(b1, f_, z_, b2, f_1, d_, o1, d_1, a_, d_3);
            }
            // Builds onboarding.F_2 from 32 arguments. k3.a_2 wraps a second G() call instead of
            // reusing u1_, and Mg.c_2 takes no arguments. The bb_2 passed directly as the 25th
            // argument comes from the outer component's n0(), unlike the n0() value that backs
            // df.b.
            case 33: {
                AppComponent h_ = h;
                ProviderModule j_ = j;
                kc.a_2 a_ = ProviderModule.u6(j_);
                Za.z_2 z_ = ProviderModule.z3(j_);
                ProviderModule j_1 = j_;
                AppComponent a2 = j_1.a;
                u1_2 u1_ = a2.G();
                bf.q_2 q_ = new bf.q_2(u1_, 28);
                ProviderModule j_3 = j_1;
                k3.a_2 a_1 = new k3.a_2(a2.G());
                zd.g_2 g_ = ProviderModule.l6(j_3);
                ProviderModule j_4 = j_3;
                df.f_2 f_ = ProviderModule.X2(j_4);
                df.v_2 v_ = ProviderModule.u9(j_4);
                a2.R();
                a2.n0();
                Mg.c_2 c_ = new Mg.c_2();
                bb_2 bb_1 = a2.n0();
                C6_2 c6_ = a2.U();
                V_2 v_1 = (V_2) a2.l.get();
                df.b b1 = new df.b(bb_1, c6_, v_1);
                ProviderModule j_5 = j_4;
                df.d_2 d_ = ProviderModule.V1(j_5);
                f0_2 f0_ = ProviderModule.p8(j_5);
                Nh.t_2 t_ = ProviderModule.F5(j_5);
                Ue.x_2 x_ = ProviderModule.S2(j_5);
                Ld.b b2 = ProviderModule.y7(j_5);
                e9.x_2 x_1 = ProviderModule.a3(j_5);
                app.measurement.C_2 c_1 = ProviderModule.B6(j_5);
                hc.a_2 a_3 = ProviderModule.k6(j_5);
                F_2 f_1 = ProviderModule.h3(j_5);
                jc.b b3 = ProviderModule.p6(j_5);
                rd.j_2 j_6 = ProviderModule.l2(j_5);
                yg.p_2 p_ = j_5.ra();
                be.j_2 j_7 = AppComponent.m(h_);
                AppComponent h_1 = a2;
                l6.c_2 c_3 = h_1.k0();
                xi.i_2 i_ = new xi.i_2(c_3);
                Ue.y_2 y_ = ProviderModule.T2(j_5);
                bb_2 bb_2 = h_.n0();
                n5_2 n5_1 = h_1.R();
                Be.G_2 g_1 = new Be.G_2(n5_1);
                T_2 t_1 = ProviderModule.d2(j_5);
                Z.g_2 g_3 = ProviderModule.K0(j_5);
                V_2 v_3 = (V_2) AppComponent.h(h_).get();
                qh.t_2 t_3 = j_5.Qa();
                bf.q_2 q_1 = ProviderModule.L0(j_5);
                Context context = Dk.b.b(AppComponent.a(h_));
                return new onboarding.F_2(a_, z_, q_, a_1, g_, f_, v_, c_, b1, d_, f0_, t_, x_, b2, x_1, c_1, a_3, f_1, b3,
                        j_6, p_, j_7, i_, y_, bb_2, g_1, t_1, g_3, v_3, t_3, q_1, context);
            }
            // V0_2 takes the Context first, unlike most cases, then the qh.e_2 from d3 and the V_2
            // from AppComponent.h. Case 37 builds i2_2 from the same three values in the same
            // order.
            case 34: {
                AppComponent h_ = h;
                Context context = Dk.b.b(AppComponent.a(h_));
                qh.e_2 e_ = ProviderModule.d3(j);
                V_2 v_ = (V_2) AppComponent.h(h_).get();
                return new V0_2(context, e_, v_);
            }
            // Worked example of the smallest factory-backed case: one d3 call on the module gives
            // the only constructor argument.
            case 35: {
                qh.e_2 e_ = ProviderModule.d3(j);
                return new Pe.i1_2(e_);
            }
            // v1_2 gets the Qe.c_2 from Q4 and the r_2 from b3, both module factories.
            case 36: {
                ProviderModule j_ = j;
                Qe.c_2 c_ = ProviderModule.Q4(j_);
                r_2 r_ = ProviderModule.b3(j_);
                return new v1_2(c_, r_);
            }
            case 37: {
                AppComponent h_ = h;
                Context context = Dk.b.b(AppComponent.a(h_));
                qh.e_2 e_ = ProviderModule.d3(j);
                V_2 v_ = (V_2) AppComponent.h(h_).get();
                return new i2_2(context, e_, v_);
            }
            // Has no dependencies; each call returns a separate y2_2.
            case 38: {
                return new y2_2();
            }
            // Builds I1_2 from 67 arguments. The first four, c_7, v_5, q_3 and a_7, are aliases of
            // c_, v_, q_ and a_ built at the top. Two Nh.m_2 objects are built over separate Z(),
            // I() and v0 reads: one goes inside Sh.r_2 and the other is passed on its own as m_3.
            case 39: {
                AppComponent h_ = h;
                ProviderModule j_ = j;
                C_2 c_ = j_.Ga();
                zd.v_2 v_ = ProviderModule.ga(j_);
                AppComponent a2 = j_.a;
                u1_2 u1_ = a2.G();
                bf.q_2 q_ = new bf.q_2(u1_, 28);
                k3.a_2 a_ = new k3.a_2(a2.G());
                ProviderModule j_1 = j_;
                u1_2 u1_1 = a2.G();
                rd.d_2 d_ = new rd.d_2(u1_1);
                y7.b b1 = ProviderModule.n(j_1);
                ProviderModule j_3 = j_1;
                y7.a_2 a_1 = ProviderModule.m(j_3);
                Ig.r_2 r_ = ProviderModule.i7(j_3);
                ProviderModule j_4 = j_3;
                xd.o o1 = ProviderModule.T7(j_4);
                F_2 f_ = ProviderModule.h3(j_4);
                ProviderModule j_5 = j_4;
                rd.t_2 t_ = ProviderModule.a4(j_5);
                wh.k_2 k_ = ProviderModule.o2(j_5);
                ProviderModule j_6 = j_5;
                wh.e_2 e_ = ProviderModule.r(j_6);
                wh.r_2 r_1 = ProviderModule.x4(j_6);
                q0_2 q0_ = ProviderModule.w2(j_6);
                zd.h_2 h_1 = ProviderModule.G1(j_6);
                a2.Z();
                y7.c_2 c_1 = new y7.c_2();
                zd.g_2 g_ = ProviderModule.a1(j_6);
                zd.j_2 j_7 = ProviderModule.n2(j_6);
                Mg.b b2 = ProviderModule.f2(j_6);
                Q1.a_2 a_3 = ProviderModule.A5(j_6);
                zd.p_2 p_ = ProviderModule.u8(j_6);
                zd.p_2 p_1 = ProviderModule.r5(j_6);
                rd.h_2 h_3 = ProviderModule.O1(j_6);
                Ig.u_2 u_ = ProviderModule.z7(j_6);
                rd.f_2 f_1 = ProviderModule.J1(j_6);
                Ah.b b3 = ProviderModule.v2(j_6);
                Ld.b b4 = ProviderModule.b5(j_6);
                y2.n_2 n_ = ProviderModule.x8(j_6);
                xe.f_2 f_3 = ProviderModule.w8(j_6);
                Ld.d_2 d_1 = ProviderModule.c5(j_6);
                Ld.a_2 a_4 = ProviderModule.qa(j_6);
                yg.t_2 t_1 = ProviderModule.i2(j_6);
                zd.o o2 = ProviderModule.n5(j_6);
                V_2 v_1 = (V_2) AppComponent.h(h_).get();
                Hf.m_2 m_ = ProviderModule.d8(j_6);
                zd.f_2 f_4 = ProviderModule.Z0(j_6);
                Mg.l_2 l_ = ProviderModule.H2(j_6);
                Mg.h_2 h_4 = h_.L();
                d1_2 d1_ = ProviderModule.h4(j_6);
                S1_2 s1_ = AppComponent.o(h_);
                l6.c_2 c_3 = ProviderModule.v8(j_6);
                S7_2 s7_1 = AppComponent.t(h_);
                k3.a_2 a_5 = a_;
                Nh.d_2 d_3 = ProviderModule.K(j_6);
                E1_2 e1_ = a2.I();
                // ic.d_2 with 16, A.b and S6.c_2 with 17 each get their own I() call on the
                // module's component. Case 48 builds the same trio the same way.
                ic.d_2 d_4 = new ic.d_2(e1_, 16);
                E1_2 e1_1 = a2.I();
                A.b b5 = new A.b(e1_1);
                E1_2 e1_3 = a2.I();
                A.b b6 = b5;
                S6.c_2 c_4 = new S6.c_2(e1_3, 17);
                C_2 c_5 = c_;
                S6.c_2 c_6 = c_4;
                zd.v_2 v_3 = v_;
                Nh.f_2 f_5 = ProviderModule.D1(j_6);
                ic.d_2 d_5 = d_4;
                qh.e_2 e_1 = ProviderModule.d3(j_6);
                // xd.k_2 is read from a v0 provider four times in this case. k_1 (passed as k_3)
                // and k_6 come from the outer component, while k_4 and k_5 come from the module's
                // component and feed the two Nh.m_2 objects.
                xd.k_2 k_1 = (xd.k_2) h_.v0.get();
                Nh.q_2 q_1 = ProviderModule.u4(j_6);
                Nh.A_2 a_6 = ProviderModule.ea(j_6);
                k3.a_2 a_7 = a_5;
                zd.b b7 = ProviderModule.s(j_6);
                S7_2 s7_2 = a2.Z();
                n5_2 n5_ = a2.R();
                xd.k_2 k_3 = k_1;
                V_2 v_4 = (V_2) a2.l.get();
                bb_2 bb_ = a2.n0();
                C_2 c_7 = c_5;
                S7_2 s7_3 = a2.Z();
                zd.v_2 v_5 = v_3;
                E1_2 e1_4 = a2.I();
                bf.q_2 q_3 = q_;
                xd.k_2 k_4 = (xd.k_2) a2.v0.get();
                Nh.m_2 m_1 = new Nh.m_2(s7_3, e1_4, k_4);
                Sh.r_2 r_3 = new Sh.r_2(s7_2, n5_, v_4, bb_, m_1);
                Sh.t_2 t_3 = ProviderModule.b7(j_6);
                wh.l_2 l_1 = ProviderModule.q2(j_6);
                ud.l_2 l_3 = ProviderModule.K5(j_6);
                zd.d_2 d_6 = ProviderModule.Z(j_6);
                qh.e_2 e_3 = ProviderModule.u3(j_6);
                S7_2 s7_4 = a2.Z();
                E1_2 e1_5 = a2.I();
                xd.k_2 k_5 = (xd.k_2) a2.v0.get();
                Nh.m_2 m_3 = new Nh.m_2(s7_4, e1_5, k_5);
                Nh.s_2 s_ = ProviderModule.f5(j_6);
                m6.e_2 e_4 = ProviderModule.o(j_6);
                Qc.d_2 d_7 = (Qc.d_2) AppComponent.d(h_).get();
                Nh.x_2 x_ = ProviderModule.T9(j_6);
                xd.k_2 k_6 = (xd.k_2) h_.v0.get();
                k3.a_2 a_8 = ProviderModule.d6(j_6);
                Context context = Dk.b.b(AppComponent.a(h_));
                return new I1_2(c_7, v_5, q_3, a_7, d_, b1, a_1, r_, o1, f_, t_, k_, e_, r_1, q0_, h_1, c_1, g_,
                        j_7, b2, a_3, p_, p_1, h_3, u_, f_1, b3, b4, n_, f_3, d_1, a_4, t_1, o2, v_1, m_, f_4, l_,
                        h_4, d1_, s1_, c_3, s7_1, d_3, d_5, b6, c_6, f_5, e_1, k_3, q_1, a_6, b7, r_3, t_3, l_1,
                        l_3, d_6, e_3, m_3, s_, e_4, d_7, x_, k_6, a_8, context);
            }
            // Has no dependencies; each call returns a separate app.paywall3.T1_2.
            case 40: {
                return new app.paywall3.T1_2();
            }
            // Uf.m_2 is built only from module factories. Its last argument is the Tf.w_2 from f6,
            // which cases 26 and 42 also request.
            case 41: {
                ProviderModule j_ = j;
                Tf.b b1 = ProviderModule.k2(j_);
                Tf.h_2 h_ = ProviderModule.v4(j_);
                Tf.j_2 j_1 = ProviderModule.A4(j_);
                Tf.D_2 d_ = ProviderModule.K9(j_);
                Tf.B_2 b_ = ProviderModule.J9(j_);
                Tf.e_2 e_ = ProviderModule.V3(j_);
                Oc.x_2 x_ = ProviderModule.Z4(j_);
                ic.d_2 d_1 = ProviderModule.Y4(j_);
                vb.q_2 q_ = ProviderModule.v3(j_);
                S6.d_2 d_3 = ProviderModule.j2(j_);
                Tf.w_2 w_ = ProviderModule.f6(j_);
                return new Uf.m_2(b1, h_, j_1, d_, b_, e_, x_, d_1, q_, d_3, w_);
            }
            // Assembles well over a hundred values and passes them to Dk.b.a, which returns an X4.
            // Before returning, the case hands x and the module to ProviderModule.b4, so callers
            // get the object only after that call has run. Returning before b4 would hand out an
            // X4 that never went through it.
            case 42: {
                AppComponent h_ = h;
                ProviderModule j_ = j;
                l6.c_2 c_ = j_.a.k0();
                xi.i_2 i_ = new xi.i_2(c_);
                y7.a_2 a_ = ProviderModule.U3(j_);
                xe.f_2 f_ = ProviderModule.U7(j_);
                y2.n_2 n_ = ProviderModule.T3(j_);
                be.h_2 h_1 = ProviderModule.j7(j_);
                xd.o o1 = ProviderModule.F3(j_);
                app.meal2.F_2 f_1 = ProviderModule.e9(j_);
                AppComponent a2 = j_.a;
                u1_2 u1_ = a2.G();
                bf.q_2 q_ = new bf.q_2(u1_, 28);
                Ld.c_2 c_1 = ProviderModule.x6(j_);
                t1_2 t1_ = a2.F();
                yf.c_2 c_3 = new yf.c_2(t1_);
                q0_2 q0_ = ProviderModule.p1(j_);
                k3.a_2 a_1 = new k3.a_2(a2.G());
                e9.w_2 w_ = ProviderModule.S1(j_);
                ke.c_2 c_4 = j_.Ba();
                app.usecase.I_2 i_1 = j_.ta();
                w2_2 w2_ = ProviderModule.P9(j_);
                y2.n_2 n_1 = ProviderModule.W7(j_);
                be.j_2 j_1 = AppComponent.m(h_);
                Z.g_2 g_ = ProviderModule.q1(j_);
                t1_2 t1_1 = a2.F();
                i1_2 i1_ = new i1_2(t1_1);
                ri.c_2 c_5 = ProviderModule.N9(j_);
                qh.t_2 t_ = j_.Qa();
                app.diet.sync.D_2 d_ = ProviderModule.l9(j_);
                Sd.j_2 j_3 = ProviderModule.O2(j_);
                Og.a_2 a_3 = ProviderModule.q4(j_);
                j2_2 j2_ = ProviderModule.p9(j_);
                y1_2 y1_ = ProviderModule.U4(j_);
                e2_2 e2_ = ProviderModule.i9(j_);
                q2_2 q2_ = ProviderModule.E9(j_);
                be.c_2 c_6 = ProviderModule.s0(j_);
                b2_2 b2_ = ProviderModule.f9(j_);
                t1_2 t1_2 = a2.F();
                bb_2 bb_ = a2.n0();
                // This Context comes from the module component's a.b field and goes through Xk.b.S
                // before app.usecase.V_2 receives it. The Context passed to Dk.b.a further down is
                // the separate Dk.b.b one.
                Context b1 = a2.a.b;
                Xk.b.S(b1);
                app.sync3.L0_2 l0_ = a2.C();
                r4_2 r4_ = AppComponent.r(a2);
                app.usecase.V_2 v_ = new app.usecase.V_2(t1_2, bb_, b1, l0_, r4_);
                Og.a_2 a_4 = AppComponent.n(h_);
                yg.r_2 r_ = ProviderModule.x(j_);
                yg.t_2 t_1 = ProviderModule.y(j_);
                xe.f_2 f_3 = ProviderModule.K3(j_);
                q0_2 q0_1 = ProviderModule.p7(j_);
                yf.c_2 c_7 = c_3;
                C6_2 c6_ = a2.U();
                be.e_2 e_ = new be.e_2(c6_);
                Um.P_2 p_ = ProviderModule.P2(j_);
                l6.c_2 c_8 = AppComponent.u(h_);
                k3.a_2 a_5 = a_1;
                bb_2 bb_1 = a2.n0();
                Ig.v_2 v_1 = new Ig.v_2(bb_1);
                app.usecase.C_2 c_9 = ProviderModule.c0(j_);
                Q_2 q_1 = ProviderModule.c6(j_);
                Ig.c_2 c_10 = ProviderModule.i(j_);
                Ig.j_2 j_4 = ProviderModule.l4(j_);
                lb.e_2 e_1 = ProviderModule.b6(j_);
                yg.p_2 p_1 = j_.ra();
                ci.a_2 a_6 = AppComponent.l(h_);
                Xg.j_2 j_5 = ProviderModule.x3(j_);
                b1_2 b1_ = ProviderModule.W3(j_);
                app.dailyrecord.validation.X_2 x_ = ProviderModule.fa(j_);
                Mg.h_2 h_3 = h_.L();
                a2.R();
                a2.n0();
                Mg.c_2 c_11 = new Mg.c_2();
                a0 a3 = ProviderModule.H0(j_);
                y0_2 y0_ = ProviderModule.R2(j_);
                p0_2 p0_ = ProviderModule.m1(j_);
                n1_2 n1_ = ProviderModule.K4(j_);
                Ig.v_2 v_3 = v_1;
                app.sync3.L0_2 l0_1 = h_.C();
                T1_2 t1_3 = new T1_2(l0_1);
                bf.q_2 q_3 = ProviderModule.g3(j_);
                sa.c_2 c_12 = ProviderModule.i3(j_);
                p0_2 p0_1 = ProviderModule.V2(j_);
                app.usecase.I1_2 i1_1 = ProviderModule.W6(j_);
                z0_2 z0_ = ProviderModule.U2(j_);
                Og.a_2 a_7 = ProviderModule.L8(j_);
                C1_2 c1_ = ProviderModule.H5(j_);
                Xg.n_2 n_3 = ProviderModule.L5(j_);
                Tf.u_2 u_ = ProviderModule.a5(j_);
                Ld.b b2 = ProviderModule.w7(j_);
                Pf.a_2 a_8 = ProviderModule.v6(j_);
                ud.p_2 p_3 = j_.Oa();
                Pf.d_2 d_1 = ProviderModule.x7(j_);
                a2.F();
                T1_2 t1_5 = t1_3;
                // e9.v_2 is constructed from the literal 23 alone, as in case 48.
                e9.v_2 v_4 = new e9.v_2(23);
                yg.o0_2 o0_ = ProviderModule.j1(j_);
                app.dailyrecord.validation.C_2 c_13 = ProviderModule.t7(j_);
                Ld.a_2 a_9 = ProviderModule.u7(j_);
                Ld.d_2 d_3 = ProviderModule.Y7(j_);
                m0_2 m0_ = ProviderModule.Y0(j_);
                yg.t_2 t_3 = ProviderModule.F9(j_);
                Ig.u_2 u_1 = ProviderModule.Z6(j_);
                xi.f_2 f_4 = ProviderModule.D2(j_);
                Ig.g_2 g_1 = ProviderModule.T1(j_);
                l6.c_2 c_14 = ProviderModule.G8(j_);
                e9.v_2 v_5 = v_4;
                bb_2 bb_3 = a2.n0();
                i1_2 i1_3 = i1_;
                C6_2 c6_1 = a2.U();
                be.e_2 e_3 = new be.e_2(c6_1, bb_3);
                xd.o o2 = ProviderModule.R7(j_);
                A2_2 a2_ = ProviderModule.U9(j_);
                c2_2 c2_ = ProviderModule.g9(j_);
                app.usecase.L_2 l_ = ProviderModule.u0(j_);
                y7.c_2 c_15 = ProviderModule.z8(j_);
                r4_2 r4_1 = AppComponent.r(a2);
                C2_2 c2_1 = new C2_2(r4_1);
                qh.e_2 e_4 = ProviderModule.d3(j_);
                y7.b b3 = ProviderModule.k8(j_);
                Tf.w_2 w_1 = ProviderModule.f6(j_);
                w0_2 w0_ = ProviderModule.Z1(j_);
                g1_2 g1_ = ProviderModule.k4(j_);
                Ld.a_2 a_10 = ProviderModule.J6(j_);
                Rk.c_2 c_16 = ProviderModule.K6(j_);
                Ld.b b4 = ProviderModule.L6(j_);
                Ld.c_2 c_17 = ProviderModule.M6(j_);
                Ig.u_2 u_3 = ProviderModule.N6(j_);
                Ld.d_2 d_4 = ProviderModule.O6(j_);
                Pf.g_2 g_3 = ProviderModule.ka(j_);
                app.usecase.E e = ProviderModule.t0(j_);
                y7.c_2 c_18 = ProviderModule.g6(j_);
                qi.b0_2 b0_ = AppComponent.x(h_);
                qf.c_2 c_19 = ProviderModule.e(j_);
                Ld.c_2 c_20 = ProviderModule.d(j_);
                Ld.b b5 = ProviderModule.c(j_);
                y7.a_2 a_11 = ProviderModule.X7(j_);
                E2_2 e2_1 = ProviderModule.ba(j_);
                ke.c_2 c_21 = j_.Ba();
                G1_2 g1_1 = ProviderModule.z6(j_);
                Ig.u_2 u_4 = ProviderModule.F7(j_);
                app.dailyrecord.validation.E e1 = ProviderModule.y6(j_);
                G1_2 g1_2 = ProviderModule.D7(j_);
                Ld.b b6 = ProviderModule.w6(j_);
                app.dailyrecord.validation.E e2 = ProviderModule.a7(j_);
                ge.t_2 t_4 = ProviderModule.o6(j_);
                ge.v_2 v_6 = ProviderModule.q6(j_);
                qh.e_2 e_5 = ProviderModule.d3(j_);
                c0_2 c0_ = ProviderModule.J0(j_);
                Ld.c_2 c_22 = ProviderModule.B7(j_);
                ge.y_2 y_ = ProviderModule.r6(j_);
                app.activation.A_2 a_12 = ProviderModule.s6(j_);
                s0_2 s0_ = h_.K();
                Ig.q_2 q_4 = ProviderModule.n4(j_);
                C2_2 c2_2 = c2_1;
                t1_2 t1_6 = a2.F();
                be.e_2 e_6 = e_3;
                C6_2 c6_2 = a2.U();
                be.e_2 e_7 = e_;
                app.sync3.L0_2 l0_2 = a2.C();
                P1_2 p1_ = new P1_2(l0_2, t1_6, c6_2);
                yg.t_2 t_5 = ProviderModule.t6(j_);
                V_2 v_7 = (V_2) AppComponent.h(h_).get();
                S1_2 s1_ = AppComponent.o(h_);
                Nh.e_2 e_8 = ProviderModule.t1(j_);
                W2_2 w2_1 = ProviderModule.ia(j_);
                t1_2 t1_7 = a2.F();
                app.sync3.L0_2 l0_3 = a2.C();
                Dg.c_2 c_23 = new Dg.c_2(t1_7, l0_3);
                V1_2 v1_ = ProviderModule.O8(j_);
                X1_2 x1_ = ProviderModule.P8(j_);
                C6_2 c6_3 = a2.U();
                Dg.c_2 c_24 = c_23;
                t1_2 t1_8 = a2.F();
                P1_2 p1_1 = p1_;
                app.sync3.L0_2 l0_4 = a2.C();
                yg.z_2 z_ = new yg.z_2(l0_4, t1_8, c6_3);
                sa.c_2 c_25 = ProviderModule.W0(j_);
                n5_2 n5_1 = a2.R();
                Be.G_2 g_4 = new Be.G_2(n5_1);
                G2_2 g2_ = ProviderModule.ca(j_);
                Ah.c_2 c_26 = ProviderModule.e6(j_);
                v0_2 v0_ = ProviderModule.C1(j_);
                q0_2 q0_2 = ProviderModule.Q9(j_);
                k3.a_2 a_13 = ProviderModule.M8(j_);
                t1_2 t1_9 = a2.F();
                qi.o o3 = new qi.o(t1_9);
                yg.d0_2 d0_ = ProviderModule.P0(j_);
                C6_2 c6_4 = a2.U();
                bb_2 bb_4 = a2.n0();
                t1_2 t1_10 = a2.F();
                app.sync3.L0_2 l0_5 = a2.C();
                S1_2 s1_1 = a2.M();
                Xd.c_2 c_27 = j_.sa();
                Oe.q_2 q_5 = new Oe.q_2(c6_4, bb_4, t1_10, l0_5, s1_1, c_27);
                Oe.t_2 t_6 = ProviderModule.j5(j_);
                m6.e_2 e_9 = ProviderModule.B2(j_);
                r_2 r_1 = ProviderModule.b3(j_);
                // c6.y_2 comes from AppComponent.i and Ag.f_2 from AppComponent.g, both on the
                // outer component. Case 62 reads its Ag.f_2 from the module component's x0
                // provider instead.
                c6.y_2 y_1 = (c6.y_2) AppComponent.i(h_).get();
                S1_2 s1_2 = AppComponent.o(h_);
                Be.G_2 g_5 = g_4;
                E1_2 e1_ = a2.I();
                yg.z_2 z_1 = z_;
                ic.d_2 d_5 = new ic.d_2(e1_, 16);
                Ag.f_2 f_5 = (Ag.f_2) AppComponent.g(h_).get();
                Context context = Dk.b.b(AppComponent.a(h_));
                Qc.h_2 h_4 = (Qc.h_2) h_.V.get();
                yg.v1_2 v1_1 = ProviderModule.P4(j_);
                B0_2 b0_1 = ProviderModule.r3(j_);
                app.sync3.L0_2 l0_6 = h_.C();
                t1_2 t1_11 = h_.F();
                bb_2 bb_5 = h_.n0();
                V_2 v_8 = (V_2) h_.l.get();
                qi.b0_2 b0_2 = h_.p0();
                // I2_2 is built entirely from the outer component: C(), F(), n0(), the l provider
                // and p0().
                I2_2 i2_ = new I2_2(l0_6, t1_11, bb_5, v_8, b0_2);
                x4_2 x4_ = AppComponent.s(a2);
                qi.o o4 = o3;
                S1_2 s1_3 = a2.M();
                Xg.b b7 = new Xg.b(x4_, s1_3);
                Qc.d_2 d_6 = (Qc.d_2) AppComponent.d(h_).get();
                r_2 r_3 = ProviderModule.O9(j_);
                Q1_2 q1_ = a2.J();
                Xg.b b8 = b7;
                S6.c_2 c_28 = new S6.c_2(q1_, 9);
                R1_2 r1_ = ProviderModule.K8(j_);
                h2_2 h2_ = ProviderModule.m9(j_);
                rl.c_2 c_29 = ProviderModule.r9(j_);
                Z1_2 z1_ = ProviderModule.d9(j_);
                Q6_2 q6_ = a2.W();
                A_2 a_14 = new A_2(q6_);
                A1_2 a1_ = ProviderModule.g5(j_);
                A_2 a_15 = a_14;
                t1_2 t1_12 = a2.F();
                S6.c_2 c_30 = c_28;
                app.sync3.L0_2 l0_7 = a2.C();
                ic.d_2 d_7 = d_5;
                bb_2 bb_6 = a2.n0();
                // l1_2, app.usecase.S_2, app.usecase.O_2 and o2_2 are each built over fresh C(),
                // F() and n0() calls, passed in that order. Case 43 builds the same four the same
                // way.
                l1_2 l1_ = new l1_2(l0_7, t1_12, bb_6);
                t1_2 t1_13 = a2.F();
                bb_2 bb_7 = a2.n0();
                Context b9 = a2.a.b;
                Xk.b.S(b9);
                app.sync3.L0_2 l0_8 = a2.C();
                r4_2 r4_2 = AppComponent.r(a2);
                // yf.h_2 takes F(), n0(), the a.b Context, C() and AppComponent.r, in that order;
                // case 43 matches.
                yf.h_2 h_5 = new yf.h_2(t1_13, bb_7, b9, l0_8, r4_2);
                yf.r_2 r_4 = ProviderModule.G9(j_);
                bb_2 bb_8 = a2.n0();
                t1_2 t1_14 = a2.F();
                // yf.c_2 is built with one argument earlier in this case (c_3) and with two here
                // (c_31). Both reach Dk.b.a, in different positions.
                yf.c_2 c_31 = new yf.c_2(t1_14, bb_8);
                be.j_2 j_6 = ProviderModule.I2(j_);
                t1_2 t1_15 = a2.F();
                yf.c_2 c_32 = c_31;
                app.sync3.L0_2 l0_9 = a2.C();
                l1_2 l1_1 = l1_;
                bb_2 bb_9 = a2.n0();
                app.usecase.S_2 s_ = new app.usecase.S_2(l0_9, t1_15, bb_9);
                app.sync3.L0_2 l0_10 = a2.C();
                t1_2 t1_16 = a2.F();
                app.usecase.S_2 s_1 = s_;
                bb_2 bb_10 = a2.n0();
                app.usecase.O_2 o_ = new app.usecase.O_2(l0_10, t1_16, bb_10);
                t1_2 t1_17 = a2.F();
                app.sync3.L0_2 l0_11 = a2.C();
                app.usecase.O_2 o_1 = o_;
                bb_2 bb_11 = a2.n0();
                o2_2 o2_ = new o2_2(l0_11, t1_17, bb_11);
                Q1_2 q1_1 = a2.J();
                S6.d_2 d_8 = new S6.d_2(q1_1, 11);
                zg.o o5 = ProviderModule.I9(j_);
                zg.c_2 c_33 = ProviderModule.y0(j_);
                zg.i_2 i_3 = ProviderModule.p5(j_);
                o o6 = (o) a2.l0.get();
                AppComponent h_6 = a2;
                r4_2 r4_3 = AppComponent.r(h_6);
                S6.d_2 d_9 = d_8;
                bb_2 bb_12 = h_6.n0();
                zg.k_2 k_ = new zg.k_2(o6, r4_3, bb_12);
                o o7 = (o) h_.l0.get();
                zg.k_2 k_1 = ProviderModule.B8(j_);
                zg.f_2 f_6 = ProviderModule.o5(j_);
                t1_2 t1_18 = h_6.F();
                qi.o o8 = new qi.o(t1_18);
                od.p_2 p_4 = h_6.y();
                bf.q_2 q_6 = new bf.q_2(p_4, 25);
                l6.c_2 c_34 = h_6.k0();
                be.k_2 k_3 = new be.k_2(c_34);
                l6.c_2 c_35 = h_6.k0();
                Oj.c_2 c_36 = new Oj.c_2(c_35);
                S1_2 s1_4 = h_6.M();
                app.dailyrecord.validation.C_2 c_37 = new app.dailyrecord.validation.C_2(s1_4);
                S1_2 s1_5 = h_6.M();
                // Java evaluates these arguments left to right, so the inline new Ld.d_2(s1_5) and
                // the ProviderModule.H9 call at the end run after every value above them has been
                // built.
                X4 x = Dk.b.a(i_, a_, f_, n_, h_1, o1, f_1, q_, c_1, c_7, q0_, a_5, w_, c_4, i_1, w2_, n_1, j_1, g_,
                        i1_3, c_5, t_, d_, j_3, a_3, j2_, y1_, e2_, q2_, c_6, b2_, v_, a_4, r_, t_1, f_3, q0_1, e_7,
                        p_, c_8, v_3, c_9, q_1, c_10, j_4, e_1, p_1, a_6, j_5, b1_, x_, h_3, c_11, a3, y0_, p0_,
                        n1_, t1_5, q_3, c_12, p0_1, i1_1, z0_, a_7, c1_, n_3, u_, b2, a_8, p_3, d_1, v_5, o0_, c_13,
                        a_9, d_3, m0_, t_3, u_1, f_4, g_1, c_14, e_6, o2, a2_, c2_, l_, c_15, c2_2, e_4, b3, w_1,
                        w0_, g1_, a_10, c_16, b4, c_17, u_3, d_4, g_3, e, c_18, b0_, c_19, c_20, b5, a_11, e2_1,
                        c_21, g1_1, u_4, e1, g1_2, b6, e2, t_4, v_6, e_5, c0_, c_22, y_, a_12, s0_, q_4, p1_1, t_5,
                        v_7, s1_, e_8, w2_1, c_24, v1_, x1_, z_1, c_25, g_5, g2_, c_26, v0_, q0_2, a_13, o4, d0_,
                        q_5, t_6, e_9, r_1, y_1, s1_2, d_7, f_5, context, h_4, v1_1, b0_1, i2_, b8, d_6, r_3, c_30,
                        r1_, h2_, c_29, z1_, a_15, a1_, l1_1, h_5, r_4, c_32, j_6, s_1, o_1, o2_, d_9, o5, c_33,
                        i_3, k_, o7, k_1, f_6, o8, q_6, k_3, c_36, c_37, new Ld.d_2(s1_5), ProviderModule.H9(j_));
                ProviderModule.b4(j_, x);
                return x;
            }
            // Builds dg.v_2 from 17 arguments, most of them assembled from repeated F(), C(), n0()
            // and r() reads on the module's component. The Context that comes first is the Dk.b.b
            // one. The a.b Context, read twice below, goes only into yf.h_2 and app.usecase.V_2.
            // a2 and a3 both name j_.a.
            case 43: {
                AppComponent h_ = h;
                ProviderModule j_ = j;
                Context context = Dk.b.b(AppComponent.a(h_));
                V_2 v_ = (V_2) AppComponent.h(h_).get();
                S1_2 s1_ = AppComponent.o(h_);
                AppComponent a2 = j_.a;
                t1_2 t1_ = a2.F();
                app.sync3.L0_2 l0_ = a2.C();
                bb_2 bb_ = a2.n0();
                l1_2 l1_ = new l1_2(l0_, t1_, bb_);
                AppComponent a3 = j_.a;
                t1_2 t1_1 = a3.F();
                bb_2 bb_1 = a3.n0();
                Context b1 = a3.a.b;
                Xk.b.S(b1);
                app.sync3.L0_2 l0_1 = a3.C();
                r4_2 r4_ = AppComponent.r(a3);
                yf.h_2 h_1 = new yf.h_2(t1_1, bb_1, b1, l0_1, r4_);
                yf.r_2 r_ = ProviderModule.G9(j_);
                bb_2 bb_2 = a3.n0();
                t1_2 t1_2 = a3.F();
                yf.c_2 c_ = new yf.c_2(t1_2, bb_2);
                t1_2 t1_3 = a3.F();
                app.sync3.L0_2 l0_2 = a3.C();
                bb_2 bb_3 = a3.n0();
                app.usecase.S_2 s_ = new app.usecase.S_2(l0_2, t1_3, bb_3);
                app.sync3.L0_2 l0_3 = a3.C();
                t1_2 t1_4 = a3.F();
                bb_2 bb_4 = a3.n0();
                app.usecase.O_2 o_ = new app.usecase.O_2(l0_3, t1_4, bb_4);
                t1_2 t1_5 = a3.F();
                app.sync3.L0_2 l0_4 = a3.C();
                bb_2 bb_5 = a3.n0();
                o2_2 o2_ = new o2_2(l0_4, t1_5, bb_5);
                t1_2 t1_6 = a3.F();
                bb_2 bb_6 = a3.n0();
                Context b2 = a3.a.b;
                Xk.b.S(b2);
                app.sync3.L0_2 l0_5 = a3.C();
                r4_2 r4_1 = AppComponent.r(a3);
                app.usecase.V_2 v_1 = new app.usecase.V_2(t1_6, bb_6, b2, l0_5, r4_1);
                t1_2 t1_7 = a3.F();
                qi.o o1 = new qi.o(t1_7);
                od.p_2 p_ = a3.y();
                AppComponent h_3 = a3;
                bf.q_2 q_ = new bf.q_2(p_, 25);
                l6.c_2 c_1 = h_3.k0();
                be.k_2 k_ = new be.k_2(c_1);
                l6.c_2 c_3 = h_3.k0();
                Oj.c_2 c_4 = new Oj.c_2(c_3);
                S1_2 s1_1 = h_3.M();
                app.dailyrecord.validation.C_2 c_5 = new app.dailyrecord.validation.C_2(s1_1);
                S1_2 s1_2 = h_3.M();
                Ld.d_2 d_ = new Ld.d_2(s1_2);
                return new dg.v_2(context, v_, s1_, l1_, h_1, r_, c_, s_, o_, o2_, v_1, o1, q_, k_, c_4, c_5, d_);
            }
            // Rj.s_2 takes six Uj values from D4, A3, W, l0, e5 and k0, in that order, then an
            // Ei.c_2 over N(), the V_2, the ic.d_2 and the Context. ProviderModule.l0 is a module
            // factory, not the component accessor l0() used in cases 14, 29 and 60.
            case 44: {
                ProviderModule j_ = j;
                Uj.k_2 k_ = ProviderModule.D4(j_);
                AppComponent h_ = h;
                Uj.i_2 i_ = ProviderModule.A3(j_);
                Uj.c_2 c_ = ProviderModule.W(j_);
                Uj.g_2 g_ = ProviderModule.l0(j_);
                Uj.m_2 m_ = ProviderModule.e5(j_);
                Uj.e_2 e_ = ProviderModule.k0(j_);
                y3_2 y3_ = j_.a.N();
                Ei.c_2 c_1 = new Ei.c_2(y3_);
                V_2 v_ = (V_2) AppComponent.h(h_).get();
                ic.d_2 d_ = ProviderModule.t8(j_);
                Context context = Dk.b.b(AppComponent.a(h_));
                return new Rj.s_2(k_, i_, c_, g_, m_, e_, c_1, v_, d_, context);
            }
            // Qj.n_2 wraps a single kj.b built over the module component's N().
            case 45: {
                y3_2 y3_ = j.a.N();
                kj.b b1 = new kj.b(y3_);
                return new Qj.n_2(b1);
            }
            // Xj.v_2 takes a Zj pair over N(), the Qi.b from t3, the Oi.f_2 from D8, an Ai.a_2 and
            // an ic.d_2. The t3 and D8 factories are requested together in cases 15, 23, 47 and 64
            // as well.
            case 46: {
                y3_2 y3_ = j.a.N();
                Zj.b b1 = new Zj.b(y3_);
                y3_2 y3_1 = j.a.N();
                Zj.j_2 j_ = new Zj.j_2(y3_1);
                Qi.b b2 = ProviderModule.t3(j);
                ProviderModule j_1 = j;
                Oi.f_2 f_ = ProviderModule.D8(j_1);
                Ai.a_2 a_ = (Ai.a_2) AppComponent.j(h).get();
                ic.d_2 d_ = ProviderModule.t8(j_1);
                return new Xj.v_2(b1, j_, b2, f_, a_, d_);
            }
            // Builds Xj.j0_2 from 15 arguments, reading the outer component directly through h
            // without an alias. It contains two kj and two aj wrappers, each over its own N()
            // call.
            case 47: {
                y3_2 y3_ = j.a.N();
                Zj.f_2 f_ = new Zj.f_2(y3_);
                AppComponent a2 = j.a;
                y3_2 y3_1 = a2.N();
                bb_2 bb_ = a2.n0();
                be.i_2 i_ = new be.i_2(22, y3_1, bb_);
                Zj.d_2 d_ = ProviderModule.s2(j);
                Qi.b b1 = ProviderModule.t3(j);
                Oi.f_2 f_1 = ProviderModule.D8(j);
                y3_2 y3_2 = a2.N();
                aj.d_2 d_1 = new aj.d_2(y3_2);
                y3_2 y3_3 = a2.N();
                aj.b b2 = new aj.b(y3_3);
                y3_2 y3_4 = a2.N();
                kj.b b3 = new kj.b(y3_4);
                y3_2 y3_5 = a2.N();
                kj.d_2 d_3 = new kj.d_2(y3_5);
                Mi.m_2 m_ = (Mi.m_2) h.J0.get();
                Ai.a_2 a_ = (Ai.a_2) AppComponent.j(h).get();
                Qc.d_2 d_4 = (Qc.d_2) AppComponent.d(h).get();
                V_2 v_ = (V_2) AppComponent.h(h).get();
                ic.d_2 d_5 = ProviderModule.t8(j);
                Context context = Dk.b.b(AppComponent.a(h));
                return new Xj.j0_2(f_, i_, d_, b1, f_1, d_1, b2, b3, d_3, m_, a_, d_4, v_, d_5, context);
            }
            // Builds Z_2 from 23 arguments. The xd.k_2 inside Nh.m_2 comes from the module
            // component's v0 provider, while the separate xd.k_2 passed as k_3 comes from the
            // outer component's v0.
            case 48: {
                sh.d_2 d_ = ProviderModule.Y9(j);
                e9.z_2 z_ = ProviderModule.c7(j);
                sh.a_2 a_ = ProviderModule.F2(j);
                Nh.v_2 v_ = ProviderModule.a6(j);
                Bb.b b1 = ProviderModule.Y2(j);
                Ig.v_2 v_1 = ProviderModule.k5(j);
                qh.t_2 t_ = j.Qa();
                M9.e_2 e_ = ProviderModule.T6(j);
                Nh.k_2 k_ = ProviderModule.t2(j);
                AppComponent a2 = j.a;
                a2.F();
                e9.v_2 v_3 = new e9.v_2(23);
                lb.e_2 e_1 = ProviderModule.n1(j);
                Nh.i_2 i_ = ProviderModule.r2(j);
                E1_2 e1_ = a2.I();
                ic.d_2 d_1 = new ic.d_2(e1_, 16);
                m6.e_2 e_3 = ProviderModule.E1(j);
                E1_2 e1_1 = a2.I();
                A.b b2 = new A.b(e1_1);
                S6.d_2 d_3 = ProviderModule.p0(j);
                E1_2 e1_3 = a2.I();
                S6.c_2 c_ = new S6.c_2(e1_3, 17);
                F8.i_2 i_1 = ProviderModule.J(j);
                Be.G_2 g_ = ProviderModule.w5(j);
                S7_2 s7_ = a2.Z();
                E1_2 e1_4 = a2.I();
                xd.k_2 k_1 = (xd.k_2) a2.v0.get();
                Nh.m_2 m_ = new Nh.m_2(s7_, e1_4, k_1);
                xd.k_2 k_3 = (xd.k_2) h.v0.get();
                V_2 v_4 = (V_2) AppComponent.h(h).get();
                S1_2 s1_ = AppComponent.o(h);
                return new Z_2(d_, z_, a_, v_, b1, v_1, t_, e_, k_, v_3, e_1, i_, d_1, e_3, b2, d_3, c_, i_1, g_,
                        m_, k_3, v_4, s1_);
            }
            // Builds Uh.L0_2 from 45 arguments. qh.e_2 appears twice, from k3 first and from d3
            // just before the Context. Three r_2 values, from d1, w9 and b3, sit at positions 2,
            // 14 and 24. Two g2.m_2 values come from h2 and w4.
            case 49: {
                qh.e_2 e_ = ProviderModule.k3(j);
                r_2 r_ = ProviderModule.d1(j);
                be.j_2 j_ = ProviderModule.r1(j);
                qh.f_2 f_ = ProviderModule.o3(j);
                ri.c_2 c_ = ProviderModule.c1(j);
                qh.n_2 n_ = ProviderModule.s4(j);
                qh.i_2 i_ = ProviderModule.c4(j);
                AppComponent a2 = j.a;
                bb_2 bb_ = a2.n0();
                S1_2 s1_ = a2.M();
                app.dailyrecord.validation.V_2 v_ = new app.dailyrecord.validation.V_2(s1_, bb_);
                V_2 v_1 = (V_2) AppComponent.h(h).get();
                S1_2 s1_1 = AppComponent.o(h);
                t1_2 t1_ = a2.F();
                app.sync3.L0_2 l0_ = a2.C();
                fd.b b1 = a2.E();
                bb_2 bb_1 = a2.n0();
                Context b2 = a2.a.b;
                Xk.b.S(b2);
                // qi.c_2 takes the a.b Context, E(), C(), F() and n0(), in that order. Case 50
                // builds qi.c_2, qh.q_2 and qh.d_2 the same way as this case.
                qi.c_2 c_1 = new qi.c_2(b2, b1, l0_, t1_, bb_1);
                // This be.i_2 comes ready-made from AppComponent.w on the outer component. It is a
                // third route to that type, besides module factories and the two local
                // constructors.
                be.i_2 i_1 = AppComponent.w(h);
                qi.v_2 v_3 = ProviderModule.u2(j);
                r_2 r_1 = ProviderModule.w9(j);
                app.dailyrecord.validation.T_2 t_ = ProviderModule.S9(j);
                bb_2 bb_2 = a2.n0();
                qi.m_2 m_ = new qi.m_2(bb_2);
                qi.c0_2 c0_ = ProviderModule.pa(j);
                Mf.f_2 f_1 = ProviderModule.w(j);
                qi.y_2 y_ = ProviderModule.j3(j);
                e9.w_2 w_ = ProviderModule.m3(j);
                e9.f_2 f_3 = ProviderModule.b1(j);
                qi.B_2 b_ = ProviderModule.l3(j);
                Lf.a_2 a_ = ProviderModule.N1(j);
                r_2 r_3 = ProviderModule.b3(j);
                r4_2 r4_ = AppComponent.r(a2);
                Mf.d_2 d_ = new Mf.d_2(r4_);
                bb_2 bb_3 = a2.n0();
                app.dailyrecord.validation.V_2 v_4 = v_;
                t1_2 t1_1 = a2.F();
                qi.m_2 m_1 = m_;
                app.dailyrecord.validation.M_2 m_3 = j.Pa();
                Mf.d_2 d_1 = d_;
                Context b3 = a2.a.b;
                Xk.b.S(b3);
                qh.q_2 q_ = new qh.q_2(b3, t1_1, bb_3, m_3);
                li.b b4 = ProviderModule.V0(j);
                X8.b b5 = ProviderModule.O0(j);
                g2.m_2 m_4 = ProviderModule.h2(j);
                g2.m_2 m_5 = ProviderModule.w4(j);
                bb_2 bb_4 = a2.n0();
                Context b6 = a2.a.b;
                Xk.b.S(b6);
                r4_2 r4_1 = AppComponent.r(a2);
                qh.d_2 d_3 = new qh.d_2(bb_4, b6, r4_1);
                qi.e_2 e_1 = ProviderModule.f0(j);
                ci.g_2 g_ = ProviderModule.R4(j);
                ci.i_2 i_3 = ProviderModule.S4(j);
                ci.a_2 a_1 = ProviderModule.s1(j);
                ci.c_2 c_3 = ProviderModule.x1(j);
                be.j_2 j_1 = AppComponent.m(h);
                t1_2 t1_2 = a2.F();
                qi.o o1 = new qi.o(t1_2);
                t1_2 t1_3 = a2.F();
                app.sync3.L0_2 l0_1 = a2.C();
                Dg.c_2 c_4 = new Dg.c_2(t1_3, l0_1);
                We.u_2 u_ = ProviderModule.I5(j);
                Y5.j_2 j_3 = ProviderModule.x0(j);
                o o2 = (o) h.l0.get();
                qh.e_2 e_3 = ProviderModule.d3(j);
                qf.t_2 t_1 = j.Ka();
                Context context = Dk.b.b(AppComponent.a(h));
                return new Uh.L0_2(e_, r_, j_, f_, c_, n_, i_, v_4, v_1, s1_1, c_1, i_1, v_3, r_1, t_, m_1, c0_,
                        f_1, y_, w_, f_3, b_, a_, r_3, d_1, q_, b4, b5, m_4, m_5, d_3, e_1, g_, i_3, a_1, c_3, j_1,
                        o1, c_4, u_, j_3, o2, e_3, t_1, context);
            }
            // Builds e1_2 from 42 arguments. d_1 only renames d_, the qh.d_2 built above. qi.t_2
            // and qi.g0_2 take no arguments, and the r_2 here is built directly over n0() rather
            // than taken from b3.
            case 50: {
                ri.c_2 c_ = ProviderModule.N9(j);
                AppComponent a2 = j.a;
                bb_2 bb_ = a2.n0();
                qh.e_2 e_ = new qh.e_2(bb_);
                B_2 b_ = ProviderModule.g7(j);
                e9.y_2 y_ = ProviderModule.D3(j);
                app.measurement.C_2 c_1 = ProviderModule.h7(j);
                e9.z_2 z_ = ProviderModule.E3(j);
                qh.n_2 n_ = ProviderModule.s4(j);
                bb_2 bb_1 = a2.n0();
                t1_2 t1_ = a2.F();
                app.dailyrecord.validation.M_2 m_ = j.Pa();
                Context b1 = a2.a.b;
                Xk.b.S(b1);
                qh.q_2 q_ = new qh.q_2(b1, t1_, bb_1, m_);
                qh.i_2 i_ = ProviderModule.c4(j);
                bb_2 bb_2 = a2.n0();
                Context b2 = a2.a.b;
                Xk.b.S(b2);
                r4_2 r4_ = AppComponent.r(a2);
                qh.d_2 d_ = new qh.d_2(bb_2, b2, r4_);
                qi.h_2 h_ = ProviderModule.h0(j);
                bb_2 bb_3 = a2.n0();
                S1_2 s1_ = a2.M();
                app.dailyrecord.validation.V_2 v_ = new app.dailyrecord.validation.V_2(s1_, bb_3);
                qi.o o1 = ProviderModule.Q0(j);
                qi.s_2 s_ = ProviderModule.u1(j);
                app.dailyrecord.validation.I_2 i_1 = ProviderModule.T8(j);
                s0_2 s0_ = h.K();
                t1_2 t1_1 = a2.F();
                app.sync3.L0_2 l0_ = a2.C();
                fd.b b3 = a2.E();
                bb_2 bb_4 = a2.n0();
                Context b4 = a2.a.b;
                Xk.b.S(b4);
                qi.c_2 c_3 = new qi.c_2(b4, b3, l0_, t1_1, bb_4);
                bb_2 bb_5 = a2.n0();
                Ig.v_2 v_1 = new Ig.v_2(bb_5);
                Nh.b b5 = ProviderModule.p(j);
                com.google.common.reflect.G_2 g_ = ProviderModule.N8(j);
                AppComponent h_1 = a2;
                bb_2 bb_6 = h_1.n0();
                qi.m_2 m_1 = new qi.m_2(bb_6);
                qi.t_2 t_ = new qi.t_2();
                qh.d_2 d_1 = d_;
                bb_2 bb_7 = h_1.n0();
                r_2 r_ = new r_2(bb_7);
                Ig.v_2 v_3 = ProviderModule.M0(j);
                e9.x_2 x_ = ProviderModule.H6(j);
                app.measurement.C_2 c_4 = ProviderModule.S6(j);
                B_2 b_1 = ProviderModule.R6(j);
                e9.z_2 z_1 = ProviderModule.Q6(j);
                e9.y_2 y_1 = ProviderModule.P6(j);
                e9.f_2 f_ = ProviderModule.U6(j);
                app.dailyrecord.validation.C_2 c_5 = ProviderModule.G6(j);
                Ig.u_2 u_ = ProviderModule.E6(j);
                Ld.c_2 c_6 = ProviderModule.D6(j);
                Ld.d_2 d_3 = ProviderModule.F6(j);
                app.dailyrecord.validation.E e = ProviderModule.I6(j);
                qi.j_2 j_ = ProviderModule.j0(j);
                qi.g0_2 g0_ = new qi.g0_2();
                qi.p_2 p_ = ProviderModule.R0(j);
                Q1_2 q1_ = h_1.J();
                ic.d_2 d_4 = new ic.d_2(q1_, 11);
                Bb.b b6 = ProviderModule.F1(j);
                qi.Q_2 q_1 = ProviderModule.R9(j);
                Context context = Dk.b.b(AppComponent.a(h));
                return new e1_2(c_, e_, b_, y_, c_1, z_, n_, q_, i_, d_1, h_, v_, o1, s_, i_1, s0_, c_3, v_1, b5,
                        g_, m_1, t_, r_, v_3, x_, c_4, b_1, z_1, y_1, f_, c_5, u_, c_6, d_3, e, j_, g0_, p_, d_4,
                        b6, q_1, context);
            }
            // Cg.c_2 receives the Za.z_2 from Q3, the hc.a_2 from C7, the F_2 from h3, and a
            // Dg.c_2 over the module component's F() and C(). Cases 42 and 49 build Dg.c_2 the
            // same way.
            case 51: {
                Za.z_2 z_ = ProviderModule.Q3(j);
                hc.a_2 a_ = ProviderModule.C7(j);
                F_2 f_ = ProviderModule.h3(j);
                AppComponent a2 = j.a;
                t1_2 t1_ = a2.F();
                app.sync3.L0_2 l0_ = a2.C();
                Dg.c_2 c_ = new Dg.c_2(t1_, l0_);
                return new Cg.c_2(z_, a_, f_, c_);
            }
            // rj.u_2 takes kj.h_2 and tj.c_2 over separate N() calls, the tj.h_2 from N2, the
            // oj.a_2 from j9, and then the Ai.a_2 and ic.d_2 that most N()-heavy cases end with.
            case 52: {
                y3_2 y3_ = j.a.N();
                kj.h_2 h_ = new kj.h_2(y3_);
                y3_2 y3_1 = j.a.N();
                tj.c_2 c_ = new tj.c_2(y3_1);
                tj.h_2 h_1 = ProviderModule.N2(j);
                oj.a_2 a_ = ProviderModule.j9(j);
                Ai.a_2 a_1 = (Ai.a_2) AppComponent.j(h).get();
                ic.d_2 d_ = ProviderModule.t8(j);
                return new rj.u_2(h_, c_, h_1, a_, a_1, d_);
            }
            // Builds G0_2 from 17 arguments. xi.b pairs U() with n0() on the module's component,
            // as in case 56. fh.l_2 takes the outer component's g0().
            case 53: {
                Ig.v_2 v_ = ProviderModule.q9(j);
                ri.c_2 c_ = ProviderModule.N9(j);
                AppComponent a2 = j.a;
                bb_2 bb_ = a2.n0();
                O_2 o_ = new O_2(bb_);
                S1_2 s1_ = a2.M();
                Ld.c_2 c_1 = new Ld.c_2(s1_);
                C6_2 c6_ = a2.U();
                bb_2 bb_1 = a2.n0();
                xi.b b1 = new xi.b(c6_, bb_1);
                Ig.h_2 h_ = ProviderModule.Y1(j);
                qf.g_2 g_ = ProviderModule.m2(j);
                Ig.c_2 c_3 = ProviderModule.i(j);
                C6_2 c6_1 = a2.U();
                Ig.i_2 i_ = new Ig.i_2(c6_1);
                o9 o1 = h.g0();
                fh.l_2 l_ = new fh.l_2(o1);
                Ig.t_2 t_ = ProviderModule.M5(j);
                Ig.r_2 r_ = ProviderModule.J5(j);
                Ig.e_2 e_ = ProviderModule.e1(j);
                C6_2 c6_2 = a2.U();
                Og.a_2 a_ = new Og.a_2(c6_2);
                Ig.u_2 u_ = ProviderModule.P7(j);
                S1_2 s1_1 = AppComponent.o(h);
                Context context = Dk.b.b(AppComponent.a(h));
                return new G0_2(v_, c_, o_, c_1, b1, h_, g_, c_3, i_, l_, t_, r_, e_, a_, u_, s1_1, context);
            }
            // app.recipe.V_2 takes the fh.l_2 from o4 and the Ig.h_2 from R3, both module
            // factories.
            case 54: {
                fh.l_2 l_ = ProviderModule.o4(j);
                Ig.h_2 h_ = ProviderModule.R3(j);
                return new app.recipe.V_2(l_, h_);
            }
            // app.recipe.X_2 takes only the Nh.t_2 from w3.
            case 55: {
                Nh.t_2 t_ = ProviderModule.w3(j);
                return new app.recipe.X_2(t_);
            }
            // Builds app.screen.K_2 from 20 arguments. be.k_2 appears twice, from I3 and H7.
            // be.i_2 is built from m0() and the a.b Context, as in case 10, and xi.c_2 takes no
            // arguments.
            case 56: {
                be.k_2 k_ = ProviderModule.I3(j);
                be.l_2 l_ = ProviderModule.J3(j);
                xi.i_2 i_ = ProviderModule.n7(j);
                Oj.c_2 c_ = ProviderModule.o7(j);
                AppComponent a2 = j.a;
                C6_2 c6_ = a2.U();
                be.d_2 d_ = new be.d_2(c6_);
                C6_2 c6_1 = a2.U();
                bb_2 bb_ = a2.n0();
                xi.b b1 = new xi.b(c6_1, bb_);
                sa.c_2 c_1 = ProviderModule.Y5(j);
                be.g_2 g_ = ProviderModule.E2(j);
                ri.c_2 c_3 = ProviderModule.N9(j);
                bb_2 bb_1 = a2.n0();
                O_2 o_ = new O_2(bb_1);
                xi.f_2 f_ = ProviderModule.D2(j);
                qf.e_2 e_ = ProviderModule.e2(j);
                qf.m_2 m_ = ProviderModule.F8(j);
                Ld.b b2 = ProviderModule.E7(j);
                Oj.d_2 d_1 = ProviderModule.K2(j);
                be.k_2 k_1 = ProviderModule.H7(j);
                bb_2 bb_2 = a2.n0();
                C6_2 c6_2 = a2.U();
                be.e_2 e_1 = new be.e_2(c6_2, bb_2);
                l6.c_2 c_4 = ProviderModule.G8(j);
                be.i_2 i_1 = a2.m0();
                Context b3 = a2.a.b;
                Xk.b.S(b3);
                be.i_2 i_3 = new be.i_2(i_1, b3);
                xi.c_2 c_5 = new xi.c_2();
                return new app.screen.K_2(k_, l_, i_, c_, d_, b1, c_1, g_, c_3, o_, f_, e_, m_, b2, d_1, k_1, e_1, c_4, i_3,
                        c_5);
            }
            // ah.g0_2 takes ten arguments. The be.j_2 is built over F() and the fh.l_2 uses the
            // two-argument form, R() then g0(). The rest are module factories.
            case 57: {
                fh.j_2 j_ = ProviderModule.B5(j);
                fh.b b1 = ProviderModule.M2(j);
                fh.g_2 g_ = ProviderModule.p4(j);
                t1_2 t1_ = j.a.F();
                be.j_2 j_1 = new be.j_2(t1_);
                Ld.c_2 c_ = ProviderModule.L7(j);
                g2.m_2 m_ = ProviderModule.m6(j);
                app.measurement.C_2 c_1 = ProviderModule.P5(j);
                AppComponent a2 = j.a;
                n5_2 n5_ = a2.R();
                o9 o1 = a2.g0();
                fh.l_2 l_ = new fh.l_2(n5_, o1);
                Be.H_2 h_ = ProviderModule.O5(j);
                a2.c_2 c_3 = ProviderModule.M7(j);
                return new ah.g0_2(j_, b1, g_, j_1, c_, m_, c_1, l_, h_, c_3);
            }
            // Pg.y_2 takes nine arguments. The Ig.i_2 is built over the module component's U(),
            // and the fh.l_2 over the outer component's g0().
            case 58: {
                Sg.b b1 = ProviderModule.I(j);
                Sg.d_2 d_ = ProviderModule.y1(j);
                Sg.k_2 k_ = ProviderModule.e4(j);
                C6_2 c6_ = j.a.U();
                Ig.i_2 i_ = new Ig.i_2(c6_);
                o9 o1 = h.g0();
                fh.l_2 l_ = new fh.l_2(o1);
                S1_2 s1_ = AppComponent.o(h);
                Sg.g_2 g_ = ProviderModule.d4(j);
                be.j_2 j_ = AppComponent.m(h);
                Context context = Dk.b.b(AppComponent.a(h));
                return new Pg.y_2(b1, d_, k_, i_, l_, s1_, g_, j_, context);
            }
            // Pg.Y_2 gets an re.b over U() and M(), a P_2 over g0() and U() (as in case 17), and
            // the outer component's S1_2. a2 and a3 both name j.a.
            case 59: {
                AppComponent a2 = j.a;
                C6_2 c6_ = a2.U();
                S1_2 s1_ = a2.M();
                re.b b1 = new re.b(c6_, s1_);
                AppComponent a3 = j.a;
                o9 o1 = a3.g0();
                C6_2 c6_1 = a3.U();
                P_2 p_ = new P_2(o1, c6_1);
                S1_2 s1_1 = AppComponent.o(h);
                return new Pg.Y_2(b1, p_, s1_1);
            }
            // The first argument is the Context from the outer component's a.b field, passed
            // through Xk.b.S first. Two Bj.j_2 values follow at positions 5 and 7: one built over
            // l0() and one from O7. jc.b takes no arguments.
            case 60: {
                Context b1 = h.a.b;
                Xk.b.S(b1);
                Bj.b b2 = ProviderModule.b2(j);
                F9_2 f9_ = j.a.l0();
                Bj.h_2 h_ = new Bj.h_2(f9_);
                jc.b b3 = new jc.b();
                F9_2 f9_1 = j.a.l0();
                Bj.j_2 j_ = new Bj.j_2(f9_1);
                m6.e_2 e_ = ProviderModule.T4(j);
                Bj.j_2 j_1 = ProviderModule.O7(j);
                Bj.d_2 d_ = ProviderModule.Q2(j);
                Bj.l_2 l_ = ProviderModule.y8(j);
                Bj.f_2 f_ = ProviderModule.l5(j);
                ic.d_2 d_1 = ProviderModule.t8(j);
                Gi.e_2 e_1 = (Gi.e_2) h.I0.get();
                return new app.jalvazo.J_2(b1, b2, h_, b3, j_, e_, j_1, d_, l_, f_, d_1, e_1);
            }
            // Pi.y_2 gets a Qi.a_2 built over N() and the Qi.b from v9.
            case 61: {
                y3_2 y3_ = j.a.N();
                Qi.a_2 a_ = new Qi.a_2(y3_);
                Qi.b b1 = ProviderModule.v9(j);
                return new Pi.y_2(a_, b1);
            }
            // Oj.g_2 is assembled from n0(), one N() value passed directly, an Ei.e_2 over a
            // second N(), the Ag.f_2 from the x0 provider and the V_2 from l. The L9_2 comes from
            // AppComponent.v on the outer component, whereas cases 7 and 11 use the module's
            // component.
            case 62: {
                y3_2 y3_ = j.a.N();
                Oj.b b1 = new Oj.b(y3_);
                AppComponent a2 = j.a;
                bb_2 bb_ = a2.n0();
                y3_2 y3_1 = a2.N();
                y3_2 y3_2 = a2.N();
                Ei.e_2 e_ = new Ei.e_2(y3_2);
                Ag.f_2 f_ = (Ag.f_2) a2.x0.get();
                V_2 v_ = (V_2) a2.l.get();
                Oj.g_2 g_ = new Oj.g_2(bb_, y3_1, e_, f_, v_);
                l6.c_2 c_ = a2.k0();
                Oj.c_2 c_1 = new Oj.c_2(c_);
                l6.c_2 c_3 = a2.k0();
                Oj.d_2 d_ = new Oj.d_2(c_3);
                y3_2 y3_3 = a2.N();
                bb_2 bb_1 = a2.n0();
                Zj.l_2 l_ = new Zj.l_2(y3_3, bb_1);
                L9_2 l9_ = AppComponent.v(h);
                ic.d_2 d_1 = ProviderModule.t8(j);
                return new Mj.K_2(b1, g_, c_1, d_, l_, l9_, d_1);
            }
            // dk.b combines the module component's R() with the module's va() result. va() is the
            // same module method that supplies qh.e_2 in cases 64 and 68.
            case 63: {
                dk.b b1 = new dk.b(j.a.R(), j.va());
                ic.d_2 d_ = ProviderModule.t8(j);
                return new ck.c_2(b1, d_);
            }
            // Builds W_2 from 13 arguments. Unlike the cases that read Ai.a_2 through
            // AppComponent.j, this one reads it from the outer component's E0 provider.
            case 64: {
                Context b1 = h.a.b;
                Xk.b.S(b1);
                hk.b b2 = ProviderModule.P3(j);
                AppComponent a2 = j.a;
                y3_2 y3_ = a2.N();
                bb_2 bb_ = a2.n0();
                hk.f_2 f_ = new hk.f_2(y3_, bb_);
                y3_2 y3_1 = a2.N();
                bb_2 bb_1 = a2.n0();
                hk.d_2 d_ = new hk.d_2(y3_1, bb_1);
                y3_2 y3_2 = a2.N();
                hk.j_2 j_ = new hk.j_2(y3_2);
                Qi.b b3 = ProviderModule.t3(j);
                Oi.f_2 f_1 = ProviderModule.D8(j);
                y3_2 y3_3 = a2.N();
                kj.q_2 q_ = j.Ra();
                kj.m_2 m_ = new kj.m_2(y3_3, q_);
                y3_2 y3_4 = a2.N();
                bb_2 bb_2 = a2.n0();
                be.i_2 i_ = new be.i_2(22, y3_4, bb_2);
                y3_2 y3_5 = a2.N();
                Zj.f_2 f_3 = new Zj.f_2(y3_5);
                qh.e_2 e_ = j.va();
                Ai.a_2 a_ = (Ai.a_2) h.E0.get();
                ic.d_2 d_1 = ProviderModule.t8(j);
                return new W_2(b1, b2, f_, d_, j_, b3, f_1, m_, i_, f_3, e_, a_, d_1);
            }
            // o1_2 takes a Zj.f_2, a kj.j_2 and an Ei.c_2, each over its own N() call, with the
            // r_2 from b3 in second position.
            case 65: {
                y3_2 y3_ = j.a.N();
                Zj.f_2 f_ = new Zj.f_2(y3_);
                r_2 r_ = ProviderModule.b3(j);
                y3_2 y3_1 = j.a.N();
                kj.j_2 j_ = new kj.j_2(y3_1);
                y3_2 y3_2 = j.a.N();
                Ei.c_2 c_ = new Ei.c_2(y3_2);
                return new o1_2(f_, r_, j_, c_);
            }
            // Fd.i_2 wraps an S6.d_2 built from the module component's X() and the literal 10.
            case 66: {
                e7_2 e7_ = j.a.X();
                S6.d_2 d_ = new S6.d_2(e7_, 10);
                return new Fd.i_2(d_);
            }
            // ue.q_2 takes a we.d_2 over U(), n0() and M(), a be.d_2 over U(), and a we.f_2 over
            // n0() and X(). Case 28 builds we.f_2 the same way.
            case 67: {
                AppComponent a2 = j.a;
                C6_2 c6_ = a2.U();
                bb_2 bb_ = a2.n0();
                S1_2 s1_ = a2.M();
                we.d_2 d_ = new we.d_2(c6_, bb_, s1_);
                C6_2 c6_1 = j.a.U();
                be.d_2 d_1 = new be.d_2(c6_1);
                AppComponent a3 = j.a;
                bb_2 bb_1 = a3.n0();
                e7_2 e7_ = a3.X();
                we.f_2 f_ = new we.f_2(bb_1, e7_);
                return new ue.q_2(d_, d_1, f_);
            }
            // Builds two eb_2 objects independently from the same kinds of sources: the
            // WhatsNewApi cast from the P0 provider, the V_2 from l, UserServices from o0(), and
            // n0(). One goes into Kh.d_2 and the other into Kh.b, so these two do not share an
            // eb_2 built here. Qc.d_2 comes from the outer component's K0 rather than from
            // AppComponent.d.
            case 68: {
                AppComponent a2 = j.a;
                WhatsNewApi api = (WhatsNewApi) a2.P0.get();
                V_2 v_ = (V_2) a2.l.get();
                UserServices services = a2.o0();
                bb_2 bb_ = a2.n0();
                eb_2 eb_ = new eb_2(api, v_, services, bb_);
                Kh.d_2 d_ = new Kh.d_2(eb_);
                AppComponent a3 = j.a;
                WhatsNewApi api1 = (WhatsNewApi) a3.P0.get();
                V_2 v_1 = (V_2) a3.l.get();
                UserServices services1 = a3.o0();
                bb_2 bb_1 = a3.n0();
                eb_2 eb_1 = new eb_2(api1, v_1, services1, bb_1);
                Kh.b b1 = new Kh.b(eb_1);
                qh.e_2 e_ = j.va();
                Qc.d_2 d_1 = (Qc.d_2) h.K0.get();
                Context b2 = h.a.b;
                Xk.b.S(b2);
                return new Hh.x_2(d_, b1, e_, d_1, b2);
            }
            // Reached by any id outside 0 to 68. The id becomes the AssertionError's detail
            // message, so a provider built with switchId 69 fails with message "69" on its first
            // get() call, not when it is constructed.
            default:
                throw new AssertionError(id);
        }
    }
}
