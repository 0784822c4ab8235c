/*
 * Response saying whether a video may be opened; compare CanWatch with NOCANREND (0) or CANREND
 * (1).
 */
package cn.bravidor.handinfo.bean;

import java.io.Serializable;

/**
 * 点击视频的时候 是否能进行
 */
public class CanWatch extends BaseResults implements Serializable {
    public static final int NOCANREND=0;
    public static final int CANREND=1;
    public int CanWatch;//视频是否可查看  0不可以, 1可以
}
