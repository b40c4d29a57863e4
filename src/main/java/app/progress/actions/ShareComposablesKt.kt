/*
 * Builds the share screen's Compose UI: a two-tile header for choosing what to share and the
 * background image, action buttons that capture graphics layers into bitmaps, and the pieces drawn
 * on the shared card. Data comes from view models held in ComposeParams, read as LiveData through
 * observeAsState or as flows through collectAsState. When a user picks an entry, the choice goes
 * to shareViewModel.updateSelectedObject. That updates selectedState, which the title, the
 * selector entries and the record type all read. sharePreviewSheet is the outer entry point. It
 * hosts shareOverlayContent, which creates the three graphics layers that shareCaptureContent
 * later rasterises when a share, save or copy button is pressed.
 */
@file:JvmName("ShareComposablesKt")

package app.progress.actions

import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.graphics.rememberGraphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.max
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.zIndex
import androidx.core.text.HtmlCompat
import androidx.activity.result.contract.ActivityResultContracts
import coil.compose.AsyncImage
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieAnimatable
import com.airbnb.lottie.compose.rememberLottieComposition
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealItem
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.QuickItem
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.MealType
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.PlannerFood
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.configurePlan.ui.compose.DropDownItem
import app.model.meal.AllDayShare
import app.model.meal.CaloriesMacroShare
import app.model.meal.MealShare
import app.model.meal.RecipeMealItem as RecipeShare
import app.model.meal.RecipeShareLarge
import app.model.meal.RecipeShareSmall
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.share.dataclass.ShareCardStyle
import app.model.meal.MealItem2 as ShareContent
import uiutils.pxToDp
import components.shareActionButtons
import app.meal.CookingState
import foodcategory.FoodCategory
import app.meal.Language
import java.util.Calendar
import java.util.Locale
import kotlin.math.roundToInt
import kotlinx.coroutines.launch
import share.ShareSheetListener
import app.notifications4.capitalizeFirstLetter
import app.notifications4.noRippleClickable as clickableWithoutRipple
import app.notifications4.DateUtils.dayOfWeekName
import app.notifications4.DateUtils.monthName
import app.notifications4.NotificationUtils.toScaledSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import coil.request.ImageRequest

/**
 * Used as the corner radius of both header tiles. backgroundImageSection uses it minus 2dp, so the
 * image thumbnail sits just inside the tile's curve.
 */
val defaultPadding = 20.dp

/**
 * Builds the selector entries and passes them to g_2.f. When the current selection is a recipe
 * share, there are two entries, one per recipe view. Otherwise there is one entry per meal in the
 * daily record, followed by a calories-to-macros entry and an all-day entry. Every entry's click
 * first calls onDissmissListener and then hands the matching share object to onSelected.
 * includeLicence is passed through as the expanded flag and allDayHeight sets the width.
 */
@Composable
fun mealSelectorMenu(composeParams: ComposeParams
    , allDayHeight:Int
    , dailyRecord: DailyRecord
    , userData: User
    , includeLicence:Boolean
    , onSelected: (ShareContent) -> Unit
    , onDissmissListener:()->Unit){
    val context = LocalContext.current
    // Stays null when ComposeParams has no shareViewModel. In that case the else branch below
    // builds the meal list, and no entry is marked selected.
    val selectedState = composeParams.shareViewModel?.selectedState?.collectAsState()
    // rememberSaveable fixes this to the recipe held in the first composition and keeps it across
    // recreation. Later changes to selectedState do not replace it, so both recipe entries keep
    // the original recipe.
    val selectedRecipe = rememberSaveable { mutableStateOf((selectedState?.value as? RecipeShare)?.recipe) }

    // The choice between the recipe list and the meal list depends only on whether the current
    // selection is a RecipeShare. Switching the selection away from a recipe switches the menu
    // back to meals on the next recomposition.
    val menuItems = if (selectedState?.value is RecipeShare) {
        listOf(
            RecipeShareLarge(recipe = selectedRecipe.value),
            RecipeShareSmall(recipe = selectedRecipe.value)
        ).map { nutritionLabelForMenu ->
            val description = when (nutritionLabelForMenu) {
                is RecipeShareSmall -> context.getString(R.string.show_directions_only)
                is RecipeShareLarge -> context.getString(R.string.show_ingredients_only)
                // The list holds only the two recipe views.
                else -> ""
            }
            // The entry id comes from the label object's id. That lets the line near the end of
            // this method match it against the selected share. isSelected starts false for every
            // entry.
            DropDownItem(
                nutritionLabelForMenu.id,
                description,
                false,
                iconResource = R.drawable.ic_eye_open,
                onClick = {
                    onDissmissListener()
                    onSelected(nutritionLabelForMenu)
                }
            )
        }.toMutableList()
    } else {
        // Each meal's type id becomes both the entry id and the MealShare id as a string. For
        // example, a meal type id of 3 gives id "3", so a MealShare built from this entry will
        // later match this same entry.
        dailyRecord.mealProgress.meals.map { meal ->
            val mealId = meal.mealTypeModel.id
            // The name is resolved once here for the MealShare. The entry text resolves it again
            // with the same arguments.
            val mealName = MealType.fetchMealNameWithSelectedLanguage(context, userData, mealId)
            DropDownItem(
                mealId.toString(),
                MealType.fetchMealNameWithSelectedLanguage(context, userData, mealId),
                false,
                iconResource = R.drawable.ic_eye_open,
                onClick = {
                    onDissmissListener()
                    onSelected(MealShare(mealId.toString(), mealName))
                }
            )
        }.toMutableList()
    }

    // Only the meal list gets these two fixed entries, appended after the meals. For example, a
    // day with four meals yields six entries: the four meals, then calories-to-macros, then
    // all-day.
    if (selectedState?.value !is RecipeShare){
        // The names are read through stringResource, which may only be called during composition.
        // That is why they are resolved here and captured by the click lambdas instead of being
        // looked up on click.
        val caloriesMacroName = stringResource(R.string.calories_to_macros)
        val caloriesMacroShare = CaloriesMacroShare(caloriesMacroName)
        val allDayName = stringResource(R.string.all_day)
        val allDayShare = AllDayShare(allDayName)
        menuItems.add(
            DropDownItem(
                "caloriesMacro",
                caloriesMacroName,
                false,
                iconResource = R.drawable.ic_eye_open,
                onClick = {
                    onDissmissListener()
                    onSelected(caloriesMacroShare)
                }
            )
        )
        // The all-day entry is added last, so it always sits at the bottom of the non-recipe menu.
        menuItems.add(
            DropDownItem(
                "allDay",
                allDayName,
                false,
                iconResource = R.drawable.ic_eye_open,
                onClick = {
                    onDissmissListener()
                    onSelected(allDayShare)
                }
            )
        )
    }

    // firstOrNull marks at most one entry, even if ids repeat. If no entry id equals the selected
    // share's id, every entry keeps isSelected false.
    menuItems.firstOrNull { it.id == selectedState?.value?.id }?.isSelected = true

    // The menu opens to the left of its anchor, as wide as the anchor
    val offset = DpOffset(pxToDp(-allDayHeight), 0.dp)
    // The entry list, the expanded flag, the computed width and the offset are handed to g_2.f.
    // Its dismiss callback is routed to the same onDissmissListener that each entry calls before
    // reporting its selection.
    com.facebook.appevents.g_2.f(
        modifier = Modifier.width(pxToDp(allDayHeight)),
        expanded = includeLicence,
        dropdownItems = menuItems,
        offset = offset,
        itemContent = {},
        onDismissRequest = { onDissmissListener() }
    )
}

/**
 * Hosts the registration date header inside a classic ComposeView so the caller receives an
 * Android View through onViewCreated. Nothing is composed until both the daily record and the
 * switched user data have arrived from their LiveData sources.
 */
@Composable
fun dailyRecordCard(modifier: Modifier
    , composeParams: ComposeParams
    , cardShape: CornerBasedShape
    , onViewCreated: (View) -> Unit){
    // Both sources are null when their view model is missing. The early returns below then skip
    // the whole card.
    val dailyRecordState = composeParams.planViewModel?.dailyRecord?.observeAsState()
    val userState = composeParams.menuSharedViewModel?.switchedData?.observeAsState()
    val context = LocalContext.current
    val dailyRecord = dailyRecordState?.value
    val userData = userState?.value

    // Both observers above are registered before these returns. This keeps the composable call
    // order the same whether or not the data has loaded.
    if (dailyRecord == null) return
    if (userData == null) return

    // The lambda captures the current record and user. It is rebuilt on every recomposition, so
    // update can push fresh values into the hosted view.
    val card = @Composable {
        Column(modifier = modifier.clip(cardShape)) {
            registrationDateHeader(dailyRecord, userData)
        }
    }
    // factory runs once for this AndroidView. It sets the content first and then calls
    // onViewCreated with the ComposeView itself. update runs on later recompositions and replaces
    // the content, so the View the caller holds keeps showing the latest record.
    AndroidView(
        factory = {
            ComposeView(context).apply {
                setContent(card)
                onViewCreated(this)
            }
        },
        update = { view -> view.setContent(card) },
        modifier = Modifier.fillMaxWidth()
    )
}

/**
 * Lays out the share controls and wires each share button to a coroutine. The coroutine rasterises
 * one or two of the given graphics layers and passes the bitmaps to a shareViewModel method. It
 * renders nothing until both the daily record and the user data have been observed. Card flows
 * rasterise graphicsLayerCard and graphicsBackground and also pass imageUri. The other flows use
 * graphicsLayer alone.
 */
@Composable
fun shareCaptureContent(user: User?
, imageUri: Uri?
, graphicsBackground: GraphicsLayer
, graphicsLayerCard: GraphicsLayer
, graphicsLayer: GraphicsLayer
, shareContent: ShareContent?
, item: View?
, cardView: View?
, cardStyle: ShareCardStyle?
, composeParams: ComposeParams
, modifier: Modifier
, licence: Boolean
, selectedBitmap : Bitmap?){
    val context = LocalContext.current

    // The trackName label is passed to every share, save and story call, so the licence flag
    // decides which of the two labels those calls receive.
    val trackName = if (licence) "screenshot" else "image"

    // Each scope is cancelled when this composable leaves the composition. That cancels any
    // capture still in progress.
    val saveScope = rememberCoroutineScope()
    val storyScope = rememberCoroutineScope()
    val shareScope = rememberCoroutineScope()
    val cardScope = rememberCoroutineScope()
    val cardStoryScope = rememberCoroutineScope()

    // Observation is set up before the null checks so the number of composable calls stays the
    // same on every pass.
    val dailyRecord = composeParams.planViewModel?.dailyRecord?.observeAsState()?.value
    val userData = composeParams.menuSharedViewModel?.switchedData?.observeAsState()?.value
    // Holds the taller of the two header tiles, in dp. Both tiles report their measured height
    // here, and the value only ever grows. Example: the left tile reports 72dp and the right one
    // 60dp, so both are then sized to max(60dp, 72dp) = 72dp.
    val maxHeight = remember { mutableStateOf(0.dp) }

    if (userData == null)  return
    if (dailyRecord == null) return

    // recordType is sent with tracking, story, share, card and copy calls. AllDayShare and
    // CaloriesMacroShare both map to "day". A null or unlisted share type gives an empty string.
    val recordType = when (shareContent) {
        is RecipeShare -> "recipe"
        is MealShare -> "meal"
        is AllDayShare, is CaloriesMacroShare -> "day"
        else -> ""
    }

    Column(
        modifier = modifier
    ){
        Spacer(modifier = Modifier.height(20.dp))
        Row(modifier = Modifier.fillMaxWidth().padding(start = 20.dp, end = 20.dp)){
            // Each tile gets weight 1f, so the row splits evenly after the 10dp gap. A selection
            // made here goes straight to the view model, and the view model's selectedState then
            // drives the title and menu on recomposition.
            summaryHeader(
                maxHeight.value, composeParams, dailyRecord, userData, Modifier.weight(1f),
                onMaxHeight = { if (it > maxHeight.value) maxHeight.value = it },
                onSelected = { composeParams.shareViewModel?.updateSelectedObject(it) })
            Spacer(modifier = Modifier.width(10.dp))
            // Opening this tile's menu or tapping one of its entries calls trackBackgroundOption
            // with the record type of the current share.
            shareTypeMenu(
                maxHeight.value, composeParams, Modifier.weight(1f),
                onClickListener = { composeParams.shareViewModel?.trackBackgroundOption(recordType) },
                onMaxHeight = { if (it > maxHeight.value) maxHeight.value = it })
        }
        Spacer(modifier = Modifier.height(20.dp))
        // A 0.5dp divider separates the header tiles from the action buttons.
        HorizontalDivider(thickness = 0.5.dp, color = colorResource(2131102424))
        // All button handlers follow the same order: capture first, then hand off. toImageBitmap
        // is a suspend function, so each capture runs in a coroutine, and the bitmap reflects
        // whatever the layer holds at click time.
        shareActionButtons(
            user = userData,
            shareContent = shareContent,
            cardStyle = cardStyle,
            isScreenshot = licence,
            onTrackClick = { composeParams.shareViewModel?.trackShare(recordType, userData, cardStyle) },
            onStoryClick = {
                storyScope.launch {
                    // The story, save, share and copy flows all rasterise graphicsLayer.
                    val bitmap = graphicsLayer.toImageBitmap().asAndroidBitmap()
                    composeParams.shareViewModel?.shareToStories(context, bitmap, recordType, userData, trackName, cardStyle)
                }
            },
            onSaveClick = {
                saveScope.launch {
                    val bitmap = graphicsLayer.toImageBitmap().asAndroidBitmap()
                    composeParams.shareViewModel?.saveImage(context, bitmap, userData, trackName, cardStyle)
                }
            },
            onShareClick = {
                shareScope.launch {
                    val bitmap = graphicsLayer.toImageBitmap().asAndroidBitmap()
                    composeParams.shareViewModel?.shareImage(context, bitmap, recordType, userData, trackName, cardStyle, shareContent)
                }
            },
            onCardShareClick = {
                cardScope.launch {
                    // Card flows rasterise two separate layers, the card and its background, and
                    // pass imageUri as well. The background bitmap and the chosen image both reach
                    // shareCard.
                    val card = graphicsLayerCard.toImageBitmap().asAndroidBitmap()
                    val background = graphicsBackground.toImageBitmap().asAndroidBitmap()
                    composeParams.shareViewModel?.shareCard(context, card, background, imageUri, recordType, userData, trackName, cardStyle, shareContent)
                }
            },
            onCardStoryClick = {
                cardStoryScope.launch {
                    val card = graphicsLayerCard.toImageBitmap().asAndroidBitmap()
                    val background = graphicsBackground.toImageBitmap().asAndroidBitmap()
                    composeParams.shareViewModel?.shareCardToStories(context, card, background, imageUri, recordType, userData, trackName, cardStyle)
                }
            },
            onCopyClick = {
                saveScope.launch {
                    val bitmap = graphicsLayer.toImageBitmap().asAndroidBitmap()
                    composeParams.shareViewModel?.copyImage(context, bitmap, recordType, userData, cardStyle)
                }
            }
        )
    }

}


/**
 * Tile that shows the current background image, or a placeholder, and opens a menu of background
 * actions when tapped. The three activity-result launchers are registered during composition and
 * forward their results to shareViewModel on this composable's scope. The menu is positioned from
 * the tile's own measured size.
 */
@Composable
fun shareTypeMenu(paddingSize: Dp,
                  composeParams: ComposeParams,
                  modifier: Modifier,
                  onClickListener: () -> Unit,
                  onMaxHeight: (Dp) -> Unit
) {
    // Null when there is no shareViewModel. In that case the menu offers only its two fixed
    // entries.
    val backgroundImage = composeParams.shareViewModel?.backgroundImage?.collectAsState()
    val showMenu = remember { mutableStateOf(false) }
    val context = LocalContext.current
    val density = LocalDensity.current
    val scope = rememberCoroutineScope()
    // The launchers must be created unconditionally during composition; they are then handed to
    // openCamera and openGallery. The camera and gallery results also pass backgroundImage?.value
    // as it is read when the result arrives.
    val permissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { result ->
        scope.launch { composeParams.shareViewModel?.onCameraPermissionResult(result) }
    }
    val cameraLauncher = rememberLauncherForActivityResult(ActivityResultContracts.TakePicturePreview()) { result ->
        scope.launch { composeParams.shareViewModel?.onCameraResult(result, backgroundImage?.value) }
    }
    val galleryLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        scope.launch { composeParams.shareViewModel?.onGalleryResult(context, result, backgroundImage?.value) }
    }
    // Both sizes are in pixels and stay 0 until the first onSizeChanged. A menu opened before
    // layout therefore gets a zero offset.
    val menuWidth = remember { mutableIntStateOf(0) }
    val menuHeight = remember { mutableIntStateOf(0) }

    Column(
        modifier = modifier
            .height(max(60.dp, paddingSize))
            .background(colorResource(2131101852), RoundedCornerShape(defaultPadding))
            .clickableWithoutRipple { showMenu.value = true }
            .onSizeChanged { size ->
                menuWidth.intValue = size.width
                menuHeight.intValue = size.height
                // Reports the height in dp so shareCaptureContent can raise maxHeight. That raised
                // value then comes back as paddingSize.
                onMaxHeight(with(density) { size.height.toDp() })
            },
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // With a URI the section shows the image thumbnail; with null it shows the placeholder
        // icon and label.
        backgroundImageSection(backgroundImage?.value?.uri)
        // The first two entries are always present. Their ids are the same localised strings as
        // their text, so an id changes with the device language. The first entry calls openGallery
        // with the gallery launcher, and the second calls openCamera with both the camera and
        // permission launchers.
        val items = mutableListOf(
            DropDownItem(
                id = stringResource(R.string.save_to_device),
                text = stringResource(R.string.save_to_device),
                iconResource = R.drawable.ic_download_line,
                position = 0,
                onClick = {
                    onClickListener()
                    showMenu.value = false
                    composeParams.shareViewModel?.openGallery(context, galleryLauncher)
                },
            ),
            DropDownItem(
                id = stringResource(R.string.export),
                text = stringResource(R.string.export),
                iconResource = R.drawable.ic_upload_line,
                position = 1,
                onClick = {
                    onClickListener()
                    showMenu.value = false
                    composeParams.shareViewModel?.openCamera(cameraLauncher, permissionLauncher)
                },
            )
        )

        // The third entry exists only while a background image is set. Its click calls
        // removeBackgroundImage, and the next recomposition drops the entry again.
        if (backgroundImage?.value != null) {
            items.add(
                DropDownItem(
                    id = stringResource(R.string.choose_image),
                    text = stringResource(R.string.choose_image),
                    iconResource = R.drawable.ic_image_add_fill,
                    tintIconResource = R.color.white,
                    position = 2,
                    onClick = {
                        onClickListener()
                        showMenu.value = false
                        composeParams.shareViewModel?.removeBackgroundImage()
                    },
                )
            )
        }
        // The menu opens to the left of the anchor and above it
        val offsetX = -pxToDp(menuWidth.intValue)
        // The y offset is twice the tile height in pixels, negated. For example, a 90 px tile
        // gives 90 × 1.0f × 2 = 180f, rounded to 180, so the offset is pxToDp(-180).
        val offsetY = -pxToDp((menuHeight.intValue * 1.0f * 2).roundToInt())
        // The entry list, the showMenu flag and the computed offset go to g_2.f. Dismissing clears
        // showMenu, the same flag each entry's click clears.
        com.facebook.appevents.g_2.f(
            modifier = Modifier.wrapContentSize(),
            expanded = showMenu.value,
            dropdownItems = items,
            offset = DpOffset(offsetX, offsetY),
            itemContent = {},
            onDismissRequest = { showMenu.value = false }
        )
    }

}

/**
 * Tile that shows the name of the current share selection and opens mealSelectorMenu when tapped.
 * It reports its measured height to the parent so both header tiles can match, and it passes its
 * measured width to the menu.
 */
@Composable
fun summaryHeader(paddingSize: Dp,
                  composeParams: ComposeParams,
                  dailyRecord: DailyRecord,
                  userData: User,
                  modifier: Modifier,
                  onMaxHeight: (Dp) -> Unit,
                  onSelected: (ShareContent) -> Unit,
) {
    val selectedState = composeParams.shareViewModel?.selectedState?.collectAsState()
    val showMenu = remember { mutableStateOf(false) }
    val menuWidth = remember { mutableIntStateOf(0) }
    val density = LocalDensity.current
    val context = LocalContext.current

    Row(
        modifier = modifier
            .height(max(60.dp, paddingSize))
            .background(colorResource(2131101852), RoundedCornerShape(defaultPadding))
            .clickableWithoutRipple { showMenu.value = true }
            .onSizeChanged { size ->
                menuWidth.intValue = size.width
                // Only the width is stored locally; the height goes to the parent through
                // onMaxHeight.
                onMaxHeight(with(density) { size.height.toDp() })
            },
        verticalAlignment = Alignment.CenterVertically
    ) {
        Spacer(modifier = Modifier.width(14.dp))
        Column(modifier = Modifier.padding(top = 10.dp, bottom = 10.dp).weight(1f)) {
            Text(
                text = stringResource(2132086746),
                color = colorResource(2131101853),
                fontSize = 12.toScaledSize()
            )
            // Recipe views get fixed labels: RecipeShareLarge shows the show_ingredients_only
            // string and RecipeShareSmall shows show_directions_only, the same strings their menu
            // entries use. Any other share shows displayName(). If displayName() is null, or
            // nothing is selected, the title stays empty.
            val selected = selectedState?.value
            var title = ""
            if (selected is RecipeShare) {
                if (selected is RecipeShareLarge) {
                    title = context.getString(R.string.show_ingredients_only)
                } else if (selected is RecipeShareSmall) {
                    title = context.getString(R.string.show_directions_only)
                } else {
                    selected.displayName()?.let { title = it }
                }
            } else {
                selected?.displayName()?.let { title = it }
            }
            // Long titles wrap to a second line and are then cut with an ellipsis. This keeps the
            // tile near its 60dp minimum.
            BasicText(
                text = title,
                style = LocalTextStyle.current.copy(color = colorResource(2131099993), fontSize = 15.toScaledSize()),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
        }
        Image(painterResource(2131232702), "Show options", Modifier.size(26.dp))
        Spacer(modifier = Modifier.width(14.dp))
    }
    // The menu is composed after the Row, not inside it. It receives the tile width in pixels,
    // which is 0 before the first layout. showMenu serves as its open flag, and the dismiss
    // callback clears it.
    mealSelectorMenu(
        composeParams,
        menuWidth.intValue,
        dailyRecord,
        userData,
        showMenu.value,
        onSelected = { share -> onSelected(share) },
        onDissmissListener = { showMenu.value = false }
    )
}


/**
 * Shows either a cropped thumbnail of the background image with a label drawn on top, or, when uri
 * is null, a small icon and label. Both branches are wrapped in 4dp spacers top and bottom.
 */
@Composable
fun backgroundImageSection(uri: Uri?) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Spacer(modifier = Modifier.height(4.dp))
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            if (uri != null) {
                Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    Spacer(modifier = Modifier.width(6.dp))
                    Box(
                        modifier = Modifier.weight(1f).height(50.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        // 2dp less than the tile's 20dp radius, so 18dp.
                        val cornerRadius = defaultPadding - 2.dp
                        AsyncImage(
                            model = uri,
                            contentDescription = "Imagen de fondo",
                            modifier = Modifier.fillMaxSize().clip(RoundedCornerShape(cornerRadius)),
                            contentScale = ContentScale.Crop
                        )
                        // The overlay fills the same box as the image and uses the same radius, so
                        // its tint and label sit exactly over the thumbnail.
                        Box(
                            modifier = Modifier
                                .matchParentSize()
                                .background(colorResource(2131102423), RoundedCornerShape(cornerRadius))
                                .clip(RoundedCornerShape(cornerRadius)),
                            contentAlignment = Alignment.Center
                        ) {
                            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                                Image(painterResource(2131233621), "", Modifier.size(18.dp))
                                BasicText(
                                    text = stringResource(2132083291),
                                    style = TextStyle.Default.copy(
                                        color = colorResource(2131102750),
                                        fontSize = 12.sp,
                                        textAlign = TextAlign.Center
                                    )
                                )
                            }
                        }
                    }
                    Spacer(modifier = Modifier.width(6.dp))
                }
            } else {
                // With no background image the section is only an 18dp icon over a text label,
                // centred by the parent Column.
                Image(painterResource(2131232700), "", Modifier.size(18.dp))
                Spacer(modifier = Modifier.height(4.dp))
                Text(
                    text = stringResource(2132086743),
                    color = colorResource(2131099993),
                    fontSize = 12.toScaledSize()
                )
            }
        }
        Spacer(modifier = Modifier.height(4.dp))
    }
}

/**
 * Writes the record's registration date as month and day-of-month over the weekday name. For
 * premium users it adds a tinted image and a PREMIUM badge on the right.
 */
@Composable
fun registrationDateHeader(
    dailyRecord: DailyRecord,
    userData: User
) {
    // A default Calendar uses the device time zone. Calendar.MONTH is zero-based (January is 0)
    // and DAY_OF_WEEK runs from Sunday = 1. Both are passed to monthName and dayOfWeekName
    // unchanged.
    val calendar = Calendar.getInstance()
    calendar.time = dailyRecord.realRegistrationDate
    val context = LocalContext.current
    val monthText = monthName(calendar.get(Calendar.MONTH), context).capitalizeFirstLetter()
    val dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH)
    val dayText = dayOfWeekName(calendar.get(Calendar.DAY_OF_WEEK), context)

    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = "$monthText $dayOfMonth",
                color = colorResource(2131099993),
                fontSize = 8.sp
            )
            Spacer(modifier = Modifier.height(2.dp))
            Text(
                text = dayText,
                color = colorResource(2131099993),
                fontSize = 11.sp,
                fontFamily = FontFamily(Font(2131296271))
            )
        }
        Spacer(modifier = Modifier.width(5.dp))

        // Non-premium users get only the date column, which fills the row through its weight.
        if (userData.isPremium) {
            Column(horizontalAlignment = Alignment.End) {
                Image(
                    painter = painterResource(2131232187),
                    contentDescription = "",
                    modifier = Modifier.width(40.dp).height(10.dp),
                    contentScale = ContentScale.FillBounds,
                    colorFilter = ColorFilter.tint(colorResource(2131099993))
                )
                Spacer(modifier = Modifier.height(2.5.dp))
                Row {
                    Row(
                        modifier = Modifier
                            .background(colorResource(2131102777), RoundedCornerShape(3.dp))
                            .border(0.5.dp, colorResource(2131102785), RoundedCornerShape(3.dp)),
                        horizontalArrangement = Arrangement.Center
                    ) {
                        Text(
                            text = "PREMIUM",
                            modifier = Modifier.padding(horizontal = 4.dp),
                            color = colorResource(2131102787),
                            fontSize = 6.toScaledSize(),
                            fontFamily = FontFamily(Font(2131296269)),
                            textAlign = TextAlign.Center
                        )
                    }
                }
            }
        }
    }
}

/**
 * Prints a meal's optional name above one line of totals: calories with the user's kcal label,
 * then protein, carbs and fat, separated by thin vertical dividers. The carbs slot shows net carbs
 * only for the Keto distribution type.
 */
@Composable
fun mealMacrosSummary(
    meal: Meal,
    userData: User,
    showMealName: Boolean = true,
    fontSize: TextUnit = 8.sp
) {
    val context = LocalContext.current
    val dividerHeight = 7.dp
    Column(modifier = Modifier.fillMaxWidth()) {
        if (showMealName) {
            Text(
                text = MealType.fetchMealNameWithSelectedLanguage(context, userData, meal.mealTypeModel.id),
                color = colorResource(2131099993),
                fontSize = 10.sp,
                fontFamily = FontFamily(Font(2131296271))
            )
            Spacer(modifier = Modifier.height(3.dp))
        }
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            // Calories and carbs are printed as the model returns them for the selected metric.
            // Protein, net carbs and fat are rounded with roundToInt, so a protein total of 23.5
            // prints "24 P".
            val totalCalories = meal.totalCaloriesWithSelectedMetric
            val totalProteins = meal.totalProteins
            val totalNetCarbs = meal.totalNetCarbs
            val totalCarbs = meal.totalCarbsWithSelectedMetric
            val totalFats = meal.totalFats
            val macroStyle = TextStyle(
                color = colorResource(2131099993),
                fontSize = fontSize,
                fontFamily = FontFamily(Font(2131296270))
            )
            // Explicit Text parameters take precedence over the matching style fields. This line
            // therefore uses the font passed directly here, not the one in macroStyle, while the
            // macro texts below take their font from macroStyle.
            Text(
                text = "$totalCalories ${userData.preferences?.kcalLabel}",
                color = colorResource(2131099993),
                fontSize = fontSize,
                fontFamily = FontFamily(Font(2131296271)),
                maxLines = 1,
                style = macroStyle
            )
            dividerSpacer(dividerHeight)
            Text(
                text = "${totalProteins.roundToInt()} P",
                color = colorResource(2131102425),
                maxLines = 1,
                style = macroStyle
            )
            dividerSpacer(dividerHeight)
            // Without a preference the type defaults to "Recomendada". Only an exact match on
            // "Keto" switches to net carbs; any other value prints total carbs with "C".
            val macrosDistributionType =
                userData.preferences?.caloriesAndMacrosPreference?.macrosDistributionType ?: "Recomendada"
            if (macrosDistributionType == "Keto") {
                Text(
                    text = "${totalNetCarbs.roundToInt()} ${stringResource(2132085768)}",
                    color = colorResource(2131102425),
                    maxLines = 1,
                    style = macroStyle
                )
            } else {
                Text(
                    text = "$totalCarbs C",
                    color = colorResource(2131102425),
                    maxLines = 1,
                    style = macroStyle
                )
            }
            dividerSpacer(dividerHeight)
            Text(
                text = "${totalFats.roundToInt()} ${userData.preferences?.fatOneLetterLabel}",
                color = colorResource(2131102425),
                maxLines = 1,
                style = macroStyle
            )
        }
    }
}

/**
 * Draws a 1dp-wide rule of the given height with 5dp gaps on each side, so each divider takes 11dp
 * of row width.
 */
@Composable
fun dividerSpacer(height: Dp) {
    Spacer(modifier = Modifier.width(5.dp))
    Box(
        modifier = Modifier
            .width(1.dp)
            .height(height)
            .background(colorResource(2131102426), RectangleShape))
    Spacer(modifier = Modifier.width(5.dp))
}


/**
 * Draws one meal entry as an icon, the name with an optional second line, and a right-hand column
 * of portion over calories. The branches fill imageRequest, name, calories and portion for each
 * item type, and one shared layout at the end draws them. Quick items draw their own row inside
 * their branch and set imageRequest to null, which skips the shared layout. Any other type draws
 * nothing.
 */
@Composable
fun mealItemRow(
    mealItem: MealItem,
    userData: User,
    allDay: Boolean,
    nameFontSize: TextUnit = 8.sp,
    portionFontSize: TextUnit = 8.sp,
    brandFontSize: TextUnit = 8.sp,
    caloriesFontSize: TextUnit = 7.5.sp,
    imageSize: Dp = 15.dp
) {
    val context = LocalContext.current

    // isMetric, taken from isKj, decides whether calories are converted to kilojoules. isDecimal,
    // taken from isImperialMassVolume, is passed to the portion formatter. noun is true when the
    // user's language equals the English code, and it decides the word order of the cooking-state
    // label.
    val measureUI = userData.preferences?.metricPreferences
    val isMetric = measureUI?.isKj == true
    val isDecimal = measureUI?.isImperialMassVolume == true
    val noun = userData.language == Language.EN.code

    var brandText = ""
    val imageRequest: ImageRequest?
    val name: String
    val calories: String
    val portion: String

    // The branches are tested in order, so an item that matches an earlier type never reaches a
    // later branch.
    when (mealItem) {
        is PlannerFood -> {
            val builder = coil.request.ImageRequest.Builder(context)
            builder.data(mealItem.fetchResourceIconPlannerFood())
            builder.h(2131232112)
            builder.c(false)
            builder.a()
            // Size.ORIGINAL asks Coil to load the image at its original dimensions rather than at
            // the view's size.
            builder.size(coil.size.Size.ORIGINAL)
            imageRequest = builder.build()
            name = mealItem.name
            val label = mealItem.fetchNutritionLabelCalculated()
            // Converts to kilojoules first when isMetric is set, then rounds. Without conversion,
            // a label of 250.6 prints "251" followed by the kcal label.
            val caloriesValue = (if (isMetric) app.util.UnitConverter.caloriesToKilojoules(label.calories).roundToInt()
            else label.calories.roundToInt()).toString()
            calories = "$caloriesValue ${userData.preferences?.kcalLabel}"
            // The portion formatter returns HTML; it is parsed and flattened to plain text so
            // markup never reaches the Text.
            portion = HtmlCompat.fromHtml(
                mealItem.generateNumberForMainPortion(isDecimal, false),
                HtmlCompat.FROM_HTML_MODE_LEGACY
            ).toString()
            // An empty selectedCokkingState falls back to the item's cookingState. Only the RAW
            // and BOILED values produce text; anything else gives an empty label.
            val cookingStateText = if (mealItem.selectedCokkingState.length == 0) {
                when (mealItem.cookingState) {
                    // When noun is true the two strings appear as "(first second)"; otherwise
                    // their order is swapped to "(second first)".
                    CookingState.RAW.value -> if (noun) "(${stringResource(2132087019)} ${stringResource(2132088705)})"
                    else "(${stringResource(2132088705)} ${stringResource(2132087019)})"
                    CookingState.BOILED.value -> if (noun) "(${stringResource(2132083052)} ${stringResource(2132088705)})"
                    else "(${stringResource(2132088705)} ${stringResource(2132083052)})"
                    else -> ""
                }
            } else {
                when (mealItem.selectedCokkingState) {
                    CookingState.RAW.value -> if (noun) "(${stringResource(2132087019)} ${stringResource(2132088705)})"
                    else "(${stringResource(2132088705)} ${stringResource(2132087019)})"
                    CookingState.BOILED.value -> if (noun) "(${stringResource(2132083052)} ${stringResource(2132088705)})"
                    else "(${stringResource(2132088705)} ${stringResource(2132083052)})"
                    else -> ""
                }
            }
            // Branded foods show their brand, the rest their cooking state
            brandText = if (!mealItem.isGeneric && FoodCategory.categoryFactor(mealItem.category) != 1.0) {
                mealItem.brand
            } else if (cookingStateText.isNotEmpty()) {
                // The cooking-state label is lowercased with Locale.ROOT, so the result does not
                // depend on the device locale's casing rules.
                cookingStateText.lowercase(Locale.ROOT)
            } else if (mealItem.fetchBrandToShow.isNotEmpty()) {
                mealItem.brand
            } else {
                ""
            }
        }

        is Food -> {
            mealItem.generateIconFoodName()
            // Food takes its icon from fetchIconResourceCategoryV2; PlannerFood uses
            // fetchResourceIconPlannerFood.
            val iconResource = mealItem.fetchIconResourceCategoryV2(context)
            val builder = coil.request.ImageRequest.Builder(context)
            builder.data(iconResource)
            builder.h(2131232112)
            builder.c(false)
            builder.a()
            builder.size(coil.size.Size.ORIGINAL)
            imageRequest = builder.build()
            name = mealItem.name
            val label = mealItem.fetchNutritionLabelCalculated()
            val caloriesValue = (if (isMetric) app.util.UnitConverter.caloriesToKilojoules(label.calories).roundToInt()
            else label.calories.roundToInt()).toString()
            calories = "$caloriesValue ${userData.preferences?.kcalLabel}"
            portion = HtmlCompat.fromHtml(
                mealItem.generateNumberForMainPortion(isDecimal, false),
                HtmlCompat.FROM_HTML_MODE_LEGACY
            ).toString()
            val cookingStateText = if (mealItem.selectedCokkingState.length == 0) {
                when (mealItem.cookingState) {
                    CookingState.RAW.value -> if (noun) "(${stringResource(2132087019)} ${stringResource(2132088705)})"
                    else "(${stringResource(2132088705)} ${stringResource(2132087019)})"
                    CookingState.BOILED.value -> if (noun) "(${stringResource(2132083052)} ${stringResource(2132088705)})"
                    else "(${stringResource(2132088705)} ${stringResource(2132083052)})"
                    else -> ""
                }
            } else {
                when (mealItem.selectedCokkingState) {
                    CookingState.RAW.value -> if (noun) "(${stringResource(2132087019)} ${stringResource(2132088705)})"
                    else "(${stringResource(2132088705)} ${stringResource(2132087019)})"
                    CookingState.BOILED.value -> if (noun) "(${stringResource(2132083052)} ${stringResource(2132088705)})"
                    else "(${stringResource(2132088705)} ${stringResource(2132083052)})"
                    else -> ""
                }
            }
            // The same precedence as for PlannerFood: brand first for non-generic items whose
            // category factor is not 1.0, then the cooking state, then the brand again when
            // fetchBrandToShow is non-empty.
            brandText = if (!mealItem.isGeneric && FoodCategory.categoryFactor(mealItem.category) != 1.0) {
                mealItem.brand
            } else if (cookingStateText.isNotEmpty()) {
                cookingStateText.lowercase(Locale.ROOT)
            } else if (mealItem.fetchBrandToShow.isNotEmpty()) {
                mealItem.brand
            } else {
                ""
            }
        }

        is Recipe -> {
            val builder = coil.request.ImageRequest.Builder(context)
            val pictureUrl = mealItem.pictureUrl
            // Recipes without a picture use the placeholder drawable
            builder.data(if (pictureUrl != null) { if (pictureUrl.length == 0) 2131232112 else pictureUrl } else null)
            builder.h(2131232112)
            builder.c(false)
            builder.a()
            builder.size(coil.size.Size.ORIGINAL)
            imageRequest = builder.build()
            name = mealItem.name
            // Recipe calories come from the label computed over values adjusted for serving and
            // number of servings. brandText stays empty, so recipes show only the name line.
            val label = mealItem.fetchNutritionLabelCalculated(
                mealItem.updatingFoodValuesByRecipeServingAndNumberOfServings()
            )
            val caloriesValue = (if (isMetric) app.util.UnitConverter.caloriesToKilojoules(label.calories).roundToInt()
            else label.calories.roundToInt()).toString()
            calories = "$caloriesValue ${userData.preferences?.kcalLabel}"
            portion = HtmlCompat.fromHtml(
                mealItem.generateNumberForMainPortion(isDecimal, false),
                HtmlCompat.FROM_HTML_MODE_LEGACY
            ).toString()
        }

        else -> {
            // A quick item has no portion and uses a fixed icon. Its row is composed right here,
            // with name and calories only.
            if (mealItem is QuickItem) {
                val builder = coil.request.ImageRequest.Builder(context)
                builder.data(2131232093)
                builder.h(2131232112)
                builder.c(false)
                builder.a()
                builder.size(coil.size.Size.ORIGINAL)
                val quickRequest = builder.build()
                // An empty name is replaced by a string resource, so the row never shows a blank
                // title.
                name = mealItem.name.ifEmpty { stringResource(2132087001) }
                // Quick items carry calories directly rather than through a nutrition label, with
                // the same kilojoule conversion and rounding as the other types.
                val caloriesValue = (if (isMetric) app.util.UnitConverter.caloriesToKilojoules(mealItem.calories).roundToInt()
                else mealItem.calories.roundToInt()).toString()
                calories = "$caloriesValue ${userData.preferences?.kcalLabel}"

                Column(modifier = Modifier.wrapContentHeight()) {
                    Spacer(modifier = Modifier.height(5.dp))
                    Row(modifier = Modifier.wrapContentHeight()) {
                        AsyncImage(
                            model = quickRequest,
                            contentDescription = stringResource(2132083867),
                            modifier = Modifier
                                .size(imageSize)
                                .align(Alignment.CenterVertically)
                                .clip(RoundedCornerShape(40)),
                            contentScale = ContentScale.Crop
                        )
                        Spacer(modifier = Modifier.width(2.6.dp))
                        Text(
                            text = name,
                            modifier = Modifier.align(Alignment.CenterVertically).weight(1f),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 2,
                            style = TextStyle(
                                color = colorResource(2131099993),
                                fontSize = nameFontSize,
                                fontFamily = FontFamily(Font(2131296270))
                            )
                        )
                        Spacer(modifier = Modifier.width(4.dp))
                        Column(
                            modifier = Modifier.align(Alignment.CenterVertically).wrapContentHeight().weight(1f),
                            horizontalAlignment = Alignment.End
                        ) {
                            Text(
                                text = calories,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                style = TextStyle(
                                    color = Color(0xFF989898),
                                    fontSize = caloriesFontSize,
                                    fontFamily = FontFamily(Font(2131296270))
                                )
                            )
                        }
                    }
                    // The bottom divider is left out when allDay is true, which gives a tighter
                    // list in the all-day view.
                    if (!allDay) {
                        Spacer(modifier = Modifier.height(5.dp))
                        HorizontalDivider(thickness = 0.5.dp, color = colorResource(2131102424))
                    }
                }
                portion = ""
            } else {
                portion = ""
                name = ""
                calories = ""
            }
            // A null request makes the shared layout below skip this item. Quick items are already
            // drawn above, and unknown types draw nothing.
            imageRequest = null
        }
    }

    // Reached only by PlannerFood, Food and Recipe items, the branches that build an image
    // request.
    if (imageRequest != null) {
        Column(modifier = Modifier.wrapContentHeight()) {
            Spacer(modifier = Modifier.height(5.dp))
            Row(modifier = Modifier.wrapContentHeight(), verticalAlignment = Alignment.CenterVertically) {
                AsyncImage(
                    model = imageRequest,
                    contentDescription = stringResource(2132083867),
                    modifier = Modifier.size(imageSize).clip(RoundedCornerShape(40)),
                    contentScale = ContentScale.Crop
                )
                Spacer(modifier = Modifier.width(4.dp))
                // With a brand or cooking-state line, the name and that line share a weighted
                // column. Otherwise the name alone takes the weight and may wrap to two lines.
                if (brandText.isNotEmpty()) {
                    Column(modifier = Modifier.weight(1f)) {
                        Text(
                            text = name,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 2,
                            style = TextStyle(
                                color = colorResource(2131099993),
                                fontSize = nameFontSize,
                                fontFamily = FontFamily(Font(2131296270))
                            )
                        )
                        Text(
                            text = brandText,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = TextStyle(
                                color = Color(0xFF989898),
                                fontSize = brandFontSize,
                                fontFamily = FontFamily(Font(2131296270))
                            )
                        )
                    }
                } else {
                    Text(
                        text = name,
                        modifier = Modifier.weight(1f),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        style = TextStyle(
                            color = colorResource(2131099993),
                            fontSize = nameFontSize,
                            fontFamily = FontFamily(Font(2131296270))
                        )
                    )
                }
                // The 12dp gap keeps the right-hand column from touching the weighted name column.
                Spacer(modifier = Modifier.width(12.dp))
                // Portion on top and calories below, both right-aligned and limited to one line
                // each.
                Column(horizontalAlignment = Alignment.End) {
                    Text(
                        text = portion,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = TextStyle(
                            color = colorResource(2131099993),
                            fontSize = portionFontSize,
                            fontFamily = FontFamily(Font(2131296270)),
                            textAlign = TextAlign.End
                        )
                    )
                    Text(
                        text = calories,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = TextStyle(
                            color = Color(0xFF989898),
                            fontSize = caloriesFontSize,
                            fontFamily = FontFamily(Font(2131296270))
                        )
                    )
                }
            }
            // Same rule as for quick items: no divider in the all-day view.
            if (!allDay) {
                Spacer(modifier = Modifier.height(5.dp))
                HorizontalDivider(thickness = 0.5.dp, color = colorResource(2131102424))
            }
        }
    }
}

/**
 * Plays a Lottie animation once with a caption below it, then hides both for the rest of this
 * composition. composeParams is not read.
 */
@Composable
fun shareLoadingOverlay(
    composeParams: ComposeParams
) {
    val compositionResult = rememberLottieComposition(LottieCompositionSpec.RawRes(2132017181))
    val isPlaying = remember { mutableStateOf(true) }
    val isVisible = remember { mutableStateOf(true) }
    val animatable = rememberLottieAnimatable()

    // The effect restarts whenever the loaded composition or isPlaying changes; a restart cancels
    // the running animate call. After animate returns, isPlaying becomes false, so later restarts
    // skip the body, and isVisible becomes false, which removes the overlay.
    LaunchedEffect(compositionResult.value, isPlaying.value) {
        if (isPlaying.value) {
            animatable.animate(compositionResult.value)
            isPlaying.value = false
            isVisible.value = false
        }
    }

    // zIndex(2f) draws this column above lower-indexed siblings in the same parent.
    if (isVisible.value) {
        Column(modifier = Modifier.zIndex(2f)) {
            LottieAnimation(
                composition = compositionResult.value,
                progress = { animatable.progress },
                modifier = Modifier.size(200.dp).align(Alignment.CenterHorizontally)
            )
            Spacer(modifier = Modifier.height(5.dp))
            Text(
                text = stringResource(2132086577),
                modifier = Modifier.align(Alignment.CenterHorizontally),
                style = TextStyle(
                    color = colorResource(2131099993),
                    fontSize = 18.sp,
                    fontFamily = FontFamily(Font(2131296269)),
                    shadow = Shadow(color = Color(0xFF050505)),
                    textAlign = TextAlign.Center
                )
            )
        }
    }
}

/**
 * Full-screen sheet with a close icon on the right and the share content below. Tapping the icon
 * calls listener.onClose. The sheet's minimum height is tied to the screen height.
 */
@Composable
fun sharePreviewSheet(
    composeParams: ComposeParams
    ,licence: Boolean
    ,listener: ShareSheetListener
) {
    // The !! throws if ComposeParams has no fragment, so this sheet must only be shown from a
    // fragment.
    val fragment = composeParams.fragment!!
    val screenHeight = fragment.resources.displayMetrics.heightPixels
    val density = LocalDensity.current
    // The minimum height is 1.5 screens. For example, 2400 px at density 3 is 800dp, giving a
    // minimum of 1200dp.
    val height = with(density) { screenHeight.toDp() } * 1.5f

    Column(
        modifier = (Modifier
                .fillMaxSize()
                .background(colorResource(2131099997), RectangleShape)
                .heightIn(min = height)).navigationBarsPadding()
    ) {
        Spacer(modifier = Modifier.height(15.dp))
        Row(modifier = Modifier.fillMaxWidth()) {
            Spacer(modifier = Modifier.weight(1f))
            Image(
                painter = painterResource(2131232336),
                contentDescription = "",
                modifier = Modifier.clickableWithoutRipple { listener.onClose() },
                colorFilter = ColorFilter.tint(colorResource(2131099993))
            )
            Spacer(modifier = Modifier.width(30.dp))
        }
        Spacer(modifier = Modifier.height(5.dp))
        // licence is passed down unchanged until it reaches shareCaptureContent.
        shareOverlayContent(composeParams = composeParams, licence = licence)
    }
}


/**
 * Gathers the share state from the view models and passes it, together with three graphics layers,
 * to shareCaptureContent inside a full-size box that is padded for the soft keyboard.
 */
@Composable
fun shareOverlayContent(composeParams: ComposeParams
                        ,licence: Boolean){
    var itemView = remember { mutableStateOf<View?>(null) }
    var cardView = remember { mutableStateOf<View?>(null) }
    val context = LocalContext.current
    val backgroundImage = composeParams.shareViewModel?.backgroundImage?.collectAsState()
    val selectedState = composeParams.shareViewModel?.selectedState?.collectAsState()
    val selectedBitmap = composeParams.draletoBelderiaViewModel?.selectedBitmap
    val userState = composeParams.menuSharedViewModel?.switchedData?.observeAsState()
    // The layers are remembered here, so recomposing the capture content keeps the same three
    // layers. Share actions read graphicsLayer, card actions read graphicsLayerCard and
    // graphicsBackground.
    val graphicsLayer = rememberGraphicsLayer()
    val graphicsLayerCard = rememberGraphicsLayer()
    val graphicsBackground = rememberGraphicsLayer()
    BoxWithConstraints(modifier = Modifier.fillMaxSize().imePadding()) {
        // The arguments are positional and must follow shareCaptureContent's parameter order:
        // background first, card second, main layer third. The card style is passed as null.
        shareCaptureContent(
            userState?.value,
            backgroundImage?.value?.uri,
            graphicsBackground,
            graphicsLayerCard,
            graphicsLayer,
            selectedState?.value,
            itemView.value,
            cardView.value,
            null,
            composeParams,
            Modifier.fillMaxSize(),
            licence,
            selectedBitmap
        )
    }
}


// Height of the shared image, from the screen size and the kind of content shared
fun computeShareImageHeight(screenWidth: Int, screenHeight: Int, imageUri: Uri?, shareContent: ShareContent?): Int {
    // The factor depends on the share type and on whether a background image is set. With a 1080 ×
    // 2400 px screen: all-day gives 1008 without an image and 984 with one. Calories-to-macros
    // gives 1632 without an image (0.68 of the height) but 864 with one (0.8 of the width). Meal
    // and recipe shares give 864 without an image and 820.8 with one.
    val base = when (shareContent) {
        is AllDayShare -> screenHeight * if (imageUri != null) 0.41f else 0.42f
        is CaloriesMacroShare -> if (imageUri == null) screenHeight * 0.68f else screenWidth * 0.8f
        is MealShare, is RecipeShareSmall, is RecipeShareLarge -> if (imageUri != null) screenWidth * 0.76f else screenWidth * 0.8f
        else -> if (imageUri != null) screenWidth * 0.76f else screenWidth * 0.8f
    }

    // toInt truncates toward zero, so 820.8 becomes 820.
    return base.toInt()
}
