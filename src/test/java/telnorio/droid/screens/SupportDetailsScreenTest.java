/*
 * Opens SupportDetailsScreen the way the home drawer does, by replaying the intent that the drawer
 * item started. It checks that the screen loads the bundled support page and that the home menu
 * item finishes it. It also checks that the WebViewClient keeps links to that page but passes any
 * other link to the system as an ACTION_VIEW intent.
 */
package telnorio.droid.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ListView;

import com.telnorio.phototherapy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import telnorio.droidapp.common.activities.HomeActivity;

@RunWith(RobolectricTestRunner.class)
public class SupportDetailsScreenTest {
   static final String PAGE = "file:///android_asset/support.html";

   // Opens the support page as the drawer's Support item does.
   SupportDetailsScreen openSupport() {
      HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
      ((ListView) home.findViewById(R.id.left_drawer)).performItemClick(null, 2, 2);
      // Robolectric records started activities instead of launching them, so the screen is built
      // from the recorded intent, which carries the page URL as its data.
      Intent intent = shadowOf(home).getNextStartedActivity();
      return Robolectric.buildActivity(SupportDetailsScreen.class, intent).setup().get();
   }

   @Test
   public void showsThePageAndHomeFinishes() {
      SupportDetailsScreen screen = openSupport();
      WebView webView = screen.findViewById(R.id.SupportWebView);
      assertEquals(PAGE, shadowOf(webView).getLastLoadedUrl());

      shadowOf(screen).clickMenuItem(android.R.id.home);
      assertTrue(screen.isFinishing());
   }

   @Test
   public void clientKeepsItsPageAndHandsOtherLinksToTheSystem() {
      SupportDetailsScreen screen = openSupport();
      WebView webView = screen.findViewById(R.id.SupportWebView);
      WebViewClient client = shadowOf(webView).getWebViewClient();

      // false lets the WebView load a link to its own page, and no intent may be started for it.
      assertFalse(client.shouldOverrideUrlLoading(webView, PAGE + "#top"));
      assertEquals(null, shadowOf(screen).getNextStartedActivity());

      assertTrue(client.shouldOverrideUrlLoading(webView, "mailto:support@example.com"));
      Intent started = shadowOf(screen).getNextStartedActivity();
      assertEquals(Intent.ACTION_VIEW, started.getAction());
      assertEquals("mailto:support@example.com", started.getDataString());
   }
}
