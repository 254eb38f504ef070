package com.exam.self.xfive.entity;

// 收藏变化事件
public class CollectEvent {

}
