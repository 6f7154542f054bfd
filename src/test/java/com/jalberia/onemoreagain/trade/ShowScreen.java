/*
 * Runs as a command-line program that shows one app screen without a device. main hands the class
 * to JUnitCore so the Robolectric runner sets up the Android environment. Before the test runs,
 * the backend is started, so the Activity's first requests find it. show() picks the Activity,
 * optionally applies resource qualifiers, starts it and drains the main looper. It then prints the
 * visible view tree with ids, texts and on-screen bounds, and can render the decor view to a PNG.
 */
package com.jalberia.onemoreagain.trade;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import backend.BackendServer;

/**
 * The start: runs the backend stand-in on loopback, then the app's launcher Activity (or
 * -Dshow.activity=...) under Robolectric, prints what the screen shows and, with -Dshow.png=FILE,
 * writes a PNG of it. Not a test (surefire skips it): see the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShowScreen {

    public static void main(String[] args) {
        // Running through JUnitCore rather than calling show() directly is what gets the
        // Robolectric runner and its sandboxed Android classes.
        Result result = new JUnitCore().run(ShowScreen.class);
        for (Failure f : result.getFailures()) {
            System.err.println(f.getTrace());
        }
        // The exit code is 0 only when show() completed, so scripts can tell a crash from a drawn
        // screen.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @BeforeClass
    public static void startBackend() {
        BackendServer.get();
    }

    @Test
    public void show() throws Exception {
        // Qualifiers given with -Dshow.qualifiers are applied before the Activity is built, so
        // they choose its resources and screen size.
        String qualifiers = System.getProperty("show.qualifiers", "");
        if (!qualifiers.isEmpty()) {
            RuntimeEnvironment.setQualifiers(qualifiers);
        }
        String name = System.getProperty("show.activity", "");
        Intent intent;
        // With no activity named, the launcher entry is resolved from the package manager, as a
        // home screen would, and its class name is reused for Class.forName below.
        if (name.isEmpty()) {
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            ResolveInfo ri = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
            name = ri.activityInfo.name;
            intent = main.setClassName(ri.activityInfo.packageName, name);
        } else {
            // A named activity gets a plain explicit intent with no launcher action or category.
            intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), name);
        }
        // setup() drives create, start, resume and visibility. The idle that follows runs work the
        // screen posted, such as network answers, before anything is printed.
        Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent)
                .setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        View root = activity.getWindow().getDecorView();
        System.out.println("== " + name + "  title=\"" + activity.getTitle() + "\"  "
                + root.getWidth() + "x" + root.getHeight() + "px");
        print(root, "");

        String png = System.getProperty("show.png", "");
        if (!png.isEmpty()) {
            // The bitmap takes the decor view's laid-out size, and NATIVE graphics mode makes draw
            // produce real pixels.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File file = new File(png).getAbsoluteFile();
            // Creates missing parent directories so a path like out/shot.png works in a fresh
            // checkout.
            file.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("== screenshot: " + file);
        }
    }

    /**
     * Prints one line per visible view, indenting two spaces per level. INVISIBLE or GONE views
     * are skipped together with their whole subtree. A line looks like: TextView #title "Hello"
     * [0,63 1080x147].
     */
    private static void print(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder line = new StringBuilder(indent).append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            // Ids with no resource entry, such as generated ones, make the lookup throw, so the
            // raw id is printed in hex instead.
            try {
                line.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (RuntimeException ignored) {
                line.append(" #").append(Integer.toHexString(v.getId()));
            }
        }
        if (v instanceof TextView) {
            line.append(" \"").append(((TextView) v).getText()).append('"');
        }
        // getLocationOnScreen fills x then y of the view's top-left corner.
        int[] xy = new int[2];
        v.getLocationOnScreen(xy);
        line.append("  [").append(xy[0]).append(',').append(xy[1]).append(' ')
                .append(v.getWidth()).append('x').append(v.getHeight()).append(']');
        System.out.println(line);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                print(g.getChildAt(i), indent + "  ");
            }
        }
    }
}
