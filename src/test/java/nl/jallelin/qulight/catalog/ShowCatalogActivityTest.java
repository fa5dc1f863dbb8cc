/*
 * Tests ShowCatalogActivity, started with a filename extra. For a bundled PDF it must copy
 * files/<name> from assets into qulight under the external cache directory, send an ACTION_VIEW
 * intent typed application/pdf for that copy, and finish. For a file that is not bundled it must
 * log under CopyPDF, send no viewer intent, leave no copy, and still finish. Its options menu must
 * hold a Settings item.
 */
package nl.jallelin.qulight.catalog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.Menu;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ShowCatalogActivityTest {

	private Activity open(String filename) {
		Intent intent = new Intent().putExtra(ShowCatalogActivity.CATALOG_ITEM_FILE, filename);
		// Only create() runs, which is where the activity does its copy and hand-off.
		return Robolectric.buildActivity(ShowCatalogActivity.class, intent).create().get();
	}

	@Test
	public void copiesTheBundledPdfAndHandsItToTheViewer() throws Exception {
		Activity activity = open("lighting.pdf");

		File copy = new File(activity.getExternalCacheDir(), "qulight/lighting.pdf");
		// The expected bytes are read from the project tree by a relative path, so the test must
		// run from the project root.
		assertArrayEquals(Files.readAllBytes(Paths.get("src/main/assets/files/lighting.pdf")),
				Files.readAllBytes(copy.toPath()));
		Intent viewer = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, viewer.getAction());
		assertEquals(Uri.fromFile(copy), viewer.getData());
		assertEquals("application/pdf", viewer.getType());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void aFileThatIsNotBundledIsLoggedAndNotHandedOn() {
		Activity activity = open("missing.pdf");

		// get(0) throws if nothing was logged under CopyPDF, so this also asserts that at least
		// one entry exists.
		assertEquals("CopyPDF", ShadowLog.getLogsForTag("CopyPDF").get(0).tag);
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertFalse(new File(activity.getExternalCacheDir(), "qulight/missing.pdf").exists());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void optionsMenuHoldsSettings() {
		Menu menu = new RoboMenu();
		// The menu must report true to be shown, and RoboMenu collects the inflated items so the
		// Settings title can be looked up by id.
		assertTrue(open("lighting.pdf").onCreateOptionsMenu(menu));
		assertEquals("Settings", menu.findItem(R.id.menu_settings).getTitle().toString());
	}
}
