package app.assistant.reflectletters

import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PackageViewDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.impl.AbstractClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.impl.ModuleDescriptorImpl
import kotlin.reflect.jvm.internal.impl.incremental.components.LookupLocation
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.scopes.AbstractScopeAdapter
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope
import kotlin.reflect.jvm.internal.impl.types.SimpleType
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner

// kotlin-reflect's descriptor members under the short names the compiled code calls them by.

/** KotlinBuiltIns.getBuiltInsModule. */
fun KotlinBuiltIns.k(): ModuleDescriptorImpl = builtInsModule

/** ModuleDescriptorImpl.getPackage. */
fun ModuleDescriptorImpl.M(fqName: FqName): PackageViewDescriptor = getPackage(fqName)

/** PackageViewDescriptor.getMemberScope. */
fun PackageViewDescriptor.r(): MemberScope = memberScope

/** AbstractScopeAdapter.getContributedClassifier. */
fun AbstractScopeAdapter.f(name: Name, location: LookupLocation): ClassifierDescriptor? =
    getContributedClassifier(name, location)

/** FqName.child. */
fun FqName.c(name: Name): FqName = child(name)

/** KotlinTypeRefiner.refineDescriptor. */
fun KotlinTypeRefiner.d(descriptor: DeclarationDescriptor): ClassifierDescriptor? = refineDescriptor(descriptor)

/** The descriptor's lazily computed default type, read through getDefaultType. */
val AbstractClassDescriptor.c: () -> SimpleType
    get() = { defaultType }
