/*
 * Runs one of several no-argument actions chosen by caseIndex, using host and payload as the two
 * values that action reads; their expected runtime types differ per case. Most cases return a
 * ViewModelProvider factory for a screen: they resolve a lazy ViewModelStoreOwner and fall back to
 * the host screen's own default factory. The other cases pop a navigation entry, forward a UI
 * event, toggle a boolean state, format an annotation-style string, or build and resolve Kotlin
 * reflection descriptors. Every call casts host and payload afresh, so a caseIndex that does not
 * match their actual types fails with ClassCastException only when invoke runs.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.onboarding3

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import app.progress.records.SelectUserDialog
import app.recipe.RecipeBottomSheetFragment
import app.recipe.RecipeDescriptionBottomSheet
import com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall.PayWallFragment
import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.signin.views.InitialOnBoardingNotificationFragment
import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.signin.views.SignUpPasswordFragment
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.configurePlan.PortionSystemFragment
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.configurePlan.RecomendationsTypesFragment
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.configurePlan.UserDataFragment
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.account.AppearanceFragment
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.cancelSubscription.CancelationFormLinkFragment
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.cancelSubscription.ExclusiveOfferFragment
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.cancelSubscription.ShowBenefitsLostFragment
import androidx.compose.runtime.MutableState
import app.text.lines.StringReplacer
import mathutil.StringUtils
import collections.ListUtils2
import signatures.SignatureFormatter
import events.EventBus
import events.UiEvent
import androidx.compose.foundation.text.input.internal.ChangeTracker
import annotations.EntryFormatter
import androidx.compose.foundation.layout.BoxScope
import navigation.NavController2
import screens.ActivityCallback
import kotlin.reflect.jvm.internal.E
import kotlin.reflect.jvm.internal.KFunctionImpl
import kotlin.reflect.jvm.internal.KPackageImpl
import kotlin.reflect.jvm.internal.KotlinReflectionInternalError
import kotlin.reflect.jvm.internal.RuntimeTypeMapper
import kotlin.reflect.jvm.internal.impl.builtins.jvm.JvmBuiltInClassDescriptorFactory
import kotlin.reflect.jvm.internal.impl.builtins.jvm.CloneableClassScope
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind
import kotlin.reflect.jvm.internal.impl.descriptors.ConstructorDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.Modality
import kotlin.reflect.jvm.internal.impl.descriptors.impl.ClassDescriptorImpl
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.ReflectKotlinClass
import kotlin.reflect.jvm.internal.impl.load.java.lazy.JavaResolverComponents
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaResolverContext
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaClassDescriptor
import kotlin.reflect.jvm.internal.impl.load.kotlin.header.KotlinClassHeader
import kotlin.reflect.jvm.internal.impl.metadata.jvm.deserialization.ClassMapperLite
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.InlineClassesUtilsKt
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt
import kotlin.reflect.jvm.internal.impl.storage.LockBasedStorageManager

// Several merged lambda bodies; caseIndex selects which one invoke() runs.
class DefaultViewModelFactoryProvider (
    caseIndex : Int,
    host      : Any?,
    payload   : Any?
) : Function0<Any?> {

    /**
     * Picks the branch in invoke; any value outside 0 to 20, negative ones included, reaches the
     * else branch.
     */
    val caseIndex: Int;

    /**
     * Receiver for the chosen branch, such as a fragment, navigation controller, event bus, state
     * holder or reflection object; it is never null-checked before it is cast.
     */
    val host: Any?;

    /**
     * Argument for the chosen branch, such as a Lazy owner, BoxScope, UiEvent, name string, map or
     * storage manager, depending on caseIndex.
     */
    val payload: Any?;

    /**
     * Always builds the navigation-pop action (case 2), with navController as host and boxScope as
     * payload; flag is not passed on.
     */
    constructor (
        navController : NavController2,
        boxScope      : BoxScope,
        flag: Boolean
    ) : this(2, navController, boxScope)


    /**
     * Copies the primary constructor arguments into the read-only fields; nothing validates that
     * caseIndex and the two values fit together.
     */
    init {
        this.caseIndex = caseIndex;
        this.host = host;
        this.payload = payload;
    }

    /**
     * Returns Unit for the side-effect cases (2, 8, 12, 13), null or a Class for case 11, and a
     * factory, descriptor or string for the rest.
     */
    override fun invoke(): Any? {

        when(caseIndex){
            0 -> {
                // Reading value forces the lazy owner to be created, so invoking this before that
                // owner exists may fail inside the Lazy initializer.
                val owner =
                    (this.payload as Lazy<ViewModelStoreOwner>).value;

                // Uses the owner's factory when it provides one; otherwise, for example when the
                // owner is a plain ViewModelStoreOwner, it falls back to the host fragment's
                // default factory.
                return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: (this.host as InitialOnBoardingNotificationFragment).defaultViewModelProviderFactory
            }
            1 -> {
                val owner =
                    (this.payload as Lazy<ViewModelStoreOwner>).value;

                // Same owner-first fallback as case 0, with SignUpPasswordFragment as the host
                // whose factory is used when the owner has none.
                return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: (this.host as SignUpPasswordFragment).defaultViewModelProviderFactory
            }
            2 -> {
                (this.host as NavController2).popEntry(this.payload as BoxScope);
                return Unit
            }
            3 -> {
                val owner =
                    (this.payload as Lazy<ViewModelStoreOwner>).value;

                // Falls back to RecipeDescriptionBottomSheet's factory when the resolved owner
                // does not provide a default one.
                return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: (this.host as RecipeDescriptionBottomSheet).defaultViewModelProviderFactory
            }
            4 -> {
                val owner =
                    (this.payload as Lazy<ViewModelStoreOwner>).value;

                // Falls back to RecipeBottomSheetFragment's factory when the resolved owner does
                // not provide a default one.
                return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: (this.host as RecipeBottomSheetFragment).defaultViewModelProviderFactory
            }

            5 -> {
                val owner =
                    (this.payload as Lazy<ViewModelStoreOwner>).value;

                // Falls back to PortionSystemFragment's factory when the resolved owner does not
                // provide a default one.
                return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: (this.host as PortionSystemFragment).defaultViewModelProviderFactory
            }
            6 -> {
                val owner =
                    (this.payload as Lazy<ViewModelStoreOwner>).value;

                // Falls back to RecomendationsTypesFragment's factory when the resolved owner does
                // not provide a default one.
                return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: (this.host as RecomendationsTypesFragment).defaultViewModelProviderFactory
            }
            7 -> {
                val owner =
                    (this.payload as Lazy<ViewModelStoreOwner>).value;

                // Falls back to UserDataFragment's factory when the resolved owner does not
                // provide a default one.
                return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: (this.host as UserDataFragment).defaultViewModelProviderFactory
            }
            8 -> {
                (this.host as ActivityCallback).state().pop(this.payload as BoxScope, false);
                return Unit
            }
            9 -> {
                val owner =
                    (this.payload as Lazy<ViewModelStoreOwner>).value;

                // Falls back to SelectUserDialog's factory when the resolved owner does not
                // provide a default one.
                return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: (this.host as SelectUserDialog).defaultViewModelProviderFactory
            }
            // Resolves the single function or constructor descriptor whose computed JVM signature
            // equals the stored signature string; payload is the function name.
            10 -> {
                val kFunctionImpl = this.host as KFunctionImpl
                val kDeclarationContainerImpl = kFunctionImpl.n
                val name = this.payload as String
                val signature: String = kFunctionImpl.t
                val matches: Collection<*>
                // The literal "<init>" selects constructor lookup; any other name, the empty
                // string included, goes through member lookup by name.
                if (name != "<init>") {
                    matches =
                        kDeclarationContainerImpl.r(Name.f(name))
                    val arrayList0 = ArrayList<FunctionDescriptor>()
                    for (obj in matches) {
                        // Keeps only candidates whose mapped signature string is exactly equal;
                        // two overloads with the same name but different parameter types therefore
                        // give different strings and at most one survives.
                        if (RuntimeTypeMapper.c(obj as FunctionDescriptor).a() ==
                                signature
                            ) {
                            arrayList0.add(obj)
                        }
                    }
                    // Succeeds only on exactly one match; zero matches and duplicate matches both
                    // fall through to the error below.
                    return if (arrayList0.size == 1)
                        ListUtils2.single(
                            arrayList0)
                    else {
                        // Lists all candidates with that name, not just the filtered ones, one per
                        // line, so the error shows what was available.
                        val s = ListUtils2.joinToString(
                            matches,
                            "\n",
                            null,
                            null,
                            SignatureFormatter.INSTANCE,
                            30)
                        // An empty candidate list yields the text " no members found"; otherwise
                        // the list follows on a new line after the colon.
                        throw (KotlinReflectionInternalError(
                            "Function '" + name + "' (JVM signature: " + signature + ") not resolved in " + kDeclarationContainerImpl + ':' + (if (s.isEmpty()) " no members found" else "\n".plus(
                                s)))) as Throwable
                    }
                } else {
                    val cls = kDeclarationContainerImpl.q()
                    // Materialised as a list so the loop and the error message below read the same
                    // snapshot of constructors.
                    matches = cls.toList()
                    val arrayList1 = ArrayList<ConstructorDescriptor>()
                    for (obj1 in matches) {
                        val constructorDescriptor = obj1 as ConstructorDescriptor
                        val descriptor: String
                        // Inline class constructors are matched against their "constructor-impl" signature
                        if (constructorDescriptor.y() && InlineClassesUtilsKt.c(
                                constructorDescriptor.g())) {
                            val signature1 = RuntimeTypeMapper.c(constructorDescriptor).a()
                            // Requires a mapped signature such as "constructor-impl(I)V"; anything
                            // not starting with "constructor-impl" or not ending in ")V" throws
                            // IllegalArgumentException.
                            if (!StringReplacer.startsWith(
                                    signature1,
                                    "constructor-impl",
                                    false) || !StringReplacer.endsWith(
                                    signature1,
                                    ")V",
                                    false)
                            ) {
                                throw (IllegalArgumentException(
                                    ("Invalid signature of $constructorDescriptor: $signature1".toString()))) as Throwable
                            }
                            // Drops the trailing "V" and appends the string ClassMapperLite.b
                            // returns for the descriptor's class, so "constructor-impl(I)V"
                            // becomes "constructor-impl(I)" followed by that string before it is
                            // compared.
                            descriptor = StringUtils.removeSuffix(
                                signature1,
                                "V") + ClassMapperLite.b(
                                DescriptorUtilsKt.f(constructorDescriptor.g())!!.c())
                        } else {
                            // Constructors that fail either check are compared by their plain
                            // mapped signature.
                            descriptor = RuntimeTypeMapper.c(constructorDescriptor).a()
                        }
                        if (descriptor ==
                                signature) {
                            arrayList1.add(constructorDescriptor)
                        }
                    }
                    // As with members, exactly one matching constructor is required; otherwise the
                    // error lists every constructor that was checked.
                    return if (arrayList1.size == 1) ListUtils2.single(
                        arrayList1)
                    else {
                        val s2 = ListUtils2.joinToString(
                            matches,
                            "\n",
                            null,
                            null,
                            SignatureFormatter.INSTANCE,
                            30)
                        throw (KotlinReflectionInternalError(
                            "Function '" + name + "' (JVM signature: " + signature + ") not resolved in " + kDeclarationContainerImpl + ':' + (if (s2.isEmpty()) " no members found" else "\n".plus(
                                s2)))) as Throwable
                    }
                }
            }
            11 -> {
                // Host is cast to E, and c is invoked to obtain a ReflectKotlinClass or null.
                val kProperty12 = this.host as E

                // Loads the facade class of a multifile class part, if any
                return (kProperty12.c.invoke() as ReflectKotlinClass?).let { kotlinClass ->
                    val cls = if (kotlinClass != null && kotlinClass.b.a == KotlinClassHeader.Kind.MULTIFILE_CLASS_PART)
                        kotlinClass.b.f else null
                    // An empty or missing name returns null; otherwise the internal name, e.g.
                    // "a/b/FooKt", becomes "a.b.FooKt" and is loaded through the payload's class
                    // loader, which throws ClassNotFoundException if the class is absent.
                    if (cls != null && cls.isNotEmpty()) (this.payload as KPackageImpl).d.classLoader.loadClass(
                        StringReplacer.replace(
                            cls,
                            '/',
                            '.')) else null
                }

            }
            12 -> {
                (this.host as EventBus).onEvent(this.payload as UiEvent);
                return Unit
            }
            13 -> {
                (this.host as MutableState<Boolean>).setValue(
                    !(this.host.getValue() as Boolean));
                (this.payload as ChangeTracker).dirty = true;
                return Unit
            }
            14 -> {
                val result = StringBuilder()

                with(result) {
                    append('@')
                    // getCanonicalName returns null for local and anonymous classes, and
                    // StringBuilder then appends the text "null".
                    append((this@DefaultViewModelFactoryProvider.host as Class<*>).getCanonicalName());
                    // Appends the map entries inside parentheses, separated by ", " and formatted
                    // by EntryFormatter, so a class a.B with two entries gives "@a.B(" followed by
                    // both formatted entries and ")"; an empty map gives "@a.B()".
                    ListUtils2.joinTo(
                        (this@DefaultViewModelFactoryProvider.payload as Map<*,*>).entries,
                        this,
                        ", ",
                        "(",
                        ")",
                        EntryFormatter.INSTANCE,
                        48);
                }

                return result.toString();
            }
            15 -> {
                val owner =
                    (this.payload as Lazy<ViewModelStoreOwner>).value;

                return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: (this.host as AppearanceFragment).defaultViewModelProviderFactory
            }
            16 -> {
                val jvmBuiltInClassDescriptorFactory = this.host as JvmBuiltInClassDescriptorFactory
                val b2 = jvmBuiltInClassDescriptorFactory.b_2
                val a1 = jvmBuiltInClassDescriptorFactory.a

                // Builds an abstract interface descriptor inside the declaration b2 returns for
                // a1, with a single supertype taken from a1 and the payload as its storage
                // manager.
                val classDescriptorImpl = ClassDescriptorImpl(
                    b2(a1) as DeclarationDescriptor, JvmBuiltInClassDescriptorFactory.g, Modality.ABSTRACT,
                    ClassKind.INTERFACE, listOf(a1.d.e()), this.payload as LockBasedStorageManager)

                // Installs a CloneableClassScope over the same storage manager with an empty set
                // and null, and only after the descriptor exists, because the scope needs the
                // descriptor it belongs to.
                classDescriptorImpl.K0(
                    CloneableClassScope(
                        this.payload, classDescriptorImpl), emptySet(), null)

                return classDescriptorImpl;
            }
            17 -> {
                val lazyJavaClassDescriptor = this.host as LazyJavaClassDescriptor
                // Copies every component of the host's resolver context so that a new context can
                // be built from them below.
                val javaResolverContext = lazyJavaClassDescriptor.G
                val storageManager = javaResolverContext.a.a
                val kotlinTypeChecker = javaResolverContext.a.u
                val javaTypeEnhancementState = javaResolverContext.a.v
                val javaClassFinder = javaResolverContext.a.b
                val kotlinClassFinder = javaResolverContext.a.c
                val deserializedDescriptorResolver = javaResolverContext.a.d
                val externalAnnotationResolver = javaResolverContext.a.e
                val errorReporter = javaResolverContext.a.f
                val doNothing = javaResolverContext.a.h
                val samConversionResolverImpl = javaResolverContext.a.i
                val sourceElementFactory = javaResolverContext.a.j
                val moduleClassResolver = javaResolverContext.a.k
                val packagePartProvider = javaResolverContext.a.l
                val empty = javaResolverContext.a.m
                val lookupTracker = javaResolverContext.a.n
                val moduleDescriptor = javaResolverContext.a.o
                val reflectionTypes = javaResolverContext.a.p
                val annotationTypeQualifierResolver = javaResolverContext.a.q
                val signatureEnhancement = javaResolverContext.a.r
                val javaClassesTracker = javaResolverContext.a.s
                val settings = javaResolverContext.a.t

                // Arguments are positional and their order differs from the order in which they
                // were read, with the type checker and enhancement state near the end, so any
                // reordering here silently mismatches components.
                val javaResolverComponents = JavaResolverComponents(storageManager, javaClassFinder,
                    kotlinClassFinder, deserializedDescriptorResolver, externalAnnotationResolver, errorReporter,
                    doNothing, samConversionResolverImpl, sourceElementFactory, moduleClassResolver, packagePartProvider,
                    empty, lookupTracker, moduleDescriptor, reflectionTypes, annotationTypeQualifierResolver,
                    signatureEnhancement, javaClassesTracker, settings, kotlinTypeChecker,
                    javaTypeEnhancementState, javaResolverContext.a.w)

                val typeParameterResolver = javaResolverContext.b
                val c2 = javaResolverContext.c

                // Keeps the original type-parameter resolver and third context value; only the
                // components object is new.
                val newContext = LazyJavaResolverContext(javaResolverComponents, typeParameterResolver, c2);
                val o1 =
                    (host as LazyJavaClassDescriptor).g_3();

                val lazyJavaClassDescriptor0 = this.payload as ClassDescriptor

                // Returns a new descriptor that reuses the host's g_3() result and x, with the
                // payload as the last constructor argument.
                return LazyJavaClassDescriptor(newContext, o1, host.x, lazyJavaClassDescriptor0)

            }
            18 -> {
                val owner =
                    (this.payload as Lazy<ViewModelStoreOwner>).value;

                // Falls back to PayWallFragment's factory when the resolved owner does not provide
                // a default one.
                return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: (this.host as PayWallFragment).defaultViewModelProviderFactory
            }
            19 -> {
                val owner =
                    (this.payload as Lazy<ViewModelStoreOwner>).value;

                // Falls back to CancelationFormLinkFragment's factory when the resolved owner does
                // not provide a default one.
                return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: (this.host as CancelationFormLinkFragment).defaultViewModelProviderFactory
            }
            20 -> {
                val owner =
                    (this.payload as Lazy<ViewModelStoreOwner>).value;

                // Falls back to ExclusiveOfferFragment's factory when the resolved owner does not
                // provide a default one.
                return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: (this.host as ExclusiveOfferFragment).defaultViewModelProviderFactory
            }
            else -> {
                val owner =
                    (this.payload as Lazy<ViewModelStoreOwner>).value;

                // Catch-all branch: any unlisted caseIndex is treated as the
                // ShowBenefitsLostFragment factory lookup, so a wrong index fails here with a cast
                // error, not with a dedicated error.
                return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: (this.host as ShowBenefitsLostFragment).defaultViewModelProviderFactory
            }
        }
    }
}
