package com.calralia.courier;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as a launcher does (the manifest's MAIN/LAUNCHER activity, under Robolectric as the
 * host) and prints the screen's visible text. With -Dsignin=USER:PASSWORD it then types those into
 * the sign-in form, taps "Sign in" and prints the screen that opens. Not part of the test run:
 *   stubs/with-backend.sh mvn -B -q test -Dtest=LaunchApp [-Dsignin=CUST001:cust@123]
 */
public class LaunchApp extends AppTest {

    @Test
    public void launch() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0).get(0);
        Class<? extends Activity> type = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
        Activity screen = Robolectric.buildActivity(type, main).setup().get();
        print(screen);

        String signin = System.getProperty("signin");
        if (signin != null && !signin.isEmpty()) {
            String[] user = signin.split(":", 2);
            print(signIn(user[0], user[1]));
        }
    }

    private static void print(Activity screen) {
        long end = System.currentTimeMillis() + 3000;
        waitUntil("network answers", () -> System.currentTimeMillis() > end);
        System.out.println("=== " + screen.getClass().getSimpleName() + " (" + screen.getTitle() + ")");
        System.out.print(visibleText(screen.getWindow().getDecorView()));
    }
}
