/*
 * Turns an XML catalog stream into a list of CatalogItem objects using a pull parser. The
 * constructor keeps the stream, and parse reads it. Each File start tag creates an item filled
 * from its attributes, and the item is added to the list at the matching end tag. A Catalog end
 * tag stops reading. Any parser or I/O exception comes back wrapped in a RuntimeException.
 */
package nl.jallelin.qulight.catalog;

import android.util.Xml;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class CatalogXmlParser {
	private InputStream stream;

	final static String CATALOG = "Catalog";

	final static String ITEM = "File";

	final static String NAME_NL = "name_nl";
	final static String NAME_EN = "name_en";
	final static String NAME_DE = "name_de";
	final static String NAME_FR = "name_fr";
	final static String IMAGE = "image";
	final static String FILE = "file";

	public CatalogXmlParser(InputStream stream) {
		this.stream = stream;
	}

	public List<CatalogItem> parse() {
		// The list is only created on the START_DOCUMENT event.
		List<CatalogItem> myList = null;
		CatalogItem item = null;

		XmlPullParser xmlPullParser = Xml.newPullParser();

		try {
			// A null encoding lets the parser detect the encoding itself.
			xmlPullParser.setInput(stream, null);

			int eventType = xmlPullParser.getEventType();

			boolean done = false;
			while (eventType != XmlPullParser.END_DOCUMENT && !done) {
				String name = null;
				String key;
				String value;
				switch (eventType) {
					case XmlPullParser.START_DOCUMENT:
						myList = new ArrayList<CatalogItem>();
						break;
					case XmlPullParser.START_TAG:
						// Tag and attribute names match case-insensitively, and unrecognised
						// attributes are ignored.
						if (xmlPullParser.getName().equalsIgnoreCase(ITEM)) {
							item = new CatalogItem();

							int attrCount = xmlPullParser.getAttributeCount();
							for (int i = 0; i < attrCount; i++) {
								key = xmlPullParser.getAttributeName(i);
								value = xmlPullParser.getAttributeValue(i);
								if (key.equalsIgnoreCase(NAME_NL))
									item.setNameNl(value);
								else if (key.equalsIgnoreCase(NAME_EN))
									item.setNameEn(value);
								else if (key.equalsIgnoreCase(NAME_DE))
									item.setNameDe(value);
								else if (key.equalsIgnoreCase(NAME_FR))
									item.setNameFr(value);
								else if (key.equalsIgnoreCase(IMAGE))
									item.setImage(value);
								else if (key.equalsIgnoreCase(FILE))
									item.setFilename(value);
							}
						}
						break;
					case XmlPullParser.END_TAG:
						name = xmlPullParser.getName();
						if (name.equalsIgnoreCase(ITEM) && item != null) {
							myList.add(item);
						} else if (name.equalsIgnoreCase(CATALOG)) {
							// Stopping here skips anything after the closing Catalog tag.
							done = true;
						}
						break;
				}

				eventType = xmlPullParser.next();
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}

		return myList;
	}
}
