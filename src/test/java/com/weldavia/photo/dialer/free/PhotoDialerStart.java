/*
 * Launches the app's launcher activity the way a home screen would, under Robolectric with native
 * graphics, then draws its window into a bitmap and saves it as a PNG under target. The launcher
 * intent is resolved first. The resolved activity class is then loaded by name and built through
 * its lifecycle. The main looper is idled before the decor view is drawn, so work posted at
 * startup shows in the picture.
 */
package com.weldavia.photo.dialer.free;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start: opens the app as a phone's launcher does, under Robolectric, and writes a
 * screenshot of what it shows. Run with: mvn -q test -Dtest=PhotoDialerStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoDialerStart {

	@Test
	public void start() throws Exception {
		android.content.Context context = RuntimeEnvironment.getApplication();
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
		// get(0) takes the first matching activity; if the package declares no launcher activity
		// the list is empty and this throws IndexOutOfBoundsException.
		ResolveInfo launcher = context.getPackageManager().queryIntentActivities(launch, 0).get(0);
		launch.setClassName(context, launcher.activityInfo.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// setup drives the activity through create, start and resume and makes it visible, so the
		// decor view has a laid-out size; asSubclass throws ClassCastException if the resolved
		// class is not an Activity.
		Activity activity = Robolectric.buildActivity(Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), launch)
				.setup().get();
		// Runs messages posted during startup so the screenshot shows their effect.
		shadowOf(Looper.getMainLooper()).idle();

		View screen = activity.getWindow().getDecorView();
		// The bitmap takes the decor view's laid-out size; createBitmap throws if either dimension
		// is zero.
		Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(shot));
		File file = new File("target/photo-dialer-start.png").getAbsoluteFile();
		try (FileOutputStream out = new FileOutputStream(file)) {
			// PNG is lossless, so the quality argument of 100 has no effect.
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screenshot of " + launcher.activityInfo.name + ": " + file);
	}
}
