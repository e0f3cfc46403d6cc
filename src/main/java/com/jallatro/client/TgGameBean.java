/*
 * Holds one promoted game's fields; every field is written through a setter, but only tgtype has a
 * getter.
 */
package com.jallatro.client;

/**
 * One promoted game from the TGURL list.
 */
public class TgGameBean {

	/**
	 * Boxed Long, so it stays null until setId runs.
	 */
	private Long id;
	private String adid;
	private String apkUrl;
	private String channelid;
	private String content;
	private String iconName;
	private String iconPath;
	private String iconUrl;
	private String tgcl;
	private String tgtype;
	private String title;
	private String vcode;

	public String getTgtype() {
		// Null until setTgtype is called.
		return tgtype;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setAdid(String adid) {
		this.adid = adid;
	}

	public void setApkUrl(String apkUrl) {
		this.apkUrl = apkUrl;
	}

	public void setChannelid(String channelid) {
		this.channelid = channelid;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setIconName(String iconName) {
		this.iconName = iconName;
	}

	public void setIconPath(String iconPath) {
		this.iconPath = iconPath;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public void setTgcl(String tgcl) {
		this.tgcl = tgcl;
	}

	public void setTgtype(String tgtype) {
		this.tgtype = tgtype;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setVcode(String vcode) {
		this.vcode = vcode;
	}
}
