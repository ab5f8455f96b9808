package com.elrotia.aniruddhamalpani.Exoplayer.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elrotia.aniruddhamalpani.Modals.FilePicture;
import com.elrotia.aniruddhamalpani.R;

/**
 * Menu of one file of the dashboard list: "Delete", "Share", "Share in twitter", "Share in linkedin".
 * The chosen label and the file go to the host activity, which must implement ItemClickListener.
 * Delete and the two link shares need a logged-in user, so they show only when isLogged is true.
 */
public class ActionBottomDialogFragmentDash extends BottomSheetDialogFragment implements View.OnClickListener {
    private ItemClickListener mListener;

    public static ActionBottomDialogFragmentDash newInstance(boolean isLogged, FilePicture filePicture) {
        ActionBottomDialogFragmentDash fragment = new ActionBottomDialogFragmentDash();
        Bundle args = new Bundle();
        args.putBoolean("isLogged", isLogged);
        args.putSerializable("filePicture", filePicture);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bottom_sheet_dash, container, false);
        int visibility = getArguments().getBoolean("isLogged") ? View.VISIBLE : View.GONE;
        for (int id : new int[]{R.id.textDeleteDash, R.id.textShareDash, R.id.textTwitterDash, R.id.textLinkedinDash}) {
            view.findViewById(id).setOnClickListener(this);
            if (id != R.id.textShareDash) {
                view.findViewById(id).setVisibility(visibility);
            }
        }
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mListener = (ItemClickListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onClick(View view) {
        mListener.onItemClick(((TextView) view).getText().toString(), (FilePicture) getArguments().getSerializable("filePicture"));
        dismiss();
    }

    public interface ItemClickListener {
        void onItemClick(String item, FilePicture f);
    }
}
