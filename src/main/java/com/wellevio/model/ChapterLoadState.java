package com.wellevio.model;

/** Whether a chapter's text is on this device. */
public enum ChapterLoadState {
	/**
	 * Saved catalogues store these by name, so renaming a constant breaks reading them back.
	 */
	UNLOAD, LOADING, LOADED
}
