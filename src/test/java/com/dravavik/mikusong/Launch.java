package com.dravavik.mikusong;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start, with Robolectric as Android's host: starts the launcher activity that the manifest
 * names and writes what its screen shows to target/home.png. With -Dkeyword it types that keyword,
 * taps search and writes the results screen to target/results.png (-Dyoutube.rootUrl points the
 * app at the YouTube stand-in). Not a test: `mvn -B test -Dtest=Launch` runs it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity home = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        draw(home, "target/home.png");

        String keyword = System.getProperty("keyword");
        if (keyword == null) return;
        ((EditText) home.findViewById(R.id.editKeyword)).setText(keyword);
        home.findViewById(R.id.btn_search).performClick();
        Intent search = shadowOf(home).getNextStartedActivity();
        Activity results = Robolectric.buildActivity(SearchActivity.class, search).setup().get();
        for (int i = 0; i < 200 && ShadowDialog.getLatestDialog().isShowing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        Thread.sleep(1000); // the thumbnails
        shadowOf(Looper.getMainLooper()).idle();
        draw(results, "target/results.png");
    }

    private static void draw(Activity activity, String file) throws Exception {
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("wrote " + file);
    }
}
