/*
 * Declares an empty public class with no fields or methods.
 */
package com.wellevio.library.page;

public class ReaderPrefs {
}
