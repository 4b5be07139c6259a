/*
 * Holds one image entry's title, subtitle, summary, URL, code, name/value pair, page count and
 * rank as mutable properties, each read and written through its own getter and setter without
 * validation.
 */
package com.obtavel.littleangel;

// Simple data holder with getters and setters
public class ImageInfo {

	private String title;
	private int pageCount;
	private int rank;
	private String subtitle;
	private String imageUrl;
	private String summary;
	/**
	 * Unlike the other strings, left null by the constructor, so getCode returns null until
	 * setCode is called.
	 */
	private String code;
	private String name ,value ;

	/**
	 * Starts both ints at 0 and every String except code at an empty string, so those getters
	 * return non-null until a setter stores null.
	 */
	public ImageInfo() {
		this.title = "";
		this.pageCount =0;
		this.rank = 0;
		this.subtitle ="";
		this.imageUrl = "";
		this.summary = "";
		this.name = "";
		this.value = "";
	}

	public String getValue() {
		return value;
	}

	public void setPageCount(int pageCount) {
		this.pageCount = pageCount;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public void setRank(int rank) {
		this.rank = rank;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getPageCount() {
		return pageCount;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public String getSummary() {
		return summary;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getCode() {
		return code;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

}
