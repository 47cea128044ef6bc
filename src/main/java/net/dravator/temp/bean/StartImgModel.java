/*
 * Carries a single picture address, read through getImgUrl.
 */
package net.dravator.temp.bean;

public class StartImgModel {

	private String imgUrl;

	public String getImgUrl() {
		return imgUrl;
	}

}
