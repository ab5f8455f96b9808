package com.elrotia.aniruddhamalpani.Exoplayer.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elrotia.aniruddhamalpani.R;

/**
 * The sheet shown after a recording stops. It offers "Save" and, to a logged-in user, "Save and
 * Share", and hands the chosen label to the activity, which must implement ItemClickListener.
 */
public class ActionBottomDialogFragment extends BottomSheetDialogFragment implements View.OnClickListener {

    private static final String IS_LOGGED_IN = "isLoggedIn";
    private ItemClickListener mListener;

    public static ActionBottomDialogFragment newInstance(boolean isLoggedIn) {
        ActionBottomDialogFragment fragment = new ActionBottomDialogFragment();
        Bundle args = new Bundle();
        args.putBoolean(IS_LOGGED_IN, isLoggedIn);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_action_bottom_dialog, container, false);
        view.findViewById(R.id.tvSave).setOnClickListener(this);
        View saveShare = view.findViewById(R.id.tvSaveShare);
        saveShare.setOnClickListener(this);
        // Sharing uploads under the user's id, so a guest is only offered Save, which asks to log in.
        saveShare.setVisibility(getArguments().getBoolean(IS_LOGGED_IN) ? View.VISIBLE : View.GONE);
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
        ItemClickListener listener = mListener;
        dismiss();
        listener.onItemClick(view.getId() == R.id.tvSave ? "Save" : "Save and Share");
    }

    public interface ItemClickListener {
        void onItemClick(String item);
    }
}
