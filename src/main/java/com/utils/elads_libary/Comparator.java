/*
 * Empty class with no fields or methods, so it holds no state.
 */
package com.utils.elads_libary;

public class Comparator {
}
