/*
 * Declares an empty public class with no fields or methods.
 */
package com.velrono.jb.util;

public class ReadRead {
}
