package telnorio.droidapp.common.activities;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Menu;
import android.view.MenuItem;

import java.util.ArrayList;

import mono.android.IGCUserPeer;
import mono.android.TypeManager;

// Java peer of the managed activity; every callback is forwarded to the managed implementation.
public class HomeActivity extends FragmentActivity implements IGCUserPeer
{
	static final String __md_methods;
	ArrayList refList;

	static {
		// There are nine entries, one per native method below. A name or signature mismatch leaves
		// that method unbound.
		__md_methods = "n_onCreate:(Landroid/os/Bundle;)V:GetOnCreate_Landroid_os_Bundle_Handler\nn_onSaveInstanceState:(Landroid/os/Bundle;)V:GetOnSaveInstanceState_Landroid_os_Bundle_Handler\nn_onStart:()V:GetOnStartHandler\nn_onPostCreate:(Landroid/os/Bundle;)V:GetOnPostCreate_Landroid_os_Bundle_Handler\nn_onConfigurationChanged:(Landroid/content/res/Configuration;)V:GetOnConfigurationChanged_Landroid_content_res_Configuration_Handler\nn_onOptionsItemSelected:(Landroid/view/MenuItem;)Z:GetOnOptionsItemSelected_Landroid_view_MenuItem_Handler\nn_onPrepareOptionsMenu:(Landroid/view/Menu;)Z:GetOnPrepareOptionsMenu_Landroid_view_Menu_Handler\nn_onBackPressed:()V:GetOnBackPressedHandler\nn_onWindowFocusChanged:(Z)V:GetOnWindowFocusChanged_ZHandler\n";
		mono.android.Runtime.register ("telnorio.droidapp.common.activities.HomeActivity, Phototherapy, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null",
				HomeActivity.class, __md_methods);
	}

	public HomeActivity () throws Throwable
	{
		// The exact-class check keeps a subclass from activating this managed type in place of its
		// own.
		if (getClass () == HomeActivity.class) {
			TypeManager.Activate ("telnorio.droidapp.common.activities.HomeActivity, Phototherapy, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null",
					"", this, new Object[0]);
		}
	}

	@Override
	public void onCreate (Bundle savedInstanceState)
	{
		// Android throws unless Activity.onCreate is reached. This override skips super, so the
		// managed handler must reach it.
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
		// This is delivered only for changes the manifest declares as handled. Other changes
		// recreate the activity instead.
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
		// Returning false keeps the menu from being shown.
		return n_onPrepareOptionsMenu (menu);
	}

	@Override
	public void onBackPressed ()
	{
		// There is no super call here, so the default back action happens only if the managed
		// handler invokes it.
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
		// The list is created on first add, so clearing an unused peer does nothing.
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

	private native void n_onBackPressed ();

	private native void n_onConfigurationChanged (Configuration p0);

	private native void n_onCreate (Bundle p0);

	private native boolean n_onOptionsItemSelected (MenuItem p0);

	private native void n_onPostCreate (Bundle p0);

	private native boolean n_onPrepareOptionsMenu (Menu p0);

	private native void n_onSaveInstanceState (Bundle p0);

	private native void n_onStart ();

	private native void n_onWindowFocusChanged (boolean p0);
}
