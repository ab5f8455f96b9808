/*
 * newInstance puts the login flag into the fragment's arguments, and onCreateView reads it back to
 * show or hide the two link-share rows. The host is cast to ItemClickListener in onAttach and
 * released in onDetach. Each tap forwards the tapped row's text, then closes the sheet.
 */
package com.elrotia.aniruddhamalpani.Exoplayer.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elrotia.aniruddhamalpani.R;

/**
 * Share choices of the detail screen: "Share", "Share in twitter", "Share in linkedin". The
 * chosen label goes to the host activity, which must implement ItemClickListener. The two link
 * shares need a logged-in user, so they show only when newInstance gets true.
 */
public class ActionBottomDialogDetailActvityFragment extends BottomSheetDialogFragment implements View.OnClickListener {
    /**
     * Non-null only between onAttach and onDetach.
     */
    private ItemClickListener mListener;

    /**
     * Arguments survive the framework recreating the fragment through its no-argument constructor;
     * a constructor parameter would not.
     */
    public static ActionBottomDialogDetailActvityFragment newInstance(boolean isLogged) {
        ActionBottomDialogDetailActvityFragment fragment = new ActionBottomDialogDetailActvityFragment();
        Bundle args = new Bundle();
        args.putBoolean("isLogged", isLogged);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bottom_sheet_detail, container, false);
        // getArguments() is set only by newInstance, so the sheet must be created through it.
        int visibility = getArguments().getBoolean("isLogged") ? View.VISIBLE : View.GONE;
        view.findViewById(R.id.textShare).setOnClickListener(this);
        view.findViewById(R.id.textTwitter).setOnClickListener(this);
        view.findViewById(R.id.textLinkedin).setOnClickListener(this);
        view.findViewById(R.id.textTwitter).setVisibility(visibility);
        view.findViewById(R.id.textLinkedin).setVisibility(visibility);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails with ClassCastException at attach time when the host activity does not implement
        // ItemClickListener.
        mListener = (ItemClickListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onClick(View view) {
        // The value passed is the row's displayed text, so changing a label in the layout changes
        // what the host receives and matches on. The listener runs before dismiss.
        mListener.onItemClick(((TextView) view).getText().toString());
        dismiss();
    }

    public interface ItemClickListener {
        void onItemClick(String value);
    }
}
