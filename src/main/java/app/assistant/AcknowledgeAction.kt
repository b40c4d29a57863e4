/*
 * Bundles many unrelated one-argument callbacks into a single class. Each instance stores an
 * integer selector and a captured object, and invoke casts both the argument and that object to
 * the types the selected branch expects before acting. Callers must pair each kind with a target
 * of the matching type, because a mismatch throws ClassCastException at call time. Most branches
 * return Unit. The view-building branches return a new ComposeView, the built-in lookup returns a
 * class descriptor, branch 17 returns a SimpleType, and the list branch returns null.
 */
package app.assistant

import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import app.anchors.AnchorLinks
import app.bookmarks.BookmarkItem
import app.chat.items.GeminiBasicText
import app.constraint.ConstrainScope
import app.constraint.ConstrainedReference
import app.constraint.Dimension
import app.assistant.constrainsetters.setHeight
import app.assistant.constrainsetters.setWidth
import app.assistant.constrainsetters.matchConstraints
import app.assistant.reflectletters.M
import app.assistant.reflectletters.c
import app.assistant.reflectletters.d
import app.assistant.reflectletters.f
import app.assistant.reflectletters.k
import app.assistant.reflectletters.r
import app.content.ComposeContent
import kotlinx.coroutines.CancellableContinuation
import app.descriptors.ClassDescriptorHolder
import app.fasting.ComposeLambdaBlock
import ui.shoppinglist.BottomSheetHolder
import app.food.FoodViewModel
import app.graphics.TransformMatrix
import app.launching.IntentLauncherHost
import androidx.compose.ui.layout.LayoutCoordinates
import app.layout.ModifierExtensions
import app.linking.ConstraintLinks
import app.permission.GatedHapticFeedback
import app.pointer.TapPosition
import app.recipe.RecipeDescriptionViewModel
import app.sizing.DimensionSpec
import app.support.CancellableJob
import app.compose3.StringFormatter as Logging
import app.swipe.SwitchLambda
import app.toggle.ToggleHolder
import com.android.billingclient.api.Purchase
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.common.util.concurrent.M_2
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.draletoCoach.ReplyResponse
import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns
import kotlin.reflect.jvm.internal.impl.builtins.StandardNames
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.impl.AbstractClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.impl.ModuleDescriptorImpl
import kotlin.reflect.jvm.internal.impl.incremental.components.NoLookupLocation
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.scopes.AbstractScopeAdapter
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope
import kotlin.reflect.jvm.internal.impl.types.SimpleType
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner

/** Single-argument callback whose behaviour is selected by [kind]; [target] holds the captured value. */
class AcknowledgeAction : (Any?) -> Any? {
    /**
     * Fixed at construction. The values 0 to 17 each select a branch of invoke, and any other
     * value falls through to the final logging branch.
     */
    val kind: Int
    /**
     * Mutable, so the captured object can be replaced after construction; the no-argument
     * constructor leaves it null.
     */
    var target: Any? = null

    /**
     * Defaults to kind 3 with a null target, so invoke only checks that the argument is a Boolean
     * and then returns Unit, since the null holder is skipped.
     */
    constructor() {
        kind = 3
    }

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    override fun invoke(value: Any?): Any? {
        return when (kind) {
            0 -> {
                // A null descriptor is rejected with IllegalArgumentException before the reporter
                // is reached.
                val descriptor = value as CallableMemberDescriptor?
                if (descriptor == null) {
                    throw IllegalArgumentException("Argument for @NotNull parameter 'descriptor' of kotlin/reflect/jvm/internal/impl/load/java/components/DescriptorResolverUtils\$1\$1.invoke must not be null")
                }
                (target as VisibilityStrategy).reporter.report(descriptor)
                Unit
            }
            1 -> {
                val values = (value as TransformMatrix).values
                val coordinates = target as LayoutCoordinates
                // The transform is applied only while the coordinates are attached; detached
                // coordinates make this branch a no-op.
                if (coordinates.isAttached) {
                    ModifierExtensions.ownerOf(coordinates).applyTransform(coordinates, values)
                }
                Unit
            }
            2 -> {
                val index = (value as Number).toInt()
                (target as List<*>)[index]
                null
            }
            3 -> {
                // The argument must be a non-null Boolean even when the holder is null, or the
                // cast throws.
                val enabled = value as Boolean
                val holder = target as ToggleHolder?
                if (holder != null) {
                    holder.enabled = enabled
                }
                Unit
            }
            4 -> {
                value as Throwable?
                (target as CancellableJob).cancel()
                Unit
            }
            5 -> {
                (value as TapPosition).packedValue
                (target as GatedHapticFeedback).performHapticFeedback(HapticFeedbackType.GestureThresholdActivate)
                Unit
            }
            // Pins the start edge to the captured reference, and pins the top and bottom to the
            // parent's matching edges with the same float and int arguments. The width fills the
            // constraints and the height wraps its content.
            6 -> {
                val scope = value as ConstrainScope
                val reference = target as ConstrainedReference
                AnchorLinks.link(scope.start, reference)
                val parent = scope.parent
                val parentTop = parent.top
                ConstraintLinks.linkTo(scope.top, parentTop, 0.0f, 6)
                val parentBottom = parent.bottom
                ConstraintLinks.linkTo(scope.bottom, parentBottom, 0.0f, 6)
                scope.setWidth(DimensionSpec(Dimension.matchConstraints))
                scope.setHeight(DimensionSpec(Dimension.wrapContent))
                Unit
            }
            7 -> {
                // Builds a new ComposeView for the given context, with content driven by the
                // captured FoodViewModel. The view is returned rather than Unit, so the caller can
                // attach it.
                val context = value as Context
                val view = ComposeView(context)
                val content = ComposeContent(target as FoodViewModel, 20)
                view.setContent(ComposeLambdaBlock(content, true, 2127881742))
                view
            }
            8 -> {
                (value as TapPosition).packedValue
                println("ontapppp")
                // Dragging is turned off only when a behavior exists; with a null behavior the tap
                // only prints to the console.
                val behavior = (target as BottomSheetHolder).bottomSheetBehavior
                if (behavior != null) {
                    behavior.isDraggable = false
                }
                Unit
            }
            9 -> {
                // Null items are ignored, and only non-null items are forwarded to the captured
                // SwitchLambda.
                val item = value as BookmarkItem?
                if (item != null) {
                    (target as SwitchLambda).invoke(item)
                }
                Unit
            }
            10 -> {
                // The continuation is resumed with success whatever throwable arrives, so the
                // waiting coroutine continues even after cancellation or failure.
                value as Throwable?
                (target as CancellableContinuation<Unit>).resumeWith(Result.success(Unit))
                Unit
            }
            11 -> {
                // Launches the intent through the host's launcher with a null second argument.
                val intent = value as Intent
                (target as IntentLauncherHost).launcher.launch(intent, null)
                Unit
            }
            12 -> {
                // Logs the purchase token under the PaymentRepository tag; the throwable is only
                // cast and is otherwise unused.
                value as Throwable?
                Logging.logValue(
                    "Acknowledge purchase coroutine cancelled for token: ",
                    (target as Purchase).purchaseToken,
                    "PaymentRepository",
                )
                Unit
            }
            13 -> {
                // Same pattern as kind 7, but the content is driven by the captured
                // RecipeDescriptionViewModel.
                val context = value as Context
                val view = ComposeView(context)
                val content = ComposeContent(target as RecipeDescriptionViewModel, 26)
                view.setContent(ComposeLambdaBlock(content, true, -933375522))
                view
            }
            14 -> {
                value as Throwable?
                (target as M_2<*>).cancel(false)
                Unit
            }
            15 -> {
                // Looks up a built-in class by name, searching with FROM_BUILTINS as the lookup
                // location.
                val name = value as Name
                val module: ModuleDescriptorImpl = (target as KotlinBuiltIns).k()
                val packageName: FqName = StandardNames.l
                val scope: MemberScope? = module.M(packageName).r()
                // A null scope calls KotlinBuiltIns.a with 11 and then throws
                // NullPointerException, so the lookup below never sees a null scope.
                if (scope == null) {
                    KotlinBuiltIns.a(11)
                    throw NullPointerException()
                }
                val location = NoLookupLocation.FROM_BUILTINS
                val descriptor: ClassifierDescriptor? = (scope as AbstractScopeAdapter).f(name, location)
                // A missing classifier and a classifier that is not a class both raise
                // AssertionError, so callers get either a ClassDescriptor or an exception.
                if (descriptor == null) {
                    throw AssertionError("Built-in class " + packageName.c(name) + " is not found")
                }
                if (descriptor !is ClassDescriptor) {
                    throw AssertionError("Must be a class descriptor $name, but was $descriptor")
                }
                descriptor
            }
            16 -> {
                value as Throwable?
                (target as CancellationTokenSource).cancel()
                Unit
            }
            17 -> {
                // Passes the refiner to d with the held descriptor, then returns the result of the
                // descriptor's c lambda. A result that is not a SimpleType throws
                // ClassCastException.
                val refiner = value as KotlinTypeRefiner
                val descriptor: AbstractClassDescriptor = (target as ClassDescriptorHolder).descriptor
                refiner.d(descriptor)
                descriptor.c.invoke() as SimpleType
            }
            else -> {
                // Every kind outside 0 to 17 lands here and only logs the message id, the reply
                // content and the visibility flag. A null reply logs its content as null.
                val isVisible = value as Boolean
                val message = target as GeminiBasicText
                val messageId = message.id
                val reply: ReplyResponse? = message.reply
                Log.d(
                    "GEMINI MESASGE",
                    "Meesage id visible $messageId\nContent ${reply?.content} isVisible $isVisible",
                )
                Unit
            }
        }
    }
}
