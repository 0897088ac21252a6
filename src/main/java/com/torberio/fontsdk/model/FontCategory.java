/*
 * Serializable holder for a category's id, name, preview URL, item count and item list; only id
 * and items have getters.
 */
package com.torberio.fontsdk.model;

import java.io.Serializable;
import java.util.ArrayList;

public class FontCategory implements Serializable{
	private String id;
	/**
	 * Raw list; this class does not fix its element type.
	 */
	private ArrayList items;
	private int count;
	private String name;
	private String previewUrl;
	public String getId() {
		return id;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setItems(ArrayList items) {
		this.items = items;
	}

	public ArrayList getItems() {
		return items;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPreviewUrl(String previewUrl) {
		this.previewUrl = previewUrl;
	}
}
