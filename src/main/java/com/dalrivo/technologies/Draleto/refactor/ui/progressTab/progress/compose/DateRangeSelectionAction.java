/*
 * Handles a tap on one calendar day in a start/end range picker. The tapped day, read from
 * calendar and cut to the start of the day, is compared with the current start (selectedDate) and
 * end (rangeEnd). The outcome is reported through onStartSelected, onEndSelected, onRangeChanged
 * with a list of days from DateUtils, and onComplete. All comparisons go through
 * DateUtils.startOfDay, so the time within a day never matters.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.compose;

import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.food.dataclass.MultipleDaysCalendar;

import common.ComposeUtils;
import app.notifications4.DateUtils;

import java.util.ArrayList;
import java.util.Date;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DateRangeSelectionAction implements Function0 {
    public final MultipleDaysCalendar calendar;
    public final Date selectedDate;
    public final Function1 onStartSelected;
    public final Function1 onRangeChanged;
    public final Function1 onEndSelected;
    public final Function0 onComplete;
    public final Date rangeEnd;

    public DateRangeSelectionAction(MultipleDaysCalendar calendar, Date selectedDate, Function1 onStartSelected, Function1 onRangeChanged, Function1 onEndSelected, Function0 onComplete, Date rangeEnd) {
        this.calendar = calendar;
        this.selectedDate = selectedDate;
        this.onStartSelected = onStartSelected;
        this.onRangeChanged = onRangeChanged;
        this.onEndSelected = onEndSelected;
        this.onComplete = onComplete;
        this.rangeEnd = rangeEnd;
    }


    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Date date = DateUtils.startOfDay(this.calendar.getDate());
        Function1 startCallback = this.onStartSelected;
        Function1 rangeCallback = this.onRangeChanged;
        // With no start yet, the tapped day becomes the start and the range list holds only that
        // day; onComplete is not called.
        if (this.selectedDate == null) {
            startCallback.invoke(date);
            rangeCallback.invoke(ComposeUtils.dateListOf(DateUtils.startOfDay(date)));
        } else if (DateUtils.startOfDay(date).equals(DateUtils.startOfDay(this.selectedDate))) {
            startCallback.invoke(null);
            this.onEndSelected.invoke(null);
            this.onComplete.invoke();
        } else if (this.rangeEnd == null) {
            if (DateUtils.startOfDay(date).compareTo(DateUtils.startOfDay(this.selectedDate)) < 0) {
                this.onEndSelected.invoke(this.selectedDate);
                startCallback.invoke(date);
            } else {
                this.onEndSelected.invoke(date);
            }
            // datesBetween gets the old start first and the tapped day second, whichever is
            // earlier; onComplete runs before onRangeChanged here and in the later range branches.
            ArrayList builtList = DateUtils.datesBetween(this.selectedDate, date);
            this.onComplete.invoke();
            rangeCallback.invoke(builtList);
        } else if (DateUtils.startOfDay(date).compareTo(DateUtils.startOfDay(this.selectedDate)) < 0) {
            this.onEndSelected.invoke(this.rangeEnd);
            startCallback.invoke(date);
            this.onComplete.invoke();
            rangeCallback.invoke(DateUtils.datesBetween(date, this.rangeEnd));
        } else if (!DateUtils.startOfDay(date).equals(DateUtils.startOfDay(this.selectedDate)) && !DateUtils.startOfDay(date).equals(DateUtils.startOfDay(this.rangeEnd))) {
            // Reached only for a day after the start that is not the end. A day inside the range
            // pulls the end in: 10th–14th, tapping the 12th gives 10th–12th.
            if (DateUtils.startOfDay(this.selectedDate).compareTo(DateUtils.startOfDay(date)) < 0 && DateUtils.startOfDay(date).compareTo(DateUtils.startOfDay(this.rangeEnd)) < 0 && !DateUtils.startOfDay(date).equals(DateUtils.startOfDay(this.rangeEnd))) {
                startCallback.invoke(this.selectedDate);
                this.onEndSelected.invoke(date);
                ArrayList builtList3 = DateUtils.datesBetween(this.selectedDate, date);
                this.onComplete.invoke();
                rangeCallback.invoke(builtList3);
            } else if (DateUtils.startOfDay(this.selectedDate).compareTo(DateUtils.startOfDay(date)) < 0 && DateUtils.startOfDay(date).compareTo(DateUtils.startOfDay(this.rangeEnd)) > 0 && !DateUtils.startOfDay(date).equals(DateUtils.startOfDay(this.rangeEnd))) {
                startCallback.invoke(this.selectedDate);
                this.onEndSelected.invoke(date);
                ArrayList builtList4 = DateUtils.datesBetween(this.selectedDate, date);
                this.onComplete.invoke();
                rangeCallback.invoke(builtList4);
            }
        } else {
            // Reached only when the tapped day equals the end, which clears both ends as tapping
            // the start does.
            startCallback.invoke(null);
            this.onEndSelected.invoke(null);
            this.onComplete.invoke();
        }
        return Unit.INSTANCE;
    }
}
