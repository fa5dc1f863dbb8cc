/*
 * Unit tests for CatalogXmlParser, fed in-memory XML strings under Robolectric. One test pins down
 * element order, attribute matching and name lookup, and the other checks that malformed XML
 * surfaces as a RuntimeException.
 */
package nl.jallelin.qulight.catalog;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CatalogXmlParserTest {

	private List<CatalogItem> parse(String xml) {
		return new CatalogXmlParser(new ByteArrayInputStream(xml.getBytes())).parse();
	}

	@Test
	public void readsEachFileInOrder() {
		// The mixed-case tags and attributes show that matching ignores case, that an unknown
		// attribute such as colour is skipped, and that the File element after the closing catalog
		// tag is not returned.
		List<CatalogItem> items = parse("<catalog>"
				+ "<File image=\"a.png\" file=\"a.pdf\" name_nl=\"Lamp\" name_en=\"Lamp EN\" name_de=\"Leuchte\" name_fr=\"Lampe\"/>"
				+ "<FILE IMAGE=\"b.png\" File=\"b.pdf\" Name_En=\"Spot\" colour=\"red\"/>"
				+ "</catalog><File file=\"late.pdf\"/>");

		assertEquals(2, items.size());
		CatalogItem a = items.get(0);
		assertEquals("a.png", a.getImage());
		assertEquals("a.pdf", a.getFilename());
		assertEquals("Lamp", a.getName("NL"));
		assertEquals("Lampe", a.getName("fr"));
		assertEquals("Leuchte", a.getName("De"));
		// With no name_es attribute, the Spanish lookup falls back to the English name.
		assertEquals("Lamp EN", a.getName("es"));
		CatalogItem b = items.get(1);
		assertEquals("b.png", b.getImage());
		assertEquals("b.pdf", b.getFilename());
		assertEquals("Spot", b.getName("en"));
		// With neither name_nl nor a fallback for it, the Dutch lookup yields null.
		assertNull(b.getName("nl"));
	}

	@Test(expected = RuntimeException.class)
	public void malformedXmlThrows() {
		// The File element is never closed before the root closes.
		parse("<Catalog><File file=\"a.pdf\"></Catalog>");
	}
}
