/*
 * Declares ImageCache as an empty class with no fields or methods.
 */
package com.zenronia.byz.util;

public class ImageCache {
}
