/*
 * Opens the main screen once and prints what it shows. It waits until tabs appear or a toast
 * shows, prints the latest toast (null if there was none) and each tab title. If the layout has a
 * list with id xlistview, it then prints the title of each of its rows. It uses
 * MainActivityTest.await, so the same ten-second limit applies.
 */
package com.velretec.dywang.ui.activity;

import android.support.design.widget.TabLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.velretec.dywang.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

// The README's start: opens MainActivity and prints what it shows. Its name keeps it out of the test run.
@RunWith(RobolectricTestRunner.class)
public class MainScreenExample {

    @Test
    public void open() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        TabLayout tabs = activity.findViewById(R.id.tl);
        MainActivityTest.await(() -> tabs.getTabCount() > 0 || ShadowToast.getTextOfLatestToast() != null);
        System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        for (int i = 0; i < tabs.getTabCount(); i++) {
            System.out.println("tab: " + tabs.getTabAt(i).getText());
        }
        ListView list = activity.findViewById(R.id.xlistview);
        if (list != null) {
            // A count above 2 means at least one data row besides the header and the footer.
            MainActivityTest.await(() -> list.getAdapter().getCount() > 2);
            // past the list's header, up to its footer
            for (int i = 1; i < list.getAdapter().getCount() - 1; i++) {
                TextView title = list.getAdapter().getView(i, null, list).findViewById(R.id.title);
                System.out.println("  " + title.getText());
            }
        }
    }
}
