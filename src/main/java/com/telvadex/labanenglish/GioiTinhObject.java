package com.telvadex.labanenglish;

public class GioiTinhObject {

	private String gioitinh;

	public GioiTinhObject(String gioitinh) {
		this.gioitinh = gioitinh;
	}

	public String getGioitinh() {
		return gioitinh;
	}

	// The gender spinner shows each entry by this text.
	@Override
	public String toString() {
		return gioitinh;
	}
}
