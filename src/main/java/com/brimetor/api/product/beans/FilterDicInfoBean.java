/*
 * Holds four dictionaries of label/value entries read from JSON under allSort, allType, blindSort
 * and searchSort. Each entry is a DicInfoBean that can nest further DicInfoBeans through che, so
 * each list is the top level of a tree of any depth. Nothing here walks, sorts or checks the
 * lists, and a missing key leaves its list null rather than empty.
 */
package com.brimetor.api.product.beans;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class FilterDicInfoBean implements Serializable {

    @JSONField(name = "allSort")
    private List<DicInfoBean> allSort;
    @JSONField(name = "allType")
    private List<DicInfoBean> allType;
    @JSONField(name = "blindSort")
    private List<DicInfoBean> blindSort;
    @JSONField(name = "searchSort")
    private List<DicInfoBean> searchSort;

    public List<DicInfoBean> getAllSort() {
        return allSort;
    }

    public List<DicInfoBean> getAllType() {
        return allType;
    }

    public List<DicInfoBean> getBlindSort() {
        return blindSort;
    }

    public List<DicInfoBean> getSearchSort() {
        return searchSort;
    }

    public void setAllSort(List<DicInfoBean> allSort) {
        this.allSort = allSort;
    }

    public void setAllType(List<DicInfoBean> allType) {
        this.allType = allType;
    }

    public void setBlindSort(List<DicInfoBean> blindSort) {
        this.blindSort = blindSort;
    }

    public void setSearchSort(List<DicInfoBean> searchSort) {
        this.searchSort = searchSort;
    }

    /**
     * Static, so it can be created on its own without an enclosing FilterDicInfoBean instance.
     */
    public static class DicInfoBean implements Serializable{

        /**
         * Recursive: children have this same type, and a branch ends where che is null or empty,
         * so code walking the tree must check for both.
         */
        @JSONField(name = "che")
        private List<DicInfoBean> che;
        @JSONField(name = "label")
        private String label;
        @JSONField(name = "value")
        private String value;

        public List<DicInfoBean> getChe() {
            return che;
        }

        public String getLabel() {
            return label;
        }

        public String getValue() {
            return value;
        }

        public void setChe(List<DicInfoBean> che) {
            this.che = che;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
