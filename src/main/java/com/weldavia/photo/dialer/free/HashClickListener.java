package com.weldavia.photo.dialer.free;

/**
 * The hash key: its tag is "#".
 */
class HashClickListener extends DigitClickListener {

	HashClickListener(PhotoDialerActivity host) {
		super(host);
	}
}
