/*
 * Runs LoadingActivity through whichever first screen it shows, either the agreement dialog or the
 * splash, then builds the activity it asked to start and prints and pictures each screen. The
 * helpers only read state, since peekNextStartedActivity leaves the started intent queued, so the
 * waits can poll repeatedly before nextStarted takes the intent.
 */
package com.alvovik.zhangshangxian;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.View;

import com.alvovik.zhangshangxian.activity.LoadingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The start command (tools/start.sh): launches LoadingActivity as the launcher would, agrees on a first
 * start, and prints and pictures each screen until the main screen shows. Not part of the test suite.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        // The MAIN/LAUNCHER intent matches a home-screen launch, and setup() takes the activity
        // through create, start, resume and visible.
        Activity a = Robolectric.buildActivity(LoadingActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        // A shown dialog (not yet agreed) or an already started activity (agreed earlier) ends the
        // wait.
        waitFor("first screen", () -> dialog(a) != null || nextStartedPeek(a) != null);
        DialogFragment d = dialog(a);
        if (d != null) {
            show("1-agreement", d.getDialog().getWindow().getDecorView());
            d.getView().findViewById(R.id.tv_ok).performClick();
        } else {
            show("1-splash", a.getWindow().getDecorView());
        }
        waitFor("main screen", () -> nextStartedPeek(a) != null);
        Intent next = nextStarted(a);
        // The class is read from the intent, so the activity that LoadingActivity chose is the one
        // built and pictured.
        Activity main = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                .asSubclass(Activity.class), next).setup().get();
        // The condition checks only the clock, so this is a fixed 4000 ms pause that gives the
        // main screen's lists time to load before the picture.
        long end = System.currentTimeMillis() + 4000;
        waitFor("main screen's lists", () -> System.currentTimeMillis() > end);
        show("2-main", main.getWindow().getDecorView());
    }

    private static Intent nextStartedPeek(Activity a) {
        return org.robolectric.Shadows.shadowOf(a).peekNextStartedActivity();
    }

    private static DialogFragment dialog(Activity a) {
        for (Fragment f : ((android.support.v4.app.FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            // Only a dialog fragment whose view exists counts, so one that is added but not yet
            // drawn gives null.
            if (f instanceof DialogFragment && f.getView() != null) return (DialogFragment) f;
        }
        return null;
    }

    private static void show(String name, View root) throws IOException {
        System.out.println("==== " + name + " ====\n" + textOf(root));
        // The size is at least 1x1 because createBitmap rejects a zero width or height, which a
        // view not yet laid out would report.
        int w = Math.max(1, root.getWidth()), h = Math.max(1, root.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/start");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("(picture: target/start/" + name + ".png)");
    }
}
