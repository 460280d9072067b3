/*
 * Plain mutable holder for a brand's icon, introduction and name, with no JSON annotations; each
 * field starts null and stays null until its setter is called, since nothing else assigns it.
 */
package com.brimetor.api.product.beans;

import java.io.Serializable;

public class BrandDetailBean implements Serializable {

    private String icon;
    private String introduction;
    private String name;

    public String getIcon() {
        return icon;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getName() {
        return name;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setName(String name) {
        this.name = name;
    }
}
