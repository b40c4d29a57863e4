/*
 * Works out which referral milestone to show for a given count of days of app use, and saves it
 * into the stored referral-day list. It reads the stored list from AppPreferences and picks at
 * most one milestone among 3, 10, 30, 60 and 120 days whose range holds the count and that is not
 * yet stored. Every earlier milestone is then recorded as shown, and the list is de-duplicated,
 * sorted and written back. The returned list is always read back from preferences, so callers see
 * the stored state even when nothing changed.
 */
package app.referral;

import app.obrilor.ComparatorFactory;


import android.content.Context;

import com.facebook.appevents.i_2;
import com.dalrivo.technologies.Draleto.refactor.DraletoApplication;
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.referralFragment.dataclass.ReferralDays;

import app.migrations.AppPreferences;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import kotlin.collections.CollectionsKt;

public final class ReferralDayPlanner {

    public static List<ReferralDays> buildReferralDays(int daysUsingApp) {
        Context companion = DraletoApplication.Companion.getAppContext();
        Context context = i_2.y();
        AppPreferences preferences = new AppPreferences(context);
        List<ReferralDays> browseDays = new ArrayList<>(preferences.getReferralDays());
        // Day numbers already stored; a milestone found here is never selected again.
        List<Integer> existingDays = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(browseDays, 10));
        for(ReferralDays days :browseDays){
            existingDays.add(days.getDay());
        }

        List<Integer> plannedDays = CollectionsKt.listOf(new Integer[]{3, 10, 30, 60, 120});
        ReferralDays daysToShow = null;
        int minDay = 3;
        // Each branch covers the half-open range from one milestone up to the next; e.g. 15 days
        // matches only 10 <= 15 < 30 and picks 10. Below 3 days, or when the matching milestone is
        // already stored, nothing is selected and nothing is saved.
        if(daysUsingApp < plannedDays.get(1) && minDay <= daysUsingApp && !existingDays.contains(plannedDays.get(0))){
            daysToShow = new ReferralDays(plannedDays.get(0), false);
        } else if( daysUsingApp < plannedDays.get(2) && plannedDays.get(1) <= daysUsingApp && !existingDays.contains(plannedDays.get(1))){
            daysToShow = new ReferralDays(plannedDays.get(1), false);
        } else if( daysUsingApp < plannedDays.get(3) && plannedDays.get(2) <= daysUsingApp && !existingDays.contains(plannedDays.get(2))){
            daysToShow = new ReferralDays(plannedDays.get(2), false);
        } else if( daysUsingApp < plannedDays.get(4) && plannedDays.get(3) <= daysUsingApp && !existingDays.contains(plannedDays.get(3))){
            daysToShow = new ReferralDays(plannedDays.get(3), false);
        } else if(daysUsingApp >= plannedDays.get(4) && !existingDays.contains(plannedDays.get(4))){
            daysToShow = new ReferralDays(plannedDays.get(4), false);
        }


        if (daysToShow != null) {
            int maxDay = -1;
          for(int i = 0; i < plannedDays.size(); i++){
              if(plannedDays.get(i) == daysToShow.getDay()){
                  // maxDay is the index of the milestone just before the selected one, e.g. 10 at
                  // index 1 gives 0; selecting 3 gives -1, so no earlier milestones are marked.
                  maxDay = i-1;
                  break;
              }
          }

            // Every milestone before the selected one is recorded as already shown
            if(maxDay != -1){
                for(int i = 0; i <= maxDay; i++){
                  int plannedDay = plannedDays.get(i);
                  ReferralDays existingDay = browseDays.stream()
                          .filter(day -> day.getDay() == plannedDay)
                          .findFirst()
                          .orElse(null);

                  if (existingDay != null) {
                      existingDay.setShown(true);
                  } else {
                      browseDays.add(new ReferralDays(plannedDays.get(i), true));

                  }

              }
            }

            browseDays.add(daysToShow);
            Set<Integer> daySet = new HashSet<>();
            List<ReferralDays> browseDaysList = new ArrayList<>();
            for(ReferralDays day : browseDays){
                // HashSet.add returns false for a repeated day, so only the first entry per day
                // survives, and stored entries come before the ones added above.
                if(daySet.add(day.getDay())){
                    browseDaysList.add(day);
                }
            }
            preferences.setReferralDaysList(CollectionsKt.sortedWith(browseDaysList, new ComparatorFactory(13)));
        }

        return preferences.getReferralDays();

    }
}
