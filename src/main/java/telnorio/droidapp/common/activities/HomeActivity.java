/*
 * Hosts HomeScreen, WeightSettings and PDFSettings in fixed frames and switches between a home
 * page and a settings page by showing or hiding them, driven by a navigation drawer. n_onCreate
 * builds the drawer, its three entries and the action-bar toggle. It adds the fragments on a first
 * start or reads the saved page number on a restart, then calls showPage. The page number is the
 * only state the activity saves itself; the fragments come back through the fragment manager.
 * Configuration changes, the post-create sync and option selections are forwarded to the drawer
 * toggle to keep its indicator in step.
 */
package telnorio.droidapp.common.activities;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.telnorio.phototherapy.R;

import telnorio.droid.screens.PDFSettings;
import telnorio.droid.screens.SupportDetailsScreen;
import telnorio.droid.screens.WeightSettings;
import telnorio.droidapp.common.data.PhototherapySettingInputData;

import java.util.ArrayList;

import mono.android.IGCUserPeer;
import mono.android.TypeManager;

// Java peer of the managed activity; every callback is forwarded to the managed implementation.
public class HomeActivity extends FragmentActivity implements IGCUserPeer
{
	static final String __md_methods;
	ArrayList refList;
	DrawerLayout drawer;
	ListView drawerList;
	ActionBarDrawerToggle drawerToggle;
	// The page shown: HOME_PAGE or SETTINGS_PAGE.
	int page;

	/**
	 * Drawer positions map straight onto these: entry 0 is home, 1 is settings, 2 is support, so
	 * the array in n_onCreate must keep that order.
	 */
	static final int HOME_PAGE = 0;
	static final int SETTINGS_PAGE = 1;
	static final int SUPPORT_ITEM = 2;

	static {
		// There are nine entries, one per n_ method below. A name or signature mismatch leaves
		// that method unbound.
		__md_methods = "n_onCreate:(Landroid/os/Bundle;)V:GetOnCreate_Landroid_os_Bundle_Handler\nn_onSaveInstanceState:(Landroid/os/Bundle;)V:GetOnSaveInstanceState_Landroid_os_Bundle_Handler\nn_onStart:()V:GetOnStartHandler\nn_onPostCreate:(Landroid/os/Bundle;)V:GetOnPostCreate_Landroid_os_Bundle_Handler\nn_onConfigurationChanged:(Landroid/content/res/Configuration;)V:GetOnConfigurationChanged_Landroid_content_res_Configuration_Handler\nn_onOptionsItemSelected:(Landroid/view/MenuItem;)Z:GetOnOptionsItemSelected_Landroid_view_MenuItem_Handler\nn_onPrepareOptionsMenu:(Landroid/view/Menu;)Z:GetOnPrepareOptionsMenu_Landroid_view_Menu_Handler\nn_onBackPressed:()V:GetOnBackPressedHandler\nn_onWindowFocusChanged:(Z)V:GetOnWindowFocusChanged_ZHandler\n";
		// Registers the nine n_ methods with the Mono runtime once, at class load.
		mono.android.Runtime.register ("telnorio.droidapp.common.activities.HomeActivity, Phototherapy, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null",
				HomeActivity.class, __md_methods);
	}

	public HomeActivity () throws Throwable
	{
		// Only this exact class activates the managed type; a subclass activates its own.
		if (getClass () == HomeActivity.class) {
			TypeManager.Activate ("telnorio.droidapp.common.activities.HomeActivity, Phototherapy, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null",
					"", this, new Object[0]);
		}
	}

	@Override
	public void onCreate (Bundle savedInstanceState)
	{
		n_onCreate (savedInstanceState);
	}

	@Override
	public void onSaveInstanceState (Bundle outState)
	{
		n_onSaveInstanceState (outState);
	}

	@Override
	public void onStart ()
	{
		n_onStart ();
	}

	@Override
	public void onPostCreate (Bundle savedInstanceState)
	{
		n_onPostCreate (savedInstanceState);
	}

	@Override
	public void onConfigurationChanged (Configuration newConfig)
	{
		n_onConfigurationChanged (newConfig);
	}

	@Override
	public boolean onOptionsItemSelected (MenuItem item)
	{
		return n_onOptionsItemSelected (item);
	}

	@Override
	public boolean onPrepareOptionsMenu (Menu menu)
	{
		return n_onPrepareOptionsMenu (menu);
	}

	@Override
	public void onBackPressed ()
	{
		n_onBackPressed ();
	}

	@Override
	public void onWindowFocusChanged (boolean hasFocus)
	{
		n_onWindowFocusChanged (hasFocus);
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

	private void n_onBackPressed ()
	{
		// Back first closes an open drawer; only with the drawer shut does it leave the activity.
		if (drawer.isDrawerOpen (drawerList)) {
			drawer.closeDrawer (drawerList);
		} else {
			super.onBackPressed ();
		}
	}

	private void n_onConfigurationChanged (Configuration p0)
	{
		super.onConfigurationChanged (p0);
		// The toggle has to hear about configuration changes to redraw its indicator.
		drawerToggle.onConfigurationChanged (p0);
	}

	private void n_onCreate (Bundle p0)
	{
		super.onCreate (p0);
		setContentView (R.layout.homeactivity);
		drawer = findViewById (R.id.drawer_layout);
		drawerList = findViewById (R.id.left_drawer);
		drawerList.setAdapter (new ArrayAdapter<String> (this, android.R.layout.simple_list_item_1, new String[] {
				getString (R.string.menu_option_home), getString (R.string.settings_dialog_title),
				getString (R.string.menu_option_support) }));
		drawerList.setOnItemClickListener (new AdapterView.OnItemClickListener () {
			@Override
			public void onItemClick (AdapterView<?> parent, View view, int position, long id)
			{
				selectItem (position);
			}
		});
		drawerToggle = new ActionBarDrawerToggle (this, drawer, R.drawable.ic_drawer_holo_light,
				R.string.drawer_open, R.string.drawer_close);
		// With the toggle as drawer listener, opening and closing the drawer updates the action
		// bar's indicator.
		drawer.setDrawerListener (drawerToggle);
		getActionBar ().setDisplayHomeAsUpEnabled (true);
		getActionBar ().setHomeButtonEnabled (true);

		// A null bundle means a first start, so the three fragments are added. On a restart the
		// fragment manager restores them itself, and adding them again would put duplicates in the
		// frames.
		if (p0 == null) {
			try {
				getSupportFragmentManager ().beginTransaction ()
						.add (R.id.home_frame, new HomeScreen (new PhototherapySettingInputData ()))
						.add (R.id.settings_frame, new WeightSettings ())
						.add (R.id.pdfsettings_frame, new PDFSettings ())
						.commit ();
			} catch (Throwable e) {
				throw new RuntimeException (e);
			}
			// Runs the adds at once so that findFragmentById in showPage finds each fragment; with
			// the commit still pending it would find none.
			getSupportFragmentManager ().executePendingTransactions ();
		} else {
			page = p0.getInt ("page");
		}
		// On a first start page is still 0, so HOME_PAGE is shown.
		showPage (page);
	}

	private boolean n_onOptionsItemSelected (MenuItem p0)
	{
		// The toggle handles the home button, opening or closing the drawer, and returns true;
		// other items fall through to the base class.
		return drawerToggle.onOptionsItemSelected (p0) || super.onOptionsItemSelected (p0);
	}

	private void n_onPostCreate (Bundle p0)
	{
		super.onPostCreate (p0);
		// Syncs the indicator after the drawer's own state has been restored, so it matches a
		// drawer left open.
		drawerToggle.syncState ();
	}

	private boolean n_onPrepareOptionsMenu (Menu p0)
	{
		// Hides every options item while the drawer is open and shows them again once it is
		// closed.
		boolean drawerOpen = drawer.isDrawerOpen (drawerList);
		for (int i = 0; i < p0.size (); i++) {
			p0.getItem (i).setVisible (!drawerOpen);
		}
		return super.onPrepareOptionsMenu (p0);
	}

	private void n_onSaveInstanceState (Bundle p0)
	{
		super.onSaveInstanceState (p0);
		// Only the page number is saved; n_onCreate reads it back under the same key.
		p0.putInt ("page", page);
	}

	private void n_onStart ()
	{
		super.onStart ();
	}

	private void n_onWindowFocusChanged (boolean p0)
	{
		super.onWindowFocusChanged (p0);
	}

	void selectItem (int position)
	{
		// Support opens a separate screen and leaves page unchanged; positions 0 and 1 go straight
		// to showPage.
		if (position == SUPPORT_ITEM) {
			startActivity (new Intent (this, SupportDetailsScreen.class)
					.setData (Uri.parse ("file:///android_asset/support.html")));
		} else {
			showPage (position);
		}
		// The drawer is closed in both cases, so the chosen content is in view.
		drawer.closeDrawer (drawerList);
	}

	// Home shows HomeScreen alone; Settings shows the two settings fragments in its place.
	void showPage (int newPage)
	{
		// Stored first, so n_onSaveInstanceState saves the page now visible.
		page = newPage;
		FragmentManager fragments = getSupportFragmentManager ();
		FragmentTransaction transaction = fragments.beginTransaction ();
		int[] frames = { R.id.home_frame, R.id.settings_frame, R.id.pdfsettings_frame };
		for (int frame : frames) {
			// The home frame is shown exactly when page is HOME_PAGE, the settings frames exactly
			// when it is not: for page 1 the home frame gives true == false and is hidden, the
			// settings frame gives false == false and is shown.
			if ((frame == R.id.home_frame) == (page == HOME_PAGE)) {
				transaction.show (fragments.findFragmentById (frame));
			} else {
				transaction.hide (fragments.findFragmentById (frame));
			}
		}
		transaction.commit ();
	}
}
