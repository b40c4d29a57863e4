package app.progress.actions

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.share.dataclass.DailyrecordTemplate

/**
 * The share-as-template views of MealShareViewsKt.kt as ComposableRenderer (kind 0) calls them in
 * compiled form: through this name, with the composer and its change word last. Each one hands on
 * to the file's function, composed afresh (change word 0).
 */
object ShareTemplateViews {

    /**
     * [renderTemplateCard]: the shared day's card, its top spacing raised by [offset] and its
     * close icon running [onClose].
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun templateCard(
        template: DailyrecordTemplate,
        offset: Float,
        user: User,
        onClose: () -> Unit,
        composer: Composer,
        changed: Int,
    ) = (@Composable {
        renderTemplateCard(template, offset, user, onClose)
    } as (Composer, Int) -> Unit)(composer, 0)
}
