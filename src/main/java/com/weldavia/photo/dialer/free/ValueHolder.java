/*
 * Mutable holder of a label string and a value string with plain getters and setters; both start
 * null.
 */
package com.weldavia.photo.dialer.free;

public class ValueHolder {

	private String label;
	String value;

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

}
