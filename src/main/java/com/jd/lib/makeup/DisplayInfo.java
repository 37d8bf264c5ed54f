/*
 * Captures an activity's default-display rotation and metrics into an immutable holder. Its
 * Builder queries the window manager once for each value in build().
 */
package com.jd.lib.makeup;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

public class DisplayInfo {

	private final int rotation;
	private final DisplayMetrics displayMetrics;

	private DisplayInfo(int rotation, DisplayMetrics displayMetrics) {
		this.rotation = rotation;
		this.displayMetrics = displayMetrics;
	}

	public int getRotation() {
		return rotation;
	}

	public DisplayMetrics getDisplayMetrics() {
		return displayMetrics;
	}

	public static final class Builder {

		private final Activity activity;

		public Builder(Activity activity) {
			this.activity = activity;
		}

		/**
		 * Returns null when the activity has no window manager or no default display, so the built
		 * DisplayInfo may carry null metrics.
		 */
		public final DisplayMetrics getDisplayMetrics() {
			WindowManager windowManager = activity.getWindowManager();
			if (windowManager == null) {
				return null;
			}

			Display display = windowManager.getDefaultDisplay();
			if (display == null) {
				return null;
			}

			DisplayMetrics displayMetrics = new DisplayMetrics();
			display.getMetrics(displayMetrics);

			return displayMetrics;
		}

		/**
		 * Falls back to 0, the ROTATION_0 value, when no display is reachable; otherwise it
		 * returns one of the Surface rotation constants 0 to 3.
		 */
		public final int getRotation() {
			WindowManager windowManager = activity.getWindowManager();
			if (windowManager == null) {
				return 0;
			}

			Display display = windowManager.getDefaultDisplay();
			if (display == null) {
				return 0;
			}

			return display.getRotation();
		}

		public final DisplayInfo build() {
			return new DisplayInfo(getRotation(), getDisplayMetrics());
		}
	}
}
