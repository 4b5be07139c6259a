/*
 * Launches the app's launcher activity under Robolectric, draws its window into a bitmap, saves it
 * as a PNG and prints the file's location. launcherIntent resolves the MAIN/LAUNCHER activity of
 * this package through the package manager, and launcherActivity loads that class, so the screen
 * started is whichever one the manifest declares.
 */
package com.obtavel.littleangel;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import example.school.SchoolServer;

/**
 * The start (not a test, left out of the default run): launches the manifest's launcher activity in
 * Robolectric with the replacement school server running, and saves a picture of its screen.
 * Run it with: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    static Intent launcherIntent() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // get(0) takes the first match and throws IndexOutOfBoundsException when no launcher
        // activity exists.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(intent, 0).get(0);
        return intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
    }

    @SuppressWarnings("unchecked")
    static Class<? extends Activity> launcherActivity() throws ClassNotFoundException {
        return (Class<? extends Activity>) Class.forName(launcherIntent().getComponent().getClassName());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void start() throws Exception {
        SchoolServer.start();
        Activity activity = Robolectric.buildActivity(launcherActivity(), launcherIntent()).setup().visible().get();
        View decor = activity.getWindow().getDecorView();
        int w = decor.getWidth(), h = decor.getHeight();
        // A window that has not been laid out has zero size, which createBitmap rejects, so it is
        // laid out at 480 by 800.
        if (w == 0 || h == 0) {
            w = 480;
            h = 800;
            decor.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, w, h);
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The output folder comes from the school.buildDir property and defaults to "target".
        File out = new File(System.getProperty("school.buildDir", "target"), "start.png");
        FileOutputStream stream = new FileOutputStream(out);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        stream.close();
        System.out.println("Started " + activity.getClass().getName() + "; its screen is saved in " + out.getAbsolutePath());
    }
}
