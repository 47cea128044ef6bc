/*
 * Holds the app's startup settings: a colour, an id, a weather city code, and several addresses
 * and keys. Only appColor has a setter and the other fields have getters alone, so they are filled
 * by code that writes fields directly, such as Gson through GsonTools.
 */
package net.dravator.temp.bean;

public class InitEntity {

	private int appColor;
	private int appId;
	private String weatherCityCode;
	private String urlInterface;
	private String baiduMapKey;
	private String urlDownload;
	private String weiXinAppId;
	private String urlSinaWeiBo;
	private String urlRegistr;
	private String zgwsSiteId;
	private String urlAbout;
	private String registrType;
	private String icskey;

	public int getAppColor() {
		return appColor;
	}

	/**
	 * The one setting that can be replaced after loading.
	 */
	public void setAppColor(int appColor) {
		this.appColor = appColor;
	}

	public int getAppId() {
		return appId;
	}

	public String getWeatherCityCode() {
		return weatherCityCode;
	}

	public String getUrlInterface() {
		return urlInterface;
	}

	public String getBaiduMapKey() {
		return baiduMapKey;
	}

	public String getUrlDownload() {
		return urlDownload;
	}

	public String getWeiXinAppId() {
		return weiXinAppId;
	}

	public String getUrlSinaWeiBo() {
		return urlSinaWeiBo;
	}

	public String getUrlRegistr() {
		return urlRegistr;
	}

	public String getZgwsSiteId() {
		return zgwsSiteId;
	}

	public String getUrlAbout() {
		return urlAbout;
	}

	public String getRegistrType() {
		return registrType;
	}

	public String getIcskey() {
		return icskey;
	}

}
