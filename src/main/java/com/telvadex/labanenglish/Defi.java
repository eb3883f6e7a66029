package com.telvadex.labanenglish;

public class Defi {

	// The current compass mode, from 1 (default) to 6 (Heaven - Earth - Human).
	public static int select_laban = 1, bien_resume = 1;
}
