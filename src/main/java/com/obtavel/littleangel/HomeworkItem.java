/*
 * Plain holder for one homework row; value and subject start as empty strings, so an item whose
 * value was never set shows no icon in HomeworkAdapter.
 */
package com.obtavel.littleangel;

public class HomeworkItem {
    private String value = "", subject = "", id;

    public String getValue() {
        return value;
    }

    public void setId(String id){
        this.id = id;
    }
    public String getSubject() {
        return subject;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }
}
