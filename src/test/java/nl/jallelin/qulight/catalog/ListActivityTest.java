/*
 * Robolectric tests of ListActivity against the app's real bundled catalog and assets. They check
 * the row count and order, the names shown for the device language, and that every checked row has
 * a decoded thumbnail. They also follow a tap through ShowCatalogActivity to the viewer intent for
 * the copied PDF.
 */
package nl.jallelin.qulight.catalog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class ListActivityTest {
	/**
	 * JUnit makes a new instance for each test, so each test method gets its own freshly set-up
	 * activity and list.
	 */
	private Activity activity = Robolectric.buildActivity(ListActivity.class).setup().get();
	private ListView list = (ListView) activity.findViewById(R.id.mylist);

	/**
	 * Besides returning the row's text, this asserts that its thumbnail decoded with a positive
	 * width, so every text check also checks the image.
	 */
	private String text(int position) {
		View row = list.getAdapter().getView(position, null, list);
		assertTrue(((ImageView) row.findViewById(R.id.listItemImage)).getDrawable().getIntrinsicWidth() > 0);
		return ((TextView) row.findViewById(R.id.listItemText)).getText().toString();
	}

	@Test
	public void showsEveryEntryInOrderWithItsThumbnail() {
		assertEquals(3, list.getCount());
		assertEquals("Lighting", text(0));
		assertEquals("Spotlights", text(1));
		assertEquals("LED strips", text(2));
	}

	@Test
	@Config(qualifiers = "fr")
	public void namesFollowTheDeviceLanguage() {
		// With the fr qualifier, the row that shows Spotlights in the default locale shows its
		// French name instead.
		assertEquals("Projecteurs", text(1));
	}

	@Test
	public void tappingARowOpensItsCatalogInTheViewer() {
		shadowOf(list).performItemClick(1);
		Intent tap = shadowOf(activity).getNextStartedActivity();
		assertEquals(ShowCatalogActivity.class.getName(), tap.getComponent().getClassName());

		// create() alone is enough for ShowCatalogActivity to copy the file and start the viewer.
		Activity show = Robolectric.buildActivity(ShowCatalogActivity.class, tap).create().get();
		// Row 1's catalog file is spots.pdf, which is expected to be copied into qulight under the
		// external cache directory.
		File copy = new File(show.getExternalCacheDir(), "qulight/spots.pdf");
		assertEquals(Uri.fromFile(copy), shadowOf(show).getNextStartedActivity().getData());
		assertTrue(copy.length() > 0);
	}
}
