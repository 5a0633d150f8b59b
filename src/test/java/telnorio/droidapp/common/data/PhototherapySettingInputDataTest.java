/*
 * Checks both lines at the ends of each straight piece, each value traced by hand to a 0.001
 * tolerance. Term inputs are tried at birth, at 24 and 72 hours and past the caps. 37 weeks is
 * tried at birth, mid-rise and from 72 hours on.
 */
package telnorio.droidapp.common.data;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PhototherapySettingInputDataTest {
   static void assertThresholds(int weeks, int hours, double phototherapy, double exchange) {
      PhototherapySettingInputData data = new PhototherapySettingInputData();
      data.gestationWeeks = weeks;
      data.ageHours = hours;
      // The message names the inputs so that a failing case can be told apart.
      assertEquals(weeks + " w " + hours + " h", phototherapy, data.phototherapyThreshold(), 0.001);
      assertEquals(weeks + " w " + hours + " h", exchange, data.exchangeThreshold(), 0.001);
   }

   @Test
   public void thresholdsAtTheCorners() {
      assertThresholds(38, 0, 100, 100);
      assertThresholds(38, 24, 200, 300);
      assertThresholds(38, 72, 300, 450);
      assertThresholds(38, 96, 350, 450);
      assertThresholds(38, 120, 350, 450);
      assertThresholds(37, 0, 40, 80);
      assertThresholds(37, 36, 155, 225);
      assertThresholds(37, 72, 270, 370);
      assertThresholds(37, 96, 270, 370);
   }
}
