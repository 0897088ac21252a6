/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.wellevio.library.page;

class PagePositionMapping {
}
