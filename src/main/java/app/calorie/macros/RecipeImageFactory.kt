/*
 * Builds or refreshes the recipe ImageView. Cases 0 and 1 each create a new full-size, fully
 * visible ImageView that starts loading imgUrl and gets a RecipeImageClickListener. Any other case
 * reconfigures the ImageView passed in, attaches an ImageLoadCallback and reloads. The two
 * creating cases differ only in the last number given to the click listener, 2 or 1.
 */
package app.calorie.macros

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.database.coroutines.ImageLoadCallback
import app.imageload.ImageLoadOptions
import app.recipe.RecipeDescriptionViewModel
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.recipeDescription.dataclass.RecipeUiState

class RecipeImageFactory(
    private val context: Context,
    private val imgUrl: String,
    private val viewModel: RecipeDescriptionViewModel,
    private val uiState: RecipeUiState,
    private val caseIndex: Int,
) : Function1<Any?, Any?> {
    /**
     * Cases 0 and 1 ignore p1 and return the new view; other cases require p1 to be an ImageView
     * and return Unit.
     */
    override fun invoke(
        p1: Any?,
    ): Any? = when (caseIndex) {
        0 -> createImageView()
        1 -> createAlternateImageView()
        else -> updateImageView(p1)
    }

    private fun createImageView(): Any? {
        // Each call creates a fresh view, so the load and the click listener are set up again
        // every time this case runs.
        return (ImageView(context).apply {
            transitionName = "recipe_image_view"
            scaleType = ImageView.ScaleType.CENTER_CROP
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            alpha = 1f
            visibility = View.VISIBLE

            (com.bumptech.glide.b.b(context).b(context!!)
                .g(imgUrl!!)
                .x(ImageLoadOptions.BOOLEAN_OPTION, true) as com.bumptech.glide.k_2)
                .L(this)

            setOnClickListener(
                RecipeImageClickListener(
                    viewModel, uiState, imgUrl, this, 2
                )
            )
        })
    }

    private fun createAlternateImageView(): Any? {
        return (ImageView(context).apply {
            transitionName = "recipe_image_view"
            scaleType = ImageView.ScaleType.CENTER_CROP
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // FORZAR visibilidad y opacidad
            alpha = 1f
            visibility = View.VISIBLE

            (com.bumptech.glide.b.b(context).b(context!!)
                .g(imgUrl!!)
                .x(ImageLoadOptions.BOOLEAN_OPTION, true) as com.bumptech.glide.k_2)
                .L(this)

            setOnClickListener(
                RecipeImageClickListener(
                    viewModel, uiState, imgUrl, this, 1
                )
            )
        })
    }

    private fun updateImageView(
        p1: Any?,
    ): Unit = run {
        // The log runs before the apply block, so it records the alpha and visibility the view had
        // when passed in, not the forced values.
        val imageView = p1 as ImageView
        // Log para verificar estado
        android.util.Log.d(
            "ImageViewDebug",
            "alpha=${imageView.alpha}, visibility=${imageView.visibility}"
        )

        // Reapplying transition name, crop, size and visibility makes a reused view match one
        // built by cases 0 and 1.
        imageView.apply {
            transitionName = "recipe_image_view"
            scaleType = ImageView.ScaleType.CENTER_CROP
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // FORZAR visibilidad y opacidad
            alpha = 1f
            visibility = View.VISIBLE
        }

        // Cargar imagen
        (com.bumptech.glide.b.b(context!!)
            .b(context)
            .g(imgUrl!!)
            .x(ImageLoadOptions.BOOLEAN_OPTION, true) as com.bumptech.glide.k_2)
            .N(ImageLoadCallback(viewModel, 1))
            .L(imageView)

        // Passes 3 as the last listener argument, where the creating cases pass 2 and 1.
        imageView.setOnClickListener(RecipeImageClickListener(viewModel, uiState, imgUrl, imageView, 3))
    }
}
