package com.telvadex.labanenglish;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws the dial of the current mode, turned by the bearing so that its north points north.
 */
public class CompassView extends View {

	// TODO the base dial of each mode, from Defi.select_laban 1 to 6
	private static final int[] LABAN = {R.drawable.laban_macdinh, R.drawable.laban_phongthuy, R.drawable.laban_24son,
			R.drawable.laban_60mach, R.drawable.laban_72long, R.drawable.laban_tdn};

	// The feng shui dial's drawable name, read from the database; empty until one is known.
	private String compassImage = "";

	public CompassView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setCompassImage(String compassImage) {
		this.compassImage = compassImage;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int id = LABAN[Defi.select_laban - 1];
		if (Defi.select_laban == 2 && !StringUtility.isEmptyString(compassImage)) {
			id = getResources().getIdentifier(compassImage, "drawable", getContext().getPackageName());
		}
		Drawable dial = getResources().getDrawable(id);
		int size = Math.min(getWidth(), getHeight());
		int left = (getWidth() - size) / 2, top = (getHeight() - size) / 2;
		dial.setBounds(left, top, left + size, top + size);

		canvas.save();
		canvas.rotate(-GlobalData.getBearing(), getWidth() / 2f, getHeight() / 2f);
		dial.draw(canvas);
		canvas.restore();
	}
}
