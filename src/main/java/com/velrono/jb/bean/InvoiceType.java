/*
 * Row model holding its display text and a flag. checked starts false, the Java default for a
 * boolean field, until setChecked changes it.
 */
package com.velrono.jb.bean;

/*
* 单选列表的一项:文字和是否选中
* */
public class InvoiceType {
    private String type;
    private boolean checked;

    public InvoiceType() {
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
