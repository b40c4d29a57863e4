package app.compose.actions.letters

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonElevation
import androidx.compose.material3.ShapeDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.navigation3.ViewModelStoreNavEntryDecorator
import androidx.lifecycle.viewmodel.navigation3.rememberViewModelStoreNavEntryDecorator
import androidx.lifecycle.viewmodel.compose.viewModel as libraryViewModel
import app.flow.TopAppBarFactory
import app.ui.copy

// The compiled Compose code in UiLambda (the servings field, the product form and the sheet content
// branches) reads Compose's classes under the names the compiled form gave them; each name here
// hands on to the library member it stands for. They live in their own package and are imported
// by name, so that other files, which use the same names for other members, do not see them.

/** The default text style: TextStyle's own [TextStyle.Companion.Default]. */
internal val TextStyle.Companion.DEFAULT: TextStyle get() = Default

/**
 * TextStyle.copy in its compiled default form (style, color, fontSize, fontWeight, fontFamily,
 * letterSpacing, textDecoration, textAlign, lineHeight, _, _, mask), handed on to app.ui's copy of
 * the same form: a set [mask] bit keeps the style's own value.
 */
internal fun TextStyle.Companion.copyOf(
    style: TextStyle,
    color: Color,
    fontSize: Any?,
    fontWeight: FontWeight?,
    fontFamily: FontFamily?,
    letterSpacing: Any?,
    textDecoration: TextDecoration?,
    textAlign: Int,
    lineHeight: Any?,
    kept10: Any?,
    kept11: Any?,
    mask: Int,
): TextStyle = copy(
    style, color, fontSize, fontWeight, fontFamily, letterSpacing, textDecoration, textAlign, lineHeight,
    kept10, kept11, mask,
)

/** The plain rectangle the fields' backgrounds are drawn in (guess: Compose's [RectangleShape], background's own default). */
internal val ShapeDefaults.RECTANGLE: Shape get() = RectangleShape

/** Runs a composable lambda of two parameters with its composer and changed flags. */
internal fun ComposableLambda.call(p1: Any?, p2: Any?, composer: Composer, changed: Int): Any? =
    invoke(p1, p2, composer, changed)

/**
 * navigation3's view model store entry decorator in its compiled form (owner, removeViewModelStoreOnPop,
 * composer, changed, default mask): a set mask bit (1 the owner, 2 the pop check) leaves that argument
 * to the library's default, as the compiled call does.
 */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
internal fun rememberViewModelStoreNavEntryDecorator(
    viewModelStoreOwner: ViewModelStoreOwner?,
    removeViewModelStoreOnPop: (() -> Boolean)?,
    composer: Composer,
    changed: Int,
    defaults: Int,
): ViewModelStoreNavEntryDecorator<Any> {
    val owner = if (defaults and 1 != 0) null else viewModelStoreOwner
    val removeOnPop = if (defaults and 2 != 0) null else removeViewModelStoreOnPop
    return (@Composable {
        when {
            owner != null && removeOnPop != null -> rememberViewModelStoreNavEntryDecorator<Any>(owner, removeOnPop)
            owner != null -> rememberViewModelStoreNavEntryDecorator<Any>(viewModelStoreOwner = owner)
            removeOnPop != null -> rememberViewModelStoreNavEntryDecorator<Any>(removeViewModelStoreOnPop = removeOnPop)
            else -> rememberViewModelStoreNavEntryDecorator<Any>()
        }
    } as (Composer, Int) -> ViewModelStoreNavEntryDecorator<Any>)(composer, 0)
}

/** The nearest view model store owner, as `LocalViewModelStoreOwner.current` reads it; null when none is provided. */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
internal fun LocalViewModelStoreOwner.getCurrent(composer: Composer, changed: Int): ViewModelStoreOwner? =
    (@Composable { current } as (Composer, Int) -> ViewModelStoreOwner?)(composer, 0)

/** The object's compiled stability flags, which the compiled call passes on as changed flags: the library's value, 0. */
internal val LocalViewModelStoreOwner.`$stable`: Int get() = 0

/**
 * lifecycle's `viewModel(modelClass, viewModelStoreOwner, key, factory, extras)` in its compiled form
 * (composer, changed, default mask): a set mask bit (2 the owner, 4 the key, 8 the factory, 16 the
 * extras) leaves that argument to the library's default, as the compiled call does.
 */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
internal fun <VM : ViewModel> viewModel(
    modelClass: Class<VM>,
    viewModelStoreOwner: ViewModelStoreOwner?,
    key: String?,
    factory: ViewModelProvider.Factory?,
    extras: CreationExtras?,
    composer: Composer,
    changed: Int,
    defaults: Int,
): VM = (@Composable {
    val owner = if (defaults and 2 != 0 || viewModelStoreOwner == null) {
        checkNotNull(LocalViewModelStoreOwner.current) {
            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        }
    } else {
        viewModelStoreOwner
    }
    val creationExtras = if (defaults and 16 != 0 || extras == null) {
        if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
    } else {
        extras
    }
    libraryViewModel(
        modelClass,
        owner,
        if (defaults and 4 != 0) null else key,
        if (defaults and 8 != 0) null else factory,
        creationExtras,
    )
} as (Composer, Int) -> VM)(composer, 0)

/**
 * material3's Button in its compiled form as the save button calls it through the controls helper
 * (onClick, modifier, enabled, shape, colors, elevation, border, contentPadding, content, composer,
 * changed, default mask): the same compiled form as [app.ui.button], which it hands on to.
 */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
internal fun TopAppBarFactory.button(
    onClick: () -> Unit,
    modifier: Modifier?,
    enabled: Boolean,
    shape: Shape?,
    colors: ButtonColors?,
    elevation: ButtonElevation?,
    border: BorderStroke?,
    contentPadding: PaddingValues?,
    content: @Composable RowScope.() -> Unit,
    composer: Composer,
    changed: Int,
    defaults: Int,
) {
    app.ui.button(onClick, modifier, enabled, shape, colors, elevation, border, contentPadding, content, composer, changed, defaults)
}
