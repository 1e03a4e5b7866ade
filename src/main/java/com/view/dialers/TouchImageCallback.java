package com.view.dialers;

/**
 * Told by TouchImageView after each drag or zoom of its image.
 */
public interface TouchImageCallback {

	void onCallback();
}
