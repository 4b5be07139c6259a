/*
 * Pairs display text with an integer id, defaulting to an empty string and 0. toString returns the
 * text, so a widget that renders items through toString shows the text while getValue supplies the
 * id.
 */
package com.obtavel.littleangel;

public class ValueHolder {
    private String text = "";
    private Integer value = 0;

    public Integer getValue() {
        return value;
    }

    public void setValue(Integer value) {
        this.value = value;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String toString() {
        return this.text;
    }
}
