/*
 * Drives the home screen: a title and sequential-practice progress for the chosen level, a popup
 * for picking the level, buttons that open exam screens, and a list of articles shown in a web
 * screen. The chosen level lives in currentLevel, is persisted through PrefsStore, and is read by
 * refreshOrder and by every exam launch. Five subject buttons only record the tapped view in
 * currentView and call showInterstitialOrSkip, and onAdFinished later turns that view into an exam
 * type and launches it. Two other buttons launch directly. Views come from findCachedViewById,
 * whose cache is emptied in onDestroyView.
 */
package com.exam.self.xfive.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.exam.self.xfive.db.ExamDao;
import com.exam.self.xfive.db.HomeworkTitles;
import com.exam.self.xfive.db.PrefsStore;
import com.exam.self.xfive.activity.ExamActivity;
import com.exam.self.xfive.activity.WebActivity;
import com.exam.self.xfive.ad.AdFragment;
import com.exam.self.xfive.adapter.HomeAdapter;
import com.exam.self.xfive.entity.HomeModel;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.skin.QMUISkinManager;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUIProgressBar;
import com.qmuiteam.qmui.widget.popup.QMUIPopup;
import com.qmuiteam.qmui.widget.popup.QMUIPopups;
import com.study.education.learning.R;

import kotlin.jvm.internal.Ref;

import java.util.HashMap;
import java.util.Objects;

@SuppressLint("SetTextI18n")
public final class HomeFragment extends AdFragment {

    /**
     * Holds the selected level. The popup sets it to a value from 1 to 10, and it stays 1 until
     * initData reads the saved value.
     */
    private int currentLevel = 1;
    private PrefsStore mSpUtils;
    private HomeAdapter mAdapter;
    /**
     * Keys are boxed view ids. The map is created on first lookup and is emptied, not dropped, in
     * onDestroyView.
     */
    private HashMap viewCache;// findViewById 结果缓存
    /**
     * Holds the subject button tapped last. onAdFinished reads it to choose which exam type to
     * start.
     */
    private View currentView;
    /**
     * Assigned in initData, so every click that launches an exam relies on initData having run
     * first.
     */
    private ActivityResultLauncher<Intent> examLauncher;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initData() {
        // Opens the preferences store named Exam. The level popup writes the same key back to it.
        mSpUtils = new PrefsStore(context, "Exam");
        // The saved level must be read before refreshOrder, so the title and counts match the
        // persisted level.
        currentLevel = mSpUtils.getInt("ExamCurrentLevel", currentLevel);
        refreshOrder();
        findCachedViewById(R.id.qll_health_body).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLevelPopup();
            }
        });
        // The exams below start through this launcher; the progress is refreshed only when the
        // launched screen returns RESULT_OK.
        examLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult it) {
                if (it.getResultCode() == Activity.RESULT_OK) {
                    refreshOrder();
                }
            }
        });//注册回调

        // Subject buttons 1 to 5 do not launch anything themselves: they record the tapped view
        // and call showInterstitialOrSkip. onAdFinished then picks the exam type from currentView.
        findCachedViewById(R.id.qtv_list_kemu1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentView = findCachedViewById(R.id.qtv_list_kemu1);
                showInterstitialOrSkip();
            }
        });
        findCachedViewById(R.id.qtv_list_kemu2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentView = findCachedViewById(R.id.qtv_list_kemu2);
                showInterstitialOrSkip();
            }
        });
        findCachedViewById(R.id.qtv_list_kemu3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentView = findCachedViewById(R.id.qtv_list_kemu3);
                showInterstitialOrSkip();
            }
        });
        // The order tile gets the shared no-op listener, so a tap on it does nothing here.
        findCachedViewById(R.id.qtv_order).setOnClickListener(EmptyClickListener.INSTANCE);
        findCachedViewById(R.id.qtv_list_kemu4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentView = findCachedViewById(R.id.qtv_list_kemu4);
                showInterstitialOrSkip();
            }
        });
        findCachedViewById(R.id.qtv_list_kemu5).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentView = findCachedViewById(R.id.qtv_list_kemu5);
                showInterstitialOrSkip();
            }
        });


        // Buttons 6 and 7 skip the interstitial step and launch exam types 7 and 8 directly with
        // the current level.
        findCachedViewById(R.id.qtv_list_kemu6).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                examLauncher.launch(ExamActivity.Companion.newIntent(getContext(), 7, currentLevel, null));
            }
        });
        findCachedViewById(R.id.qtv_list_kemu7).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                examLauncher.launch(ExamActivity.Companion.newIntent(getContext(), 8, currentLevel, null));
            }
        });
        mAdapter = new HomeAdapter();
        mAdapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Each list item opens its own title and HTML content in WebActivity.
                HomeModel model = mAdapter.getItem(position);
                WebActivity.launcher.openHtml(context, model.getTitle(), model.getContent());
            }
        });
        ((RecyclerView) findCachedViewById(R.id.recycler_home)).setLayoutManager(new LinearLayoutManager(context));
        ((RecyclerView) findCachedViewById(R.id.recycler_home)).setAdapter(mAdapter);

    }

    @Override
    protected void onAdFinished() {
        super.onAdFinished();
        // Posting to a view moves the launch to a later turn of the main thread's queue instead of
        // running it inside the ad callback.
        findCachedViewById(R.id.qll_health_body).post(new Runnable() {
            @Override
            public void run() {
                // Maps buttons to exam types as 1→1, 2→2, 3→3, 4→5 and 5→6. If currentView is null
                // or matches none of these buttons, nothing is launched.
                View view = currentView;
                if (Objects.equals(view, findCachedViewById(R.id.qtv_list_kemu1))) {
                    examLauncher.launch(ExamActivity.Companion.newIntent(getContext(), 1, currentLevel, null));
                } else if (Objects.equals(view, findCachedViewById(R.id.qtv_list_kemu2))) {
                    examLauncher.launch(ExamActivity.Companion.newIntent(getContext(), 2, currentLevel, null));
                } else if (Objects.equals(view, findCachedViewById(R.id.qtv_list_kemu3))) {
                    examLauncher.launch(ExamActivity.Companion.newIntent(getContext(), 3, currentLevel, null));
                } else if (Objects.equals(view, findCachedViewById(R.id.qtv_list_kemu4))) {
                    examLauncher.launch(ExamActivity.Companion.newIntent(getContext(), 5, currentLevel, null));
                } else if (Objects.equals(view, findCachedViewById(R.id.qtv_list_kemu5))) {
                    examLauncher.launch(ExamActivity.Companion.newIntent(getContext(), 6, currentLevel, null));
                }
            }
        });
    }

    /**
     * 刷新题目数据
     */
    private void refreshOrder() {
        ((TextView) findCachedViewById(R.id.tv_title)).setText(HomeworkTitles.getTitle(currentLevel));
        // For example, if 30 of 120 level-2 questions are practiced, the tile shows 顺序练习 above
        // 30/120, and the bar gets max 120 and progress 30.
        int finish = ExamDao.countPracticedByLevel(currentLevel);
        int all = ExamDao.countByLevel(currentLevel);
        ((QMUIAlphaTextView) findCachedViewById(R.id.qtv_order)).setText("顺序练习\n" + finish + "/" + all);
        ((QMUIProgressBar) findCachedViewById(R.id.qpb_order)).setMaxValue(all);
        ((QMUIProgressBar) findCachedViewById(R.id.qpb_order)).setProgress(finish);
    }

    /**
     * 显示等级选择弹框
     */
    @SuppressLint("InflateParams")
    private void showLevelPopup() {
        // The listener is built before the popup exists, so it reaches the popup through this
        // holder. The element stays null until show(...) returns and the popup is assigned below.
        Ref.ObjectRef<QMUIPopup> popupRef = new Ref.ObjectRef<>();
        @SuppressLint("InflateParams") View view = LayoutInflater.from(context).inflate(R.layout.popup_level, null);
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first means every button closes the popup, even when the level does
                // not change.
                QMUIPopup examLevelPopup = popupRef.element;
                if (examLevelPopup != null) {
                    examLevelPopup.dismiss();
                }

                // Buttons 1 to 9 give levels 1 to 9. Any other view, which among the bound buttons
                // can only be btn_order_10, gives level 10.
                int level;
                if (v.equals(view.findViewById(R.id.btn_order_1))) {
                    level = 1;
                } else if (v.equals(view.findViewById(R.id.btn_order_2))) {
                    level = 2;
                } else if (v.equals(view.findViewById(R.id.btn_order_3))) {
                    level = 3;
                } else if (v.equals(view.findViewById(R.id.btn_order_4))) {
                    level = 4;
                } else if (v.equals(view.findViewById(R.id.btn_order_5))) {
                    level = 5;
                } else if (v.equals(view.findViewById(R.id.btn_order_6))) {
                    level = 6;
                } else if (v.equals(view.findViewById(R.id.btn_order_7))) {
                    level = 7;
                } else if (v.equals(view.findViewById(R.id.btn_order_8))) {
                    level = 8;
                } else if (v.equals(view.findViewById(R.id.btn_order_9))) {
                    level = 9;
                } else {
                    level = 10;
                }

                // Saves and redraws only on a change. For example, with level 3 selected, tapping
                // button 3 just closes the popup.
                if (currentLevel != level) {
                    currentLevel = level;
                    mSpUtils.putInt("ExamCurrentLevel", currentLevel);
                    refreshOrder();
                }

            }
        };
        view.findViewById(R.id.btn_order_1).setOnClickListener(onClickListener);
        view.findViewById(R.id.btn_order_2).setOnClickListener(onClickListener);
        view.findViewById(R.id.btn_order_3).setOnClickListener(onClickListener);
        view.findViewById(R.id.btn_order_4).setOnClickListener(onClickListener);
        view.findViewById(R.id.btn_order_5).setOnClickListener(onClickListener);
        view.findViewById(R.id.btn_order_6).setOnClickListener(onClickListener);
        view.findViewById(R.id.btn_order_7).setOnClickListener(onClickListener);
        view.findViewById(R.id.btn_order_8).setOnClickListener(onClickListener);
        view.findViewById(R.id.btn_order_9).setOnClickListener(onClickListener);
        view.findViewById(R.id.btn_order_10).setOnClickListener(onClickListener);
        // The popup spans the screen width and opens below the level header. The arrow turns to
        // 180 degrees over 200 ms when the popup shows, and turns back when it is dismissed.
        popupRef.element = QMUIPopups.popup(context, QMUIDisplayHelper.getScreenWidth(context))
                .preferredDirection(QMUIPopup.DIRECTION_BOTTOM)
                .animStyle(QMUIPopup.ANIM_GROW_FROM_CENTER)
                .radius(0)
                .borderWidth(0)
                .shadow(true)
                .arrow(false)
                .skinManager(QMUISkinManager.defaultInstance(context))
                .onDismiss(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        ((ImageView) findCachedViewById(R.id.iv_arrow)).animate().setDuration(200).rotation(0F).start();
                    }
                })
                .view(view)
                .show(findCachedViewById(R.id.qll_health_body));
        ((ImageView) findCachedViewById(R.id.iv_arrow)).animate().setDuration(200).rotation(180F).start();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Views cached from the destroyed hierarchy must not be handed out once the view is
        // recreated, so the cache is emptied here.
        clearViewCache();
    }

    /**
     * Does nothing when no lookup has created the cache yet.
     */
    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }

    }

    /**
     * Returns the view with the given id from the fragment's current root and caches it. Returns
     * null when getView() is null, for example before the view is created.
     */
    public View findCachedViewById(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        // A null result from findViewById is stored too, but get then returns null, so that id is
        // looked up again on the next call.
        View view = (View) this.viewCache.get(i);
        if (view == null) {
            View view2 = this.getView();
            if (view2 == null) {
                return null;
            }

            view = view2.findViewById(i);
            this.viewCache.put(i, view);
        }

        return view;
    }
}
