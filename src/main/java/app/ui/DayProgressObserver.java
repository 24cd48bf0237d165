/*
 * Observes a LiveData list and redraws one of two views, chosen by viewType. With viewType 0 the
 * list becomes the entry list's adapter data, anchored to the start of today, and the whole list
 * is redrawn. With any other value the list is read as daily records, and five goal-status icons
 * are set for today and the four days before it. The container must therefore be a RecyclerView
 * with an EntryAdapter in the first case and a LinearLayout in the second.
 */
package app.ui;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.lannero.drinkwaterreminder.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import app.billing.ReminderUtils;
import app.model.DailyRecord;
import app.ui2.EntryAdapter;

public final class DayProgressObserver implements Observer {
    public final ViewGroup container;
    public final int viewType;

    public DayProgressObserver(ViewGroup container, int viewType) {
        this.viewType = viewType;
        this.container = container;
    }

    @Override
    public final void onChanged(Object o) {
        // The LiveData value arrives untyped; in case 0 even a null list is handed to the adapter
        // as is.
        List records = (List) o;
        switch (this.viewType) {
            case 0: {
                RecyclerView entryList = (RecyclerView) this.container;

                EntryAdapter adapter = (EntryAdapter) entryList.getAdapter();
                // The first date of today's bounds is given to the adapter along with the entries.
                Date startDate = ReminderUtils.getTodayBounds().get(0);
                adapter.entries = records;
                adapter.startDate = startDate;
                // notify the adapter's observers that the whole data set changed
                adapter.notifyDataSetChanged();
                break;
            }
            default: {
                // A null or empty list leaves the five icons as they were.
                if (records != null && records.size() != 0) {
                    // Five slots start at 0 (not reached); slot 4 is today and slot 0 is four days
                    // ago.
                    ArrayList<Integer> dailyGoalReached = new ArrayList(Collections.nCopies(5, 0));
                    Iterator iterator = records.iterator();

                    while (iterator.hasNext()) {
                        DailyRecord dayStat = (DailyRecord) iterator.next();

                        for (int i = 0; i < 5; ++i) {
                            // For each record, every day offset is checked; a record for yesterday
                            // (i = 1) that meets its goal sets slot 3. Records older than four
                            // days match nothing, and once a slot is set to 1 no later record
                            // clears it.
                            if (ReminderUtils.isSameDay(dayStat.date, ReminderUtils.getDateDaysAgo(i)) && dayStat.amount >= dayStat.goal) {
                                dailyGoalReached.set(4 - i, 1);
                            }
                        }
                    }

                    for (int index = 0; index < 5; ++index) {
                        LinearLayout lastFiveDayLayout = (LinearLayout) this.container;
                        // Only odd child positions are read, so slot 0 uses child 1 and slot 4
                        // uses child 9.
                        LinearLayout goalStatus = (LinearLayout) lastFiveDayLayout.getChildAt(index * 2 + 1);
                        ImageView layoutGoalStatus = goalStatus.findViewById(R.id.goal_status);
                        // Today not yet reached shows a neutral icon; every earlier day shows up
                        // when reached and down when not.
                        if (index == 4 && dailyGoalReached.get(index) == 0) {
                            layoutGoalStatus.setImageDrawable(lastFiveDayLayout.getResources().getDrawable(R.drawable.ic_trending_neutral));
                        } else {
                            Context context = lastFiveDayLayout.getContext();
                            layoutGoalStatus.setImageDrawable(dailyGoalReached.get(index) == 1 ? context.getResources().getDrawable(R.drawable.ic_trending_up) : context.getResources().getDrawable(R.drawable.ic_trending_down));
                        }
                    }
                }
                break;
            }
        }
    }
}
