/*
 * Computes a voltage, current or power from two typed numbers. The chosen type sets the input
 * labels and a quantity code (3 voltage, 4 current, 5 power), and a popup sets a phase code (1 DC,
 * 2 single-phase, 3 three-phase). calculate validates and parses both inputs into shared fields,
 * then calls showInterstitialOrSkip. The shown code reaches showResult only when onAdFinished
 * runs; it posts the work to the top bar, and showResult then picks a formula from quantity times
 * phase. Editing either input or changing the phase clears the result, and findView caches view
 * lookups by id.
 */
package com.exam.self.xfive.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.exam.self.xfive.ad.AdActivity;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.skin.QMUISkinManager;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.util.QMUIKeyboardHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.popup.QMUIPopup;
import com.qmuiteam.qmui.widget.popup.QMUIPopups;
import com.study.education.learning.R;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.HashMap;

@SuppressLint("all")
public final class Calc1Activity extends AdActivity
{
    /**
     * Created on first use by findView and maps view ids to the views found.
     */
    private HashMap<Integer, View> viewCache;
    private String type;   // calc type
    /**
     * Matches the 电压计算 case and stays in force for any type setupUnits does not list.
     */
    private int quantity = 3;   // 3 电压计算
    private int phase = 1;   // 1 直流 2 单相 3 三相

    /**
     * Set by calculate and read later by showResult, which runs in a separate callback, so the
     * values must outlive calculate.
     */
    private double num1, num2;

    /**
     * The private constructor makes this the only Launcher instance.
     */
    public static final Calc1Activity.Launcher LAUNCHER = new Calc1Activity.Launcher();

    public static final class Launcher
    {
        private Launcher()
        {
        }

        /**
         * A null type throws at once, while a null context quietly starts nothing; the type
         * travels as the "Type" extra that initData reads.
         */
        public final void start(Context context, String type)
        {
            Intrinsics.checkNotNullParameter(type, "type");
            if (context != null) {
                org.jetbrains.anko.internals.AnkoInternals.internalStartActivity(context, Calc1Activity.class, new Pair[]{TuplesKt.to("Type", type)});
            }

        }
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_calc1;
    }

    @Override
    protected void initData()
    {
        // A missing extra becomes an empty string, and an empty type closes the screen before any
        // view is set up.
        type = getIntent().getStringExtra("Type") != null ? getIntent().getStringExtra("Type") : "";
        if (type.isEmpty())
        {
            finish();
            return;
        }

        ((QMUITopBarLayout)findView(R.id.topbar)).setTitle(type).setTextColor(Color.parseColor("#284290"));
        ((QMUITopBarLayout)findView(R.id.topbar)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener()
        {
            @Override
            public final void onClick(View view)
            {
                finish();
            }
        });

        ((TextView)findView(R.id.tv_title)).setText(type);
        setupUnits();

        ((QMUIAlphaTextView)findView(R.id.qtv_calc)).setOnClickListener(
                new View.OnClickListener()
                {
                    @Override
                    public final void onClick(View view)
                    {
                        Calc1Activity.onPhaseClick(Calc1Activity.this);
                    }
                });

        ((QMUIAlphaImageButton)findView(R.id.qib_calc)).setOnClickListener(
                new View.OnClickListener()
                {
                    @Override
                    public final void onClick(View view)
                    {
                        Calc1Activity.onCalcClick(Calc1Activity.this);
                    }
                });

        // Banner slots are looked up through the same cache as every other view.
        showAdIfDue((FrameLayout)findView(R.id.bannerView), (FrameLayout)findView(R.id.bannerView2));
    }

    @Override
    protected void onAdFinished()
    {
        // The base behaviour runs first; showResult is then queued on the top bar, so it runs on
        // the UI thread after work already posted there.
        super.onAdFinished();
        ((QMUITopBarLayout)findView(R.id.topbar)).post(new Runnable()
        {
            @Override
            public final void run()
            {
                Calc1Activity.computeAfterLayout(Calc1Activity.this);
            }
        });
    }

    private void setupUnits()
    {
        String currentType = type;
        if (currentType != null) {
            // The hash only picks a case, and equals confirms it, since different strings can
            // share a hash; a type not listed keeps the layout's labels and quantity 3.
            switch(currentType.hashCode()) {
                case 659670750:
                    if (currentType.equals("功率计算")) {
                        ((TextView)findView(R.id.tv_num1)).setText("电压（V）");
                        ((TextView)findView(R.id.tv_num2)).setText("电流（A）");
                        quantity = 5;
                    }
                    break;
                case 915571596:
                    if (currentType.equals("电压计算")) {
                        ((TextView)findView(R.id.tv_num1)).setText("功率（W）");
                        ((TextView)findView(R.id.tv_num2)).setText("电流（A）");
                        quantity = 3;
                    }
                    break;
                case 921896898:
                    if (currentType.equals("电流计算")) {
                        ((TextView)findView(R.id.tv_num1)).setText("电压（V）");
                        ((TextView)findView(R.id.tv_num2)).setText("电阻（Ω）");
                        quantity = 4;
                    }
            }
        }

        // Both watchers blank the result after any edit, so an old result never sits next to
        // changed inputs.
        TextView view = (TextView)findView(R.id.et_num1);
        view.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void afterTextChanged(Editable s)
            {
                ((TextView)findView(R.id.tv_calc_result)).setText("");
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }
        });

        view = (EditText)findView(R.id.et_num2);
        view.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void afterTextChanged(Editable s)
            {
                ((TextView)findView(R.id.tv_calc_result)).setText("");
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }
        });

    }

    public static final void setPhase(Calc1Activity activity, int phase)
    {
        activity.phase = phase;
    }

    public static final void onPhaseClick(final Calc1Activity activity)
    {
        activity.showPhasePopup();
    }

    public static final void onCalcClick(final Calc1Activity activity)
    {
        activity.calculate();
    }

    public static final void computeAfterLayout(final Calc1Activity activity)
    {
        activity.showResult();
    }

    private final void showPhasePopup()
    {
        // Holds the popup for the item listener, which is built before the popup exists; the
        // reference is filled in only when show returns.
        Ref.ObjectRef<QMUIPopup> popupRef = new Ref.ObjectRef<>();

        // Removal drops the currently shown phase by exact text, so the label must match an entry,
        // including the full-width spaces padding the DC entry.
        ArrayList<String> options = CollectionsKt.arrayListOf("　直流　","单相交流","三相交流");
        QMUIAlphaTextView phaseView = (QMUIAlphaTextView)this.findView(R.id.qtv_calc);
        options.remove(phaseView.getText().toString());

        ArrayAdapter<String> adapter = new ArrayAdapter<>(this,R.layout.item_calc1,options);
        AdapterView.OnItemClickListener itemClick = new AdapterView.OnItemClickListener()
        {
            @Override
            public final void onItemClick(AdapterView parent, View view, int pos, long id)
            {
                QMUIPopup popupBase = popupRef.element;
                // Guards a click arriving before popupRef has been assigned.
                if (popupBase != null) {
                    popupBase.dismiss();
                }

                String selected = adapter.getItem(pos);
                Intrinsics.checkNotNull(selected);
                Intrinsics.checkNotNullExpressionValue(selected, "adapter.getItem(position)!!");

                QMUIAlphaTextView label = (QMUIAlphaTextView)Calc1Activity.this.findView(R.id.qtv_calc);
                Intrinsics.checkNotNullExpressionValue(label, "qtv_calc");
                label.setText(selected);
                // A new phase clears the old result, as an input change does.
                ((TextView)Calc1Activity.this.findView(R.id.tv_calc_result)).setText("");

                // The phase is matched by a character of its name. An unmatched item leaves phase
                // unchanged, though the label has already changed.
                if (StringsKt.contains(selected, "直", false)) {
                    Calc1Activity.setPhase(Calc1Activity.this,1);
                } else if (StringsKt.contains(selected, "单", false)) {
                    Calc1Activity.setPhase(Calc1Activity.this,2);
                } else if (!StringsKt.contains(selected, "三", false)) {
                    return;
                } else {
                    Calc1Activity.setPhase(Calc1Activity.this,3);
                }
            }
        };
        // The list is as wide as the screen, with 100dp converted to pixels passed as its height
        // limit.
        QMUIPopup popup = QMUIPopups.listPopup(this, QMUIDisplayHelper.getScreenWidth(this), QMUIDisplayHelper.dp2px(this, 100), adapter, itemClick);
        popup.preferredDirection(QMUIPopup.DIRECTION_BOTTOM);
        popup.animStyle(QMUIPopup.ANIM_GROW_FROM_CENTER);
        popup.radius(0);
        popup.borderWidth(0);
        popup.shadow(true);
        popup.arrow(false);
        popup.skinManager(QMUISkinManager.defaultInstance(this));
        // Turns the arrow back to 0 degrees on every dismissal, including the one the item click
        // causes, undoing the 180-degree turn made on show.
        popup.onDismiss(new PopupWindow.OnDismissListener() {
            @Override
            public final void onDismiss()
            {
                ImageView arrow = (ImageView)Calc1Activity.this.findView(R.id.iv_arrow);
                arrow.animate().setDuration(200L).rotation(0.0F).start();
            }
        });
        popupRef.element = popup.show(this.findView(R.id.qtv_calc));
        ImageView arrow = (ImageView)this.findView(R.id.iv_arrow);
        arrow.animate().setDuration(200L).rotation(180.0F).start();
    }

    /**
     * Fields are checked in order, and only the first empty one is reported; for example, an empty
     * first field labelled 电压（V） shows 请输入电压（V）.
     */
    private final void calculate()
    {
        EditText input = (EditText)this.findView(R.id.et_num1);
        String text1 = input.getText().toString();
        // Empty input shows "请输入" plus the field label; text that is no number, such as ".",
        // shows a tip asking for a number.
        if (text1.length() == 0)
        {
            QMUITopBarLayout topBar = (QMUITopBarLayout)this.findView(R.id.topbar);
            StringBuilder message = (new StringBuilder()).append("请输入");
            TextView label = (TextView)this.findView(R.id.tv_num1);
            CharSequence labelText = label.getText();
            message = message.append(labelText);
            this.showDelayedErrorTip((View) topBar, message.toString());
        }
        else
        {
            input = (EditText)this.findView(R.id.et_num2);
            String text2 = input.getText().toString();
            if (text2.length() == 0)
            {
                QMUITopBarLayout topBar = (QMUITopBarLayout)this.findView(R.id.topbar);
                StringBuilder message = (new StringBuilder()).append("请输入");
                TextView label = (TextView)this.findView(R.id.tv_num2);
                CharSequence labelText = label.getText();
                message = message.append(labelText);
                this.showDelayedErrorTip((View) topBar, message.toString());
            }
            else
            {
                try {
                    // num1 is stored before text2 is parsed, so a bad second field still
                    // overwrites num1; that path returns before the ad step, so no result is
                    // drawn.
                    num1 = Double.parseDouble(text1);
                    num2 = Double.parseDouble(text2);
                } catch (NumberFormatException e) {
                    this.showDelayedErrorTip(this.findView(R.id.topbar), "请输入正确的数值");
                    return;
                }
                // No result is drawn here: it appears only when onAdFinished runs afterwards.
                showInterstitialOrSkip();
                QMUIKeyboardHelper.hideKeyboard(this.findView(R.id.et_num2));
            }
        }
    }

    /**
     * Codes 3, 4 and 5 times 1, 2 and 3 give nine distinct products, one case each. For example,
     * power with single-phase is 5 × 2 = 10. The values are doubles, so a zero divisor prints
     * Infinity or NaN instead of throwing.
     */
    private final void showResult()
    {
        TextView resultView;
        // quantity (3 电压, 4 电流, 5 功率) times phase (1 直流, 2 单相, 3 三相)
        switch(quantity * phase) {
            // DC voltage is power divided by current; 100 and 2 give 50.0 V.
            case 3:
                resultView = (TextView)this.findView(R.id.tv_calc_result);
                StringBuilder builder = (new StringBuilder()).append("计算结果：");
                double value1 = num1;
                double value2 = num2;
                builder = builder.append(value1 / value2).append(" ");
                resultView.setText(builder.append("V").toString());
                return;
            // DC current is voltage divided by resistance; 12 and 4 give 3.0 A.
            case 4:
                resultView = (TextView)this.findView(R.id.tv_calc_result);
                builder = (new StringBuilder()).append("计算结果：");
                value1 = num1;
                value2 = num2;
                builder = builder.append(value1 / value2).append(" ");
                resultView.setText(builder.append("A").toString());
                return;
            // DC power is voltage times current; 12 and 2 give 24.0 W.
            case 5:
                resultView = (TextView)this.findView(R.id.tv_calc_result);
                builder = (new StringBuilder()).append("计算结果：");
                value1 = num1;
                value2 = num2;
                builder = builder.append(value1 * value2).append(" ");
                resultView.setText(builder.append("W").toString());
                return;
            // Single-phase voltage divides power by current times 0.9; 198 and 1 give about 220 V.
            case 6:
                resultView = (TextView)this.findView(R.id.tv_calc_result);
                builder = (new StringBuilder()).append("计算结果：");
                value1 = num1;
                value2 = num2;
                builder = builder.append(value1 / (value2 * 0.9)).append(" ");
                resultView.setText(builder.append("V").toString());
                return;
            // value2 first holds 0.9 × num1 and is then divided by num2; 220 and 10 give about
            // 19.8 A.
            case 8:
                resultView = (TextView)this.findView(R.id.tv_calc_result);
                builder = (new StringBuilder()).append("计算结果：");
                value1 = num1;
                value2 = 0.9;
                value2 *= value1;
                value1 = num2;
                builder = builder.append(value2 / value1).append(" ");
                resultView.setText(builder.append("A").toString());
                return;
            // Three-phase voltage divides power by current × 1.732 × 0.8; here value2 already
            // holds current × 1.732 before the 0.8 factor is applied.
            case 9:
                resultView = (TextView)this.findView(R.id.tv_calc_result);
                builder = (new StringBuilder()).append("计算结果：");
                value1 = num1;
                value2 = num2;
                value2 *= 1.732;
                double factor = 0.8;
                builder = builder.append(value1 / (value2 * factor)).append(" ");
                resultView.setText(builder.append("V").toString());
                return;
            // Single-phase power is voltage × current × 0.9; 220 and 10 give about 1980 W.
            case 10:
                resultView = (TextView)this.findView(R.id.tv_calc_result);
                builder = (new StringBuilder()).append("计算结果：");
                value1 = num1;
                value2 = num2;
                value1 = value1 * value2 * 0.9;
                builder = builder.append(value1).append(" ");
                resultView.setText(builder.append("W").toString());
                return;
            // Three-phase current is 0.8 × voltage divided by resistance; 380 and 10 give about
            // 30.4 A.
            case 12:
                resultView = (TextView)this.findView(R.id.tv_calc_result);
                builder = (new StringBuilder()).append("计算结果：");
                value1 = 0.8 * this.num1;
                double divisor = num2;
                builder = builder.append(value1 / divisor).append(" ");
                resultView.setText(builder.append("A").toString());
                return;
            // Three-phase power is voltage × current × 1.732 × 0.8; 380 and 10 give about 5265.28
            // W.
            case 15:
                resultView = (TextView)this.findView(R.id.tv_calc_result);
                builder = (new StringBuilder()).append("计算结果：");
                value1 = num1;
                value2 = num2;
                factor = 0.8;
                builder = builder.append(value1 * value2 * 1.732 * factor).append(" ");
                resultView.setText(builder.append("W").toString());
                return;
            // setupUnits only sets quantity to 3, 4 or 5 and setPhase only receives 1, 2 or 3, so
            // every reachable product has a case above.
            default:
        }
    }

    /**
     * A lookup that finds nothing stores null, which reads back as a miss, so a missing view is
     * searched for again on each call; found views are kept for the life of the activity.
     */
    public View findView(int id) {
        if(viewCache == null) {
                viewCache = new HashMap<>();
            }
            View view = viewCache.get(id);
            if(view == null) {
                view = this.findViewById(id);
                viewCache.put(id, view);
            }

        return view;
    }
}
