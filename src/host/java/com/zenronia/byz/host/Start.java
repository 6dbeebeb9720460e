/*
 * Runs the app's launcher activity inside Robolectric from a plain main method, follows the
 * explicit activities it starts, then dumps the final screen's view tree and renders it to a PNG.
 * main runs only the test method launch through JUnitCore, so the @RunWith runner sets up the
 * Android environment. launch builds each activity with start, idles the main looper in rounds and
 * moves to the last explicit intent started, then hands the final decor view to print and save.
 * The static screenshot path is the one value shared between main and save, so main must set it
 * before the run begins.
 */
package com.zenronia.byz.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the program: Robolectric is its host here. It launches the manifest's launcher activity,
 * lets its timers run, prints the activity that shows with its views' ids and texts, and saves a
 * screenshot of it to target/start.png (or the path given as the first argument).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	/**
	 * Relative to the working directory; main replaces it before the test runs and save reads it
	 * afterwards.
	 */
	static String screenshot = "target/start.png";

	public static void main(String[] args) {
		if (args.length > 0) {
			screenshot = args[0];
		}
		Result result = new JUnitCore().run(Request.method(Start.class, "launch"));
		for (Failure failure : result.getFailures()) {
			System.err.println(failure.getTrace());
		}
		// Each failure's stack trace goes to stderr first; the exit status is 0 only when launch
		// finished without any failure.
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void launch() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// If the manifest declares no launcher activity this intent is null, start throws, and
		// main exits with status 1.
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Activity activity = start(intent);
		// the launcher's timers: run them, then open what it started, until nothing new starts
		for (int i = 0; i < 5; i++) {
			// A wall-clock pause, separate from idleFor, which only advances the paused main
			// looper's clock by 5 s and runs the messages due in that window.
			Thread.sleep(1500);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
			// the app's own screens; system screens such as the permission request stay unopened
			Intent next = null;
			// Drains the whole queue of started intents and keeps the last one with an explicit
			// component; for example, a permission request followed by MainActivity leaves
			// MainActivity.
			for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null;) {
				if (started.getComponent() != null) {
					next = started;
				}
			}
			if (next == null) {
				break;
			}
			// The previous activity is not destroyed; only the newly started one is followed.
			activity = start(next);
		}
		System.out.println("Showing: " + activity.getClass().getName());
		print(activity.getWindow().getDecorView(), activity.getResources(), "  ");
		save(activity.getWindow().getDecorView());
	}

	static Activity start(Intent intent) throws ClassNotFoundException {
		@SuppressWarnings("unchecked")
		Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		System.out.println("Starting: " + type.getName());
		// setup drives the activity through create, start, postCreate, resume and visible before
		// it is returned.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	static void print(View view, Resources resources, String indent) {
		// A view that is invisible or gone is skipped along with its whole subtree.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
		if (view.getId() != View.NO_ID) {
			try {
				line.append(" #").append(resources.getResourceEntryName(view.getId()));
			} catch (Resources.NotFoundException e) {
				// Ids missing from resources, such as ids generated at runtime, are printed as
				// their raw number.
				line.append(" #").append(view.getId());
			}
		}
		if (view instanceof TextView) {
			line.append(" \"").append(((TextView) view).getText()).append('"');
		}
		System.out.println(line);
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				// Each level of nesting adds two more spaces of indent.
				print(group.getChildAt(i), resources, indent + "  ");
			}
		}
	}

	static void save(View view) throws Exception {
		// A view that was never laid out has a width or height of 0, which createBitmap rejects,
		// so each side is at least 1 pixel.
		int width = Math.max(view.getWidth(), 1);
		int height = Math.max(view.getHeight(), 1);
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		File file = new File(screenshot);
		// Creates missing parent directories, such as target, before the file is opened.
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("Screenshot: " + file.getPath() + " (" + width + "x" + height + ")");
	}
}
