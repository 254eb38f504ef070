/*
 * Shared zero-argument callback whose invoke opens the exam database through a new ExamDao and
 * returns v.a. StartActivity passes the instance to a.b at launch.
 */
package com.exam.self.xfive.activity;

import com.exam.self.xfive.db.ExamDao;

import f.d0.c.a;
import f.d0.d.k;
import f.v;

final class AppInitAction extends k implements a {

  public static final AppInitAction instance = new AppInitAction();

  AppInitAction() {
    super(0);
  }

  public final void initApp() {
    new ExamDao().openDatabase();
  }

  @Override
  public Object invoke() {
    initApp();
    return v.a;
  }
}
