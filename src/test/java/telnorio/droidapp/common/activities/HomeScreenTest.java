/*
 * Exercises the bilirubin check on the home page through its controls. Pickers open a list dialog
 * whose row is clicked, the level is typed into the edit field, and the result line is read back
 * after each change with no further step. Expected texts follow from the lines of
 * PhototherapySettingInputData. The last tests check that Clear values resets every input and that
 * all inputs come back after recreate.
 */
package telnorio.droidapp.common.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.telnorio.phototherapy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
   ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
   HomeActivity activity = controller.get();

   HomeScreen home() {
      return (HomeScreen) activity.getSupportFragmentManager().findFragmentById(R.id.home_frame);
   }

   /**
    * Clicks row position of the list dialog that the button has just opened; for the age picker,
    * row n is n hours.
    */
   void choose(int button, int position) {
      activity.findViewById(button).performClick();
      AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
      shadowOf(dialog).clickOnItem(position);
   }

   void typeLevel(String level) {
      ((EditText) activity.findViewById(R.id.EditTextNumBilirubin)).setText(level);
   }

   String result() {
      return ((TextView) activity.findViewById(R.id.tvActionResult)).getText().toString();
   }

   @Test
   public void termBabyAbovePhototherapyLine() {
      // A term baby at 48 hours has lines min(350, 200 + 25 * 24 / 12) = 250 and min(450, 100 + 25
      // * 48 / 3) = 450, and 300 lies between them.
      choose(R.id.btnAgePicker, 48);
      typeLevel("300");
      assertEquals("Start phototherapy\nPhototherapy threshold: 250 \u00b5mol/L\nExchange threshold: 450 \u00b5mol/L",
            result());
   }

   @Test
   public void pretermBabyAboveExchangeLine() {
      // Rows start at FIRST_WEEK, so this picks 30 weeks. At the default 24 hours the lines are 40
      // + 160 * 24 / 72 ≈ 93 and 80 + 220 * 24 / 72 ≈ 153, both under 200.
      choose(R.id.ListDialogButton, 30 - HomeScreen.FIRST_WEEK);
      assertEquals("Gestation: 30 weeks", ((Button) activity.findViewById(R.id.ListDialogButton)).getText());
      typeLevel("200");
      assertTrue(result(), result().startsWith("Perform an exchange transfusion\nPhototherapy threshold: 93 "));
   }

   @Test
   public void levelInMilligramsPerDecilitre() {
      // At the default 40 weeks and 24 hours the lines are 200 and 300 µmol/L, so 15 read as
      // µmol/L needs nothing. After the unit switch the same text is read as mg/dL and shown
      // against the lines in mg/dL.
      typeLevel("15");
      assertTrue(result(), result().startsWith("No phototherapy needed"));
      activity.findViewById(R.id.btnUnits).performClick();
      assertEquals("mg/dL", ((Button) activity.findViewById(R.id.btnUnits)).getText());
      assertEquals("Start phototherapy\nPhototherapy threshold: 11.7 mg/dL\nExchange threshold: 17.5 mg/dL", result());
   }

   @Test
   public void emptyOrInvalidFieldAsksForTheLevel() {
      // A real level goes in first, so the empty text has a result to replace.
      typeLevel("250");
      typeLevel("");
      assertEquals("Enter the bilirubin level", result());
      typeLevel(".");
      assertEquals("Enter the bilirubin level", result());
   }

   @Test
   public void clearValuesResetsTheInputs() {
      choose(R.id.ListDialogButton, 0);
      activity.findViewById(R.id.btnUnits).performClick();
      typeLevel("12");
      assertEquals("Clear values", shadowOf(activity).getOptionsMenu().findItem(R.id.menuclearvalues).getTitle());
      shadowOf(activity).clickMenuItem(R.id.menuclearvalues);
      assertEquals(40, home().settings.gestationWeeks);
      assertEquals(24, home().settings.ageHours);
      assertEquals("\u00b5mol/L", ((Button) activity.findViewById(R.id.btnUnits)).getText());
      assertEquals("", ((EditText) activity.findViewById(R.id.EditTextNumBilirubin)).getText().toString());
      assertEquals("Enter the bilirubin level", result());
   }

   @Test
   public void inputsSurviveRecreate() {
      choose(R.id.ListDialogButton, 30 - HomeScreen.FIRST_WEEK);
      choose(R.id.btnAgePicker, 36);
      activity.findViewById(R.id.btnUnits).performClick();
      typeLevel("12");
      activity = controller.recreate().get();
      assertEquals(30, home().settings.gestationWeeks);
      assertEquals(36, home().settings.ageHours);
      assertTrue(home().settings.mgPerDl);
      assertEquals("Age: 36 hours", ((Button) activity.findViewById(R.id.btnAgePicker)).getText());
      // At 30 weeks and 36 hours the exchange line is 80 + 220 * 36 / 72 = 190 µmol/L.
      assertTrue(result(), result().startsWith("Perform an exchange transfusion"));
   }
}
