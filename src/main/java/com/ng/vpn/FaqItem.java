package com.ng.vpn;

import java.util.List;

/**
 * One FAQ entry: a question and its answers.
 */
public final class FaqItem {

    public final String question;
    public List<String> answers;

    public FaqItem(String question) {
        this.question = question;
    }
}
