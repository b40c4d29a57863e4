/*
 * Captures the arguments of one of three composables so that Compose can call it again when its
 * restart scope is invalidated. Each constructor stores its arguments in the shared fields and
 * fixes variant. Invoke then casts the fields back to the types that constructor took and calls
 * the matching composable with the composer it is given. A field holds different things in
 * different variants, so its name fits only some of them. The stored types must agree with
 * variant, or the cast in invoke throws.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.eltelix

import Rd.f0_2
import androidx.compose.runtime.Composer
import Yc.K_2
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import app.ui.callbacks3.I_2
import androidx.compose.ui.Modifier
import app.exercise.search.S_2
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.updateChangedFlags

/**
 * Restart block shared by three composables; [variant] selects which one is
 * recomposed and how the stored values are read back.
 */
@Suppress("UNCHECKED_CAST")
class ComposeContentLambda : Function2<Composer, Int, Unit> {
    /**
     * Set only by the constructors, and chosen by signature, not by declaration order: the K_2
     * constructor gives 0, the User constructor gives 2 and the Modifier constructor gives 1.
     */
    val variant: Int
    /**
     * In variant 0 this holds the page index and is passed as the first argument. In variants 1
     * and 2 it is the callee's changed flags, sent with bit 0 set.
     */
    val changedFlags: Int
    val hasPermission: Boolean
    val showDialog: Boolean
    /**
     * Typed Any? so that one field can carry a K_2, a Modifier or a User, depending on variant.
     */
    val data: Any?
    val onResult: Any?
    val viewModel: Any?
    val onDismiss: Function<*>
    /**
     * Always a Function0. In variant 0 it holds the callback passed as the last parameter before
     * the composer.
     */
    val onGranted: Function0<Unit>
    /**
     * In variant 0 these are the caller's flags, replayed with bit 0 set. In variants 1 and 2 the
     * value is passed unchanged as the argument after the flags.
     */
    val changedMask: Int

    /**
     * Filled from PermissionPromptContent's own restart. Its arguments arrive in parameter order,
     * so page lands in changedFlags and the callbacks are stored by position, not by their names
     * here.
     */
    constructor(
        changedFlags: Int,
        hasPermission: Boolean,
        showDialog: Boolean,
        data: K_2,
        onResult: Function1<Any?, Unit>,
        viewModel: Function1<Any?, Unit>,
        onDismiss: Function1<Any?, Unit>,
        onGranted: Function0<Unit>,
        changedMask: Int,
    ) {
        variant = 0
        this.changedFlags = changedFlags
        this.hasPermission = hasPermission
        this.showDialog = showDialog
        this.data = data
        this.onResult = onResult
        this.viewModel = viewModel
        this.onDismiss = onDismiss
        this.onGranted = onGranted
        this.changedMask = changedMask
    }

    constructor(
        data: User,
        hasPermission: Boolean,
        showDialog: Boolean,
        onGranted: Function0<Unit>,
        viewModel: S_2,
        onDismiss: Function0<Unit>,
        onResult: Function1<Any?, Unit>,
        changedFlags: Int,
        changedMask: Int,
    ) {
        variant = 2
        this.data = data
        this.hasPermission = hasPermission
        this.showDialog = showDialog
        this.onGranted = onGranted
        this.viewModel = viewModel
        this.onDismiss = onDismiss
        this.onResult = onResult
        this.changedFlags = changedFlags
        this.changedMask = changedMask
    }

    constructor(
        data: Modifier,
        onResult: String,
        onGranted: Function0<Unit>,
        hasPermission: Boolean,
        showDialog: Boolean,
        viewModel: Function0<Unit>,
        onDismiss: ComposableLambda,
        changedFlags: Int,
        changedMask: Int,
    ) {
        variant = 1
        this.data = data
        this.onResult = onResult
        this.onGranted = onGranted
        this.hasPermission = hasPermission
        this.showDialog = showDialog
        this.viewModel = viewModel
        this.onDismiss = onDismiss
        this.changedFlags = changedFlags
        this.changedMask = changedMask
    }

    /**
     * For variant 0, setting bit 0 defeats PermissionPromptContent's skip test. Its mask 0x16db40b
     * includes bit 0, while 4793346 is even, so the comparison can never match.
     */
    override fun invoke(composer: Composer, changed: Int) {
        when (variant) {
            0 -> PermissionPromptContent(
                changedFlags,
                hasPermission,
                showDialog,
                data as K_2,
                onResult as Function1<Any?, Unit>,
                viewModel as Function1<Any?, Unit>,
                onDismiss as Function1<Any?, Unit>,
                onGranted,
                composer,
                updateChangedFlags(changedMask or 1),
            )
            1 -> f0_2.k(
                data as Modifier,
                onResult as String,
                onGranted,
                hasPermission,
                showDialog,
                viewModel as Function0<Unit>,
                onDismiss as ComposableLambda,
                composer,
                updateChangedFlags(changedFlags or 1),
                changedMask,
            )
            else -> I_2.i(
                data as User,
                hasPermission,
                showDialog,
                onGranted,
                viewModel as S_2,
                onDismiss as Function0<Unit>,
                onResult as Function1<Any?, Unit>,
                composer,
                updateChangedFlags(changedFlags or 1),
                changedMask,
            )
        }
    }
}
