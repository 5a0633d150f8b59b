/*
 * Builds HomeActivity through its full start-up with Robolectric, draws the laid-out window into a
 * bitmap and saves it as a PNG, then prints where the file went. The NATIVE graphics mode makes
 * the canvas paint real pixels.
 */
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import telnorio.droidapp.common.activities.HomeActivity;

// Starts the app as Android would and writes its screen to target/launch/home.png.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {
   @Test
   public void launch() throws Exception {
      Activity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
      View screen = activity.getWindow().getDecorView();
      // Relies on setup() having laid out the decor view, because createBitmap rejects a zero
      // width or height.
      Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
      screen.draw(new Canvas(bitmap));
      File file = new File("target/launch/home.png");
      // The folder may not exist yet, and FileOutputStream would fail without it.
      file.getParentFile().mkdirs();
      try (FileOutputStream out = new FileOutputStream(file)) {
         bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
      }
      System.out.println("Screen written to " + file.getAbsolutePath());
   }
}
