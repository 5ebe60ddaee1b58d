/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.jallatec.open.unify.utils;

public class JsNativeUtils {
}
