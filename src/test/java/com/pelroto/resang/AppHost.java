package com.pelroto.resang;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;

/**
 * The start command (README): the phone's part, not a test. Launches the manifest's launcher
 * activity against the backend stand-in, prints and draws each screen the app reaches, taps the
 * texts given in -Dtaps whenever the app waits, and keeps the phone's storage in target/phone.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = AppDriver.PhoneVisualizer.class)
public class AppHost {
    private int shot;

    @Test
    public void start() throws Exception {
        File phone = new File("target/phone");
        File data = RuntimeEnvironment.getApplication().getDataDir();
        copy(phone, data);
        // The backend keeps its users from one start to the next, as the phone keeps its id.
        System.setProperty("stubserver.users", "target/stand-in-users.json");
        AppDriver app = new AppDriver();
        app.phoneParts();
        // Practice's feedback waits 3 s for its report with nothing else going on.
        app.quiet = 3500;
        app.cap = 60000;
        System.out.println("backend stand-in at " + app.server.baseUrl());
        app.launch(RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.pelroto.resang"));
        show(app);
        Deque<String> taps = new ArrayDeque<>(Arrays.asList(System.getProperty("taps", "").split(",")));
        taps.remove("");
        while (!taps.isEmpty()) {
            String tap = taps.poll().trim();
            System.out.println("> tap \"" + tap + "\"");
            app.clickText(tap);
            show(app);
        }
        System.out.println("the stand-in has check-ins " + app.server.checkins + " and reports " + app.server.reports);
        app.close();
        copy(data, phone);
    }

    private void show(AppDriver app) throws IOException {
        Activity activity = app.current();
        String name = activity.getClass().getSimpleName();
        System.out.println("== screen " + (++shot) + ": " + name + " ==\n" + app.texts());
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/screens/" + shot + "-" + name + ".png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("(drawn to " + png + ")");
    }

    private static void copy(File from, File to) throws IOException {
        if (from.isDirectory()) {
            to.mkdirs();
            for (File f : from.listFiles()) {
                copy(f, new File(to, f.getName()));
            }
        } else if (from.isFile()) {
            Files.copy(from.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }
}
