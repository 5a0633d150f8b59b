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
public class WeightSettings extends Fragment implements IGCUserPeer {
   static final String __md_methods;
   ArrayList refList;
   CheckBox chkAPLS;
   CheckBox chkWHO;

   static {
      // Entries are separated by "\n". Each names an n_ method, its JNI signature and a managed
      // handler, and must match a declaration below or that method stays unbound.
      __md_methods = "n_onCreateView:(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Landroid/os/Bundle;)Landroid/view/View;:GetOnCreateView_Landroid_view_LayoutInflater_Landroid_view_ViewGroup_Landroid_os_Bundle_Handler\nn_onCreateOptionsMenu:(Landroid/view/Menu;Landroid/view/MenuInflater;)V:GetOnCreateOptionsMenu_Landroid_view_Menu_Landroid_view_MenuInflater_Handler\nn_onSaveInstanceState:(Landroid/os/Bundle;)V:GetOnSaveInstanceState_Landroid_os_Bundle_Handler\nn_onViewStateRestored:(Landroid/os/Bundle;)V:GetOnViewStateRestored_Landroid_os_Bundle_Handler\n";
      // Static initialisation runs before any constructor, so registration always precedes
      // activation and callbacks.
      mono.android.Runtime.register("TELNORIO.Droid.Screens.WeightSettings, TELNORIO.Droid, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null",
            WeightSettings.class, __md_methods);
   }

   public WeightSettings() throws Throwable {
      // A subclass skips this and activates its own managed type, so activation happens once per
      // instance.
      if (getClass() == WeightSettings.class) {
         TypeManager.Activate("TELNORIO.Droid.Screens.WeightSettings, TELNORIO.Droid, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null",
               "", this, new Object[0]);
      }
   }

   public WeightSettings(String s) throws Throwable {
      if (getClass() == WeightSettings.class) {
         // The parameter-type string and the argument array must agree; here that is one String,
         // passed as s.
         TypeManager.Activate("TELNORIO.Droid.Screens.WeightSettings, TELNORIO.Droid, Version=1.0.0.0, Culture=neutral, PublicKeyToken=null",
               "System.String, mscorlib, Version=2.0.5.0, Culture=neutral, PublicKeyToken=7cec85d7bea7798e", this,
               new Object[]{s});
      }
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // A null return leaves the fragment without a view.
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
      // The list is created lazily, so a clear before any add does nothing.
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
      p0.clear();
   }

   private View n_onCreateView(LayoutInflater p0, ViewGroup p1, Bundle p2) {
      setHasOptionsMenu(true);
      View view = p0.inflate(R.layout.weightsettings, p1, false);
      chkAPLS = view.findViewById(R.id.chkAPLS);
      chkWHO = view.findViewById(R.id.chkWHO);
      chkAPLS.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            select("APLS");
         }
      });
      chkWHO.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            select("WHO");
         }
      });
      return view;
   }

   private void n_onSaveInstanceState(Bundle p0) {
      super.onSaveInstanceState(p0);
   }

   private void n_onViewStateRestored(Bundle p0) {
      super.onViewStateRestored(p0);
      show(PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("WeightFormula", "APLS"));
   }

   // Stores the choice under "WeightFormula" and checks its box alone.
   void select(String value) {
      PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putString("WeightFormula", value).apply();
      show(value);
   }

   void show(String value) {
      chkAPLS.setChecked(value.equals("APLS"));
      chkWHO.setChecked(value.equals("WHO"));
   }
}
