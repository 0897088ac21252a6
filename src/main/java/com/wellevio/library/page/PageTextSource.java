/*
 * Supplies the title drawn in the page header and the summary drawn in the footer.
 */
package com.wellevio.library.page;

public interface PageTextSource {

	String getTitle();

	String getSummary();

}
