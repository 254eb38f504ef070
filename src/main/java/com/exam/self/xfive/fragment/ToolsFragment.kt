/*
 * Shows two ToolsItemFragment pages in a tabbed view pager and opens the tool a user taps inside
 * them. A tap only records the category, position and model, then hands off to the ad flow. The
 * launch itself happens in onAdFinished, which reads that saved state. Category 1 opens a
 * calculator activity chosen by position, and category 2 opens the model's path in a web page.
 */
package com.exam.self.xfive.fragment

import com.exam.self.xfive.activity.Calc1Activity
import com.exam.self.xfive.activity.Calc2Activity
import com.exam.self.xfive.activity.Calc3Activity
import com.exam.self.xfive.activity.Calc4Activity
import com.exam.self.xfive.activity.WebActivity
import com.exam.self.xfive.ad.AdFragment
import com.exam.self.xfive.adapter.FragmentAdapter
import com.exam.self.xfive.base.BaseFragment
import com.exam.self.xfive.entity.ToolsModel
import com.exam.self.xfive.view.OnToolsItemClickListener
import com.flyco.tablayout.SlidingTabLayout
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.qmuiteam.qmui.widget.QMUIViewPager
import com.study.education.learning.R
import org.jetbrains.anko.startActivity

class ToolsFragment : AdFragment(), OnToolsItemClickListener {

    /**
     * A value of -1 means no tap has been recorded yet.
     */
    private var category = -1
    private var position = -1
    /**
     * Stays set across the ad and is cleared after dispatch, so a later onAdFinished does nothing
     * until the next tap.
     */
    private var pendingModel: ToolsModel? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_tools
    }

    override fun initData() {

        requireView().findViewById<QMUITopBarLayout>(R.id.top_bar).setTitle("工具")

        val list = listOf<BaseFragment>(
            ToolsItemFragment.newInstance(1, this),
            ToolsItemFragment.newInstance(2, this)
        )

        val viewPager = requireView().findViewById<QMUIViewPager>(R.id.qvp_tools)
        viewPager.adapter = FragmentAdapter(childFragmentManager, ArrayList(list))

        requireView().findViewById<SlidingTabLayout>(R.id.tab_layout).setViewPager(
            viewPager, arrayOf("电工计算", "电工手册")
        )
    }

    override fun onAdFinished() {
        super.onAdFinished()
        // Open the tool that was selected before the ad was shown
        requireView().findViewById<QMUITopBarLayout>(R.id.top_bar).post {
            pendingModel?.let { model ->
                when (category) {
                    1 -> dispatchTool(position, model)
                    2 -> dispatchWeb(model)
                }
                // The model is cleared even when the category matches neither branch.
                pendingModel = null
            }
        }
    }

    override fun onToolsItemClick(category: Int, position: Int, model: ToolsModel) {
        this.category = category
        this.position = position
        this.pendingModel = model
        // Nothing opens here.
        showInterstitialOrSkip()
    }

    private fun dispatchTool(index: Int, model: ToolsModel) {
        when {
            // Positions 0 to 2 all open Calc1Activity and differ only by title, so " #A# " is
            // passed as "A". Positions above 5 open nothing.
            index < 3 -> {
                val title = model.title.replace("#", "").trim()
                Calc1Activity.LAUNCHER.start(context, title)
            }

            index == 3 -> {
                requireActivity().startActivity<Calc2Activity>()
            }

            index == 4 -> {
                requireActivity().startActivity<Calc3Activity>()
            }

            index == 5 -> {
                requireActivity().startActivity<Calc4Activity>()
            }
        }
    }

    private fun dispatchWeb(model: ToolsModel) {
        // The same '#' stripping as for the calculators.
        val title = model.title.replace("#", "").trim()
        WebActivity.launcher.openUrl(context, title, model.path)
    }
}
