/*
 * Drives HomeActivity under Robolectric, with a fresh activity built and set up for each test.
 * Drawer choices are made by clicking list rows and then flushing the fragment manager, and settle
 * runs the drawer's slide to its end before its state is read. The tests cover the start-up
 * layout, the peer reference list, and switching between the home and settings pages with that
 * page kept across recreate. They also check that back closes the drawer before finishing and that
 * the Support item starts SupportDetailsScreen with the support page URL.
 */
package telnorio.droidapp.common.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ListView;

import com.telnorio.phototherapy.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import telnorio.droid.screens.SupportDetailsScreen;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
   ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
   HomeActivity activity = controller.get();

   static boolean shown(HomeActivity activity, int frame) {
      // findFragmentById gives null when no fragment sits in the frame, so a missing page fails
      // here with a NullPointerException rather than an assertion.
      return !activity.getSupportFragmentManager().findFragmentById(frame).isHidden();
   }

   static void chooseInDrawer(HomeActivity activity, int position) {
      ListView list = activity.findViewById(R.id.left_drawer);
      list.performItemClick(null, position, position);
      // Fragment transactions are committed asynchronously, and running them here lets the tests
      // read the new hidden state right after the click.
      activity.getSupportFragmentManager().executePendingTransactions();
   }

   static void settle(DrawerLayout drawer) {
      // Moving the looper clock on lets the slide animation run. computeScroll then steps the
      // drawer's settling, and the final idle runs what that step posted, so isDrawerOpen sees the
      // end state.
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
      drawer.computeScroll();
      shadowOf(Looper.getMainLooper()).idle();
   }

   @Test
   public void startShowsHomeScreenAndDrawerList() {
      HomeScreen home = (HomeScreen) activity.getSupportFragmentManager().findFragmentById(R.id.home_frame);
      ViewGroup homeFrame = activity.findViewById(R.id.home_frame);
      assertSame(home.getView(), homeFrame.getChildAt(0));
      assertEquals(3, ((ListView) activity.findViewById(R.id.left_drawer)).getAdapter().getCount());
      assertFalse(shown(activity, R.id.settings_frame));
      assertFalse(shown(activity, R.id.pdfsettings_frame));
   }

   @Test
   public void peerKeepsAndDropsReferences() {
      Object kept = new Object();
      // Cleared first so that only the reference added next is counted.
      activity.monodroidClearReferences();
      activity.monodroidAddReference(kept);
      assertEquals(1, activity.refList.size());
      assertSame(kept, activity.refList.get(0));
      activity.monodroidClearReferences();
      assertTrue(activity.refList.isEmpty());
   }

   @Test
   public void drawerSwitchesPagesAndKeepsThePageAcrossRecreate() {
      chooseInDrawer(activity, HomeActivity.SETTINGS_PAGE);
      assertFalse(shown(activity, R.id.home_frame));
      assertTrue(shown(activity, R.id.settings_frame));
      assertTrue(shown(activity, R.id.pdfsettings_frame));

      chooseInDrawer(activity, HomeActivity.HOME_PAGE);
      assertTrue(shown(activity, R.id.home_frame));
      assertFalse(shown(activity, R.id.settings_frame));

      chooseInDrawer(activity, HomeActivity.SETTINGS_PAGE);
      HomeActivity recreated = controller.recreate().get();
      // Flushed before reading, as after a drawer click.
      recreated.getSupportFragmentManager().executePendingTransactions();
      assertFalse(shown(recreated, R.id.home_frame));
      assertTrue(shown(recreated, R.id.settings_frame));
      assertTrue(shown(recreated, R.id.pdfsettings_frame));
   }

   @Test
   public void backClosesAnOpenDrawerFirst() {
      DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
      drawer.openDrawer(Gravity.START);
      settle(drawer);
      assertTrue(drawer.isDrawerOpen(Gravity.START));

      activity.onBackPressed();
      settle(drawer);
      assertFalse(drawer.isDrawerOpen(Gravity.START));
      assertFalse(activity.isFinishing());

      // With the drawer closed, back falls through to the normal handling and finishes the
      // activity.
      activity.onBackPressed();
      assertTrue(activity.isFinishing());
   }

   @Test
   public void supportStartsTheSupportPage() {
      chooseInDrawer(activity, HomeActivity.SUPPORT_ITEM);
      Intent started = shadowOf(activity).getNextStartedActivity();
      assertEquals(SupportDetailsScreen.class.getName(), started.getComponent().getClassName());
      assertEquals("file:///android_asset/support.html", started.getDataString());
   }
}
