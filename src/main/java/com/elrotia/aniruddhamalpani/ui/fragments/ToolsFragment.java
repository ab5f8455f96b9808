/*
 * Shows the editor's tools as a horizontal list and opens the chosen tool's fragment in the host
 * activity. The injected presenter drives the list by calling setupTools. onCreateView must bind
 * views first so that mRecyclerView is set, and onDestroyView clears them. Each resume resets the
 * editor to no tool and swaps the undo button against the title.
 */
package com.elrotia.aniruddhamalpani.ui.fragments;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.arellomobile.mvp.MvpAppCompatFragment;
import com.arellomobile.mvp.presenter.InjectPresenter;
import com.elrotia.aniruddhamalpani.R;
import com.elrotia.aniruddhamalpani.adapters.ToolsAdapter;
import com.elrotia.aniruddhamalpani.core.ImageEditorView;
import com.elrotia.aniruddhamalpani.core.enums.EditorTool;
import com.elrotia.aniruddhamalpani.models.Tool;
import com.elrotia.aniruddhamalpani.presentation.presenters.fragment.ToolsPresenter;
import com.elrotia.aniruddhamalpani.presentation.views.fragment.ToolsView;
import com.elrotia.aniruddhamalpani.ui.activities.EditorActivity;

import java.util.List;

public class ToolsFragment extends MvpAppCompatFragment implements ToolsView {
  private Unbinder mUnbinder;

  @InjectPresenter
  ToolsPresenter toolsPresenter;

  @BindView(R.id.recycler_view_tools)
  RecyclerView mRecyclerView;

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.fragment_tools, container, false);
    // Kept so onDestroyView can clear the bound views; until then mRecyclerView is non-null.
    mUnbinder = ButterKnife.bind(this, rootView);

    return rootView;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    mUnbinder.unbind();
  }

  @Override
  public void onResume() {
    super.onResume();
    // These views are looked up in the host activity's layout, not this fragment's, so the
    // activity must contain these ids or the calls below fail with a null pointer.
    ImageEditorView imageEditorView = getActivity().findViewById(R.id.image_editor_view);
    // Coming back to the tool list switches off any active editing tool.
    imageEditorView.changeTool(EditorTool.NONE);

    Button undoButton = getActivity().findViewById(R.id.button_undo);
    TextView titleTextView = getActivity().findViewById(R.id.tvTitle);

    // If the undo button's text is "0", the button is hidden and the title shown; if it is "2",
    // the undo button is shown and the title hidden.
    if(undoButton.getText().equals("0")) {
      undoButton.setVisibility(View.GONE);
      titleTextView.setVisibility(View.VISIBLE);
    } else {
      undoButton.setVisibility(View.VISIBLE);
      titleTextView.setVisibility(View.GONE);
    }
  }

  @Override
  public void setupTools(List<Tool> toolList) {
    ToolsAdapter toolsAdapter = new ToolsAdapter(toolList);

    // Tapping a tool asks the host activity to show that tool's fragment; the cast requires the
    // host to be an EditorActivity.
    toolsAdapter.setOnToolsClickListener(tool -> {
      EditorActivity editorActivity = (EditorActivity) getActivity();
      editorActivity.setupFragment(tool.getFragment());
    });
    // A horizontal, non-reversed layout, so the tools scroll sideways in list order.
    mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(),
                                                           LinearLayoutManager.HORIZONTAL, false));
    mRecyclerView.setAdapter(toolsAdapter);
  }
}
