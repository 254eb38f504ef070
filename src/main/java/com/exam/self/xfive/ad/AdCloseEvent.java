package com.exam.self.xfive.ad;

// 广告关闭事件
public class AdCloseEvent {

}
