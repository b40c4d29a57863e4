package com.dalrivo.technologies.Draleto.refactor.ui.planTab.fastic

import app.sync3.FastingRepository
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.fastic.dataclass.Fast
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * What a collector of the fasting list receives (FastingLiveActivityService): [Activities] holds
 * the stored fasts as they stand after each change.
 */
sealed class FastEvent {
    class Activities(val value: List<Fast>) : FastEvent()
}

/** The stored fasts as [FastEvent.Activities], emitted again each time the fast table changes. */
fun FastingRepository.collectFastingListState(): Flow<FastEvent> =
    getFasts().map { FastEvent.Activities(it) }
