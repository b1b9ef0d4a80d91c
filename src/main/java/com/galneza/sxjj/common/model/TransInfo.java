/*
 * Carries one transInfo row's name, tel, content and type into TransInfoDAO.insert, which writes
 * them in that order; it holds no id.
 */
package com.galneza.sxjj.common.model;

/**
 * One row of the transInfo table.
 */
public class TransInfo {

	private String name;
	private String tel;
	private String content;
	private int type;

	public TransInfo(String name, String tel, String content, int type) {
		this.name = name;
		this.tel = tel;
		this.content = content;
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public String getTel() {
		return tel;
	}

	public String getContent() {
		return content;
	}

	public int getType() {
		return type;
	}
}
