// Stand-in for the phone (a host, not rebuilt): starts the Kodi and network stand-ins, then the app
// in Robolectric as Android does (the manifest's Application, then its launcher activity), keeps
// the activities it starts in a stack, and acts out the user's actions read from standard input:
//   tap TEXT|ID, type ID TEXT, menu TITLE, back, wait N, quit
// After each action it prints the texts on the screen in front and saves it as target/screen-N.png.
// Settings (system properties): kodi.port (use a Kodi stand-in already running on that port),
// kodi.user and kodi.password (credentials of the Kodi it starts), standin.services (the services
// on the network, as NAME@HOST:PORT,...; by default the Kodi stand-in).
package standin;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Phone {

    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private int screens;

    @Test
    public void run() throws Exception {
        String port = System.getProperty("kodi.port");
        if (port == null) {
            KodiServer kodi = KodiServer.start(0);
            kodi.setCredentials(System.getProperty("kodi.user"), System.getProperty("kodi.password"));
            port = String.valueOf(kodi.port());
        }
        for (String service : System.getProperty("standin.services", "Kodi (stand-in)@127.0.0.1:" + port).split(",")) {
            String[] parts = service.trim().split("[@:]");
            NetworkShadow.announce(parts[0], parts[1], Integer.parseInt(parts[2]));
        }

        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        open(launcher);
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
        for (String line; !stack.isEmpty() && (line = input.readLine()) != null; ) {
            line = line.trim();
            if (line.isEmpty()) {
                continue;
            }
            System.out.println("> " + line);
            String[] words = line.split("\\s+", 2);
            String rest = words.length > 1 ? words[1] : "";
            switch (words[0]) {
                case "tap":
                    tap(rest);
                    break;
                case "type":
                    String[] field = rest.split("\\s+", 2);
                    View view = find(field[0]);
                    // Text is set at once, with no keyboard or key events such as typing on
                    // Android would send.
                    if (view instanceof EditText) {
                        ((EditText) view).setText(field.length > 1 ? field[1] : "");
                    } else {
                        System.out.println("no field " + field[0]);
                    }
                    break;
                case "menu":
                    menu(rest);
                    break;
                case "back":
                    Dialog dialog = dialog();
                    if (dialog != null) {
                        dialog.onBackPressed();
                    } else {
                        front().onBackPressed();
                    }
                    break;
                case "wait":
                    pass(Math.round(Double.parseDouble(rest) * 1000));
                    break;
                case "quit":
                    return;
                default:
                    System.out.println("actions: tap TEXT|ID, type ID TEXT, menu TITLE, back, wait N, quit");
                    continue;
            }
            settle();
        }
        if (stack.isEmpty()) {
            System.out.println("(the app has ended)");
        }
    }

    private Activity front() {
        return stack.get(stack.size() - 1).get();
    }

    private void open(Intent intent) throws Exception {
        if (!stack.isEmpty()) {
            stack.get(stack.size() - 1).pause();
        }
        // Every intent pushes a new activity here; its launch flags, such as CLEAR_TOP or
        // NEW_TASK, which Android honours, are ignored.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        stack.add(Robolectric.buildActivity(type, intent).setup());
        if (stack.size() > 1) {
            stack.get(stack.size() - 2).stop();
        }
        settle();
    }

    /**
     * Lets the main looper and the app's background work run for the given time, drawing the
     * screen in front as it goes (scrolls and drawers move on when drawn).
     */
    private void pass(long millis) throws InterruptedException {
        for (long done = 0; done < millis; done += 50) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            if (!stack.isEmpty()) {
                draw();
            }
        }
    }

    /** Follows the activities that the front one starts and finishes, then shows the screen. */
    private void settle() throws Exception {
        pass(800);
        while (!stack.isEmpty()) {
            Intent started = shadowOf(front()).getNextStartedActivity();
            if (started != null) {
                ComponentName component = started.resolveActivity(front().getPackageManager());
                if (component != null && component.getPackageName().equals(front().getPackageName())) {
                    open(started.setComponent(component));
                    return;
                }
                // An intent for another app is only printed here, while Android would open that
                // app or a chooser.
                System.out.println("intent for another app: " + started + " " + started.getExtras());
            } else if (front().isFinishing()) {
                // The activity below resumes without onActivityResult, so a result set by the
                // finished one never reaches it, unlike on Android.
                stack.remove(stack.size() - 1).pause().stop().destroy();
                if (!stack.isEmpty()) {
                    stack.get(stack.size() - 1).restart().resume();
                }
                pass(800);
            } else {
                show();
                return;
            }
        }
    }

    /** The screen in front, drawn whole. */
    private Bitmap draw() {
        View decor = front().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        return bitmap;
    }

    private Dialog dialog() {
        // Only the latest dialog counts, so an older one still showing under it is neither listed
        // nor tappable here.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    private void show() throws Exception {
        Activity activity = front();
        System.out.println("== " + activity.getClass().getSimpleName());
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        Dialog dialog = dialog();
        if (dialog != null) {
            texts.add("-- dialog --");
            collect(dialog.getWindow().getDecorView(), texts);
        }
        texts.forEach(text -> System.out.println("  " + text));

        Bitmap bitmap = draw();
        Canvas canvas = new Canvas(bitmap);
        if (dialog != null) {
            View dialogDecor = dialog.getWindow().getDecorView();
            canvas.drawColor(Color.argb(128, 0, 0, 0));
            canvas.translate((bitmap.getWidth() - dialogDecor.getWidth()) / 2f, (bitmap.getHeight() - dialogDecor.getHeight()) / 2f);
            dialogDecor.draw(canvas);
        }
        File file = new File("target", "screen-" + (++screens) + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  (saved " + file + ")");
    }

    private static boolean onScreen(View view) {
        return view.isShown() && view.getGlobalVisibleRect(new Rect());
    }

    private static void collect(View view, List<String> texts) {
        if (view instanceof WebView && view.isShown()) {
            ShadowWebView.LoadDataWithBaseURL page = shadowOf((WebView) view).getLastLoadDataWithBaseURL();
            if (page != null) {
                texts.add(page.data.replaceAll("<[^>]+>", " ").replaceAll("\\s+", " ").trim());
            }
        } else if (!onScreen(view)) {
            return;
        } else if (view instanceof EditText) {
            texts.add("[" + name(view) + ": " + ((EditText) view).getText() + "]");
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    private static String name(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return "";
        }
    }

    /**
     * The first view on the screen in front (a dialog first) with this text or id name, else one
     * scrolled out of sight, as a user would scroll to it.
     */
    private View find(String what) {
        Dialog dialog = dialog();
        View window = dialog != null ? dialog.getWindow().getDecorView() : front().getWindow().getDecorView();
        View found = find(window, what, true);
        return found != null ? found : find(window, what, false);
    }

    private static View find(View view, String what, boolean inSight) {
        if (!(inSight ? onScreen(view) : view.isShown())) {
            return null;
        }
        if (what.equals(name(view)) || (view instanceof TextView && what.equalsIgnoreCase(((TextView) view).getText().toString().trim()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), what, inSight);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void tap(String what) {
        View view = find(what);
        while (view != null) {
            ViewParent parent = view.getParent();
            if (view.isClickable()) {
                // performClick sends none of the touch events a real tap does, so views that react
                // only to touches are not reached.
                view.performClick();
                return;
            }
            if (parent instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) parent;
                int position = list.getPositionForView(view);
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
                return;
            }
            view = parent instanceof View ? (View) parent : null;
        }
        System.out.println("nothing to tap: " + what);
    }

    private void menu(String title) {
        Activity activity = front();
        View bar = activity.findViewById(be.galnofen.quickwatch.R.id.toolbar);
        Menu menu = bar instanceof Toolbar ? ((Toolbar) bar).getMenu() : null;
        for (int i = 0; menu != null && i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (item.isVisible() && title.equalsIgnoreCase(String.valueOf(item.getTitle()))) {
                activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, item);
                return;
            }
        }
        System.out.println("no menu item: " + title);
    }
}
