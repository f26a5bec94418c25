/*
 * Holds a page's width, height and number, and writes them as one small JSON object.
 */
package com.belvovio.viewer.domain.response;

import java.util.Locale;

public class Page {

    private final String PATTERN = "{\"w\":%s,\"h\":%s,\"number\":%d}";
    private Double w;
    private Double h;
    private Integer number;

    public Page() {
    }

    public String toJson() {
        // Unset fields print as JSON null. For example, w=595.5, h=842.0 and number=1 give
        // {"w":595.5,"h":842.0,"number":1}.
        return String.format(Locale.US, PATTERN, w, h, number);
    }

    public Double getW() {
        return w;
    }

    public void setW(Double w) {
        this.w = w;
    }

    public Double getH() {
        return h;
    }

    public void setH(Double h) {
        this.h = h;
    }

    public Integer getNumber() {
        return number;
    }

    public void setNumber(Integer number) {
        this.number = number;
    }
}
