/*
 * Declares an empty abstract class with no members or behavior.
 */
package com.weldavia.photo.dialer.free;

abstract class AbstractHelper {
}
