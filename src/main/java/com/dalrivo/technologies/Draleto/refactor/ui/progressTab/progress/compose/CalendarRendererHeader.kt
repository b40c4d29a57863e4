package com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.food.dataclass.MultipleDaysCalendar

/**
 * The top item of CalendarListBuilder's renderer layout, added once before the groups. Guess: a
 * 20 dp bar in the list's [color] (a packed Compose colour), as the other calendar lists' top
 * header (app.compose.actions.HeaderItem); [dataState] is held as the caller passes it.
 */
class CalendarRendererHeader(
    private val dataState: MutableState<Map<String, Map<String, List<MultipleDaysCalendar>>>>,
    private val color: Long,
    private val kind: Int,
) {
    @Composable
    fun LazyItemScope.Content() {
        Spacer(Modifier.fillMaxWidth().height(20.dp).background(Color(color.toULong()), RectangleShape))
    }
}
