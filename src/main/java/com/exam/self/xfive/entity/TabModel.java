package com.exam.self.xfive.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * The subjects of level 1; each string is the total_type of that subject's choice questions.
 */
public class TabModel {
    public static List<String> getData() {
        List<String> list = new ArrayList<>();
        list.add("自考专业(电工基础)");
        list.add("自考专业(安全用电)");
        list.add("自考专业(电机与变压器)");
        list.add("自考专业(照明与线路)");
        return list;
    }
}
