package com.torberio.fontsdk.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Plain serializable holder for a named group of fonts; items is a raw list, so callers must agree
 * on its element type.
 */
public class FontCategory implements Serializable{
	private String name;
	private ArrayList items;
	private int count;
	private String url;
	private String description;
	public String getName() {
		return name;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setItems(ArrayList items) {
		this.items = items;
	}

	public ArrayList getItems() {
		return items;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
