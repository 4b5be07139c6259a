package com.obtavel.littleangel;

/**
 * Pairs a session's display text with an Integer value; toString returns the text, so a list
 * adapter shows the text while callers read the value.
 */
public class SessionItem {

    private String text ="";

    public Integer getValue() {
        return value;
    }

    public void setValue(Integer value) {
        this.value = value;
    }

    private Integer value = 0;

    public void setText(String text) {
        this.text = text;
    }
    public String toString()
    {
        return text;
    }
}
