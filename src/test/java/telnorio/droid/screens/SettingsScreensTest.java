/*
 * Checks that the paired check boxes on the settings pages act as a single choice stored in the
 * default shared preferences. Each test drives the one HomeActivity built for it through
 * assertOneChoice, which clicks, reads the stored string and recreates the activity to see the
 * choice come back.
 */
package telnorio.droid.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.widget.CheckBox;

import com.telnorio.phototherapy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import telnorio.droidapp.common.activities.HomeActivity;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {
   /**
    * JUnit makes a new test object for each test, so each test starts from a freshly set-up
    * activity.
    */
   ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();

   static boolean checked(Activity activity, int box) {
      return ((CheckBox) activity.findViewById(box)).isChecked();
   }

   // The default box shows checked; tapping the other swaps the checks and stores its value; tapping
   // the checked box leaves it checked; the stored choice shows again after recreate().
   void assertOneChoice(int defaultBox, int otherBox, String key, String otherValue) {
      Activity activity = controller.get();
      assertTrue(checked(activity, defaultBox));
      assertFalse(checked(activity, otherBox));

      activity.findViewById(otherBox).performClick();
      assertTrue(checked(activity, otherBox));
      assertFalse(checked(activity, defaultBox));
      // getString with a null default makes this fail when nothing was stored under the key.
      assertEquals(otherValue, PreferenceManager.getDefaultSharedPreferences(activity).getString(key, null));

      activity.findViewById(otherBox).performClick();
      assertTrue(checked(activity, otherBox));

      // recreate() replaces the activity object, so the old reference is dropped and the boxes are
      // read from the new one.
      activity = controller.recreate().get();
      assertTrue(checked(activity, otherBox));
      assertFalse(checked(activity, defaultBox));
   }

   @Test
   public void weightSettingsKeepOneFormula() {
      assertOneChoice(R.id.chkAPLS, R.id.chkWHO, "WeightFormula", "WHO");
   }

   @Test
   public void pdfSettingsKeepOneViewer() {
      assertOneChoice(R.id.chkWebPage, R.id.chkInternalApp, "PdfViewer", "InternalApp");
   }
}
