/*
 * Shows the injected fonts in a vertical list; a tap reports the font to the listener and closes
 * the dialog at once, with no confirm step. The font list is injected in the constructor, so it is
 * ready when onCreate builds the adapter.
 */
package com.elrotia.aniruddhamalpani.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elrotia.aniruddhamalpani.App;
import com.elrotia.aniruddhamalpani.R;
import com.elrotia.aniruddhamalpani.adapters.FontsAdapter;
import com.elrotia.aniruddhamalpani.models.Font;

import java.util.List;

import javax.inject.Inject;

/**
 * Lists the editor's fonts, each in its own font; a tapped one goes to the listener.
 */
public class FontPickerDialog extends Dialog {
    public interface OnFontSelectedListener {
        void onFontSelected(Font font);
    }

    /**
     * Filled by the app component during construction; the dialog takes no fonts from its caller.
     */
    @Inject
    List<Font> mFonts;

    @BindView(R.id.fontsRecyclerView)
    RecyclerView fontsList;

    private OnFontSelectedListener mListener;

    public FontPickerDialog(Context context, OnFontSelectedListener listener) {
        super(context);
        mListener = listener;
        // Must run before onCreate, which reads mFonts to build the adapter.
        App.getAppComponent().inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_font_picker);
        ButterKnife.bind(this);
        FontsAdapter fontsAdapter = new FontsAdapter(mFonts);
        fontsAdapter.setOnFontClickListener(font -> {
            // The listener runs before the dialog closes.
            mListener.onFontSelected(font);
            dismiss();
        });
        fontsList.setLayoutManager(new LinearLayoutManager(getContext()));
        fontsList.setAdapter(fontsAdapter);
    }
}
