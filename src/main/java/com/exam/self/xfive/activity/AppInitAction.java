/*
 * Shared zero-argument callback whose invoke opens the exam database through a new ExamDao and
 * returns Unit.INSTANCE. StartActivity passes the instance to ThreadsKt.thread at launch.
 */
package com.exam.self.xfive.activity;

import com.exam.self.xfive.db.ExamDao;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class AppInitAction extends Lambda implements Function0 {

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
    return Unit.INSTANCE;
  }
}
