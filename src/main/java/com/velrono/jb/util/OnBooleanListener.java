/*
 * Callback that delivers a checked or unchecked state when a click occurs.
 */
package com.velrono.jb.util;

/*
* 实现点击接口
* */

public interface OnBooleanListener {
    void onClick(boolean isChecked);
}
