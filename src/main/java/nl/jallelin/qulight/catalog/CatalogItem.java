/*
 * Holds one catalog entry: an image reference, a file name and a display name in four languages.
 * The entry is filled through its setters and read back through getName for a chosen language.
 */
package nl.jallelin.qulight.catalog;

public class CatalogItem {
	private String image;
	private String file;
	private String nameNl;
	private String nameEn;
	private String nameDe;
	private String nameFr;

	public void setImage(String image) {
		this.image = image;
	}

	public String getImage() {
		return this.image;
	}

	public void setFilename(String file) {
		this.file = file;
	}

	public String getFilename() {
		return this.file;
	}

	public void setNameNl(String nameNl) {
		this.nameNl = nameNl;
	}

	public String getNameNl() {
		return this.nameNl;
	}

	public void setNameEn(String nameEn) {
		this.nameEn = nameEn;
	}

	public String getNameEn() {
		return this.nameEn;
	}

	public void setNameDe(String nameDe) {
		this.nameDe = nameDe;
	}

	public String getNameDe() {
		return this.nameDe;
	}

	public void setNameFr(String nameFr) {
		this.nameFr = nameFr;
	}

	public String getNameFr() {
		return this.nameFr;
	}

	/**
	 * Compares lang case-insensitively and falls back to the English name for any code other than
	 * nl, fr or de. For example, "DE" gives nameDe and "es" gives nameEn. A null lang throws
	 * NullPointerException.
	 */
	public String getName(String lang) {
		return lang.equalsIgnoreCase("nl") ? nameNl :
				(lang.equalsIgnoreCase("fr") ? nameFr :
						(lang.equalsIgnoreCase("de") ? nameDe :
								nameEn));
	}

}
