package net.dravator.main.common;

public class Appconfig {

	/**
	 * StartImgActivity and TemplateLogic choose their screens by this value.
	 */
	public static enum AppHomeTemplate {
		TEMPLATELEFTRIGHT, TEMPLATEBOTTOM
	}

	/**
	 * Left/right sliding menus, or bottom tabs.
	 */
	public static AppHomeTemplate homeTemplate = AppHomeTemplate.TEMPLATELEFTRIGHT;

}
