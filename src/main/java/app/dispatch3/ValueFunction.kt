/*
 * A single Function1 whose branch is chosen by the integer kind, running one of many unrelated
 * one-argument operations on a captured target. Each branch casts both input and target to the
 * types it expects, so a kind paired with the wrong kind of target fails with a ClassCastException
 * when invoked. The operations include appending to a list, completing or cancelling futures,
 * self-aware string rendering, copying graphics-layer properties, clipped drawing, filtering
 * reflected methods and building or resolving descriptors. The return type depends on the branch:
 * Boolean, Unit, String, descriptor objects, a traversal result or null.
 */
package app.dispatch3

import B0.C_2
import N1.K_2
import X0.O_2
import actions.DisposalAction
import camera.CameraXProvider
import canvas.CanvasState
import collection.Callback2
import collection.HashSetStorage
import collection.Supplier
import drawing.CanvasTransform
import functions.FloatSupplier
import graphics.PaintStyle
import http.ResponseBody2
import java.io.IOException
import java.lang.reflect.Method
import java.util.Arrays
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Lambda
import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.NotFoundClasses
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.impl.AbstractTypeAliasDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.impl.EmptyPackageFragmentDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.impl.ModuleDescriptorImpl
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaClass
import kotlin.reflect.jvm.internal.impl.load.java.NullabilityAnnotationStatesImpl
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.a
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedTypeAliasDescriptor
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType
import kotlin.reflect.jvm.internal.impl.types.Variance
import kotlin.reflect.jvm.internal.impl.types.a
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner
import kotlin.reflect.jvm.internal.impl.util.TypeRegistry
import ui.density.c_2
import androidx.compose.ui.graphics.layer.GraphicsLayer as GraphicsLayerState
import app.ui.layout.TraversalResult
import matching.DayMatcher
import n6.j_2
import stream.StreamSession
import stream.StreamWorker
import transform.TransformParams
import tree.TreeNode
import tree.TreeVisitor
import app.util2.Helpers
import app.worker.CompletionState
import androidx.compose.ui.graphics.painter.Painter as b
import kotlinx.coroutines.launch
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.drawscope.DrawScope

/**
 * Single-argument function whose behaviour is selected by [kind], working on [target].
 */
class ValueFunction(val target: Any?, val kind: Int) : Lambda<Any?>(1), Function1<Any?, Any?> {
    /**
     * Because kind is fixed at construction, every call on one instance takes the same branch; any
     * kind outside 0 to 23, including a negative one, lands in the else branch, which expects an
     * FqName input.
     */
    override fun invoke(input: Any?): Any? {
        return when (kind) {
            0 -> {
                // The cast is unchecked, so a list of another element type fails only later, on
                // read; the branch returns true, matching the result MutableList.add gives.
                val values = input as MutableList<Float>
                values.add((target as FloatSupplier).invoke())
                true
            }
            1 -> {
                // The input is only cast and never read; the result is the provider's instance.
                val nothing = input as Void?
                (target as CameraXProvider).instance
            }
            2 -> {
                // The key is not used; getAndIncrement returns the counter's value before adding
                // one, so consecutive calls give consecutive values.
                val key = input as String
                (target as TypeRegistry).b.getAndIncrement()
            }
            3 -> {
                val throwable = input as Throwable?
                val completionState = target as CompletionState

                // A null throwable means normal completion, and require then throws
                // IllegalArgumentException if the future is not already done.
                if (throwable == null) {
                    require(completionState.future.isDone)
                } else if (throwable is CancellationException) {
                    // Cancellation is passed on with interruption allowed.
                    completionState.future.cancel(true)
                } else {
                    // Other failures are unwrapped by one level: a throwable with a cause hands
                    // over that cause, and one without a cause is passed itself.
                    completionState.future.j(throwable.cause ?: throwable)
                }
                Unit
            }
            4 -> {
                // The throwable is ignored, so success and failure alike cancel the j_2 target
                // without interrupting it.
                val throwable = input as Throwable?
                (target as j_2).cancel(false)
                Unit
            }
            5 -> {
                // The reference comparison makes the target itself render as "(this)" rather than
                // calling its own toString again; a null input gives "null" through Kotlin's
                // nullable toString.
                if (input !== (target as Callback2)) {
                    input.toString()
                } else {
                    "(this)"
                }
            }
            6 -> {
                // This uses the same self-reference check as kind 5, here for a Supplier target.
                if (input !== (target as Supplier)) {
                    input.toString()
                } else {
                    "(this)"
                }
            }
            7 -> {
                // This uses the same self-reference check again, here for a HashSetStorage target.
                if (input !== (target as HashSetStorage)) {
                    input.toString()
                } else {
                    "(this)"
                }
            }
            // This returns a Boolean membership result; a null input is passed straight to
            // contains.
            8 -> {
                (target as Collection<*>).contains(input)
            }
            9 -> {
                // Only the side effect of b0 matters; the branch always yields Unit.
                val density = input as c_2

                (target as K_2).b0(density)
                Unit
            }
            10 -> {
                val matcher = input as DayMatcher

                val streamSession = target as StreamSession
                // A worker is launched only while the session is attached; otherwise the matcher
                // is dropped without notice.
                if (streamSession.isAttached) {
                    streamSession.scope().launch(block = StreamWorker(streamSession, matcher, null))
                }
                Unit
            }
            11 -> {
                // The scope is not used; each call builds a new C_2 around the disposal action.
                val scope = input as O_2
                C_2((target as DisposalAction), 15)
            }
            12 -> {
                val node = input as TreeNode

                // Detached nodes make the traversal skip their subtree. Attached nodes are removed
                // from their group for this visitor, and their group and key are cleared.
                if (!node.node.isAttached) {
                    TraversalResult.SkipSubtreeAndContinueTraversal
                } else {
                    node.group?.remove((target as TreeVisitor))
                    node.group = null
                    node.key = null
                    TraversalResult.ContinueTraversal
                }
            }
            13 -> {
                val scope = input as GraphicsLayerScope
                val transformParams = target as TransformParams

                // Elevation is multiplied by density, so an elevation of 4 at a density of 2.5
                // sets shadowElevation to 10.
                val cst = transformParams.elevation

                scope.shadowElevation = scope.density * cst
                scope.shape = transformParams.shape
                scope.clip = transformParams.clip
                scope.ambientShadowColor = transformParams.ambientColor
                scope.spotShadowColor = transformParams.spotColor
                Unit
            }

            14 -> {
                val scope = input as GraphicsLayerScope
                val paintStyle = target as PaintStyle

                // Every layer property is copied from the style, except rotationX and rotationY,
                // which are always reset to 0 whatever the style holds.
                scope.scaleX = paintStyle.scaleX
                scope.scaleY = paintStyle.scaleY
                scope.alpha = paintStyle.alpha
                scope.translationX = paintStyle.translationX
                scope.translationY = paintStyle.translationY
                scope.shadowElevation = paintStyle.shadowElevation
                scope.rotationX = 0f
                scope.rotationY = 0f
                scope.rotationZ = paintStyle.rotationZ
                scope.cameraDistance = paintStyle.cameraDistance
                scope.transformOrigin = paintStyle.transformOrigin
                scope.shape = paintStyle.shape
                scope.clip = paintStyle.clip
                scope.i(null)
                scope.ambientShadowColor = paintStyle.ambientShadowColor
                scope.spotShadowColor = paintStyle.spotShadowColor
                scope.h(paintStyle.compositingStrategy)
                val mode = paintStyle.layerMode
                // The mode is assigned and the bit set only when it actually differs, so an
                // unchanged mode leaves the changed-field bits as they were.
                if (scope.x0 != mode) {
                    // record the change in the scope's changed-field bits
                    scope.a = scope.a or 0x80000
                    scope.x0 = mode
                }
                Unit
            }

            15 -> {
                val name = input as FqName
                val notFoundClasses = target as NotFoundClasses

                // Each call creates a new empty package fragment for the name, owned by the b_2
                // module of the target.
                EmptyPackageFragmentDescriptor(notFoundClasses.b_2, name)
            }
            16 -> {
                val exception = input as IOException
                val it = target as ResponseBody2

                // The exception's details are discarded; the branch only raises the error flag.
                it.hasErrors = true
                Unit
            }

            17 -> {
                val module = input as ModuleDescriptor

                val variance = Variance.INVARIANT

                // The result is whatever g returns for the target's u() value on the module's o()
                // object.
                module.o().g((target as KotlinBuiltIns).u())
            }
            18 -> {
                val refiner = input as KotlinTypeRefiner
                // d runs for its effect on the type alias, and the branch always yields null.
                refiner.d((target as DeserializedTypeAliasDescriptor))
                null
            }
            19 -> {
                val type = input as UnwrappedType
                // When a(type) holds, the result is false. Otherwise it is true only when the
                // type's classifier is a type parameter whose g_3() result is not the target
                // descriptor.
                if (!a(type)) {
                    val classifierDescriptor = type.M0().a()
                    classifierDescriptor is TypeParameterDescriptor && classifierDescriptor.g_3() != (target as AbstractTypeAliasDescriptor)
                } else {
                    false
                }
            }
            20 -> {
                val name = input as FqName
                val impl = target as ModuleDescriptorImpl
                // The lookup goes to impl.f.a, passing the module itself, the name and impl.c.
                impl.f.a(impl, name, impl.c)
            }
            21 -> {
                val drawScope = input as DrawScope
                val gls = target as GraphicsLayerState
                val path = gls.clipPath
                // The path clip applies only when clip, clipToPath and a non-null path all hold;
                // otherwise the layer draws unclipped.
                if (gls.clip && gls.clipToPath && path != null) {
                    // clip to the path for the duration of the draw, then restore the canvas and size
                    val canvasState = drawScope.drawContext()
                    val previousSize = canvasState.size()
                    // Saving before clipping lets the restore in finally undo the clip and reset
                    // the size even if draw throws.
                    canvasState.canvas().save()
                    try {
                        ((canvasState.transform as CanvasTransform).context as CanvasState).canvas().clipPath(
                            path, 1
                        )
                        gls.draw(drawScope)
                    } finally {
                        Helpers.restore(canvasState, previousSize)
                    }
                } else {
                    gls.draw(drawScope)
                }
                Unit
            }
            22 -> {
                val drawScope = input as DrawScope

                (target as b).j(drawScope)
                Unit
            }

            23 -> {
                val method = input as Method
                // Synthetic methods are always rejected. For enum classes the implicit values()
                // with no parameters and valueOf(String) are also rejected, so an overload such as
                // valueOf(Int) is still kept.
                if (!method.isSynthetic) {
                    if ((target as ReflectJavaClass).a.isEnum) {
                        !(method.name == "values" && method.parameterTypes.size == 0) && !(method.name == "valueOf" && Arrays.equals(
                            method.parameterTypes, arrayOf<Class<*>>(
                                String::class.java
                            )
                        ))
                    } else {
                        true
                    }
                } else {
                    false
                }
            }
            else -> {
                val element = input as FqName
                val nullabilityAnnotationStatesImpl = target as NullabilityAnnotationStatesImpl<*>

                // The b map of the target is read as if keyed by FqName, and that cast is
                // unchecked.
                val states = nullabilityAnnotationStatesImpl.b

                val map = (states as Map<FqName, Any?>).filterTo(
                    LinkedHashMap<FqName, Any?>()
                ) { entry ->
                    val key = entry.key
                    // An entry is kept when its key equals the element, or equals element.e() when
                    // element.d() is false.
                    element == key || (if (element.d()) null else element.e()) == key
                }
                // An empty match yields null, so callers see no state for unmatched names.
                if (map.isEmpty()) {
                    null
                } else {
                    // Of the matching entries, the one whose a(key, element).b() string is
                    // shortest wins; on a tie, minByOrNull keeps the first in insertion order.
                    map.minByOrNull {
                        a(it.key, element).b().length
                    }?.value
                }
            }
        }
    }
}
