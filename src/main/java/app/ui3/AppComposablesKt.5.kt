package app.ui3
import app.ui.compose2.resolveColor
import com.dalrivo.technologies.Draleto.R

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.calorie.macros.calorieBreakdownDashboard
import app.flow.MaterialIcon
import app.widgets.MacroType
import app.notifications4.noRippleClickable
import caldenix.NutrientWidgetSection
import searchbar.NutrientSearchBar
import searchstate.rememberSearchBarState

@Composable
fun showMacroRow(
    amount: String?,
    unit: String?,
    onClick: () -> Unit
) {
    // Remembered against onClick so noRippleClickable gets the same lambda across recompositions
    // and only a new one when the caller passes a different onClick.
    val onCloseClick = remember(onClick) { { onClick() } }
    Box(
        modifier = Modifier
            .background(resolveColor(R.color.surface), RoundedCornerShape(26.dp))
    ) {
        // Close icon in the top end corner
        Image(
            painter = painterResource(R.drawable.ic_close),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.TopEnd)
                .offset(x = (-6).dp, y = 6.dp)
                .padding(11.67.dp)
                .size(16.6.dp)
                .noRippleClickable(onCloseClick),
            colorFilter = ColorFilter.tint(resolveColor(R.color.text))
        )

        // The 45 dp vertical padding keeps the content below the close icon in the top end corner.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp, vertical = 45.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Macro group
            Row(
                modifier = Modifier
                    .border(0.5.dp, resolveColor(R.color.border), RoundedCornerShape(40.dp))
                    .padding(start = 8.dp, top = 8.dp, end = 14.dp, bottom = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The dashboard is drawn at 28 dp with 12 dp as its second size argument, and the
                // text next to it is aligned to its vertical center.
                calorieBreakdownDashboard(Modifier, 28.dp, 12.dp)
                // A null amount shows the placeholder ratio, and a null unit below shows "mg", so
                // the row never renders empty.
                BasicText(
                    text = amount ?: "11/207",
                    modifier = Modifier.padding(start = 7.75.dp),
                    style = secondary18.copy(color = resolveColor(R.color.text))
                )
                BasicText(
                    text = unit ?: "mg",
                    modifier = Modifier.padding(start = 3.dp),
                    style = primary16.copy(color = resolveColor(R.color.text_secondary))
                )
            }

            BasicText(
                text = stringResource(R.string.macro_unit),
                modifier = Modifier.padding(top = 20.dp),
                style = tertiary20.copy(color = resolveColor(R.color.text))
            )
            BasicText(
                text = stringResource(R.string.macro_label),
                modifier = Modifier.padding(top = 10.dp),
                style = secondary14.copy(color = resolveColor(R.color.text), textAlign = TextAlign.Center)
            )
        }
    }
}

@Composable
fun showNutrientList(
    onSelect: (MacroType, String) -> Unit
) {
    val context = LocalContext.current

    var search by remember { mutableStateOf("") }

    val all = remember {
        // Calories are left out of the picker; every other core nutrient is offered.
        MacroType.getCoreNutrientWidgets().filterNot {
            it == MacroType.CALORIES
        }
    }

    val searchBarState = rememberSearchBarState()

    // Keeps the nutrients whose name or label contains the query
    val filtered = remember(all, search) {
        // An empty query matches every nutrient because contains("") is true. A nutrient without
        // labelRes is matched only on its enum name.
        all.filter {
            it.name.contains(search, ignoreCase = true) ||
                    (it.labelRes?.let { id -> context.getString(id) } ?: "").contains(search, ignoreCase = true)
        }
    }

    val nutritionTitle = stringResource(R.string.section_nutrition)
    val vitaminsTitle = stringResource(R.string.section_vitamins)
    val mineralsTitle = stringResource(R.string.section_minerals)

    // Sections are rebuilt only when the filtered list changes. Their titles are read outside
    // remember, since stringResource cannot be called inside it.
    val sections = remember(filtered) {
        // Alcohol is placed under nutrition whatever its category. Nutrients whose category
        // matches none of these filters appear in no section.
        val nutritionList = filtered.filter {
            it.category == "nutrition"
                    || it.category == "nutrients_to_limit"
                    || it == MacroType.ALCOHOL
        }

        val vitaminList = filtered.filter {
            it.category == "vitamins"
        }

        val mineralList = filtered.filter {
            it.category == "minerals"
        }

        // Sections with no matching nutrients are dropped so no bare headers show. A query with no
        // matches yields an empty list and only the header area remains.
        listOf(
            NutrientWidgetSection(nutritionTitle, nutritionList),
            NutrientWidgetSection(vitaminsTitle, vitaminList),
            NutrientWidgetSection(mineralsTitle, mineralList)
        ).filter { it.widgets.isNotEmpty() }
    }

    // The insets are applied before the background, so the card color ends above the navigation
    // bar and keyboard rather than behind them.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .fillMaxSize()
            .navigationBarsPadding()
            .imePadding()
            .background(resolveColor(R.color.card), RectangleShape)
            .padding(
                horizontal = 16.dp,
                vertical = 20.dp
            )
    ) {

        Text(
            text = stringResource(R.string.nutrients_title),
            color = resolveColor(R.color.title),
            style = tertiary28
        )

        Spacer(modifier = Modifier.height(6.dp))

        Text(
            text = stringResource(R.string.nutrients_subtitle),
            color = resolveColor(R.color.text).copy(alpha = 0.65f),
            style = secondary15
        )

        Spacer(Modifier.height(16.dp))

        // The search bar only reports text through the callback. Writing it into search recomposes
        // the filter and sections above.
        NutrientSearchBar(
            searchBarState,
            { search = it },
            ArrayList(),
            Modifier.fillMaxWidth(),
            0,
            k0.n0_2(14)
        )

        Spacer(modifier = Modifier.height(14.dp))

        // The weight gives the list all height left under the fixed title, subtitle and search
        // bar, so only the list scrolls.
        LazyColumn(
            modifier = Modifier.weight(1f),
            contentPadding = PaddingValues(bottom = 16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // Items carry no key, so item state follows position when the set of sections changes.
            items(sections) { section ->
                showNutrientSection(
                    section = section,
                    onSelect = onSelect
                )
            }
        }
    }
}

@Composable
fun showNutrientItem(
    type: MacroType,
    onClick: () -> Unit
) {
    val context = LocalContext.current

    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .fillMaxWidth()
            .border(1.dp, resolveColor(R.color.item_border).copy(alpha = 0.7f), RoundedCornerShape(18.dp))
            .clickable(onClick = onClick)
            .padding(
                horizontal = 14.dp,
                vertical = 14.dp
            )
    ) {

        Box(
            modifier = Modifier
                .size(44.dp)
                .background(resolveColor(R.color.icon_background), RoundedCornerShape(14.dp)),
            contentAlignment = Alignment.Center
        ) {
            // With no iconRes the 44 dp tile is still drawn, so labels stay aligned across rows.
            type.iconRes?.let {

                // Color.Unspecified keeps the drawable's own colors instead of tinting it.
                Icon(
                    painter = painterResource(it),
                    contentDescription = null,
                    modifier = Modifier.size(22.dp),
                    tint = Color.Unspecified
                )
            }
        }

        Column(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 12.dp)
        ) {

            // A missing labelRes shows an empty label rather than the enum name.
            val label = type.labelRes?.let {
                context.getString(it)
            } ?: ""

            Text(
                text = label,
                color = resolveColor(R.color.title),
                style = secondary15.copy(fontWeight = FontWeight.Medium)
            )
        }

        Box(
            modifier = Modifier
                .size(30.dp)
                .background(resolveColor(R.color.accent).copy(alpha = 0.12f), CircleShape),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = "+",
                color = resolveColor(R.color.accent),
                style = secondary15.copy(fontWeight = FontWeight.SemiBold)
            )
        }
    }
}

@Composable
fun showNutrientSection(
    section: NutrientWidgetSection,
    onSelect: (MacroType, String) -> Unit
) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(20.dp),
        colors = CardDefaults.cardColors(containerColor = resolveColor(R.color.section_background))
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
        ) {

            Text(
                text = section.title,
                style = tertiary17LineHeight,
                color = resolveColor(R.color.text)
            )

            // Every nutrient in a section reports the same section title to onSelect. That title
            // is the localized string, not a category key.
            section.widgets.forEach { type ->

                showNutrientItem(
                    type = type,
                    onClick = {
                        onSelect(type, section.title)
                    }
                )
            }
        }
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun showSwitchCard(modifier: Modifier, checked: Boolean, onCheckedChange: () -> Unit, onLongClick: () -> Unit) {
    // The whole icon is hidden when checked is false, so its click handlers can only be reached
    // while checked. It appears over 240 ms and disappears over a shorter 180 ms.
    AnimatedVisibility(
        visible = checked,
        enter = fadeIn(tween(240, easing = FastOutSlowInEasing))
                + expandVertically(tween(240, easing = FastOutSlowInEasing)),
        exit = fadeOut(tween(180, easing = FastOutSlowInEasing))
                + shrinkVertically(tween(180, easing = FastOutSlowInEasing))
    ) {
        MaterialIcon(
            resId = R.drawable.ic_check,
            size = 16.dp,
            tint = resolveColor(R.color.colorPrimary),
            transformer = Modifier.combinedClickable(onClick = onCheckedChange, onLongClick = onLongClick)
        )
    }
}
