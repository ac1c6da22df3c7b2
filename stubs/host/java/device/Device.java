/*
 * Stand-in for the device: it starts the app under Robolectric (its host) as a phone's launcher does,
 * takes typed taps and the back key, moves the clock on, and reads or draws the top window.
 * Run by device.Launcher (the README's start command) and by the tests.
 */
package device;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import server.RewardsServer;

import static org.robolectric.Shadows.shadowOf;

public class Device {
    public static final int SERVER_PORT = 18808;

    private final List<ActivityController<? extends Activity>> mStack = new ArrayList<>();
    private int mToasts;

    /** Starts the rewards server once a JVM; call it before Robolectric creates the application (a @BeforeClass). */
    public static void startServer() {
        if (System.getProperty("rewards.server") == null) {
            RewardsServer.start(SERVER_PORT);
            System.setProperty("rewards.server", "started");
        }
    }

    /** Launches the manifest's launcher activity, as a phone's launcher does, and waits for the first screen. */
    public static Device start() {
        // Frames run as the clock moves on, as on a screen, so endless animations can't hold the main thread.
        ShadowChoreographer.setPaused(true);
        // The host's media player plays only what it is told of: the app's sounds are tones of 0.3 s.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(300, 0));
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(intent, 0);
        intent.setClassName(app, found.get(0).activityInfo.name);
        Device device = new Device();
        device.launch(intent);
        for (int i = 0; i < 100 && device.mStack.size() == 1 && !device.topActivity().isFinishing(); i++) {
            device.waitMs(100);
        }
        device.waitMs(500);
        return device;
    }

    private void launch(Intent intent) {
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // As on a phone, the screen it covers is paused, and resumed when it comes back on top (settle).
            if (!mStack.isEmpty() && !topActivity().isFinishing()) {
                mStack.get(mStack.size() - 1).pause();
            }
            mStack.add(Robolectric.buildActivity(cls, intent).setup());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public Activity topActivity() {
        return mStack.get(mStack.size() - 1).get();
    }

    /** The top activity's dialog shown last that is still showing, or null. */
    public Dialog topDialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Context context = shown.get(i).getContext();
            while (!(context instanceof Activity) && context instanceof ContextWrapper) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            if (shown.get(i).isShowing() && context == topActivity()) {
                return shown.get(i);
            }
        }
        return null;
    }

    public View topWindow() {
        Dialog dialog = topDialog();
        return dialog != null ? dialog.getWindow().getDecorView() : topActivity().getWindow().getDecorView();
    }

    public String topName() {
        if (topActivity().isFinishing()) {
            return "none (the app has closed)";
        }
        Dialog dialog = topDialog();
        String activity = topActivity().getClass().getSimpleName();
        return dialog == null ? activity : dialog.getClass().getSimpleName() + " over " + activity;
    }

    /** Runs what is due on the main thread, starts the activities the app asked for and drops the finished ones. */
    public void settle() {
        Application app = RuntimeEnvironment.getApplication();
        for (int round = 0; round < 20; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(app).getNextStartedActivity();
            boolean launched = next != null && next.getComponent() != null;
            if (launched) {
                launch(next);
            }
            boolean topRemoved = false;
            for (int i = mStack.size() - 1; i >= 0; i--) {
                if (mStack.get(i).get().isFinishing() && mStack.size() > 1) {
                    topRemoved |= i == mStack.size() - 1;
                    mStack.remove(i).pause().stop().destroy();
                }
            }
            if (topRemoved && !topActivity().isFinishing()) {
                mStack.get(mStack.size() - 1).resume();
            } else if (!launched) {
                return;
            }
        }
    }

    /** Moves the clock on by ms, letting the server's replies arrive in between. */
    public void waitMs(long ms) {
        for (long done = 0; done < ms; done += 100) {
            try {
                Thread.sleep(15);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(100, ms - done)));
            settle();
            drawFrame(topActivity().getWindow().getDecorView());
            if (topDialog() != null) {
                drawFrame(topDialog().getWindow().getDecorView());
            }
        }
    }

    /** What drawing a frame does on a screen and Robolectric leaves out: scrolling views move on (computeScroll). */
    private static void drawFrame(View view) {
        view.computeScroll();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                drawFrame(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** The n-th (from 1) shown view of the top window with this id name, or null. */
    public View find(String idName, int n) {
        List<View> found = new ArrayList<>();
        collect(topWindow(), idName, found);
        return found.size() >= n ? found.get(n - 1) : null;
    }

    private void collect(View view, String idName, List<View> found) {
        if (!isShown(view)) {
            return;
        }
        if (idName.equals(idName(view))) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), idName, found);
            }
        }
    }

    private static boolean isShown(View view) {
        return view.isShown() && view.getGlobalVisibleRect(new Rect());
    }

    private static String idName(View view) {
        if (view.getId() == View.NO_ID) {
            return null;
        }
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** A tap on the view: the first clickable view from it upwards takes it; then a person's pause (0.6 s). */
    public boolean click(String target) {
        String[] parts = target.split("#");
        View view = find(parts[0], parts.length > 1 ? Integer.parseInt(parts[1]) : 1);
        if (view == null && scrollTo(topWindow(), parts[0], false)) {
            settle();
            view = find(parts[0], parts.length > 1 ? Integer.parseInt(parts[1]) : 1);
        }
        if (view == null) {
            return false;
        }
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        if (view.isEnabled()) {
            view.performClick();
        }
        waitMs(600);
        return true;
    }

    /** As a person scrolls a shown list down to a view below its edge: the first such view with this id name. */
    private boolean scrollTo(View view, String idName, boolean inScroller) {
        if (view.getVisibility() != View.VISIBLE || (!inScroller && !isShown(view))) {
            return false;
        }
        if (inScroller && idName.equals(idName(view)) && !isShown(view)) {
            view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
            return true;
        }
        boolean scroller = inScroller || view.canScrollVertically(1) || view.canScrollVertically(-1);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (scrollTo(((ViewGroup) view).getChildAt(i), idName, scroller)) {
                    return true;
                }
            }
        }
        return false;
    }

    public void back() {
        Dialog dialog = topDialog();
        if (dialog != null) {
            dialog.onBackPressed();
        } else {
            topActivity().onBackPressed();
        }
        waitMs(600);
    }

    /** Text of the first shown view with this id name, or null. */
    public String text(String idName) {
        View view = find(idName, 1);
        return view instanceof TextView ? ((TextView) view).getText().toString() : null;
    }

    /** Each view of the top window that has an id or text: id, class, text, and whether it is shown (not inside hidden ones). */
    public String dump() {
        StringBuilder out = new StringBuilder();
        dump(topWindow(), "", out);
        return out.toString();
    }

    private void dump(View view, String indent, StringBuilder out) {
        String id = idName(view);
        CharSequence text = view instanceof TextView ? ((TextView) view).getText() : null;
        if (id != null || (text != null && text.length() > 0)) {
            out.append(indent).append(id == null ? "-" : id).append(" [").append(view.getClass().getSimpleName()).append("]");
            if (text != null) {
                out.append(" \"").append(text).append("\"");
            }
            out.append(isShown(view) ? " shown" : " hidden").append('\n');
        }
        if (view instanceof ViewGroup && isShown(view)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                dump(((ViewGroup) view).getChildAt(i), indent + "  ", out);
            }
        }
    }

    /** Draws the top window to a PNG file (needs @GraphicsMode(NATIVE)). */
    public void shot(String file) throws IOException {
        View view = topWindow();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream stream = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
    }

    /** The text of the toast shown since the last call, or null. */
    public String newToast() {
        int count = ShadowToast.shownToastCount();
        String text = count > mToasts ? ShadowToast.getTextOfLatestToast() : null;
        mToasts = count;
        return text;
    }

    /** Runs one typed step and says what it did. */
    public String step(String step) throws IOException {
        String[] words = step.trim().split("\\s+", 2);
        String arg = words.length > 1 ? words[1].trim() : "";
        String result = "";
        switch (words[0]) {
            case "click":
                result = click(arg) ? "" : "no shown view " + arg + "\n";
                break;
            case "back":
                back();
                break;
            case "wait":
                waitMs(Long.parseLong(arg));
                break;
            case "dump":
                result = dump();
                break;
            case "shot":
                shot(arg);
                result = "drawn to " + arg + "\n";
                break;
            case "":
                break;
            default:
                result = "unknown step: " + words[0] + "\n";
        }
        String toast = newToast();
        return result + (toast == null ? "" : "toast: " + toast + "\n") + "top: " + topName() + "\n";
    }
}
