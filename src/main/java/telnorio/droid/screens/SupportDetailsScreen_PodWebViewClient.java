/*
 * Decides, for each link followed in a WebView, whether the WebView loads it or another app opens
 * it. A URL beginning with the stored page address stays in the WebView; any other is sent out as
 * an ACTION_VIEW intent. The class registers its one n_ method with the Mono runtime, and the
 * public override forwards to it.
 */
package telnorio.droid.screens;

import mono.android.IGCUserPeer;

public class SupportDetailsScreen_PodWebViewClient
	extends
		android.webkit.WebViewClient
	implements
		IGCUserPeer
{
	// The address of the page this client shows; links within it stay in the WebView.
	java.lang.String page;

	public SupportDetailsScreen_PodWebViewClient () throws Throwable
	{
		super ();
		if (getClass () == SupportDetailsScreen_PodWebViewClient.class) {
			mono.android.TypeManager.Activate ("TELNORIO.Droid.Screens.SupportDetailsScreen/PodWebViewClient, TELNORIO.Droid, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null", "", this, new java.lang.Object[] {  });
		}
	}

	public SupportDetailsScreen_PodWebViewClient (java.lang.String p0) throws Throwable
	{
		super ();
		// Sets the prefix that n_shouldOverrideUrlLoading compares against, then activates the
		// managed type only when this exact class is constructed.
		page = p0;
		if (getClass () == SupportDetailsScreen_PodWebViewClient.class) {
			mono.android.TypeManager.Activate ("TELNORIO.Droid.Screens.SupportDetailsScreen/PodWebViewClient, TELNORIO.Droid, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null", "System.String, mscorlib, Version=2.0.5.0, Culture=neutral, PublicKeyToken=7cec85d7bea7798e", this, new java.lang.Object[] { p0 });
		}
	}

	static final String __md_methods;
	static {
		__md_methods = 
			"n_shouldOverrideUrlLoading:(Landroid/webkit/WebView;Ljava/lang/String;)Z:GetShouldOverrideUrlLoading_Landroid_webkit_WebView_Ljava_lang_String_Handler\n" +
			"";
		mono.android.Runtime.register ("TELNORIO.Droid.Screens.SupportDetailsScreen/PodWebViewClient, TELNORIO.Droid, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null", SupportDetailsScreen_PodWebViewClient.class, __md_methods);
	}

	@Override
	public boolean shouldOverrideUrlLoading (android.webkit.WebView p0, java.lang.String p1)
	{
		return n_shouldOverrideUrlLoading (p0, p1);
	}

	private boolean n_shouldOverrideUrlLoading (android.webkit.WebView p0, java.lang.String p1)
	{
		if (p1.startsWith (page))
			return false;
		// Started from the WebView's own context; returning true tells the WebView not to load the
		// URL itself.
		p0.getContext ().startActivity (new android.content.Intent (android.content.Intent.ACTION_VIEW, android.net.Uri.parse (p1)));
		return true;
	}

	java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		// Allocated on the first reference only.
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
