package com.view.dialers;

public interface DialerCallback extends TouchImageCallback {
}
