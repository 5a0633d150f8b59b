/*
 * Lets the user pick one of two values, "WebPage" or "InternalApp", for the "PdfViewer" entry in
 * the default shared preferences, shown as two check boxes. The static block registers the class's
 * n_ methods with the Mono runtime, and each lifecycle override calls its n_ counterpart.
 * n_onCreateView inflates the layout and wires each box to select. n_onViewStateRestored then
 * reads the stored value, defaulting to "WebPage", and show checks the matching box. select writes
 * the preference before it redraws, so the stored value and the boxes agree.
 */
package telnorio.droid.screens;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.telnorio.phototherapy.R;

import java.util.ArrayList;

import mono.android.IGCUserPeer;
import mono.android.TypeManager;

// Java peer of the managed fragment; every callback is forwarded to the managed implementation.
public class PDFSettings extends Fragment implements IGCUserPeer {
   static final String __md_methods;
   /**
    * Objects the managed runtime hands over through monodroidAddReference; holding them here keeps
    * them reachable from Java until monodroidClearReferences empties the list.
    */
   ArrayList refList;
   /**
    * Set in n_onCreateView; show uses both boxes, so it must not run before the view has been
    * created.
    */
   CheckBox chkWebPage;
   CheckBox chkInternalApp;

   static {
      // Each newline-terminated entry gives an n_ method name, its JNI signature and a managed
      // handler. Each entry must match a declaration below exactly, or that method stays unbound.
      __md_methods = "n_onCreateView:(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Landroid/os/Bundle;)Landroid/view/View;:GetOnCreateView_Landroid_view_LayoutInflater_Landroid_view_ViewGroup_Landroid_os_Bundle_Handler\nn_onCreateOptionsMenu:(Landroid/view/Menu;Landroid/view/MenuInflater;)V:GetOnCreateOptionsMenu_Landroid_view_Menu_Landroid_view_MenuInflater_Handler\nn_onSaveInstanceState:(Landroid/os/Bundle;)V:GetOnSaveInstanceState_Landroid_os_Bundle_Handler\nn_onViewStateRestored:(Landroid/os/Bundle;)V:GetOnViewStateRestored_Landroid_os_Bundle_Handler\n";
      // Binds this Java class to its managed type name, once when the class is loaded, so the
      // runtime can route the listed n_ methods.
      mono.android.Runtime.register("TELNORIO.Droid.Screens.PDFSettings, TELNORIO.Droid, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null",
            PDFSettings.class, __md_methods);
   }

   public PDFSettings() throws Throwable {
      // A managed instance is activated only when this exact class is constructed; a subclass
      // activates its own type, so no second managed instance is made.
      if (getClass() == PDFSettings.class) {
         TypeManager.Activate("TELNORIO.Droid.Screens.PDFSettings, TELNORIO.Droid, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null",
               "", this, new Object[0]);
      }
   }

   /**
    * Works like the no-argument constructor, but passes the string on to the managed constructor
    * that takes one System.String.
    */
   public PDFSettings(String s) throws Throwable {
      if (getClass() == PDFSettings.class) {
         TypeManager.Activate("TELNORIO.Droid.Screens.PDFSettings, TELNORIO.Droid, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null",
               "System.String, mscorlib, Version=2.0.5.0, Culture=neutral, PublicKeyToken=7cec85d7bea7798e", this,
               new Object[]{s});
      }
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      return n_onCreateView(inflater, container, savedInstanceState);
   }

   @Override
   public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
      n_onCreateOptionsMenu(menu, inflater);
   }

   @Override
   public void onSaveInstanceState(Bundle bundle) {
      n_onSaveInstanceState(bundle);
   }

   @Override
   public void onViewStateRestored(Bundle bundle) {
      n_onViewStateRestored(bundle);
   }

   @Override
   public void monodroidAddReference(Object o) {
      // The list is made on the first reference only, so a peer that never receives one allocates
      // nothing.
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

   private void n_onCreateOptionsMenu(Menu p0, MenuInflater p1) {
      // Empties the menu it is handed, so no options items are shown from it; setHasOptionsMenu in
      // n_onCreateView is what makes this get called.
      p0.clear();
   }

   private View n_onCreateView(LayoutInflater p0, ViewGroup p1, Bundle p2) {
      setHasOptionsMenu(true);
      // Passing false means the view is returned for the fragment manager to attach to the
      // container, not attached here.
      View view = p0.inflate(R.layout.pdfsettings, p1, false);
      chkWebPage = view.findViewById(R.id.chkWebPage);
      chkInternalApp = view.findViewById(R.id.chkInternalApp);
      // A click toggles the box before this listener runs; select then calls show, which sets both
      // boxes, so clicking an already checked box leaves it checked and the pair acts like a radio
      // group.
      chkWebPage.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            select("WebPage");
         }
      });
      chkInternalApp.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            select("InternalApp");
         }
      });
      return view;
   }

   private void n_onSaveInstanceState(Bundle p0) {
      // Nothing of this fragment goes into the bundle; the choice is kept in the shared
      // preferences instead.
      super.onSaveInstanceState(p0);
   }

   private void n_onViewStateRestored(Bundle p0) {
      super.onViewStateRestored(p0);
      // Runs after n_onCreateView has found the boxes. With nothing stored, the default "WebPage"
      // checks the first box; a stored value matching neither name leaves both unchecked.
      show(PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("PdfViewer", "WebPage"));
   }

   // Stores the choice under "PdfViewer" and checks its box alone.
   void select(String value) {
      // apply updates the in-memory preferences at once and writes to disk in the background, so a
      // later read here already sees the new value.
      PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putString("PdfViewer", value).apply();
      show(value);
   }

   /**
    * Checks the box whose name equals value and unchecks the other; value must not be null, since
    * equals is called on it.
    */
   void show(String value) {
      chkWebPage.setChecked(value.equals("WebPage"));
      chkInternalApp.setChecked(value.equals("InternalApp"));
   }
}
