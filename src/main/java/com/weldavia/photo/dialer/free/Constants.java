/*
 * Declares an empty final class with no members.
 */
package com.weldavia.photo.dialer.free;

public final class Constants {
}
