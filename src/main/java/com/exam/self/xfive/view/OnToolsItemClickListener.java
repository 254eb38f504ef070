/*
 * Callback for a tap on a tools item, passing its category, its position and its model.
 */
package com.exam.self.xfive.view;

import com.exam.self.xfive.entity.ToolsModel;

public interface OnToolsItemClickListener {
    void onToolsItemClick(int category, int position, ToolsModel model);
}
