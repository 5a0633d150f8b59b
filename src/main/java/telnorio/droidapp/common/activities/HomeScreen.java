/*
 * Takes a bilirubin level with a baby's gestation and age and shows whether to start phototherapy
 * or perform an exchange transfusion, together with both thresholds. The inputs live in a
 * PhototherapySettingInputData that the buttons, list dialogs and unit toggle change, each change
 * followed by showInputs. showInputs relabels the buttons and calls showResult, which typing into
 * the level field also triggers. Gestation, age and unit go into the instance-state bundle and are
 * read back in n_onViewStateRestored. That method also creates the settings object when the
 * fragment was built without one. The menu's clear item resets the inputs.
 */
package telnorio.droidapp.common.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.telnorio.phototherapy.R;

import telnorio.droidapp.common.data.PhototherapySettingInputData;

import java.util.ArrayList;
import java.util.Locale;

import mono.android.IGCUserPeer;
import mono.android.TypeManager;

// Java peer of the managed fragment; every callback is forwarded to the managed implementation.
public class HomeScreen extends Fragment implements IGCUserPeer
{
	static final String __md_methods;
	ArrayList refList;
	/**
	 * Passed in by HomeActivity on a first start; it stays null under the no-argument constructor
	 * until n_onViewStateRestored creates one.
	 */
	PhototherapySettingInputData settings;
	Button gestationButton;
	Button ageButton;
	EditText bilirubinText;
	Button unitsButton;
	TextView resultText;

	/**
	 * Micromoles per litre in one mg/dL; showResult divides by it to turn the thresholds into
	 * mg/dL.
	 */
	static final double MICROMOL_PER_MG_DL = 17.1;
	/**
	 * The gestation list runs from FIRST_WEEK to LAST_WEEK weeks, 20 entries, and the age list
	 * from 0 to LAST_HOUR hours, 121 entries.
	 */
	static final int FIRST_WEEK = 23;
	static final int LAST_WEEK = 42;
	static final int LAST_HOUR = 120;

	static {
		// There are seven entries, each an n_ method, its JNI signature and a managed handler.
		// All must match the declarations below exactly.
		__md_methods = "n_onCreateView:(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Landroid/os/Bundle;)Landroid/view/View;:GetOnCreateView_Landroid_view_LayoutInflater_Landroid_view_ViewGroup_Landroid_os_Bundle_Handler\nn_onSaveInstanceState:(Landroid/os/Bundle;)V:GetOnSaveInstanceState_Landroid_os_Bundle_Handler\nn_onViewStateRestored:(Landroid/os/Bundle;)V:GetOnViewStateRestored_Landroid_os_Bundle_Handler\nn_onStart:()V:GetOnStartHandler\nn_onResume:()V:GetOnResumeHandler\nn_onCreateOptionsMenu:(Landroid/view/Menu;Landroid/view/MenuInflater;)V:GetOnCreateOptionsMenu_Landroid_view_Menu_Landroid_view_MenuInflater_Handler\nn_onOptionsItemSelected:(Landroid/view/MenuItem;)Z:GetOnOptionsItemSelected_Landroid_view_MenuItem_Handler\n";
		// Registers the seven n_ methods with the Mono runtime once, at class load.
		mono.android.Runtime.register ("telnorio.droidapp.common.activities.HomeScreen, Phototherapy, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null",
				HomeScreen.class, __md_methods);
	}

	public HomeScreen (PhototherapySettingInputData settings) throws Throwable
	{
		// Stored before activation, and the managed constructor taking the settings object is
		// activated only for this exact class.
		this.settings = settings;
		if (getClass () == HomeScreen.class) {
			TypeManager.Activate ("telnorio.droidapp.common.activities.HomeScreen, Phototherapy, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null",
					"telnorio.droidapp.common.data.PhototherapySettingInputData, Phototherapy, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null",
					this, new Object[]{settings});
		}
	}

	/**
	 * Leaves settings null; n_onViewStateRestored fills it in.
	 */
	public HomeScreen () throws Throwable
	{
		if (getClass () == HomeScreen.class) {
			TypeManager.Activate ("telnorio.droidapp.common.activities.HomeScreen, Phototherapy, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null",
					"", this, new Object[0]);
		}
	}

	@Override
	public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		return n_onCreateView (inflater, container, savedInstanceState);
	}

	@Override
	public void onSaveInstanceState (Bundle outState)
	{
		n_onSaveInstanceState (outState);
	}

	@Override
	public void onViewStateRestored (Bundle savedInstanceState)
	{
		n_onViewStateRestored (savedInstanceState);
	}

	@Override
	public void onStart ()
	{
		n_onStart ();
	}

	@Override
	public void onResume ()
	{
		n_onResume ();
	}

	@Override
	public void onCreateOptionsMenu (Menu menu, MenuInflater inflater)
	{
		n_onCreateOptionsMenu (menu, inflater);
	}

	@Override
	public boolean onOptionsItemSelected (MenuItem item)
	{
		return n_onOptionsItemSelected (item);
	}

	@Override
	public void monodroidAddReference (Object o)
	{
		if (refList == null) {
			refList = new ArrayList<> ();
		}
		refList.add (o);
	}

	@Override
	public void monodroidClearReferences ()
	{
		if (refList != null) {
			refList.clear ();
		}
	}

	private void n_onCreateOptionsMenu (Menu p0, MenuInflater p1)
	{
		// Inflates the home menu that holds the clear item handled in n_onOptionsItemSelected;
		// setHasOptionsMenu in n_onCreateView makes this get called.
		p1.inflate (R.menu.main_menu_home, p0);
	}

	private View n_onCreateView (LayoutInflater p0, ViewGroup p1, Bundle p2)
	{
		setHasOptionsMenu (true);
		View view = p0.inflate (R.layout.homescreen, p1, false);
		gestationButton = view.findViewById (R.id.ListDialogButton);
		ageButton = view.findViewById (R.id.btnAgePicker);
		bilirubinText = view.findViewById (R.id.EditTextNumBilirubin);
		unitsButton = view.findViewById (R.id.btnUnits);
		resultText = view.findViewById (R.id.tvActionResult);
		gestationButton.setOnClickListener (new View.OnClickListener () {
			@Override
			public void onClick (View v)
			{
				showListDialog (true);
			}
		});
		ageButton.setOnClickListener (new View.OnClickListener () {
			@Override
			public void onClick (View v)
			{
				showListDialog (false);
			}
		});
		unitsButton.setOnClickListener (new View.OnClickListener () {
			@Override
			public void onClick (View v)
			{
				// Flips only the unit; the number typed stays as it is and is read in the new unit
				// by showResult.
				settings.mgPerDl = !settings.mgPerDl;
				showInputs ();
			}
		});
		bilirubinText.addTextChangedListener (new TextWatcher () {
			@Override
			public void beforeTextChanged (CharSequence s, int start, int count, int after)
			{
			}

			@Override
			public void onTextChanged (CharSequence s, int start, int before, int count)
			{
			}

			@Override
			public void afterTextChanged (Editable s)
			{
				// Every edit recomputes the verdict.
				showResult ();
			}
		});
		return view;
	}

	private boolean n_onOptionsItemSelected (MenuItem p0)
	{
		if (p0.getItemId () == R.id.menuclearvalues) {
			// Resets the settings, then empties the level, which itself triggers showResult
			// through the watcher, then relabels the buttons.
			settings.reset ();
			bilirubinText.setText ("");
			showInputs ();
			return true;
		}
		return super.onOptionsItemSelected (p0);
	}

	private void n_onResume ()
	{
		super.onResume ();
	}

	private void n_onSaveInstanceState (Bundle p0)
	{
		super.onSaveInstanceState (p0);
		// The typed level is not put here; only these three settings are kept in the bundle.
		p0.putInt ("gestationWeeks", settings.gestationWeeks);
		p0.putInt ("ageHours", settings.ageHours);
		p0.putBoolean ("mgPerDl", settings.mgPerDl);
	}

	private void n_onStart ()
	{
		super.onStart ();
	}

	private void n_onViewStateRestored (Bundle p0)
	{
		super.onViewStateRestored (p0);
		// Under the no-argument constructor there is no settings object yet, so a fresh one is
		// made.
		if (settings == null) {
			settings = new PhototherapySettingInputData ();
		}
		if (p0 != null) {
			// Each key falls back to the current value, so a bundle without it leaves that setting
			// unchanged.
			settings.gestationWeeks = p0.getInt ("gestationWeeks", settings.gestationWeeks);
			settings.ageHours = p0.getInt ("ageHours", settings.ageHours);
			settings.mgPerDl = p0.getBoolean ("mgPerDl", settings.mgPerDl);
		}
		// Runs after the views exist, so the buttons show the restored values.
		showInputs ();
	}

	// The weeks or the hours to choose from; the one chosen becomes the gestation or the age.
	void showListDialog (final boolean gestation)
	{
		// For gestation the list is 23 to 42, 20 items; for age it is 0 to 120, 121 items. The
		// chosen index plus first gives the value, so index 2 means 25 weeks or 2 hours.
		final int first = gestation ? FIRST_WEEK : 0;
		String[] items = new String[(gestation ? LAST_WEEK : LAST_HOUR) - first + 1];
		for (int i = 0; i < items.length; i++) {
			items[i] = (first + i) + (gestation ? " weeks" : " hours");
		}
		new AlertDialog.Builder (getActivity ())
				.setTitle (gestation ? R.string.gestational_age_dialog_title : R.string.select_age_dialog_title)
				.setItems (items, new DialogInterface.OnClickListener () {
					@Override
					public void onClick (DialogInterface dialog, int which)
					{
						if (gestation) {
							settings.gestationWeeks = first + which;
						} else {
							settings.ageHours = first + which;
						}
						showInputs ();
					}
				})
				.show ();
	}

	void showInputs ()
	{
		gestationButton.setText ("Gestation: " + settings.gestationWeeks + " weeks");
		ageButton.setText ("Age: " + settings.ageHours + " hours");
		unitsButton.setText (unit ());
		showResult ();
	}

	String unit ()
	{
		return settings.mgPerDl ? "mg/dL" : "\u00b5mol/L";
	}

	// The verdict for the level typed, in the unit in use, with both thresholds in that unit.
	void showResult ()
	{
		if (settings == null) {
			return; // the view is being restored; n_onViewStateRestored shows the result
		}
		double level;
		try {
			// Empty or non-numeric text throws here, and the user is asked for a level instead of
			// given a verdict.
			level = Double.parseDouble (bilirubinText.getText ().toString ());
		} catch (NumberFormatException e) {
			resultText.setText ("Enter the bilirubin level");
			return;
		}
		// The code treats the thresholds as µmol/L: in that unit factor is 1, while in mg/dL they
		// are divided by 17.1, so 342 becomes 20.0.
		double factor = settings.mgPerDl ? 1 / MICROMOL_PER_MG_DL : 1;
		double phototherapy = settings.phototherapyThreshold () * factor;
		double exchange = settings.exchangeThreshold () * factor;
		String verdict;
		// Exchange is tested first, so a level above both thresholds gets the exchange verdict;
		// both tests are strict, so a level exactly at a threshold falls to the next branch.
		if (level > exchange) {
			verdict = "Perform an exchange transfusion";
		} else if (level > phototherapy) {
			verdict = "Start phototherapy";
		} else {
			verdict = "No phototherapy needed";
		}
		// mg/dL thresholds show one decimal and µmol/L none; Locale.US keeps the decimal separator
		// a dot.
		String format = settings.mgPerDl ? "%.1f" : "%.0f";
		resultText.setText (verdict
				+ "\nPhototherapy threshold: " + String.format (Locale.US, format, phototherapy) + " " + unit ()
				+ "\nExchange threshold: " + String.format (Locale.US, format, exchange) + " " + unit ());
	}
}
