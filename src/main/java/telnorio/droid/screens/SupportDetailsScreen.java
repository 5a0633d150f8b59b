/*
 * Shows a page in a WebView, taking its address from the starting intent's data, with the action
 * bar's up button closing the screen. The static block registers the two n_ methods with the Mono
 * runtime, and onCreate and onOptionsItemSelected forward to them. n_onCreate installs a
 * SupportDetailsScreen_PodWebViewClient built with the same address before loading it, so links
 * that leave that page are handed off rather than shown here.
 */
package telnorio.droid.screens;

import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;

import com.telnorio.phototherapy.R;

import java.util.ArrayList;

import mono.android.IGCUserPeer;
import mono.android.TypeManager;

// Java peer of the managed screen; every callback is forwarded to the managed implementation.
public class SupportDetailsScreen extends BaseScreen implements IGCUserPeer {
   static final String __md_methods;
   ArrayList refList;

   static {
      // There are two entries, one per n_ method below. A name or signature mismatch leaves
      // that method unbound.
      __md_methods = "n_onCreate:(Landroid/os/Bundle;)V:GetOnCreate_Landroid_os_Bundle_Handler\nn_onOptionsItemSelected:(Landroid/view/MenuItem;)Z:GetOnOptionsItemSelected_Landroid_view_MenuItem_Handler\n";
      // Registers the class under its managed type name, once at class load, so the runtime can
      // bind the listed n_ methods.
      mono.android.Runtime.register("TELNORIO.Droid.Screens.SupportDetailsScreen, TELNORIO.Droid, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null",
            SupportDetailsScreen.class, __md_methods);
   }

   public SupportDetailsScreen() throws Throwable {
      // Only this exact class activates the managed type; a subclass is left to activate its own.
      if (getClass() == SupportDetailsScreen.class) {
         TypeManager.Activate("TELNORIO.Droid.Screens.SupportDetailsScreen, TELNORIO.Droid, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null",
               "", this, new Object[0]);
      }
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      n_onCreate(savedInstanceState);
   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      return n_onOptionsItemSelected(item);
   }

   @Override
   public void monodroidAddReference(Object o) {
      if (refList == null) {
         refList = new ArrayList<>();
      }
      refList.add(o);
   }

   @Override
   public void monodroidClearReferences() {
      if (refList != null) {
         refList.clear();
      }
   }

   private void n_onCreate(Bundle p0) {
      super.onCreate(p0);
      setContentView(R.layout.supportdetailsscreen);
      getActionBar().setDisplayHomeAsUpEnabled(true);
      // The address comes from the intent's data; HomeActivity sends the bundled support.html this
      // way.
      String page = getIntent().getDataString();
      WebView webView = findViewById(R.id.SupportWebView);
      try {
         // The client's constructor is declared to throw Throwable, so any failure is wrapped in
         // an unchecked exception to fit onCreate's signature.
         webView.setWebViewClient(new SupportDetailsScreen_PodWebViewClient(page));
      } catch (Throwable e) {
         throw new RuntimeException(e);
      }
      // Loaded after the client is set, so links clicked in this first page already go through it.
      webView.loadUrl(page);
   }

   private boolean n_onOptionsItemSelected(MenuItem p0) {
      // The up arrow enabled in n_onCreate arrives as android.R.id.home, and finishing returns to
      // the screen that started this one; any other item goes to the base class.
      if (p0.getItemId() == android.R.id.home) {
         finish();
         return true;
      }
      return super.onOptionsItemSelected(p0);
   }
}
