/*
 * Handles pointer input in one of two modes, fixed by which constructor ran. Variant 0 runs a
 * PointerTapAction through CoroutineHelper.runInScope, and variant 1 hands a ScrollSettleCoroutine
 * to GestureScopes.awaitGestures; both share the gesture and multi-touch states. When the callee
 * suspends, invoke passes the COROUTINE_SUSPENDED marker up so the caller resumes it later;
 * otherwise it returns Unit.
 */
package app.feed2;

import platform.ContextHolder;

import androidx.compose.runtime.MutableState;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import animation.ScrollSettleCoroutine;

import app.flow2.GestureScopes;
import app.flow2.CoroutineHelper;

import kotlinx.coroutines.CoroutineScope;

import androidx.compose.animation.core.Animatable;

import androidx.compose.ui.input.pointer.PointerInputScope;

    public final class PointerHandler implements PointerInputEventHandler {
        // Selects which gesture handling this instance performs.
        public final int variant;
        public final MutableState $gestureState;
        public final MutableState $hadMultiTouch$delegate;
        /**
         * These four fields are typed Object because the two constructors store different kinds of
         * value in them. invoke casts them to match the variant, so a field's real type depends on
         * which constructor ran.
         */
        public final Object $offset;
        public final Object $scope;
        public final Object $scale;
        public final Object $rotation;

        public PointerHandler(
                MutableState $gestureState,
                MutableState $hadMultiTouch$delegate,
                ContextHolder $offset,
                MutableState $scope,
                MutableState $scale,
                MutableState $rotation) {
            // Variant 0 stores a ContextHolder in $offset and MutableState values in $scope,
            // $scale and $rotation.
            this.variant = 0;
            this.$gestureState = $gestureState;
            this.$hadMultiTouch$delegate = $hadMultiTouch$delegate;
            this.$offset = $offset;
            this.$scope = $scope;
            this.$scale = $scale;
            this.$rotation = $rotation;
        }

        public PointerHandler(
                CoroutineScope $scope,
                Animatable $scale,
                Animatable $rotation,
                Animatable $offset,
                MutableState $gestureState,
                MutableState $hadMultiTouch$delegate) {
            // Variant 1 stores a CoroutineScope in $scope and Animatable values in $scale,
            // $rotation and $offset.
            this.variant = 1;
            this.$scope = $scope;
            this.$scale = $scale;
            this.$rotation = $rotation;
            this.$offset = $offset;
            this.$gestureState = $gestureState;
            this.$hadMultiTouch$delegate = $hadMultiTouch$delegate;
        }

        @Override
        public final Object invoke(PointerInputScope p1, Continuation p2) {
            switch (this.variant) {
                case 0:
                    {
                        MutableState gestureState = this.$gestureState;
                        MutableState hadMultiTouch = this.$hadMultiTouch$delegate;
                        MutableState scope = (MutableState) this.$scope;
                        MutableState scale = (MutableState) this.$scale;
                        MutableState rotation = (MutableState) this.$rotation;
                        ContextHolder offset = (ContextHolder) this.$offset;
                        // A new PointerTapAction is built on each invocation and receives the
                        // pointer scope p1 along with the stored states.
                        Object obj = CoroutineHelper.runInScope(p1, null, null, null, new PointerTapAction(gestureState, hadMultiTouch, p1, offset, scope, scale, rotation), p2, 7);
                        // Returning the marker unchanged is required by Kotlin suspend semantics;
                        // replacing it with Unit would tell the caller the work had already
                        // finished.
                        if (obj == CoroutineSingletons.COROUTINE_SUSPENDED) {
                            return obj;
                        }

                        return Unit.INSTANCE;
                    }
                // Every variant other than 0 lands here; given the two constructors, that means
                // variant 1.
                default:
                    {
                        MutableState hadMultiTouch = this.$hadMultiTouch$delegate;
                        CoroutineScope scope = (CoroutineScope) this.$scope;
                        Animatable scale = (Animatable) this.$scale;
                        Animatable rotation = (Animatable) this.$rotation;
                        Animatable offset = (Animatable) this.$offset;
                        MutableState gestureState = this.$gestureState;
                        // A fresh ScrollSettleCoroutine is built on each invocation from the
                        // stored scope, animatables and states.
                        Object obj = GestureScopes.awaitGestures(p1, new ScrollSettleCoroutine(scope, scale, rotation, offset, gestureState, hadMultiTouch, null), p2);
                        if (obj == CoroutineSingletons.COROUTINE_SUSPENDED) {
                            return obj;
                        }

                        return Unit.INSTANCE;
                    }
            }
        }
    }
