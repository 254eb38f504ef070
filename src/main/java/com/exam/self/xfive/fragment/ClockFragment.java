/*
 * Runs a daily check-in screen and a grid of habit plans, all stored through LitePal in
 * ClockModel, PlanModel and SomethingModel rows. Each user action saves what it wants in
 * pendingAction, plus selectedPlan for plan gestures, and then calls showInterstitialOrSkip. The
 * action is carried out only in onAdFinished, where a Runnable posted to the list dispatches on
 * pendingAction and then resets it to -1. initViews first reads today's check-in state and seeds
 * the default plans, then sets up the adapter, and only then loads the plans into it.
 */
package com.exam.self.xfive.fragment;

import android.content.ContentValues;
import android.text.InputType;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.exam.self.xfive.ad.AdFragment;
import com.exam.self.xfive.adapter.PlanAdapter;
import com.exam.self.xfive.db.DateUtils;
import com.exam.self.xfive.decoration.GridSpaceItemDecoration;
import com.exam.self.xfive.entity.ClockModel;
import com.exam.self.xfive.entity.CollectEvent;
import com.exam.self.xfive.entity.PlanModel;
import com.exam.self.xfive.entity.SomethingModel;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.study.education.learning.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

public class ClockFragment extends AdFragment {

    @BindView(R.id.list1)
    RecyclerView list1;
    @BindView(R.id.count)
    TextView count;
    @BindView(R.id.card)
    QMUIAlphaTextView card;
    private PlanAdapter planAdapter;
    // 1 = plan clicked, 2 = plan long-clicked, otherwise the id of the clicked view
    private int pendingAction = -1;
    private PlanModel selectedPlan;
    /**
     * Holds the ClockModel row for today's date, or null if the user has not checked in today;
     * refreshClockState and the check-in branch keep it current.
     */
    private ClockModel todayClock;
    private List<PlanModel> plans;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_clock;
    }

    @Override
    protected void initViews() {
        refreshClockState();
        // Seeding runs before reloadPlans at the end of initViews, so a first launch shows the
        // default plans at once.
        initDefaultPlans();

        list1.setLayoutManager(new GridLayoutManager(activity, 3));
        list1.addItemDecoration(new GridSpaceItemDecoration(3, QMUIDisplayHelper.dp2px(getContext(), 18),
                QMUIDisplayHelper.dp2px(getContext(), 12)));
        // The adapter starts with no data; reloadPlans fills it once the listeners are attached.
        planAdapter = new PlanAdapter(null);
        list1.setAdapter(planAdapter);
        // Child clicks are registered only for the check view, so onPlanClick fires only from that
        // view and not from the whole cell.
        planAdapter.addChildClickViewIds(R.id.check);
        planAdapter.setOnItemChildClickListener((adapter, view, position) -> onPlanClick(adapter, view, position));
        planAdapter.setOnItemLongClickListener(new com.chad.library.adapter.base.listener.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(@NonNull BaseQuickAdapter adapter, @NonNull View view,
                    int position) {
                pendingAction = 2;
                // A long-press records action 2 and the plan; the delete confirmation appears only
                // after the ad flow ends.
                selectedPlan = planAdapter.getItem(position);
                showInterstitialOrSkip();
                return false;
            }
        });
        reloadPlans();
    }

    private void showPlanInputDialog() {
        QMUIDialog.EditTextDialogBuilder builder = new QMUIDialog.EditTextDialogBuilder(activity);
        builder.setTitle("请输入计划详情");
        builder.setInputType(InputType.TYPE_CLASS_TEXT);

        builder.addAction("取消", (dialog, which) -> dialog.dismiss());

        // savePlan decides whether to dismiss, so empty input leaves this dialog open.
        builder.addAction("确定", (dialog, which) -> savePlan(builder, dialog, which));

        builder.create().show();
    }

    private void refreshClockState() {
        // Matches on the date column equal to DateUtils.getCurrentDate(); no row yields null,
        // which puts the card into its not-checked-in state.
        todayClock = LitePal.where("date =?", DateUtils.getCurrentDate()).findFirst(ClockModel.class);
        card.setText(todayClock == null ? "打卡" : "已打卡");
        // The counter shows the total number of ClockModel rows over all dates, not a streak; for
        // example, five stored rows display "5", and an empty table displays "0".
        List<ClockModel> clocks = LitePal.findAll(ClockModel.class);
        if (clocks.size() > 0) {
            count.setText(clocks.size() + "");
        } else {
            count.setText("0");
        }
    }


    private void initDefaultPlans() {
        // Three default plans are inserted only when the PlanModel table has no row at all, so
        // once a user has any plan the defaults are never recreated.
        PlanModel planModel = LitePal.findFirst(PlanModel.class);
        if (planModel == null) {
            planModel = new PlanModel();
            planModel.setCount(0);
            planModel.setDate(DateUtils.getCurrentDate());
            planModel.setPlanName("每天喝五次水");
            planModel.save();

            planModel = new PlanModel();
            planModel.setCount(0);
            planModel.setDate(DateUtils.getCurrentDate());
            planModel.setPlanName("坚持11点睡觉");
            planModel.save();

            planModel = new PlanModel();
            planModel.setCount(0);
            planModel.setDate(DateUtils.getCurrentDate());
            planModel.setPlanName("看半个小时新闻");
            planModel.save();
        }
    }

    private void savePlan(QMUIDialog.EditTextDialogBuilder builder, QMUIDialog dialog, int which) {
        String content = builder.getEditText().getText().toString();
        // trim makes input of only spaces count as empty, so "   " shows the toast and saves
        // nothing.
        if (content.trim().isEmpty()) {
            Toast.makeText(activity, "输入内容未空", Toast.LENGTH_SHORT).show();
        } else {
            PlanModel model = new PlanModel();
            model.setCount(0);
            model.setPlanName(content);
            model.save();
            // Reloading queries every PlanModel row again instead of adding the new item, so the
            // grid shows the saved row with its database id.
            reloadPlans();
            dialog.dismiss();
        }
    }


    private void onPlanClick(BaseQuickAdapter adapter, View view, int position) {
        pendingAction = 1;
        selectedPlan = planAdapter.getItem(position);
        showInterstitialOrSkip();
    }

    private void reloadPlans() {
        plans = LitePal.findAll(PlanModel.class);
        planAdapter.setList(plans);
        planAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.card, androidx.appcompat.R.id.add})
    public void onClick(View view) {
        // The clicked view's id becomes the pending action, so the switch below tells the card and
        // the add button apart by resource id.
        pendingAction = view.getId();
        showInterstitialOrSkip();
    }

    @Override
    protected void onAdFinished() {
        // The superclass runs its own ad-finished handling first, and only then is the pending
        // action posted.
        super.onAdFinished();
        list1.post(new Runnable() {
            @Override
            public void run() {
                if (pendingAction == -1) {
                    return;
                }
                switch (pendingAction) {
                    case R.id.card:
                        // A second check-in on the same day only shows a tip. Otherwise a row
                        // dated today is saved, and refreshClockState reads it back, which sets
                        // todayClock and raises the counter.
                        if (todayClock != null) {
                            showDelayedSuccessTip(list1, "今天已打卡");
                        } else {
                            todayClock = new ClockModel();
                            todayClock.setDate(com.exam.self.xfive.db.DateUtils.getCurrentDate());
                            todayClock.save();
                            refreshClockState();
                        }
                        card.setText("已打卡");
                        break;
                    case androidx.appcompat.R.id.add:
                        showPlanInputDialog();
                        break;
                    case 1:
                        if (selectedPlan == null) {
                            break;
                        }

                        List<SomethingModel> somethingModels = new ArrayList<>();

                        // Each plan click saves one SomethingModel row with the plan's name and
                        // today's date.
                        SomethingModel somethingModel = new SomethingModel();
                        somethingModel.setPlanName(selectedPlan.getPlanName());
                        somethingModel.setDate(DateUtils.getCurrentDate());
                        somethingModel.save();

                        somethingModels.add(somethingModel);

                        ContentValues cv = new ContentValues();
                        List<SomethingModel> somethingModels1 =
                                LitePal.where("date=?", DateUtils.getCurrentDate())
                                        .find(SomethingModel.class);
                        if (somethingModels1.size() > 0) {
                            // The new count is the plan's stored count plus one, e.g. 4 becomes 5;
                            // the row saved just above is dated today, so the query sees it.
                            cv.put("count", selectedPlan.getCount() + 1);
                        } else {
                            cv.put("count", 1);
                        }

                        // The update goes to the database row by id, not to selectedPlan;
                        // reloadPlans then re-reads the plans so that the grid shows the new
                        // count.
                        LitePal.update(PlanModel.class, cv, selectedPlan.getId());

                        reloadPlans();
                        break;
                    case 2:
                        if (selectedPlan == null) {
                            break;
                        }
                        QMUIDialog.MessageDialogBuilder builder =
                                new QMUIDialog.MessageDialogBuilder(activity);
                        builder.setTitle("提示信息：");
                        builder.setMessage("删除后，该计划下的数记录会清空，确定要删除吗？");
                        builder.addAction("取消", (dialog, index) -> dialog.dismiss());
                        builder.addAction(0, "删除", QMUIDialogAction.ACTION_PROP_NEGATIVE,
                                new QMUIDialogAction.ActionListener() {
                                    @Override
                                    public void onClick(QMUIDialog dialog, int index) {
                                        // The plan row is removed by id, but its records are
                                        // removed by planName, so SomethingModel rows are matched
                                        // by name and not by plan id.
                                        LitePal.delete(PlanModel.class, selectedPlan.getId());
                                        LitePal.deleteAll(SomethingModel.class, "planName=?",
                                                selectedPlan.getPlanName());
                                        // The item is removed from the adapter directly instead of
                                        // reloading everything; it runs when the dialog button is
                                        // pressed, long after pendingAction has been reset.
                                        planAdapter.remove(selectedPlan);
                                        Toast.makeText(activity, "删除成功",
                                                Toast.LENGTH_SHORT).show();
                                        dialog.dismiss();
                                    }
                                });
                        builder.show();
                        break;
                }
                // The reset also runs after the branches that only open a dialog; the dialog's
                // buttons work on their own and do not need pendingAction.
                pendingAction = -1;
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateModel(CollectEvent model) {
    }
}
