package com.pelridor.mahartv;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelridor.mahartv.features.splash.SplashActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The start command (not part of the suite): starts the API replacement on a free port, points the app's server
 * setting at it, launches the app from its launcher (App and SplashActivity), prints the texts the first screen shows
 * and writes a PNG of it to app/target/start-screen.png.
 * {@code mvn -o -q test -pl app -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false}
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @ClassRule
    public static final ApiRule api = new ApiRule();

    @Test
    public void start() throws Exception {
        System.out.println("API replacement: " + System.getProperty("mahartv.server"));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        long settled = System.currentTimeMillis() + 3000;
        ApiRule.waitFor(() -> System.currentTimeMillis() > settled);

        View root = splash.getWindow().getDecorView();
        System.out.println("First screen: " + splash.getClass().getSimpleName());
        printTexts(root);

        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start-screen.png");
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + png.getAbsolutePath());
    }

    private static void printTexts(View view) {
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            String shown = text.getText().length() > 0 ? text.getText().toString()
                    : text.getHint() != null ? "[" + text.getHint() + "]" : "";
            if (!shown.trim().isEmpty()) System.out.println("  " + shown.trim().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
        }
    }
}
