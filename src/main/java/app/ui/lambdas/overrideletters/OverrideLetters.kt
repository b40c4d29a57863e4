package app.ui.lambdas.overrideletters

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.resolve.NonReportingOverrideStrategy

// The compiled kotlin-reflect lambda in MultiActionCallback (tag 12) reports a conflict between an
// overriding member and a member it cannot be joined with, under the strategy's compiled member name; the
// function here hands on to the library member it stands for (OverridingUtil's
// extractMembersOverridableInBothWays passes (overrider, descriptor) to inheritanceConflict). It lives in
// its own package and is imported by name, so that the other compiled files of app.ui.lambdas do not see it.

/** Reports [first] and [second] as an inheritance conflict to the strategy (guess: the compiled name c). */
internal fun NonReportingOverrideStrategy.c(first: CallableMemberDescriptor, second: CallableMemberDescriptor) =
    inheritanceConflict(first, second)
