/*
 * Final subclass of AbstractHelper declaring no members of its own.
 */
package com.weldavia.photo.dialer.free;

public final class PhotoActivity extends AbstractHelper {

    
}
