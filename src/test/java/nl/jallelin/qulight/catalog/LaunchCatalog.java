/*
 * Runs the app from its launch intent, as a home screen would, and prints each list row's text and
 * thumbnail size. The launcher activity is found through the package manager rather than named. If
 * the tap property is set, the test clicks that row, starts the activity the click requested, and
 * prints the viewer intent that activity sent along with the size of the file it points at.
 */
package nl.jallelin.qulight.catalog;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as a home screen would and prints what it shows:
 * mvn -q test -Dtest=LaunchCatalog [-Dtap=N]
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchCatalog {

	private Activity start(Intent intent) throws Exception {
		// The class is loaded from the intent's component name, and setup() drives the activity
		// through creation to a resumed, visible state.
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	@Test
	public void launch() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Activity activity = start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
		ListView list = (ListView) activity.findViewById(R.id.mylist);
		for (int i = 0; i < list.getCount(); i++) {
			// Passing a null convertView makes the adapter inflate a fresh row for each position.
			View row = list.getAdapter().getView(i, null, list);
			Drawable image = ((ImageView) row.findViewById(R.id.listItemImage)).getDrawable();
			System.out.println(i + ": " + ((TextView) row.findViewById(R.id.listItemText)).getText()
					+ " [thumbnail " + image.getIntrinsicWidth() + "x" + image.getIntrinsicHeight() + " px]");
		}
		String tap = System.getProperty("tap");
		if (tap == null)
			return;
		// The tap property must parse as an integer row position, or parseInt throws.
		shadowOf(list).performItemClick(Integer.parseInt(tap));
		// Robolectric only records started activities, so the intent the click queued is launched
		// here by hand.
		Activity shown = start(shadowOf(activity).getNextStartedActivity());
		// The catalog screen sends its viewer intent while it starts, so it is already queued
		// here.
		Intent viewer = shadowOf(shown).getNextStartedActivity();
		System.out.println("viewer: " + viewer.getAction() + " " + viewer.getType() + " " + viewer.getData()
				+ " (" + new File(viewer.getData().getPath()).length() + " bytes)");
	}
}
