/*
 * Launcher (no part of the app): plays the phone's part. It starts the module stand-in, puts the
 * phone on its Wi-Fi (not with -Dwifi=off), starts MainActivity under Robolectric, keeps the main
 * looper running and takes typed commands from standard input; after each one it prints what the
 * screen shows.
 */
package launcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsSeekBar;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.TextView;

import de.miritra.meadowlark.ui.activities.MainActivity;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import module.SoundModule;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private SoundModule module;

    public static void main(String[] args) {
        System.exit(JUnitCore.runClasses(Launcher.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        module = Phone.startModule(System.getProperty("module.password", "1234"));
        Phone.setWifi(!"off".equals(System.getProperty("wifi")));
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        final LinkedBlockingQueue<String> commands = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in))) {
                for (String line; (line = in.readLine()) != null; ) {
                    commands.add(line);
                }
            } catch (Exception ignored) {
            }
            commands.add("quit");
        });
        reader.setDaemon(true);
        reader.start();
        idle(500);
        print();
        while (true) {
            String command = commands.poll(50, TimeUnit.MILLISECONDS);
            idle(50);
            if (command == null || command.trim().isEmpty()) {
                continue;
            }
            System.out.println("> " + command);
            String[] parts = command.trim().split(" ", 3);
            if (parts[0].equals("quit")) {
                module.close();
                return;
            }
            try {
                execute(parts);
            } catch (RuntimeException e) {
                System.out.println("error: " + e);
            }
            idle(500);
            print();
        }
    }

    /** Runs the main looper for that many milliseconds of real time. */
    private void idle(long millis) throws InterruptedException {
        for (long end = System.nanoTime() + millis * 1000000; System.nanoTime() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    private void execute(String[] parts) throws Exception {
        switch (parts[0]) {
            case "tap":
                // performClick runs the click listener straight away, even on a disabled view,
                // whereas a real finger's tap on a disabled view clicks nothing.
                find(parts[1]).performClick();
                break;
            case "type":
                ((EditText) find(parts[1])).setText(parts.length > 2 ? parts[2] : "");
                break;
            case "slide":
                Phone.slide((AbsSeekBar) find(parts[1]), Integer.parseInt(parts[2]));
                break;
            case "menu":
                toolbar(activity.getWindow().getDecorView()).getMenu().performIdentifierAction(id(parts[1]), 0);
                break;
            case "back":
                if (dialog() != null) {
                    // dismiss() closes the dialog outright, while Android's back key goes through
                    // the dialog's onBackPressed, which cancels it only when it is cancelable and
                    // then also runs its cancel listener.
                    dialog().dismiss();
                } else {
                    activity.onBackPressed();
                }
                break;
            case "module":
                // off: the module drops its connections and stops answering; on: it answers again
                module.close();
                if (parts[1].equals("on")) {
                    module = new SoundModule(Integer.getInteger("meadowlark.port"), System.getProperty("module.password", "1234")).start();
                }
                break;
            case "rotate":
                // recreate() rebuilds the activity with its saved state but keeps the same
                // configuration, so the orientation and screen size do not change as they would on
                // a real rotation.
                activity = controller.recreate().get();
                break;
            case "shot":
                View root = activity.getWindow().getDecorView();
                Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                root.draw(canvas);
                if (dialog() != null) {
                    View dialogView = dialog().getWindow().getDecorView();
                    // The dialog is drawn centred on top with no dimming of the screen behind it,
                    // unlike Android's default dialog windows, which dim what lies behind them.
                    canvas.translate((root.getWidth() - dialogView.getWidth()) / 2f, (root.getHeight() - dialogView.getHeight()) / 2f);
                    dialogView.draw(canvas);
                }
                try (FileOutputStream out = new FileOutputStream(parts[1])) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                break;
            default:
                System.out.println("commands: tap ID, type ID TEXT, slide ID VALUE, menu ID, back, module off|on, rotate, shot FILE, quit");
        }
    }

    private Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        roots.add(activity.getWindow().getDecorView());
        if (dialog() != null) {
            roots.add(dialog().getWindow().getDecorView());
        }
        return roots;
    }

    private int id(String name) {
        int id = activity.getResources().getIdentifier(name, "id", activity.getPackageName());
        return id != 0 ? id : activity.getResources().getIdentifier(name, "id", "android");
    }

    private View find(String name) {
        for (View root : roots()) {
            View view = root.findViewById(id(name));
            if (view != null && view.isShown()) {
                return view;
            }
        }
        throw new IllegalArgumentException("no view " + name + " on the screen");
    }

    private Toolbar toolbar(View view) {
        if (view instanceof Toolbar) {
            return (Toolbar) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Toolbar toolbar = toolbar(((ViewGroup) view).getChildAt(i));
                if (toolbar != null) {
                    return toolbar;
                }
            }
        }
        return null;
    }

    private void print() {
        for (View root : roots()) {
            System.out.println(root == activity.getWindow().getDecorView() ? "[screen]" : "[dialog]");
            print(root);
        }
        System.out.println();
    }

    private void print(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view.getId() != View.NO_ID && (!(view instanceof ViewGroup) || view instanceof WebView)
                || view instanceof Toolbar) {
            StringBuilder line = new StringBuilder("  ").append(name(view));
            if (view instanceof TextView) {
                line.append(" \"").append(((TextView) view).getText()).append('"');
            }
            if (view instanceof EditText) {
                line.append(String.format(" color=#%06x", ((EditText) view).getCurrentTextColor() & 0xffffff));
            }
            if (view instanceof Checkable && ((Checkable) view).isChecked()) {
                line.append(" checked");
            }
            if (view instanceof AbsSeekBar) {
                line.append(" progress=").append(((AbsSeekBar) view).getProgress());
            }
            if (view instanceof WebView) {
                line.append(" url=").append(shadowOf((WebView) view).getLastLoadedUrl());
            }
            if (view instanceof Toolbar) {
                line.append(" icon=").append(color(((Toolbar) view).getNavigationIcon()));
            }
            if (!view.isEnabled()) {
                line.append(" disabled");
            }
            if (view.isActivated()) {
                line.append(" active");
            }
            System.out.println(line);
        }
        if (view instanceof ViewGroup && !(view instanceof Toolbar) && !(view instanceof WebView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private String name(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return view.getClass().getSimpleName();
        }
    }

    private String color(Drawable icon) {
        if (!(icon instanceof BitmapDrawable)) {
            return "none";
        }
        Bitmap bitmap = ((BitmapDrawable) icon).getBitmap();
        int pixel = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        return ((pixel >> 16) & 0xff) > ((pixel >> 8) & 0xff) ? "red" : "green";
    }
}
