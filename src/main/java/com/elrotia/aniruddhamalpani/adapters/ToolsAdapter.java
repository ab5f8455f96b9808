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

    // One slot, filled by setOnToolsClickListener after the adapter is built.
    private final OnToolsClickListener[] mListener;

    public ToolsAdapter(List<Tool> tools) {
        this(tools, new OnToolsClickListener[1]);
    }

    private ToolsAdapter(List<Tool> tools, OnToolsClickListener[] listener) {
        super(tools, (tool, icon, title) -> {
            icon.setImageResource(tool.getIcon());
            title.setText(tool.getTitle());
        }, tool -> {
            if (listener[0] != null) {
                listener[0].onToolClick(tool);
            }
        });
        mListener = listener;
    }

    public void setOnToolsClickListener(OnToolsClickListener listener) {
        mListener[0] = listener;
    }
}
