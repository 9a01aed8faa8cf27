/*
 * Gathers what the Robolectric tests and the start command share: a lazily started stub server
 * whose address goes into a system property, and login and registration driven through the app's
 * own screens. It also offers real-time waits that keep running the main looper, taps that refuse
 * views a user could not reach, and readers for toasts, the server log and on-screen texts. Most
 * helpers idle the main looper first, so posted work has run before they look at a view.
 */
package cn.com.zenredex;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.CommonTabLayout;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.function.BooleanSupplier;

import cn.com.zenredex.activity.common.LoginActivity;
import cn.com.zenredex.util.MMKVUtils;

import stubserver.StubServer;

/**
 * What the tests and the start share: the server stand-in on loopback, which the app finds through
 * the zenredex.base_url property (set before the application starts, so from @BeforeClass), and
 * ways to let the app's background work and main-thread posts run.
 */
public final class TestEnv {

    /**
     * Shared by every test class in the JVM and created on the first server() call.
     */
    private static StubServer server;

    private TestEnv() {
    }

    /** Starts the server stand-in once on a free port and points the app at it. */
    public static synchronized StubServer server() {
        if (server == null) {
            try {
                // Port 0 asks for any free port; the real address is read back through getBaseUrl
                // below.
                server = StubServer.start(0);
            } catch (Exception e) {
                // A failed start is rethrown unchecked, so @BeforeClass callers need no throws
                // clause; server stays null, so a later call tries again.
                throw new IllegalStateException(e);
            }
            System.setProperty("zenredex.base_url", server.getBaseUrl());
        }
        return server;
    }

    /**
     * Re-enables ButterKnife's clicks. Its DebouncingOnClickListener drops clicks until a posted
     * runnable re-enables them; a test that ends right after a click leaves that runnable in the
     * looper Robolectric then resets, and every later ButterKnife click in the JVM is dropped.
     */
    public static void enableClicks() {
        try {
            java.lang.reflect.Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener")
                    .getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The user the server stand-in's seed data holds. */
    public static final String SEED_MOBILE = "13800000000";
    public static final String SEED_PASSWORD = "abc12345";

    /**
     * Logs in through the app's own login screen, switching to its password panel as a user would,
     * and waits until the screen has stored the access token and closed.
     */
    public static void login(String mobile, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login.findViewById(R.id.tv_login_by_code));
        ((EditText) login.findViewById(R.id.et_mobile)).setText(mobile);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        ((CheckBox) login.findViewById(R.id.agree_box)).setChecked(true);
        // The login reply arrives through the looper, so success is detected by the access token
        // appearing in the user store, where the empty default means not yet.
        tap(login.findViewById(R.id.tv_login));
        idleUntil("login", () -> !MMKVUtils.userStore.decodeString("User_Access_Token", "").isEmpty());
    }

    private static int newUsers;

    /** Registers a new mobile (1371300xxxx) on the server and logs in as it; returns the mobile. */
    public static String loginNewUser() {
        // The counter gives 13713000001, then 13713000002 and so on; it only grows within one JVM,
        // so two calls never ask for the same mobile.
        String mobile = String.format("1371300%04d", ++newUsers);
        server().register(mobile, SEED_PASSWORD);
        login(mobile, SEED_PASSWORD);
        return mobile;
    }

    /** Logs in as the seed user. */
    public static void login() {
        login(SEED_MOBILE, SEED_PASSWORD);
    }

    /** A mobile number no user has yet. */
    public static String freshMobile() {
        // Takes microseconds modulo 10^8, zero-padded to eight digits: a nanoTime of
        // 123456789012345 gives 123456789012 microseconds, remainder 56789012, so "13956789012".
        return "139" + String.format("%08d", (System.nanoTime() / 1000) % 100_000_000L);
    }

    /**
     * Registers a new user through the app's own screens (login -> register -> SMS code ->
     * password, the code read from the server's log) and ends logged in as that user. Waits out
     * the app's one-second fast-click guard before each guarded click.
     */
    public static void register(String mobile, String password) {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)
                .putExtra("login_back_to_origin", true);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, start).setup().get();
        tap(login.findViewById(R.id.tv_register));
        Activity register = next(login);
        ((EditText) register.findViewById(R.id.et_mobile)).setText(mobile);
        // Ticks the rules agreement; the 1.1 s wait after it outlasts the one-second fast-click
        // guard before the next guarded tap.
        tap(register.findViewById(R.id.ll_rules));
        idleFor(1100);
        tap(register.findViewById(R.id.tv_step));
        // Sending the code ends with the register screen starting the next one, so a queued
        // started activity marks success.
        idleUntil("code sent", () -> shadowOf(register).peekNextStartedActivity() != null);
        Activity code = next(register);
        ((EditText) code.findViewById(R.id.et_code)).setText(StubServer.getSmsCode(mobile));
        idleFor(1100);
        tap(code.findViewById(R.id.tv_confirm));
        idleUntil("code checked", () -> shadowOf(code).peekNextStartedActivity() != null);
        Activity pw = next(code);
        ((EditText) pw.findViewById(R.id.et_password)).setText(password);
        idleFor(1100);
        tap(pw.findViewById(R.id.tv_confirm));
        // Completion shows in the "pcc" preferences holding this mobile.
        idleUntil("registered and logged in", () -> mobile.equals(
                com.blankj.utilcode.util.SPUtils.getInstance("pcc").getString("mobile")));
        // Drops any screens the flow started, so a later next() does not pick up one of them.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    /**
     * Starts the app from its launcher as on a later start (consent given before), so the splash
     * fetches the H5 links; returns the main screen its countdown opens.
     */
    public static Activity startApp() {
        // Stored before the splash is built, so the splash already sees the consent as given.
        MMKVUtils.old.encode("agree_splash_protocol", true);
        Activity splash = Robolectric.buildActivity(
                cn.com.zenredex.activity.common.SplashActivity.class).setup().get();
        idleUntil("the main screen", splash::isFinishing);
        // The links may arrive after the hand-off, so this second wait keeps a test from reading
        // empty links.
        idleUntil("h5 links", () -> !com.blankj.utilcode.util.SPUtils.getInstance("h5_link")
                .getString("h5_link").isEmpty());
        return next(splash);
    }

    /** Puts the location stand-in's device at People's Square in Shanghai, by the seed stores. */
    public static void atPeoplesSquare() {
        System.setProperty("zenredex.lat", "31.2340");
        System.setProperty("zenredex.lng", "121.4750");
        System.setProperty("zenredex.city", "上海市");
    }

    /** Puts the location stand-in's device back at its default position (Beijing). */
    public static void defaultPlace() {
        System.clearProperty("zenredex.lat");
        System.clearProperty("zenredex.lng");
        System.clearProperty("zenredex.city");
    }

    /** Grants the location permissions, as a user would in the system's prompt. */
    public static void grantLocation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * Runs the main looper until the condition holds; fails after thirty seconds, a ceiling that
     * only bounds a failure, so a busy machine does not fail a wait that would be met.
     */
    public static void idleUntil(String what, BooleanSupplier condition) {
        // The deadline is real time, not the looper's clock; each 20 ms sleep gives background
        // replies time to be posted before the next idle.
        long end = System.currentTimeMillis() + 30_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            sleep(20);
        }
    }

    /** Runs the main looper for the given real time, for the app's timers and network calls. */
    public static void idleFor(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep(20);
        }
        // A last idle runs whatever was posted during the final sleep; a zero or negative duration
        // gives just this one idle.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Forgets the activities started so far (e.g. by the login), so next() finds a later one. */
    public static void forgetStarted() {
        // getNextStartedActivity removes each intent as it returns it, so looping until null
        // empties the queue.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // drained one
        }
    }

    /** Starts the activity the given one started last, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) {
        // Each intent is taken and removed, from the activity's record first and then from the
        // application's, so a second call returns the following start, not the same one.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        if (intent == null) {
            throw new AssertionError("no activity started");
        }
        try {
            // An intent without an explicit component fails here with a NullPointerException; T is
            // taken on the caller's word.
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            // The intent is passed on so the new activity sees its extras, and setup takes it
            // through create, start and resume.
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The latest toast's text, also for the custom-view toasts ToastUtils shows; null if none. */
    public static String toast() {
        shadowOf(Looper.getMainLooper()).idle();
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        // A toast with a custom view gives the texts of its views, trimmed of the trailing
        // newline; a plain toast gives its text.
        return toast.getView() != null ? texts(toast.getView()).trim()
                : org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    /** How many toasts the app has shown so far, taken before a step for toastAfter. */
    public static int toastCount() {
        shadowOf(Looper.getMainLooper()).idle();
        return org.robolectric.shadows.ShadowToast.shownToastCount();
    }

    /**
     * The latest toast's text once more than count toasts have been shown, so a toast the step
     * after toastCount() shows and not one left by an earlier step; null until then.
     */
    public static String toastAfter(int count) {
        // Example: a count of 2 taken before a step and 3 after gives the latest text; still 2
        // gives null, even if an older toast is on record.
        return toastCount() > count ? toast() : null;
    }

    /**
     * The server's log lines after the first count (StubServer.getLog().size() taken before a
     * step), so the calls that step made and not those of earlier steps.
     */
    public static List<String> logAfter(int count) {
        List<String> log = StubServer.getLog();
        // Clamping the start to the size turns a count past the end into an empty list instead of
        // an exception; the result is a view backed by the log.
        return log.subList(Math.min(count, log.size()), log.size());
    }

    /** Whether the server answered the API id (e.g. "pccord/cartList") after the first count. */
    public static boolean answered(int count, String api) {
        // Matches log lines of the form "POST <api> -> ..."; the trailing arrow keeps "a/b" from
        // matching "a/bc".
        return logAfter(count).stream().anyMatch(l -> l.startsWith("POST " + api + " -> "));
    }

    /** A screen's own field, also a private one, for a state it shows nowhere on screen. */
    public static Object field(Object owner, String name) {
        try {
            // getDeclaredField looks only at the runtime class itself, so a field declared in a
            // superclass is not found and ends in IllegalStateException.
            java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The fragment of the given type that the activity's fragment manager holds. */
    public static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * Taps a view as a user does: scrolls it into its window first, and fails when it is not
     * shown, has no width or height, or lies outside its window, so that no user could tap it.
     */
    public static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        String name = view.getId() == View.NO_ID ? view.getClass().getSimpleName()
                : view.getResources().getResourceEntryName(view.getId());
        if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0) {
            throw new AssertionError(name + " cannot be tapped: " + (view.isShown()
                    ? view.getWidth() + "x" + view.getHeight() + " px" : "not shown"));
        }
        // Asks the scroll parents to bring the whole view on screen at once (the true flag), then
        // idles so the scroll is applied before visibility is checked.
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        // getGlobalVisibleRect is false when no part of the view lies inside its window, so a user
        // could not touch it.
        if (!view.getGlobalVisibleRect(new Rect())) {
            throw new AssertionError(name + " cannot be tapped: outside its window");
        }
        // performClick calls the click listener directly; no touch events are sent.
        view.performClick();
    }

    /** Taps tab index of a CommonTabLayout, as a user does. */
    public static void clickTab(CommonTabLayout tabs, int index) {
        // The layout's first child holds one child per tab, so index picks that tab's view.
        tap(((ViewGroup) tabs.getChildAt(0)).getChildAt(index));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the row at the adapter position of a list, scrolled to it as a user does. */
    public static void clickRow(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        // Null when the row is not laid out even after the scroll, for example at a position past
        // the adapter's end.
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        if (row == null) {
            throw new AssertionError("row " + position + " is not drawn");
        }
        tap(row.itemView);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Pulls the content of a refresh layout down by a long way and lets go, as a user does. */
    public static void pullToRefresh(View layout) {
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        // The down is at y=10, then 25 moves in 40-pixel steps up to y=1000, 40 ms apart, then the
        // lift at 1100 ms, so the pull spans 990 pixels.
        for (int y = 40; y <= 1000; y += 40) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 1100, MotionEvent.ACTION_UP, x, 1000, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A new default EventBus, as a new app process has: the screens of earlier tests (which stay
     * registered on the old one) no longer take events, and no sticky event is left over.
     */
    public static void newEventBus() {
        try {
            java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            // Nulling the static field makes the next EventBus.getDefault() build a new bus;
            // subscribers registered on the old one stay with it.
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The visible texts under a view, one a line, in layout order. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // An invisible or gone view hides its whole subtree, so the walk stops there and none of
        // its texts are collected.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and edit fields are TextViews too, so their labels and typed text count; empty
        // ones add no line.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
