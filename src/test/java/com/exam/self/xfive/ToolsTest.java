/*
 * Tests the tools tab, the manual and calculator lists, WebActivity without a page, and the four
 * calculators under Robolectric. The navigation tests find inner lists through list, open rows
 * with tap and take the next activity from the screen that started it. The calculator tests type
 * into fields with input, press a button with calc, and read either the result text or the tip.
 * The tip is the first TextView of the latest dialog, found by find. pick opens the qtv_calc popup
 * and clicks the matching entry of its ListView.
 */
package com.exam.self.xfive;

import static com.exam.self.xfive.AppTestSupport.idle;
import static com.exam.self.xfive.AppTestSupport.next;
import static com.exam.self.xfive.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.exam.self.xfive.activity.Calc1Activity;
import com.exam.self.xfive.activity.Calc2Activity;
import com.exam.self.xfive.activity.Calc3Activity;
import com.exam.self.xfive.activity.Calc4Activity;
import com.exam.self.xfive.activity.Main1ItemActivtiy;
import com.exam.self.xfive.activity.WebActivity;
import com.exam.self.xfive.fragment.ToolsFragment;
import com.exam.self.xfive.fragment.ToolsItemFragment;
import com.study.education.learning.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ToolsTest {
    private static final String PAGE = "file:///android_asset/electrician_manual/";

    @Before
    public void setUp() {
        AppTestSupport.resetAds(true);
    }

    @Test
    public void toolsTabOpensCalculatorAndManualPage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) main.findViewById(R.id.main_pager)).setCurrentItem(4);
        idle();
        ToolsFragment tools = null;
        // Keeps the last ToolsFragment found. If there is none, tools stays null and the first
        // call to list throws a NullPointerException.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ToolsFragment) {
                tools = (ToolsFragment) f;
            }
        }
        // Position 1 of the type-1 list opens Calc1 titled 电流计算, and position 5 opens Calc4.
        tap(list(tools, 1), 1);
        Calc1Activity calc = next(main, Calc1Activity.class);
        assertEquals("电流计算", text(calc, R.id.tv_title));
        assertEquals("电压（V）", text(calc, R.id.tv_num1));
        tap(list(tools, 1), 5);
        next(main, Calc4Activity.class);

        ((ViewPager) tools.getView().findViewById(R.id.qvp_tools)).setCurrentItem(1);
        idle();
        tap(list(tools, 2), 2);
        WebActivity web = next(main, WebActivity.class);
        assertEquals("电工识图", web.getIntent().getStringExtra("Title"));
        // The web view should have loaded dgst.htm under PAGE, and the activity stays open because
        // it was given a URL, unlike in webPageClosesWithoutUrlOrContent.
        assertEquals(PAGE + "dgst.htm", shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
        assertFalse(web.isFinishing());
    }

    @Test
    public void manualAndCalculatorListsOpenTheirScreens() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.entry_manual).performClick();
        Main1ItemActivtiy manual = next(main, Main1ItemActivtiy.class);
        RecyclerView pages = manual.findViewById(R.id.list);
        assertEquals("电工手册", text(manual, R.id.title));
        assertEquals(10, pages.getAdapter().getItemCount());
        // Position 9 is the last of the 10 pages and is expected to open 照明安装 at zmaz.htm.
        tap(pages, 9);
        Intent page = shadowOf(manual).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("照明安装", page.getStringExtra("Title"));
        assertEquals(PAGE + "zmaz.htm", page.getStringExtra("Url"));

        main.findViewById(R.id.entry_calculator).performClick();
        Main1ItemActivtiy calcs = next(main, Main1ItemActivtiy.class);
        RecyclerView list = calcs.findViewById(R.id.list);
        assertEquals("计算器", text(calcs, R.id.title));
        assertEquals(6, list.getAdapter().getItemCount());
        tap(list, 2);
        TextView tile = list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.title);
        assertEquals("功率计算", tile.getText().toString());
        assertEquals("功率计算", next(calcs, Calc1Activity.class).getIntent().getStringExtra("Type"));
        List<Class<? extends Activity>> others = List.of(Calc2Activity.class, Calc3Activity.class, Calc4Activity.class);
        // Rows 3 to 5 map to others.get(i - 3), so i = 4 opens Calc3; rows 0 to 2 open Calc1 with
        // their title passed as Type.
        for (int i = 3; i < 6; i++) {
            tap(list, i);
            next(calcs, others.get(i - 3));
        }
    }

    @Test
    public void webPageClosesWithoutUrlOrContent() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class).putExtra("Title", "空");
        // With only a title and neither Url nor Content, the page finishes during setup.
        assertTrue(Robolectric.buildActivity(WebActivity.class, intent).setup().get().isFinishing());
    }

    @Test
    public void calc1TipsFormulasAndClearing() {
        Calc1Activity voltage = calc1("电压计算");
        // The empty fields are reported in order: the power field (num1) first, then the current
        // field (num2).
        calc(voltage, R.id.qib_calc);
        assertEquals("请输入功率（W）", tip());
        input(voltage, R.id.et_num1, "100");
        calc(voltage, R.id.qib_calc);
        assertEquals("请输入电流（A）", tip());
        input(voltage, R.id.et_num2, "2");
        calc(voltage, R.id.qib_calc);
        // 100 W over 2 A gives 50.0 V.
        assertEquals("计算结果：50.0 V", text(voltage, R.id.tv_calc_result));
        input(voltage, R.id.et_num1, "10");
        // Editing either field clears the previous result.
        assertEquals("", text(voltage, R.id.tv_calc_result));
        // A lone minus sign is not a number, so the calculation shows the invalid-value tip.
        input(voltage, R.id.et_num2, "-");
        calc(voltage, R.id.qib_calc);
        assertEquals("请输入正确的数值", tip());

        Calc1Activity current = calc1("电流计算");
        pick(current, "单相交流");
        assertEquals("单相交流", text(current, R.id.qtv_calc));
        input(current, R.id.et_num1, "200");
        input(current, R.id.et_num2, "10");
        calc(current, R.id.qib_calc);
        assertEquals("计算结果：18.0 A", text(current, R.id.tv_calc_result));
        pick(current, "三相交流");
        // Choosing another mode also clears the result.
        assertEquals("", text(current, R.id.tv_calc_result));

        Calc1Activity power = calc1("功率计算");
        pick(power, "三相交流");
        input(power, R.id.et_num1, "100");
        input(power, R.id.et_num2, "10");
        calc(power, R.id.qib_calc);
        // The expected text is the Java double product, printed the way Java prints it, so every
        // digit of its rounding has to match the shown result.
        assertEquals("计算结果：" + 100 * 10 * 1.732 * 0.8 + " W", text(power, R.id.tv_calc_result));
    }

    @Test
    public void calc2BothModes() {
        Calc2Activity calc = Robolectric.buildActivity(Calc2Activity.class).setup().get();
        input(calc, R.id.et_num1, "10");
        // A lone decimal point is also treated as invalid.
        input(calc, R.id.et_num2, ".");
        calc(calc, R.id.qib_calc1);
        assertEquals("请输入正确的数值", tip());
        input(calc, R.id.et_num2, "5");
        calc(calc, R.id.qib_calc1);
        assertEquals("计算结果：20.0 Ω", text(calc, R.id.tv_calc_result1));
        input(calc, R.id.et_num3, "10");
        calc(calc, R.id.qib_calc2);
        assertEquals("请输入电流（A）", tip());
        input(calc, R.id.et_num4, "5");
        calc(calc, R.id.qib_calc2);
        // The second mode has its own fields and button: 10 and 5 give 2.0 Ω.
        assertEquals("计算结果：2.0 Ω", text(calc, R.id.tv_calc_result2));
        input(calc, R.id.et_num3, "20");
        assertEquals("", text(calc, R.id.tv_calc_result2));
        // Editing a second-mode field clears only that mode's result; the first mode's 20.0 Ω
        // stays.
        assertEquals("计算结果：20.0 Ω", text(calc, R.id.tv_calc_result1));
    }

    @Test
    public void calc3PoleCountAndCalc4Torque() {
        Calc3Activity speed = Robolectric.buildActivity(Calc3Activity.class).setup().get();
        calc(speed, R.id.qib_calc);
        assertEquals("请输入频率（Hz）", tip());
        input(speed, R.id.et_num1, "50");
        calc(speed, R.id.qib_calc);
        assertEquals("计算结果：3000.0 转/分", text(speed, R.id.tv_calc_result));
        pick(speed, "2");
        assertEquals("", text(speed, R.id.tv_calc_result));
        calc(speed, R.id.qib_calc);
        // 50 Hz gives 3000.0 with the starting choice, and picking 2 halves it to 1500.0.
        assertEquals("计算结果：1500.0 转/分", text(speed, R.id.tv_calc_result));
        input(speed, R.id.et_num1, ".");
        assertEquals("", text(speed, R.id.tv_calc_result));
        calc(speed, R.id.qib_calc);
        assertEquals("请输入正确的数值", tip());

        Calc4Activity torque = Robolectric.buildActivity(Calc4Activity.class).setup().get();
        input(torque, R.id.et_num1, "10");
        calc(torque, R.id.qib_calc);
        assertEquals("请输入转速（r/min）", tip());
        input(torque, R.id.et_num2, "1000");
        calc(torque, R.id.qib_calc);
        // 10 and 1000 r/min give 95.5 N.m, which equals 9550 × 10 / 1000.
        assertEquals("计算结果：95.5 N.m", text(torque, R.id.tv_calc_result));
        input(torque, R.id.et_num2, ".");
        assertEquals("", text(torque, R.id.tv_calc_result));
        calc(torque, R.id.qib_calc);
        assertEquals("请输入正确的数值", tip());
    }

    private static Calc1Activity calc1(String type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Calc1Activity.class).putExtra("Type", type);
        return Robolectric.buildActivity(Calc1Activity.class, intent).setup().get();
    }

    private static RecyclerView list(ToolsFragment tools, int type) {
        for (Fragment f : tools.getChildFragmentManager().getFragments()) {
            // Every child is cast to ToolsItemFragment, so any other child fragment throws
            // ClassCastException. The method returns null when no page of that type has been
            // created yet.
            if (ToolsItemFragment.getType((ToolsItemFragment) f) == type) {
                return f.getView().findViewById(R.id.recycler_tools);
            }
        }
        return null;
    }

    private static void tap(RecyclerView list, int position) {
        // A row that is off screen has no holder until the list has scrolled to it and laid it
        // out.
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    /** Opens the popup on qtv_calc and chooses the given item. */
    private static void pick(Activity page, String item) {
        page.findViewById(R.id.qtv_calc).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ListView items = find(popup, ListView.class);
        for (int i = 0; i < items.getCount(); i++) {
            // Items are matched with equals, so a name that is not in the list clicks nothing.
            // performItemClick passes i as both the position and the id, with no view.
            if (item.equals(items.getItemAtPosition(i))) {
                items.performItemClick(null, i, i);
            }
        }
        idle();
    }

    private static void input(Activity page, int id, String value) {
        ((EditText) page.findViewById(id)).setText(value);
    }

    private static void calc(Activity page, int id) {
        page.findViewById(id).performClick();
        idle();
    }

    private static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private static String tip() {
        // The tip is read from the first TextView found depth-first in the latest dialog's window,
        // so that must be the tip's text.
        return find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class).getText().toString();
    }

    private static <T extends View> T find(View view, Class<T> type) {
        // Searches depth-first, checking the view itself before its children, and returns null
        // when nothing matches.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
