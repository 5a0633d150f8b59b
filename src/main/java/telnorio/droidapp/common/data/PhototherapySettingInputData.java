/*
 * Keeps the gestation, age and unit choice of one check and turns gestation and age into the two
 * bilirubin lines. From 38 weeks on the lines follow fixed slopes with caps, and below that they
 * rise straight to 72 hours. mgPerDl never changes either line.
 */
package telnorio.droidapp.common.data;

// The inputs of the phototherapy check, and the treatment thresholds (µmol/L) they give.
public class PhototherapySettingInputData
{
	public int gestationWeeks;
	public int ageHours;
	public boolean mgPerDl;

	public PhototherapySettingInputData ()
	{
		reset ();
	}

	public void reset ()
	{
		gestationWeeks = 40;
		ageHours = 24;
		mgPerDl = false;
	}

	public double phototherapyThreshold ()
	{
		if (gestationWeeks >= 38) {
			if (ageHours <= 24)
				return 100 + 25.0 * ageHours / 6;
			// 48 hours gives min(350, 200 + 25 * 24 / 12) = 250.
			return Math.min (350, 200 + 25.0 * (ageHours - 24) / 12);
		}
		return preterm (40, 10 * gestationWeeks - 100);
	}

	public double exchangeThreshold ()
	{
		if (gestationWeeks >= 38)
			return Math.min (450, 100 + 25.0 * ageHours / 3);
		return preterm (80, 10 * gestationWeeks);
	}

	// A preterm line rises straight from its value at birth to its value at 72 hours, then stays.
	private double preterm (double atBirth, double from72Hours)
	{
		if (ageHours >= 72)
			return from72Hours;
		return atBirth + (from72Hours - atBirth) * ageHours / 72;
	}
}
