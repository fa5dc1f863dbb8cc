package nl.jallelin.qulight.catalog;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ShowCatalogActivity extends Activity {
	public static final String CATALOG_ITEM_FILE = "nl.jallelin.qulight.catalog.catalog_item_file";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);


		Intent intent = getIntent();
		String filename = intent.getStringExtra(CATALOG_ITEM_FILE);
		Log.w("Filename", filename);
		// Copy the bundled asset to external storage so an outside PDF viewer can open it
		File dir = new File(getExternalCacheDir() + "/qulight");
		dir.mkdirs();
		File file = new File(dir, filename);
		try
		{
			// The name comes straight from the intent extra and must match a file under
			// assets/files; a missing extra makes the log call above fail.
			InputStream stream = getAssets().open("files/" + filename);
			try
			{
				OutputStream output = new FileOutputStream(file);
				try
				{
					copyFile(stream, output);
				}
				finally
				{
					output.close();
				}
			}
			finally
			{
				stream.close();
			}
		}
		catch (IOException e)
		{
			// On a failed copy the partial file is removed and no viewer is launched.
			Log.w("CopyPDF", "Error writing ", e);
			file.delete();
			finish();
			return;
		}

		Uri path = Uri.fromFile(file);
		Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
		// Closes this activity right after handing off, so pressing back from the viewer skips it.
		pdfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		pdfIntent.setDataAndType(path, "application/pdf");
		startActivity(pdfIntent);
		finish();
	}

	private void copyFile(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[1024];
		int read;
		// Copies in 1024-byte chunks until end of stream; the caller closes both streams.
		while((read = in.read(buffer)) != -1){
			out.write(buffer, 0, read);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.activity_show_catalog, menu);
		return true;
	}

}
