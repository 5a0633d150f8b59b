package telnorio.droidapp.common.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import telnorio.droidapp.common.data.PhototherapySettingInputData;

import java.util.ArrayList;

import mono.android.IGCUserPeer;
import mono.android.TypeManager;

// Java peer of the managed fragment; every callback is forwarded to the managed implementation.
public class HomeScreen extends Fragment implements IGCUserPeer
{
	static final String __md_methods;
	ArrayList refList;

	static {
		// There are seven entries, each a native method, its JNI signature and a managed handler.
		// All must match the declarations below exactly.
		__md_methods = "n_onCreateView:(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Landroid/os/Bundle;)Landroid/view/View;:GetOnCreateView_Landroid_view_LayoutInflater_Landroid_view_ViewGroup_Landroid_os_Bundle_Handler\nn_onSaveInstanceState:(Landroid/os/Bundle;)V:GetOnSaveInstanceState_Landroid_os_Bundle_Handler\nn_onViewStateRestored:(Landroid/os/Bundle;)V:GetOnViewStateRestored_Landroid_os_Bundle_Handler\nn_onStart:()V:GetOnStartHandler\nn_onResume:()V:GetOnResumeHandler\nn_onCreateOptionsMenu:(Landroid/view/Menu;Landroid/view/MenuInflater;)V:GetOnCreateOptionsMenu_Landroid_view_Menu_Landroid_view_MenuInflater_Handler\nn_onOptionsItemSelected:(Landroid/view/MenuItem;)Z:GetOnOptionsItemSelected_Landroid_view_MenuItem_Handler\n";
		mono.android.Runtime.register ("telnorio.droidapp.common.activities.HomeScreen, Phototherapy, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null",
				HomeScreen.class, __md_methods);
	}

	/**
	 * The settings object reaches the managed constructor through the argument array. The type
	 * string must name its managed type.
	 */
	public HomeScreen (PhototherapySettingInputData settings) throws Throwable
	{
		if (getClass () == HomeScreen.class) {
			TypeManager.Activate ("telnorio.droidapp.common.activities.HomeScreen, Phototherapy, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null",
					"telnorio.droidapp.common.data.PhototherapySettingInputData, Phototherapy, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null",
					this, new Object[]{settings});
		}
	}

	/**
	 * Android recreates fragments through this public no-argument constructor on restore, so
	 * settings given to the other constructor are not supplied then.
	 */
	public HomeScreen () throws Throwable
	{
		// Only the exact class activates, so a subclass's own activation is not duplicated.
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
		// savedInstanceState is null when there is no saved state to restore.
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
		// True marks the item as consumed; false lets other handlers see it.
		return n_onOptionsItemSelected (item);
	}

	@Override
	public void monodroidAddReference (Object o)
	{
		// The list is created lazily, so a clear before any add does nothing.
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

	private native void n_onCreateOptionsMenu (Menu p0, MenuInflater p1);

	private native View n_onCreateView (LayoutInflater p0, ViewGroup p1, Bundle p2);

	private native boolean n_onOptionsItemSelected (MenuItem p0);

	private native void n_onResume ();

	private native void n_onSaveInstanceState (Bundle p0);

	private native void n_onStart ();

	private native void n_onViewStateRestored (Bundle p0);
}
