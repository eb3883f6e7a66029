package com.telvadex.labanenglish;

public class NamSinhObject {

	private String namsinh;

	public NamSinhObject(String namsinh) {
		this.namsinh = namsinh;
	}

	public String getNamsinh() {
		return namsinh;
	}

	// The year list shows each entry by this text.
	@Override
	public String toString() {
		return namsinh;
	}
}
