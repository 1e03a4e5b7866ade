package com.weldavia.photo.dialer.free;

/**
 * Declared by the screens that load photos; none of them reads or writes it.
 */
class MemoryCache {
}
