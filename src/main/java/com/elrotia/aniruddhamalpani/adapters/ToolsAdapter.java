package com.elrotia.aniruddhamalpani.adapters;

import com.elrotia.aniruddhamalpani.models.Tool;

import java.util.List;

/**
 * The editor's tools strip: each tool's icon over its name; a tap hands the tool to the listener
 * set with setOnToolsClickListener.
 */
public class ToolsAdapter extends IconsAdapter<Tool> {
    public interface OnToolsClickListener {
        void onToolClick(Tool tool);
    }

    public ToolsAdapter(List<Tool> tools) {
        super(tools, (tool, icon, title) -> {
            icon.setImageResource(tool.getIcon());
            title.setText(tool.getTitle());
        }, null);
    }

    public void setOnToolsClickListener(OnToolsClickListener listener) {
        setOnItemClickListener(listener::onToolClick);
    }
}
