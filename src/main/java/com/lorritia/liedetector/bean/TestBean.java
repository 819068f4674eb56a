/*
 * Holds one option as a key string and a value string.
 */
package com.lorritia.liedetector.bean;

public class TestBean {
    private String optionKey;
    private String optionValue;

    public String getOptionKey() {
        return optionKey;
    }

    public String getOptionValue() {
        return optionValue;
    }
}
