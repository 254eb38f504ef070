// Stand-in for QMUI's arch QMUIFragmentActivity: the fragment-hosting QMUIActivity.
package com.qmuiteam.qmui.arch;

public class QMUIFragmentActivity extends QMUIActivity {
}
