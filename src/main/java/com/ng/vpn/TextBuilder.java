package com.ng.vpn;

/**
 * Creates the builder that screens append their texts to.
 */
public final class TextBuilder {

    private TextBuilder() {
    }

    public static StringBuilder create(String start) {
        return new StringBuilder(start);
    }
}
