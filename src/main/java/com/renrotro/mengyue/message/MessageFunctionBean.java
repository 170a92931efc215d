/*
 * Plain holder for one function-grid cell: an icon drawable resource id and a display name.
 */
package com.renrotro.mengyue.message;

public class MessageFunctionBean {

	private int drawableId;
	private String name;
	
	public int getDrawableId() {
		return drawableId;
	}
	public String getName() {
		return name;
	}
	public void setDrawableId(int drawableId) {
		this.drawableId = drawableId;
	}
	public void setName(String name) {
		this.name = name;
	}
	
}
