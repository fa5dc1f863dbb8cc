/*
 * Shows the bundled catalog as a tappable list. onCreate parses the raw catalog resource once into
 * CatalogItem objects. An anonymous ArrayAdapter fills each row with the item's name in the device
 * language and a thumbnail decoded from assets under images/. A tap starts ShowCatalogActivity
 * with the item's filename as an extra. The adapter and the click listener share the same items
 * list, so a row position indexes the same entry in both.
 */
package nl.jallelin.qulight.catalog;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Locale;

public class ListActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_list);

		final List<CatalogItem> items = new CatalogXmlParser(getResources().openRawResource(R.raw.catalog)).parse();
		// The language is read once here, so every row uses the language in effect when the
		// activity was created.
		final String lang = Locale.getDefault().getLanguage();
		ListView list = (ListView) findViewById(R.id.mylist);
		list.setAdapter(new ArrayAdapter<CatalogItem>(this, R.layout.list_item, items) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// A recycled row is reused as is; a new one is inflated without attaching it,
				// because the ListView attaches rows itself.
				View row = convertView != null ? convertView : getLayoutInflater().inflate(R.layout.list_item, parent, false);
				CatalogItem item = getItem(position);
				((TextView) row.findViewById(R.id.listItemText)).setText(item.getName(lang));
				try
				{
					InputStream stream = getAssets().open("images/" + item.getImage());
					try
					{
						Drawable image = Drawable.createFromStream(stream, null);
						((ImageView) row.findViewById(R.id.listItemImage)).setImageDrawable(image);
					}
					finally
					{
						// Closing in finally releases the asset stream even when decoding or
						// setting the image throws.
						stream.close();
					}
				}
				catch (IOException e)
				{
					// A missing or unreadable thumbnail is only logged; the row is still returned
					// with its text.
					Log.w("Thumbnail", "Error reading " + item.getImage(), e);
				}
				return row;
			}
		});
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(ListActivity.this, ShowCatalogActivity.class);
				// Indexing items directly works because the adapter was built over this same list.
				intent.putExtra(ShowCatalogActivity.CATALOG_ITEM_FILE, items.get(position).getFilename());
				startActivity(intent);
			}
		});
	}
}
