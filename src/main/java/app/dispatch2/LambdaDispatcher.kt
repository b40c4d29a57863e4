/*
 * Implements one single-argument function whose behavior is chosen by dispatchKind, with
 * capturedValue holding the object that behavior needs. Each call to invoke casts its argument and
 * the captured value to the types of the selected branch. A mismatched kind and value therefore
 * fails with ClassCastException only when the function is called, not when it is built. Branches
 * cover Kotlin reflection descriptor work (Java annotations, type parameters, member filtering,
 * class deserialization, type refinement and erasure) and UI work (insets rulers, drawing
 * callbacks, input sessions, dialog values). Both fields are vals, so one instance can be invoked
 * any number of times.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.dispatch2

import android.content.res.Resources
import android.graphics.Rect
import android.os.CancellationSignal
import channels.ResultSink
import collection.IntMapping
import collectionutil.CollectionUtils
import collectionutil.IterableUtils
import collectionutil.MapUtils
import dialog.DialogAction
import drawing.DrawingScope
import effects.DisposeHandle
import erasure.ErasureRequest
import geometry.PackedOffset
import indexed.IndexedItem
import items.Item
import layers.LayerHandle
import layout.ActionTargetNode
import layout.EdgeRulers
import layout.InsetsRulerType
import layout.InsetsRulers
import androidx.compose.foundation.layout.InsetsValues
import layout.LayoutNodeCoordinates
import lookup.ClassLookupKey
import node.RulerProviderScope
import node.SessionEntry
import platform.DrawCallbackHolder
import platform.FrameSignal
import platform.HostOwner
import platform.InputSessionManager
import platform.InsetsNodeOwner
import platform.ResourceResolver
import runtime.EffectScope
import androidx.compose.runtime.MutableState as MutableValue
import textinput.InputConnectionHolder
import tree.TreeKey
import tree.TreeNode
import values.DialogValue
import values.ValueHolder
import values.ValueSink
import values.ValueWriters
import vector.ItemVector
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import kotlin.reflect.jvm.internal.impl.builtins.PrimitiveType
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentProviderKt
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ValueParameterDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.deserialization.ClassDescriptorFactory
import kotlin.reflect.jvm.internal.impl.load.java.components.JavaAnnotationMapper
import kotlin.reflect.jvm.internal.impl.load.java.lazy.ContextKt
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaAnnotations
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaResolverContext
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaTypeParameterResolver
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.ClassDeclaredMemberIndex
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaClassDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaClassMemberScope
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaTypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.lazy.types.JavaTypeAttributes
import kotlin.reflect.jvm.internal.impl.load.java.lazy.types.RawSubstitution
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotation
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClass
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClassifierType
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaMethod
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaTypeParameter
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaValueParameter
import kotlin.reflect.jvm.internal.impl.load.kotlin.AbstractBinaryClassAnnotationAndConstantLoader
import kotlin.reflect.jvm.internal.impl.load.kotlin.`AbstractBinaryClassAnnotationAndConstantLoader$loadAnnotationsAndInitializers$1`
import kotlin.reflect.jvm.internal.impl.load.kotlin.AnnotationsContainerWithConstants
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.TypeTable
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.VersionRequirementTable
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.AbstractDeserializedPackageFragmentProvider
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ClassDeserializer
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.DeserializedPackageFragment
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.DeserializedPackageFragmentImpl
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedClassDescriptor
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedMemberScope
import kotlin.reflect.jvm.internal.impl.types.IntersectionTypeConstructor
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.SimpleType
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor
import kotlin.reflect.jvm.internal.impl.types.TypeConstructorSubstitution
import kotlin.reflect.jvm.internal.impl.types.TypeParameterUpperBoundEraser
import kotlin.reflect.jvm.internal.impl.types.TypeProjection
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitutor
import kotlin.reflect.jvm.internal.impl.types.TypeUtils
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner
import kotlin.reflect.jvm.internal.impl.types.typeUtil.TypeUtilsKt
import kotlin.reflect.jvm.internal.impl.utils.SmartSet
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import androidx.compose.ui.input.pointer.AwaitPointerEventScope

/**
 * The arity 1 passed to Lambda matches the single invoke parameter. capturedValue and dispatchKind
 * must be chosen as a pair, because every branch casts capturedValue to a different type.
 */
class LambdaDispatcher(
    @JvmField val capturedValue: Any?,
    @JvmField val dispatchKind: Int,
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg1: Any?): Any? {
        // Kinds 0 through 28 have their own branches. Every other value, including negatives,
        // falls to the ValueSink write at the end.
        return when (dispatchKind) {
            0 -> {
                val action = arg1 as PrepayDialogAction
                val owner = capturedValue as BottomPaddingInsetsListener
                // onAction runs before the optional listener. A null actionListener only skips the
                // second call, and the owner's own handling still happens.
                owner.onAction(action)
                owner.actionListener?.invoke(action)
                Unit
            }
            1 -> {
                val annotation = arg1 as JavaAnnotation
                val owner = capturedValue as LazyJavaAnnotations
                JavaAnnotationMapper.b(owner.a, annotation, owner.c)
            }
            2 -> {
                val typeParameter = arg1 as JavaTypeParameter
                val owner = capturedValue as LazyJavaTypeParameterResolver
                // A type parameter that is absent from owner.d yields null instead of a
                // descriptor. Callers get null for parameters this resolver does not know.
                val index = owner.d[typeParameter] as Int?
                if (index != null) {
                    val li = index.toInt()
                    val context = owner.a
                    // A new context is built from the outer context with owner in the middle
                    // argument, then extended with the containing declaration's annotations before
                    // the descriptor is created.
                    val newContext = LazyJavaResolverContext(context.a, owner, context.c)
                    val containing = owner.b
                    val updated = ContextKt.b(newContext, containing.getAnnotations())
                    // The descriptor's index is the map index shifted by owner.c. For example,
                    // with owner.c equal to 2 and the parameter mapped to 1, the descriptor gets
                    // index 3.
                    LazyJavaTypeParameterDescriptor(updated, typeParameter, owner.c + li, containing)
                } else null
            }
            3 -> {
                val javaMethod = arg1 as JavaMethod
                val index = capturedValue as ClassDeclaredMemberIndex
                // This is a predicate, so a method rejected by index.b is excluded before any name
                // check runs.
                if ((index.b as Function1<Any?, Any?>).invoke(javaMethod) as Boolean) {
                    // interface redeclarations of equals/hashCode/toString from Object are filtered out
                    val isObjectMethodInInterface = if (javaMethod.n().a.isInterface) {
                        when (javaMethod.name.c()) {
                            "equals" -> {
                                // A parameterless equals gives a null parameter and type, which
                                // fails the classifier check, so that method is kept.
                                val parameter = CollectionUtils.firstOrNull(javaMethod.i()) as JavaValueParameter?
                                val type = parameter?.a()
                                if (type is JavaClassifierType) {
                                    val classifier = type.g()
                                    classifier is JavaClass && classifier.e().b() == "java.lang.Object"
                                } else false
                            }
                            "hashCode" -> javaMethod.i().isEmpty()
                            "toString" -> javaMethod.i().isEmpty()
                            else -> false
                        }
                    } else false
                    !isObjectMethodInInterface
                } else false
            }
            4 -> {
                // The refiner is cast only to check its type and is otherwise unused. A wrong
                // argument type still throws here.
                arg1 as KotlinTypeRefiner
                val jr = capturedValue as LazyJavaClassDescriptor
                val ctx = jr.G
                // The fourth constructor argument is simply whether jr.y is non-null.
                val hasOuterClass = jr.y != null
                LazyJavaClassMemberScope(ctx, jr, jr.x, hasOuterClass, jr.t0)
            }
            5 -> {
                val kr = arg1 as KotlinTypeRefiner
                // This branch always returns null and works only by side effect. The secondary
                // constructor builds this kind, so a null descriptor there leads to no refinement
                // call.
                val odl = capturedValue as ClassDescriptor?
                if (odl != null) {
                    // kr.b runs only when both the captured descriptor and the result of
                    // DescriptorUtilsKt.f are non-null.
                    val ocl = DescriptorUtilsKt.f(odl)
                    if (ocl != null) {
                        kr.b(ocl)
                    }
                }
                null
            }
            6 -> {
                val cmd = arg1 as CallableMemberDescriptor
                val qvp = capturedValue as ValueParameterDescriptor
                (cmd.i()[qvp.getIndex()] as ValueParameterDescriptor).a()
            }
            7 -> {
                val kjbc = arg1 as KotlinJvmBinaryClass
                val jacl = capturedValue as AbstractBinaryClassAnnotationAndConstantLoader
                val av = HashMap<Any?, Any?>()
                val ac = HashMap<Any?, Any?>()
                val iconsts = HashMap<Any?, Any?>()
                // The container is created only after kjbc.b returns. Anything the visitor places
                // in av and ac during that call is included in the result.
                kjbc.b(`AbstractBinaryClassAnnotationAndConstantLoader$loadAnnotationsAndInitializers$1`(jacl, av, kjbc, ac))
                AnnotationsContainerWithConstants(av, ac, iconsts)
            }
            8 -> {
                val cause = arg1 as Throwable?
                val consumer = capturedValue as AwaitPointerEventScope
                // The pending consumer.c is notified with the cause, which may be null, and then
                // cleared in every case. A second call therefore finds null and notifies nothing
                // again.
                val previous = consumer.c
                if (previous != null) {
                    previous.onFailure(cause)
                }
                consumer.c = null
                Unit
            }
            9 -> {
                val action = arg1 as DialogAction
                val owner = capturedValue as ActionTargetNode
                // The action is forwarded together with owner.target, so the node's current target
                // receives it.
                owner.dispatchAction(owner.target, action)
                Unit
            }
            10 -> {
                (capturedValue as SmartSet<Any>).add(arg1!!)
                Unit
            }
            11 -> {
                val dsd = arg1 as Item
                (capturedValue as ItemVector).add(dsd)
                // true is returned after every add, so a caller treating the result as a continue
                // flag never stops early.
                true
            }
            12 -> {
                val mod = arg1 as ModuleDescriptor
                // Returns the result of q on mod.o() for the captured PrimitiveType.
                mod.o().q(capturedValue as PrimitiveType)
            }
            13 -> {
                // The module is cast only to check its type. The captured KotlinType is returned
                // unchanged for any module.
                arg1 as ModuleDescriptor
                capturedValue as KotlinType
            }
            14 -> {
                (arg1 as TreeNode).lookup((capturedValue as TreeKey).key)
            }
            15 -> {
                val insets = arg1 as RulerProviderScope
                val attacher = capturedValue as InsetsNodeOwner
                // Rulers are provided only while the insets listener has at least one subscriber.
                // Otherwise the branch does nothing and returns Unit.
                if (attacher.view.getInsetsListener().subscribers.count() > 0) {
                    // packed size: width in the high 32 bits, height in the low 32 bits
                    val size = insets.coordinates().size()
                    val view = attacher.view
                    val values = view.getInsetsListener().insetsValues
                    // Worked unpacking: a size of 0x0000043800000780 gives width 0x438 = 1080 and
                    // height 0x780 = 1920.
                    val width = (size shr 32).toInt()
                    val height = (size and 0xFFFFFFFFL).toInt()
                    for (side in InsetsRulers.types) {
                        // Each ruler type in InsetsRulers.types must have an entry in
                        // insetsValues, or the !! throws NullPointerException.
                        val v0 = values.get(side)!! as InsetsValues
                        val t0 = side as InsetsRulerType
                        InsetsRulers.provideInsets(insets, t0.currentRuler, v0.current, width, height)
                        // Current and maximum rulers are always provided. Source and target are
                        // added only while the side is animating.
                        if (v0.isAnimating.value as Boolean) {
                            InsetsRulers.provideInsets(insets, v0.sourceRuler, v0.source, width, height)
                            InsetsRulers.provideInsets(insets, v0.targetRuler, v0.target, width, height)
                        }
                        InsetsRulers.provideInsets(insets, t0.maximumRuler, v0.maximum, width, height)
                    }
                    val cutoutRects = view.getInsetsListener().cutoutRects
                    if (cutoutRects.isNotEmpty()) {
                        val cutoutRulers = view.getInsetsListener().cutoutRulers
                        val content = cutoutRects.content
                        // Cutout rect i is paired with cutoutRulers entry i. cutoutRulers must
                        // hold a ruler set for every index below cutoutRects.size.
                        for (i in 0 until cutoutRects.size) {
                            val rectValue = content[i] as MutableValue<*>
                            val rulers = cutoutRulers.get(i) as EdgeRulers
                            val rect = rectValue.value as Rect
                            // Each cutout supplies its four edges in rect pixel coordinates
                            // through its own EdgeRulers.
                            insets.provide(rulers.left(), rect.left)
                            insets.provide(rulers.top(), rect.top)
                            insets.provide(rulers.right(), rect.right)
                            insets.provide(rulers.bottom(), rect.bottom)
                        }
                    }
                }
                Unit
            }
            16 -> {
                // The dialog value's id is the key used for the IntMapping lookup.
                val id = (arg1 as DialogValue).id
                (capturedValue as IntMapping).get(id)
            }
            17 -> {
                // The dialog value is resolved against the captured Resources.
                ResourceResolver.resolve(arg1 as DialogValue, capturedValue as Resources)
            }
            18 -> {
                // The scope is cast only to check its type. Each call returns a new handle for the
                // captured host.
                arg1 as EffectScope
                val host = capturedValue as HostOwner
                DisposeHandle(host, 6)
            }
            19 -> {
                // The compare-and-set lets only one caller flip the flag from false to true. Later
                // calls complete nothing until something resets FrameSignal.scheduled to false.
                // The argument is ignored.
                if (FrameSignal.scheduled.compareAndSet(false, true)) {
                    (capturedValue as ResultSink<Unit>).complete(Unit)
                }
                Unit
            }
            20 -> {
                val layout = arg1 as DrawingScope
                val canvas = layout.drawingContext().canvas()
                // A null onDraw means nothing is drawn. The canvas and layer are read only to pass
                // them to the callback.
                val fn = (capturedValue as DrawCallbackHolder).onDraw
                fn?.invoke(canvas, layout.drawingContext().layer as LayerHandle)
                Unit
            }
            21 -> {
                val outer = arg1 as InputConnectionHolder
                val xe = outer.connection
                // The connection is released and cleared before the holder is removed. A second
                // call for the same holder skips the release because connection is already null.
                if (xe != null) {
                    outer.release(xe)
                    outer.connection = null
                }
                val result = capturedValue as InputSessionManager
                val arr = result.sessions
                val content = arr.content
                var idx = -1
                for (k in 0 until arr.size) {
                    val entry = content[k] as SessionEntry
                    // Matching uses ==, so equals decides. Only the first matching entry is
                    // removed.
                    if (entry == outer) {
                        idx = k
                        break
                    }
                }
                val mutator = result.sessions
                if (idx >= 0) {
                    mutator.removeAt(idx)
                }
                // onAllClosed fires whenever the list is empty afterwards. This includes a call
                // whose holder was never in the list, if the list was already empty.
                if (mutator.size == 0) {
                    result.onAllClosed.invoke()
                }
                Unit
            }
            22 -> {
                val name = arg1 as FqName
                val owner = capturedValue as AbstractDeserializedPackageFragmentProvider
                // A null lookup returns null directly. Every fragment that is returned has had K0
                // called on it with owner.d first.
                val pkg = owner.d(name)
                if (pkg != null) {
                    pkg.K0(owner.d)
                    pkg
                } else null
            }
            23 -> {
                val req = arg1 as ClassLookupKey
                val deser = capturedValue as ClassDeserializer
                val components = deser.a
                val iterator = components.k.iterator()
                val requested = req.classId
                var found: ClassDescriptor? = null
                // the first factory that can create the class wins
                while (found == null && iterator.hasNext()) {
                    found = (iterator.next() as ClassDescriptorFactory).c(requested)
                }
                if (found != null) {
                    found
                } else if (ClassDeserializer.d.contains(requested)) {
                    null
                } else {
                    // Class data comes from the request first, then from components.d.a. If both
                    // are missing, the return exits invoke itself, which yields null.
                    val data = req.classData ?: components.d.a(requested) ?: return null
                    val relativePackage = requested.f()
                    val version = data.c
                    val nameResolver = data.a
                    val protoClass = data.b
                    // A null requested.f() takes the package path. A non-null one is resolved
                    // through deser.a as an enclosing descriptor.
                    val level = if (relativePackage == null) {
                        val baseName = requested.g()
                        val packages = PackageFragmentProviderKt.c(components.f, baseName)
                        var pkg: PackageFragmentDescriptor? = null
                        for (candidate in packages) {
                            // A candidate that is not a DeserializedPackageFragment is accepted
                            // without any name check. A deserialized one is accepted only if its
                            // scope's name set contains requested.i(). The first accepted
                            // candidate is used.
                            if (candidate !is DeserializedPackageFragment ||
                                ((candidate as DeserializedPackageFragmentImpl).r() as DeserializedMemberScope)
                                    .m().contains(requested.i())
                            ) {
                                pkg = candidate
                                break
                            }
                        }
                        // With no accepted package fragment, invoke returns null and no descriptor
                        // is built.
                        if (pkg == null) return null
                        val typeTable = TypeTable(protoClass.G0)
                        val vt = VersionRequirementTable.Companion.a(protoClass.I0)
                        deser.a.a(pkg, nameResolver, typeTable, vt, version, null)
                    } else {
                        // The lookup through deser.a must give a DeserializedClassDescriptor whose
                        // K0().m() contains the name, otherwise invoke returns null.
                        val parent = deser.a(relativePackage, null) as? DeserializedClassDescriptor ?: return null
                        val name = requested.i()
                        if (!parent.K0().m().contains(name)) {
                            return null
                        }
                        parent.Y
                    }
                    // Both paths end here, with level being either the newly built package-level
                    // value or parent.Y.
                    DeserializedClassDescriptor(level, protoClass, nameResolver, version, data.d)
                }
            }
            24 -> {
                // Only a non-null throwable cancels the signal. Normal completion with null leaves
                // it untouched.
                if (arg1 as Throwable? != null) {
                    (capturedValue as CancellationSignal).cancel()
                }
                Unit
            }
            25 -> {
                val kr = arg1 as KotlinTypeRefiner
                val itc = capturedValue as IntersectionTypeConstructor
                var changed = false
                val types = itc.b
                val refinedTypes = ArrayList<KotlinType>(IterableUtils.collectionSizeOrDefault(types, 10))
                for (type in types) {
                    // Each member type is refined with the same refiner, keeping the original
                    // order in the presized list.
                    refinedTypes.add(type.O0(kr))
                    changed = true
                }
                var refined: IntersectionTypeConstructor? = null
                if (changed) {
                    // The optional alternative is refined with the same refiner and attached to
                    // the new constructor.
                    val alternative = itc.a?.O0(kr)
                    refined = IntersectionTypeConstructor(IntersectionTypeConstructor(refinedTypes).b)
                    refined.a = alternative
                }
                (refined ?: itc).f()
            }
            26 -> {
                val upperBound = arg1 as ErasureRequest
                val typeParameter = upperBound.typeParameter
                val param = capturedValue as TypeParameterUpperBoundEraser
                val factory = upperBound.attributes
                val strict = factory.c()
                // A parameter whose b() is already in the strict set is not expanded again. The
                // attributes' default from param.a is returned, which stops erasure from recursing
                // through a parameter already being processed.
                if (strict != null && strict.contains(typeParameter.b())) {
                    param.a(factory)
                } else {
                    val defaultType = typeParameter.t()
                    val typeParameters = LinkedHashSet<TypeParameterDescriptor>()
                    // The LinkedHashSet collects each reachable type parameter once, in first-seen
                    // order, which fixes the order of the substitution map.
                    TypeUtilsKt.d(defaultType, defaultType, typeParameters, strict)
                    val capacity = MapUtils.mapCapacity(IterableUtils.collectionSizeOrDefault(typeParameters, 10))
                    // The capacity is raised to at least 16. For example, a computed capacity of 5
                    // still uses 16.
                    val workSet = LinkedHashMap<TypeConstructor, TypeProjection>(if (capacity < 16) 16 else capacity)
                    for (desc in typeParameters) {
                        // Parameters already in the strict set map through TypeUtils.k. All others
                        // get an erased upper bound computed with the attributes from
                        // factory.d(typeParameter).
                        val target = if (strict != null && strict.contains(desc)) {
                            TypeUtils.k(desc, factory)
                        } else {
                            val erasedUpperBound = param.b(desc, factory.d(typeParameter))
                            param.a.a(desc, factory, param, erasedUpperBound)
                        }
                        workSet.put(desc.k(), target)
                    }
                    val substitution = TypeConstructorSubstitution.Companion.b(TypeConstructorSubstitution.b, workSet)
                    val tsType = TypeSubstitutor.e(substitution)
                    val upperBounds = typeParameter.upperBounds
                    // The declared upper bounds are rewritten with the substitution built from
                    // every collected parameter.
                    val computedBounds = param.c(tsType, upperBounds, factory)
                    if (!computedBounds.a.isEmpty()) {
                        // A non-empty computed set is accepted only when computedBounds.a.x is 1.
                        // Any other value stops erasure with IllegalArgumentException.
                        if (computedBounds.a.x != 1) {
                            throw IllegalArgumentException("Should only be one computed upper bound if no need to intersect all bounds")
                        }
                        CollectionUtils.first(computedBounds) as KotlinType
                    } else {
                        // An empty computed set falls back to the same default as the strict case.
                        param.a(factory)
                    }
                }
            }
            27 -> {
                val row = arg1 as LayoutNodeCoordinates
                // localToRoot(0L) gives the root position of the node's local origin.
                val position = row.localToRoot(0L)
                (capturedValue as MutableValue<Any?>).value = PackedOffset(position)
                Unit
            }
            28 -> {
                val id = arg1 as IndexedItem
                // The predicate is true for items whose index differs from the captured one, so
                // the item at the same index is the one excluded.
                id.index != (capturedValue as IndexedItem).index
            }
            else -> {
                // The holder's current value is read on each call, so later changes to the holder
                // are written on later calls.
                ValueWriters.write(arg1 as ValueSink, (capturedValue as ValueHolder).value)
                Unit
            }
        }
    }

    // Only the descriptor is captured; the other arguments are unused.
    constructor(descriptor: ClassDescriptor?, substitution: RawSubstitution, type: SimpleType, attributes: JavaTypeAttributes) : this(descriptor, 5)
}
