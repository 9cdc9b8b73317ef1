/*
 * A callback with no arguments, run after OK is tapped.
 */
package com.callalia.customeview.zqdialog.impl;

/**
 * 对话框"确定"按钮的回调
 */
public interface OnOkListener {
    void onOk();
}
