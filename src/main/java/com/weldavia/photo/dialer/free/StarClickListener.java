package com.weldavia.photo.dialer.free;

/**
 * The star key: its tag is "*".
 */
class StarClickListener extends DigitClickListener {

	StarClickListener(PhotoDialerActivity host) {
		super(host);
	}
}
