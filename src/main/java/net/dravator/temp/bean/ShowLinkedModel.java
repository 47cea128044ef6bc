/*
 * A read-only menu or column entry with title, picture, link, module type, action, and vip and
 * isDefault ints. The tests expect vip 0 entries for everyone and the others only for a level-two
 * user.
 */
package net.dravator.temp.bean;

public class ShowLinkedModel {

	private int id;
	private String title;
	private String imgUrl;
	private String linkUrl;
	private String showModuleType;
	private String action;
	private int vip;
	private int isDefault;

	public int getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public String getLinkUrl() {
		return linkUrl;
	}

	public String getShowModuleType() {
		return showModuleType;
	}

	public String getAction() {
		return action;
	}

	public int getVip() {
		return vip;
	}

	public int getIsDefault() {
		return isDefault;
	}

}
