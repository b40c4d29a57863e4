/*
 * Renders an editable meal photo card: a photo with a summary overlay showing the meal's date,
 * name, macro totals and one row per item, which the user can pinch, drag and rotate.
 * MealPhotoCard reads the photo and reset signals from the PlanViewModel's LiveData. It keeps
 * scale, rotation and offset in remembered state, copies every gesture change back into the Meal,
 * and passes the values to MealPhotoBox. MealPhotoBox applies them as a graphics layer around a
 * ComposeView that hosts MealSummary, and MealSummary draws one MealItemCard per item in sorted
 * order. The header row saves the card through the view model, toggles the MealPhotoLoader
 * animation overlay, and opens a popup menu through showShareMenu, anchored to the view that holds
 * the photo.
 */
package app.meal.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.view.View
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.TransformableState
import androidx.compose.foundation.gestures.rememberTransformableState
import androidx.compose.foundation.gestures.transformable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.core.view.drawToBitmap
import androidx.fragment.app.Fragment
import coil.compose.AsyncImage
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealItem
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.QuickItem
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.PopupMenuItem
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.ShareMenuFunctionalities
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.PlannerFood
import app.meal.CookingState
import foodcategory.FoodCategory
import listeners.Callbacks
import app.migrations.AppPreferences as SharedPreferencesDraleto
import app.permission.ScreenColors as ColorScheme
import app.permission.DarkColors
import app.permission.LightColors
import app.notifications4.capitalizeFirstLetter
import utils.showPopupMenu
import app.plan.coroutines.PlanViewModel
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.math.roundToInt
import coil.request.ImageRequest

/**
 * Draws one item row: a small round icon, the name with an optional grey second line, and on the
 * right the portion text above the kcal value. A thin divider follows unless isLastItem is true.
 * The when picks label, value, details and icon for each concrete MealItem type. QuickItem draws
 * its own simpler row inside its branch and then sets icon to null, so the shared layout at the
 * end skips it. An unmatched type also leaves icon null and draws nothing.
 */
@Composable
fun MealItemCard(
    mealItem: MealItem,
    context: Context,
    colorScheme: ColorScheme,
    params: ComposeParams,
    isLastItem: Boolean,
    isMealNamesInEnglish: Boolean
) {
    // This stays empty unless the PlannerFood or Food branch fills it. When it is empty, the
    // shared layout draws the label alone, vertically centred, with no second line.
    var textDescription = ""
    // These four are declared without a value, so every branch of the when must assign all of them
    // before the shared layout reads them. Kotlin's definite-assignment check enforces this for
    // every branch.
    val label: String
    val value: String
    val details: String
    val icon: ImageRequest?

    when (mealItem) {
        is PlannerFood -> {
            // The same builder sequence is repeated in the Food, Recipe and QuickItem branches.
            // Only the argument to d changes: here it is mealItem.imgURL, in Food the category
            // icon resource, in Recipe pictureUrl, and in QuickItem a fixed drawable.
            val imageBuilder = coil.request.ImageRequest.Builder(context)
            imageBuilder.d(mealItem.imgURL)
            imageBuilder.h(2131232112)
            imageBuilder.c(false)
            imageBuilder.a()
            // Size.ORIGINAL makes Coil load the source at its own dimensions rather than the 15dp
            // the image is drawn at.
            imageBuilder.size(coil.size.Size.ORIGINAL)
            icon = imageBuilder.b()
            label = mealItem.name
            // Calories are rounded to the nearest whole number. For example, 152.4 gives "152
            // kcal" and 152.5 gives "153 kcal".
            value =
                "${mealItem.fetchNutritionLabelCalculated().calories.roundToInt()} kcal"
            // The portion text is parsed as HTML and turned back into a plain string, so any
            // markup it contains is stripped instead of drawn literally. For example, "<b>100</b>
            // g" becomes "100 g".
            details = HtmlCompat.fromHtml(
                mealItem.generateNumberForMainPortion(false, false),
                HtmlCompat.FROM_HTML_MODE_LEGACY
            ).toString()
            // The cooking state word goes first in English and last otherwise
            if (mealItem.selectedCokkingState.isEmpty()) {
                // cookingState is only the fallback, used when selectedCokkingState is an empty
                // string. Any value other than RAW or BOILED matches no case and leaves
                // textDescription empty.
                when (mealItem.cookingState) {
                    // The match is an exact string comparison against the enum's value, so a
                    // stored string that differs in case or spelling falls through.
                    CookingState.RAW.value -> {
                        // stringResource can only be called during composition, which is why these
                        // lookups sit inside the composable.
                        textDescription = if (isMealNamesInEnglish) {
                            "(${stringResource(2132087019)} ${stringResource(2132088705)})"
                        } else {
                            "(${stringResource(2132088705)} ${stringResource(2132087019)})"
                        }
                    }

                    CookingState.BOILED.value -> {
                        textDescription = if (isMealNamesInEnglish) {
                            "(${stringResource(2132083052)} ${stringResource(2132088705)})"
                        } else {
                            "(${stringResource(2132088705)} ${stringResource(2132083052)})"
                        }
                    }
                }
            } else {
                // A non-empty selectedCokkingState always wins over cookingState, even when the
                // two differ.
                when (mealItem.selectedCokkingState) {
                    CookingState.RAW.value -> {
                        textDescription = if (isMealNamesInEnglish) {
                            "(${stringResource(2132087019)} ${stringResource(2132088705)})"
                        } else {
                            "(${stringResource(2132088705)} ${stringResource(2132087019)})"
                        }
                    }

                    CookingState.BOILED.value -> {
                        textDescription = if (isMealNamesInEnglish) {
                            "(${stringResource(2132083052)} ${stringResource(2132088705)})"
                        } else {
                            "(${stringResource(2132088705)} ${stringResource(2132083052)})"
                        }
                    }
                }
            }
            // The whole parenthesised text is lowercased, so both resource words appear in
            // lowercase. For example, "(Word Other)" becomes "(word other)".
            textDescription = textDescription.lowercase()
        }

        is Food -> {
            // Food takes its icon from a category resource lookup rather than from an image URL.
            val iconResource = mealItem.fetchIconResourceCategoryV2(context)
            val imageBuilder = coil.request.ImageRequest.Builder(context)
            imageBuilder.d(iconResource)
            imageBuilder.h(2131232112)
            imageBuilder.c(false)
            imageBuilder.a()
            imageBuilder.size(coil.size.Size.ORIGINAL)
            icon = imageBuilder.b()
            label = mealItem.name
            value =
                "${mealItem.fetchNutritionLabelCalculated().calories.roundToInt()} kcal"
            details = HtmlCompat.fromHtml(
                mealItem.generateNumberForMainPortion(false, false),
                HtmlCompat.FROM_HTML_MODE_LEGACY
            ).toString()
            // Unlike the PlannerFood branch, this when is an expression with else -> "". An
            // unknown state therefore yields an empty string, which the chain below treats as "no
            // cooking state".
            val cookingStateText = if (mealItem.selectedCokkingState.isEmpty()) {
                when (mealItem.cookingState) {
                    CookingState.RAW.value -> if (isMealNamesInEnglish) {
                        "(${stringResource(2132087019)} ${stringResource(2132088705)})"
                    } else {
                        "(${stringResource(2132088705)} ${stringResource(2132087019)})"
                    }

                    CookingState.BOILED.value -> if (isMealNamesInEnglish) {
                        "(${stringResource(2132083052)} ${stringResource(2132088705)})"
                    } else {
                        "(${stringResource(2132088705)} ${stringResource(2132083052)})"
                    }

                    else -> ""
                }
            } else {
                when (mealItem.selectedCokkingState) {
                    CookingState.RAW.value -> if (isMealNamesInEnglish) {
                        "(${stringResource(2132087019)} ${stringResource(2132088705)})"
                    } else {
                        "(${stringResource(2132088705)} ${stringResource(2132087019)})"
                    }

                    CookingState.BOILED.value -> if (isMealNamesInEnglish) {
                        "(${stringResource(2132083052)} ${stringResource(2132088705)})"
                    } else {
                        "(${stringResource(2132088705)} ${stringResource(2132083052)})"
                    }

                    else -> ""
                }
            }
            // Branded foods show their brand; generic ones show the cooking state when there is one
            if (mealItem.brand != "Genérico" &&
                FoodCategory.categoryFactor(mealItem.category) != 1.0
            ) {
                // This branch is entered for any brand other than "Genérico" when the category
                // factor is not 1.0. If that brand is empty, textDescription stays empty even when
                // cookingStateText has a value, because the else-if branches are never reached.
                val brand = mealItem.brand
                if (brand.isNotEmpty()) {
                    textDescription = brand
                }
            } else if (cookingStateText.isNotEmpty()) {
                // This is reached when the brand is "Genérico" or the category factor equals 1.0.
                // Only here is the cooking-state text lowercased for Food.
                textDescription = cookingStateText.lowercase()
            } else if (mealItem.brand.isNotEmpty()) {
                // This is the last fallback: there is no cooking-state text, so any non-empty
                // brand, including "Genérico", is shown as it is.
                textDescription = mealItem.brand
            }
        }

        is Recipe -> {
            val imageBuilder = coil.request.ImageRequest.Builder(context)
            imageBuilder.d(mealItem.pictureUrl)
            imageBuilder.h(2131232112)
            imageBuilder.c(false)
            imageBuilder.a()
            imageBuilder.size(coil.size.Size.ORIGINAL)
            icon = imageBuilder.b()
            label = mealItem.name
            // The kcal come from the nutrition label of the recalculated value returned here, not
            // from the recipe as stored. This makes the figure follow the serving settings the
            // method applies. Recipe never sets textDescription, so its name is always a single
            // centred line.
            val recipeCalculated = mealItem.updatingFoodValuesByRecipeServingAndNumberOfServings()
            val nutritionLabel = mealItem.fetchNutritionLabelCalculated(recipeCalculated)
            value = "${nutritionLabel.calories.roundToInt()} kcal"
            details = HtmlCompat.fromHtml(
                mealItem.generateNumberForMainPortion(false, false),
                HtmlCompat.FROM_HTML_MODE_LEGACY
            ).toString()
        }

        is QuickItem -> {
            // QuickItem uses one fixed drawable for every item, not per-item data.
            val imageBuilder = coil.request.ImageRequest.Builder(context)
            imageBuilder.d(R.drawable.draleto_add_regular_item_on_cardview)
            imageBuilder.h(2131232112)
            imageBuilder.c(false)
            imageBuilder.a()
            imageBuilder.size(coil.size.Size.ORIGINAL)
            val quickItemIcon = imageBuilder.b()
            // An empty name falls back to a string resource, so the row never shows a blank label.
            label = if (mealItem.name.isEmpty()) stringResource(2132087001) else mealItem.name
            // QuickItem carries its calories directly; there is no nutrition label to compute.
            value = "${mealItem.calories.roundToInt()} kcal"

            // The QuickItem row mirrors the shared layout below, but its right column holds only
            // the kcal value, with no portion text and no description line.
            Column(Modifier.fillMaxWidth()) {
                Spacer(Modifier.height(5.dp))
                Row(Modifier.fillMaxWidth()) {
                    AsyncImage(
                        model = quickItemIcon,
                        contentDescription = stringResource(2132083867),
                        modifier = Modifier
                            .size(15.dp)
                            .align(Alignment.CenterVertically)
                            .clip(RoundedCornerShape(40)),
                        contentScale = ContentScale.Crop
                    )
                    Spacer(Modifier.width(2.6.dp))
                    Text(
                        text = label,
                        modifier = Modifier
                            .align(Alignment.CenterVertically)
                            .weight(1f),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        style = TextStyle(
                            color = colorScheme.primaryText,
                            fontSize = 8.sp,
                            fontFamily = FontFamily(Font(2131296270))
                        )
                    )
                    Spacer(Modifier.width(4.dp))
                    // The label and this column each take weight(1f), so they split the width left
                    // after the icon and spacers equally.
                    Column(
                        modifier = Modifier
                            .align(Alignment.CenterVertically)
                            .fillMaxWidth()
                            .weight(1f),
                        horizontalAlignment = Alignment.End
                    ) {
                        Text(
                            text = value,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = TextStyle(
                                color = Color(0xFF989898),
                                fontSize = 7.5.sp,
                                fontFamily = FontFamily(Font(2131296270))
                            )
                        )
                    }
                }
                // Dividers go only between rows. The last item in MealSummary's sorted list is
                // passed isLastItem = true and gets none.
                if (!isLastItem) {
                    Spacer(Modifier.height(5.dp))
                    Row(
                        Modifier
                            .fillMaxWidth()
                            .height(0.8.dp)
                            .background(colorScheme.divider)
                    ) {}
                }
            }
            // These are assigned after drawing. Setting icon to null is what keeps the shared
            // layout below from drawing this item a second time.
            details = ""
            icon = null
        }

        else -> {
            // Any other MealItem type gets empty values and a null icon, so it renders nothing.
            details = ""
            value = ""
            label = ""
            icon = null
        }
    }

    // Only the PlannerFood, Food and Recipe branches set a non-null icon, so only those types
    // reach this layout.
    if (icon != null) {
        Column(Modifier.fillMaxWidth()) {
            Spacer(Modifier.height(5.dp))
            Row(Modifier.fillMaxWidth()) {
                AsyncImage(
                    model = icon,
                    contentDescription = stringResource(2132083867),
                    modifier = Modifier
                        .size(15.dp)
                        .align(Alignment.CenterVertically)
                        .clip(RoundedCornerShape(40)),
                    contentScale = ContentScale.Crop
                )
                Spacer(Modifier.width(2.6.dp))
                // With a description, the label (up to two lines) and the description (one line,
                // grey) are stacked in a weighted column. Without one, the label alone takes the
                // weight and is centred.
                if (textDescription.isNotEmpty()) {
                    Column(
                        Modifier
                            .align(Alignment.CenterVertically)
                            .weight(1f)
                    ) {
                        Text(
                            text = label,
                            modifier = Modifier,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 2,
                            style = TextStyle(
                                color = colorScheme.primaryText,
                                fontSize = 8.sp,
                                fontFamily = FontFamily(Font(2131296270))
                            )
                        )
                        Text(
                            text = textDescription,
                            modifier = Modifier,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = TextStyle(
                                color = Color(0xFF989898),
                                fontSize = 8.sp,
                                fontFamily = FontFamily(Font(2131296270))
                            )
                        )
                    }
                } else {
                    Text(
                        text = label,
                        modifier = Modifier
                            .align(Alignment.CenterVertically)
                            .weight(1f),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        style = TextStyle(
                            color = colorScheme.primaryText,
                            fontSize = 8.sp,
                            fontFamily = FontFamily(Font(2131296270))
                        )
                    )
                }
                Spacer(Modifier.width(2.dp))
                // This right-hand column takes the same weight as the label area, so long portion
                // or kcal text is ellipsised rather than pushing the label aside.
                Column(
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .fillMaxWidth()
                        .weight(1f),
                    horizontalAlignment = Alignment.End
                ) {
                    // The portion text sits above the kcal value. Both are right-aligned and cut
                    // to one line.
                    Text(
                        text = details,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = TextStyle(
                            color = colorScheme.primaryText,
                            fontSize = 7.5.sp,
                            fontFamily = FontFamily(Font(2131296270))
                        )
                    )
                    Text(
                        text = value,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = TextStyle(
                            color = Color(0xFF989898),
                            fontSize = 7.5.sp,
                            fontFamily = FontFamily(Font(2131296270))
                        )
                    )
                }
            }
            // This is the same divider rule as the QuickItem row: no divider after the last item.
            if (!isLastItem) {
                Spacer(Modifier.height(5.dp))
                Row(
                    Modifier
                        .fillMaxWidth()
                        .height(0.8.dp)
                        .background(colorScheme.divider)
                ) {}
            }
        }
    }
}

/**
 * Hosts MealSummary inside a ComposeView and applies the card's transform to it. The parameters
 * are used by position, not by name: offsetX supplies both scaleX and scaleY, offsetY the Z
 * rotation, defaultOffsetY the translation, and maxOffsetY the TransformableState that receives
 * gestures. For example, offsetX = 1.2 draws the card 20% larger on both axes.
 */
@Composable
fun MealPhotoBox(
    meal: Meal,
    isSummaryCardVisible: Boolean,
    energyText: String,
    colorScheme: ColorScheme,
    context: Context,
    params: ComposeParams,
    offsetX: Float,
    offsetY: Float,
    defaultOffsetY: Offset,
    maxOffsetY: TransformableState,
    defaultMargin: Pair<Float, Float>,
    isEditedModeVisible: Boolean,
    user: User,
    modifier: Modifier,
    isMealNamesInEnglish: Boolean
) {
    val localContext = LocalContext.current
    // AndroidView runs its factory once, when the view is created, and there is no update block.
    // The ComposeView's content is therefore set with the values captured at that moment, while
    // the modifier below is re-applied on every recomposition.
    AndroidView(
        factory = {
            ComposeView(localContext).apply {
                setContent {
                    MealSummary(
                        context, meal, isSummaryCardVisible, energyText, colorScheme, params, user,
                        isMealNamesInEnglish
                    )
                }
            }
        },
        modifier = modifier
            .graphicsLayer(
                scaleX = offsetX,
                scaleY = offsetX,
                translationX = defaultOffsetY.x,
                translationY = defaultOffsetY.y,
                rotationZ = offsetY
            )
            .transformable(state = maxOffsetY)
    )
}

/**
 * Lays out the overlay: a header with the date and meal name and the logo at the top end, then a
 * macro row, then one MealItemCard per meal item.
 */
@Composable
fun MealSummary(
    context: Context,
    meal: Meal,
    isSummaryCardVisible: Boolean,
    kcalToShow: String,
    colorScheme: ColorScheme,
    params: ComposeParams,
    user: User,
    isMealNamesInEnglish: Boolean
) {
    Column(
        Modifier
            .fillMaxWidth()
            .padding(8.5.dp)
    ) {
        // This prints on every recomposition of this column.
        println("recomposition in column in layout")
        Box(Modifier.fillMaxWidth()) {
            Column {
                // The date is formatted for the user's language and country as abbreviated
                // weekday, two-digit day and stand-alone abbreviated month. Dots are then removed,
                // since some locales end abbreviations with one, and the first letter is
                // capitalised. For example, in an English US locale, 5 March on a Tuesday prints
                // "Tue, 05 Mar".
                val locale = Locale(user.language, user.country)
                val date = SimpleDateFormat("EEE, dd LLL", locale).format(meal.realRegistrationDate)
                Text(
                    text = capitalizeFirstLetter(date.replace(".", "")),
                    style = TextStyle(
                        color = colorScheme.primaryText,
                        fontSize = 9.sp,
                        fontFamily = FontFamily(Font(2131296270))
                    )
                )
                Spacer(Modifier.height(4.dp))

                // The meal name comes from the meal type model, localised for the given user.
                val mealName =
                    meal.mealTypeModel.fetchMealNameWithSelectedLanguage(LocalContext.current, user)
                Text(
                    text = mealName,
                    style = TextStyle(
                        color = colorScheme.primaryText,
                        fontSize = 11.sp,
                        fontFamily = FontFamily(Font(2131296271))
                    )
                )
            }

            // getDrawable's result is nullable. A null drawable leaves bitmapLogo null.
            val logo = ContextCompat.getDrawable(context, R.drawable.logo_planner_green)

            // The logo is rendered at 288x72 pixels
            val bitmapLogo: BitmapDrawable? = logo?.let {
                val resources = context.resources
                // A BitmapDrawable's bitmap is reused when it is already 288x72; otherwise it is
                // rescaled with filtering. The aspect ratio is not kept, so a 600x300 source is
                // squeezed to 4:1.
                val bitmap = if (it is BitmapDrawable) {
                    val original = it.bitmap ?: throw IllegalArgumentException("bitmap is null")
                    if (original.width == 288 && original.height == 72) {
                        original
                    } else {
                        Bitmap.createScaledBitmap(original, 288, 72, true)
                    }
                } else {
                    // Other drawables, such as vectors, are drawn into a new 288x72 ARGB_8888
                    // bitmap. Their bounds are saved and restored around the draw so that any
                    // other user of the same drawable keeps its original bounds.
                    val bounds = it.bounds
                    val left = bounds.left
                    val top = bounds.top
                    val right = bounds.right
                    val bottom = bounds.bottom
                    val bitmap = Bitmap.createBitmap(288, 72, Bitmap.Config.ARGB_8888)
                    val canvas =
                        Canvas(
                            bitmap
                        )
                    it.setBounds(0, 0, 288, 72)
                    it.draw(canvas)
                    it.setBounds(left, top, right, bottom)
                    bitmap
                }
                BitmapDrawable(resources, bitmap)
            }

            // The logo is shown at 42.9x15.4 dp, close to the bitmap's 4:1 ratio. ColorFilter.tint
            // recolours it with the theme's primary text colour and keeps only its alpha shape.
            Image(
                bitmap = bitmapLogo!!.bitmap.asImageBitmap(),
                contentDescription = stringResource(2132083867),
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .size(42.9.dp, 15.4.dp),
                colorFilter = ColorFilter.tint(colorScheme.primaryText)
            )
        }
        Spacer(Modifier.height(3.dp))
        Row(Modifier.fillMaxWidth()) {
            // When isSummaryCardVisible is true, totalCalories is converted to kilojoules;
            // otherwise it stays as it is. The unit text comes separately from kcalToShow, so the
            // caller must pass a label that matches the flag.
            val totalCalories = meal.totalCalories
            val calories =
                if (isSummaryCardVisible) app.util.UnitConverter.caloriesToKilojoules(totalCalories) else totalCalories
            val macrosStyle = TextStyle(
                color = colorScheme.primaryText,
                fontSize = 9.sp,
                fontFamily = FontFamily(Font(2131296270))
            )
            // The value is rounded before the unit is appended. For example, 523.6 with "kcal"
            // shows "524 kcal".
            Text(text = "${calories.roundToInt()} $kcalToShow", style = macrosStyle)
            // Each separator uses a smaller 7sp font in an 8dp-tall box, centred vertically
            // against the 9sp macro values.
            Text(
                text = " | ",
                modifier = Modifier
                    .height(8.dp)
                    .align(Alignment.CenterVertically),
                fontSize = 7.sp,
                style = macrosStyle
            )
            Text(text = "${meal.totalProteins.roundToInt()} P", style = macrosStyle)
            Text(
                text = " | ",
                modifier = Modifier
                    .height(8.dp)
                    .align(Alignment.CenterVertically),
                fontSize = 7.sp,
                style = macrosStyle
            )
            // The safe-call chain yields null when the user has no preferences. Only the exact
            // string "Keto" shows net carbs with a resource label; null or any other value shows
            // total carbs with "C".
            val macroRatios = user.preferences?.caloriesAndMacrosPreference?.macrosDistributionType
            if (macroRatios == "Keto") {
                Text(
                    text = "${meal.totalNetCarbs.roundToInt()} ${stringResource(2132085768)}",
                    style = macrosStyle
                )
            } else {
                Text(text = "${meal.totalCarbs.roundToInt()} C", style = macrosStyle)
            }
            Text(
                text = " | ",
                modifier = Modifier
                    .height(8.dp)
                    .align(Alignment.CenterVertically),
                fontSize = 7.sp,
                style = macrosStyle
            )
            Text(text = "${meal.totalFats.roundToInt()} F", style = macrosStyle)
        }

        // Items are sorted by ascending order. sortedBy is stable, so items with equal order keep
        // the order fetchMealItems returned. Only the item at the last index is drawn without a
        // divider, and an empty list draws no rows.
        val listOfItems = meal.fetchMealItems()
        val sortedItems = listOfItems.sortedBy { it.order }
        sortedItems.forEachIndexed { index, item ->
            MealItemCard(item, context, colorScheme, params, index == sortedItems.size - 1, isMealNamesInEnglish)
        }
    }
}

/**
 * Builds the whole screen: an action row, then the photo with the movable summary overlay. The
 * card's scale, rotation and offset start from the meal's stored fields, live in remembered state,
 * and are written back into meal on every gesture. Saving then sends the meal with its current
 * placement.
 */
@Composable
fun MealPhotoCard(
    params: ComposeParams,
    typeMeal: String,
    dateMeal: String,
    meal: Meal,
    isSummaryCardVisible: Boolean,
    kcalToShow: String,
    callbacks: Callbacks,
    user: User,
    currentDailyRecord: DailyRecord
) {
    val context = LocalContext.current
    val colorScheme: ColorScheme = if (isSystemInDarkTheme()) LightColors else DarkColors
    val coroutineScope = rememberCoroutineScope()
    // planViewModel must be set before this composable runs; the !! throws otherwise.
    val viewModel: PlanViewModel = params.planViewModel!!
    // observeAsState recomposes this composable whenever the LiveData emits. The photo state is
    // null until the first value arrives, and it is passed straight to AsyncImage as the model.
    val mealPhotoState = viewModel.mealPhotoStateLiveData.observeAsState()
    val resetMealCard = viewModel.resetMealCardLiveData.observeAsState()
    // remember has no keys here, so the meal's fields are read only on the first composition.
    // Later changes to those fields do not reset these states.
    val cardScale = remember { mutableFloatStateOf(meal.cardScale) }
    val cardRotation = remember { mutableFloatStateOf(meal.cardRotation) }
    val cardOffset = remember { mutableStateOf(Offset(meal.cardOffsetX, meal.cardOffsetY)) }
    val dataSource = viewModel.repository.dataSource
    val isMealNamesInEnglish = user.language == "EN"
    // This copies the initial offset into a pair, which MealPhotoBox receives as defaultMargin.
    var mealCardOffset = remember { mutableStateOf(cardOffset.value.x to cardOffset.value.y) }
    val isDragging = remember { mutableStateOf(false) }
    // Each gesture multiplies the scale and adds to the rotation and offset. For example, scale
    // 1.5 with zoomChange 1.1 becomes 1.65, and rotation 10 with rotationChange 5 becomes 15.
    // Every new value is copied into meal at once, so meal always holds the latest placement.
    val transformableState = rememberTransformableState { zoomChange, panChange, rotationChange ->
        cardScale.floatValue *= zoomChange
        cardRotation.floatValue += rotationChange
        cardOffset.value += panChange
        meal.cardScale = cardScale.floatValue
        meal.cardRotation = cardRotation.floatValue
        meal.cardOffsetX = cardOffset.value.x
        meal.cardOffsetY = cardOffset.value.y
    }
    val isLottieVisible = remember { mutableStateOf(true) }
    // These are plain locals, not remembered state. viewToShare is assigned in the photo view's
    // factory and read by the menu button's click handler.
    var viewToShare: View? = null
    var bitmapToShare: Bitmap? = null

    // Restore the default card position when a reset is requested
    if (resetMealCard.value == true) {
        // This check runs during composition. As long as the reset LiveData holds true, every
        // recomposition zeroes the placement, clears the picture URL and posts to
        // mealCardResetLiveData again.
        meal.cardOffsetX = 0f
        meal.cardOffsetY = 0f
        meal.cardRotation = 0f
        meal.cardScale = 1f
        meal.pictureURL = null
        viewModel.mealCardResetLiveData.postValue(true)
    }

    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
        if (isGranted) {
            bitmapToShare = viewToShare?.drawToBitmap()
        }
    }

    Column(Modifier.fillMaxSize()) {
        Row(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 15.dp)
        ) {
            // The safe call makes the button do nothing if planViewModel is null. The meal passed
            // here already carries the gesture-updated placement fields.
            Button(
                onClick = { params.planViewModel?.saveMealPhotoCard(meal, currentDailyRecord) },
                shape = MaterialTheme.shapes.small,
                colors = ButtonDefaults.buttonColors(containerColor = colorScheme.primaryButton),
                contentPadding = PaddingValues(10.5.dp, 10.dp, 10.5.dp, 10.dp)
            ) {
                Icon(Icons.Filled.Check, contentDescription = null, tint = colorScheme.primaryText)
            }
            Spacer(Modifier.weight(1f))
            // This toggles the loader overlay. The icon shows Close while the overlay is visible
            // and Check while it is hidden.
            Button(
                onClick = { isLottieVisible.value = !isLottieVisible.value },
                shape = MaterialTheme.shapes.small,
                colors = ButtonDefaults.buttonColors(containerColor = colorScheme.secondaryButton),
                contentPadding = PaddingValues(10.5.dp, 10.dp, 10.5.dp, 10.dp)
            ) {
                Icon(
                    if (isLottieVisible.value) Icons.Filled.Close else Icons.Filled.Check,
                    contentDescription = null,
                    tint = colorScheme.primaryText
                )
            }
            Spacer(Modifier.width(10.dp))
            // The menu button lives in its own ComposeView. That same View object can then be
            // handed to showShareMenu as composeView.
            val view = ComposeView(context)
            AndroidView(
                factory = {
                    view.apply {
                        setContent {
                            IconButton(onClick = { showShareMenu(viewToShare, view, params) }) {
                                Icon(
                                    Icons.Filled.MoreVert,
                                    context.getString(R.string.text_more_options),
                                    tint = colorScheme.primaryText
                                )
                            }
                        }
                    }
                }
            )
        }
        Spacer(Modifier.height(20.dp))
        // This factory stores its ComposeView in viewToShare, which makes the photo area the
        // menu's anchor. Inside it, the photo is drawn at full width and cropped, the movable
        // summary sits over it, and the loader is centred on top while isLottieVisible is true.
        AndroidView(
            factory = {
                ComposeView(context).apply {
                    viewToShare = this
                    setContent {
                        Box(Modifier.fillMaxWidth()) {
                            AsyncImage(
                                model = mealPhotoState.value,
                                contentDescription = null,
                                modifier = Modifier.fillMaxWidth(),
                                contentScale = ContentScale.Crop
                            )
                            MealPhotoBox(
                                meal, isSummaryCardVisible, kcalToShow, colorScheme, context, params,
                                cardScale.floatValue, cardRotation.floatValue, cardOffset.value, transformableState,
                                defaultMargin = mealCardOffset.value,
                                isDragging.value, user, modifier = Modifier, isMealNamesInEnglish
                            )
                            if (isLottieVisible.value) {
                                MealPhotoLoader(
                                    Modifier.align(Alignment.Center),
                                    dataSource.sharedPreferencesDraleto,
                                    colorScheme
                                )
                            }
                        }
                    }
                }
            },
            modifier = Modifier
                .padding(start = 15.dp, end = 15.dp, bottom = 50.dp)
                .clip(RoundedCornerShape(4.45.dp))
        )
    }
}

/**
 * Plays the meal photo loader animation and shows its caption until the animation ends
 */
@Composable
fun MealPhotoLoader(
    modifier: Modifier,
    sharedPreferencesDraleto: SharedPreferencesDraleto,
    colorScheme: ColorScheme
) {
    // The composition is loaded asynchronously from a raw resource and is null until it is ready.
    val lottieComposition by rememberLottieComposition(spec = LottieCompositionSpec.RawRes(R.raw.loader_meal_photo))
    // With iterations = 3, progress runs from 0 to 1 three times. After the third run ends, it
    // rests at 1f.
    val progress by animateLottieCompositionAsState(
        lottieComposition,
        isPlaying = true,
        iterations = 3
    )

    // This is an exact float comparison: the caption and animation disappear only once progress
    // rests at 1f.
    if (progress != 1f) {
        println("finish lottie")
        Column(modifier) {
            LottieAnimation(
                lottieComposition,
                progress,
                Modifier
                    .size(200.dp)
                    .align(Alignment.CenterHorizontally)
            )
            Spacer(Modifier.height(5.dp))
            Text(
                text = stringResource(2132086577),
                modifier = Modifier.align(Alignment.CenterHorizontally),
                style = TextStyle(
                    color = Color.White,
                    fontSize = 18.sp,
                    fontFamily = FontFamily(Font(2131296270)),
                    shadow = Shadow(color = Color(0xFF000000)),
                    textAlign = TextAlign.Center
                )
            )
        }
        // This runs on every recomposition while the overlay is shown, each time writing false for
        // the flag. apply() saves asynchronously, and the flag is not read anywhere in these
        // composables.
        sharedPreferencesDraleto.sharedPreferences.edit()
            .putBoolean("SHOW_MOVE_ANIMATION_IN_MEAL_PHOTO", false)
            .apply()
    }
}

/**
 * Opens the photo options popup anchored near the card. A null anchorView makes it do nothing.
 * When anchorView is not null, composeView and params.fragment must both be non-null, because the
 * !! calls throw otherwise.
 */
fun showShareMenu(anchorView: View?, composeView: View?, params: ComposeParams) {
    if (anchorView != null) {
        println("view to share")
        // Every callback passed to the constructor is an empty lambda. The menu items below call
        // this object's methods directly with the fragment instead.
        val shareMenuFunctionalities = ShareMenuFunctionalities(
            composeView!!, anchorView, onEditMeal = {}, onDeletePhoto = {}, onReplacePhoto = {},
            onModifyPhoto = {}, onNoAddAnotherMeal = {}, onViewMealDetail = {},
            activityName = "com.dalrivo.technologies.Draleto.refactor.ui.planTab.mealPhoto.MealPhotoActivity",
            isRecipe = false
        )

        // The fragment supplies both the context and the item labels, so it must be attached when
        // the menu opens; requireContext throws otherwise.
        val fragment: Fragment = params.fragment!!
        val context: Context = fragment.requireContext()

        // The four items appear in this order: replace, modify, delete, save. All four share id 1,
        // and only the save item has isExclusiveButton set to true.
        val popupMenuItems = listOf(
            PopupMenuItem(1, fragment.getString(R.string.label_replace_photo),
                R.drawable.ic_follow_us, { shareMenuFunctionalities.onReplacePhoto(fragment) },
                isExclusiveButton = false),
            PopupMenuItem(1, fragment.getString(R.string.label_modify_edit),
                R.drawable.icon_edit, { shareMenuFunctionalities.onModifyPhoto(fragment) },
                isExclusiveButton = false),
            PopupMenuItem(1, fragment.getString(R.string.text_delete_photo),
                R.drawable.vector_delete, { shareMenuFunctionalities.onDeletePhoto(fragment) },
                isExclusiveButton = false),
            PopupMenuItem(1, fragment.getString(R.string.save_text),
                R.drawable.ic_image_gallery, { shareMenuFunctionalities.onNoAddAnotherMeal(fragment) },
                isExclusiveButton = true))

        // The popup is anchored to shareMenuFunctionalities.viewToShowPopup rather than to
        // anchorView directly. The true and -1 arguments are passed through unchanged.
        showPopupMenu(fragment, context, popupMenuItems, shareMenuFunctionalities.viewToShowPopup, true, -1)
    }
}
