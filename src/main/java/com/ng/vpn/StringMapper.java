/*
 * Contract for combining two strings into one result string.
 */
package com.ng.vpn;

public interface StringMapper {
    String transform(String first, String second);
}
