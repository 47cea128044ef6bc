/*
 * A read-only news item: title, description, picture, link and video addresses, and an isLink int;
 * id has no getter.
 */
package net.dravator.temp.bean;

public class NewsModel {

	private String id;
	private String title;
	private String description;
	private String imgUrl;
	private String linkUrl;
	private String videoUrl;
	private int isLink;

	public String getTitle() {
		return title;
	}

	public String getDescription() {
		return description;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public String getLinkUrl() {
		return linkUrl;
	}

	public String getVideoUrl() {
		return videoUrl;
	}

	public int getIsLink() {
		return isLink;
	}

}
