/*
 * Tests whether a string is null or empty, treating both cases alike.
 */
package de.miritra.meadowlark.util;

public class StringUtils {

    public static boolean isNullOrEmpty(String text) {
        return text == null || text.isEmpty();
    }
}
