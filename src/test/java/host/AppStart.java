package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start command (README): starts the app under Robolectric as a phone does and prints what it reaches.
 * Not part of the test run (surefire excludes it); run it with
 * {@code mvn -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false}.
 *
 * 1. The manifest's Application, created and started as the framework does: its signature check refuses
 *    (the package here is not signed with the app's certificate), and the refusal is printed.
 * 2. Behind the check (HostApplication, with the local server of stubs/server as the app's host): the manifest's
 *    LAUNCHER activity, then every activity it leads to, each printed with its fragments and the texts it shows.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class AppStart {

    @Test
    @Config(application = Application.class)
    public void startAsAPhoneDoes() throws Exception {
        // a plain Application holds Robolectric's sandbox; the manifest's own is created and started below
        Context base = RuntimeEnvironment.getApplication().getBaseContext();
        // the manifest's application, as the package installer reads it
        String manifest = new String(Files.readAllBytes(Paths.get("src/main/AndroidManifest.xml")), StandardCharsets.UTF_8);
        Matcher m = Pattern.compile("<application[^>]*?android:name=\"([^\"]+)\"", Pattern.DOTALL).matcher(manifest);
        String name = m.find() ? m.group(1) : Application.class.getName();
        say("== " + base.getPackageName() + ": the manifest's application " + name);
        Application app = (Application) Class.forName(name).getDeclaredConstructor().newInstance();
        Method attach = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
        attach.setAccessible(true);
        attach.invoke(app, base);
        try {
            app.onCreate();
            say("   started");
        } catch (RuntimeException e) {
            say("   start-up stopped in onCreate: " + e);
        }
    }

    @Test
    public void startBehindTheSignatureCheck() {
        Application app = RuntimeEnvironment.getApplication();
        say("== behind the signature check: " + app.getClass().getName() + ", server " + LocalBackend.server().url());
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launch, 0);
        Intent next = new Intent(launch).setClassName(app, found.get(0).activityInfo.name);
        Set<String> seen = new LinkedHashSet<>();
        while (next != null && next.getComponent() != null && seen.add(next.getComponent().getClassName())) {
            Activity activity = start(next);
            if (activity == null) break;
            print(activity);
            next = shadowOf(app).getNextStartedActivity();
        }
    }

    private static Activity start(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
            for (int i = 0; i < 40; i++) {           // let posted work and replies from the local server arrive
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
                Thread.sleep(25);
            }
            shadowOf(Looper.getMainLooper()).idle();
            return controller.get();
        } catch (Exception | LinkageError e) {
            say("== " + intent.getComponent().getClassName() + " failed to start: " + e);
            return null;
        }
    }

    private static void print(Activity activity) {
        say("== screen: " + activity.getClass().getName() + (activity.isFinishing() ? " (finishing)" : ""));
        if (activity instanceof FragmentActivity) {
            for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) printFragment(f, "   ");
        }
        List<String> texts = new ArrayList<>();
        texts(activity.getWindow().getDecorView(), texts);
        say("   texts: " + texts);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            List<String> dialogTexts = new ArrayList<>();
            texts(dialog.getWindow().getDecorView(), dialogTexts);
            say("   dialog: " + dialogTexts);
        }
    }

    private static void printFragment(Fragment f, String indent) {
        say(indent + "fragment " + f.getClass().getName() + (f.isVisible() ? "" : " (hidden)"));
        if (f.isAdded()) {
            for (Fragment child : f.getChildFragmentManager().getFragments()) printFragment(child, indent + "   ");
        }
    }

    private static void texts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence t = ((TextView) view).getText();
            if (t != null && t.toString().trim().length() > 0) out.add(t.toString().trim());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) texts(group.getChildAt(i), out);
        }
    }

    private static void say(String line) {
        System.out.println(line);
    }
}
