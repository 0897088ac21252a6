package com.wellevio.entity;

import java.io.Serializable;

/**
 * A chapter row of the store's detail page.
 */
public class ChapterItem implements Serializable {
	private static final long serialVersionUID = 1L;

	public String title;
	/** 0 for a free chapter. */
	public int feeType;
}
