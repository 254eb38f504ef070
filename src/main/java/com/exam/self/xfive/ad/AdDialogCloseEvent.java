package com.exam.self.xfive.ad;

/*
 * 广告弹窗关闭事件
 */
public class AdDialogCloseEvent {

}
