/*
 * Holds lighting reference data as three separate string lists: numbers, names and content. Each
 * setter and getter passes the list reference through unchanged.
 */
package com.peltebex.ppt.bean.jsonbean;

import java.io.Serializable;
import java.util.List;

public class LamplightReferenceBean implements Serializable {
    /**
     * The class does not tie the three list lengths together, so code that reads entry i from each
     * list must check each size first.
     */
    private List<String> lamplightNumber;
    private List<String> lamplightName;
    private List<String> lamplightContent;

    public List<String> getLamplightContent() {
        return lamplightContent;
    }

    public void setLamplightContent(List<String> lamplightContent) {
        this.lamplightContent = lamplightContent;
    }

    public List<String> getLamplightName() {
        return lamplightName;
    }

    public void setLamplightName(List<String> lamplightName) {
        this.lamplightName = lamplightName;
    }

    public List<String> getLamplightNumber() {
        return lamplightNumber;
    }

    public void setLamplightNumber(List<String> lamplightNumber) {
        this.lamplightNumber = lamplightNumber;
    }
}
