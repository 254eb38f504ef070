package com.exam.self.xfive.entity;

// 题目数据变化事件
public class RefreshEvent {

}
