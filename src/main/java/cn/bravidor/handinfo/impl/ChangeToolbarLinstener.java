/*
 * Callback told whether the toolbar should be shown or hidden.
 */
package cn.bravidor.handinfo.impl;

/**
 * 更换Tollbar接口
 */
public interface ChangeToolbarLinstener {
    void onChange(boolean isShow);
}
