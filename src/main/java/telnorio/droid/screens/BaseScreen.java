package telnorio.droid.screens;

import android.app.Activity;

// The base of the app's screens.
public class BaseScreen extends Activity {
}
