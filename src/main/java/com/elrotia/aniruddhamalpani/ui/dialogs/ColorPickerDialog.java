/*
 * Shows a grid of colours, four to a row, with buttons that limit it to opaque colours or show
 * every colour, and reports the tapped colour only when Apply is pressed. Each call to showColors
 * builds a new adapter and clears the pending selection, so a tap only counts for the list
 * currently on screen.
 */
package com.elrotia.aniruddhamalpani.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elrotia.aniruddhamalpani.R;
import com.elrotia.aniruddhamalpani.adapters.ColorsAdapter;
import com.elrotia.aniruddhamalpani.models.EditorColor;

import java.util.ArrayList;
import java.util.List;

/**
 * Offers the editor's colours: RGB shows the opaque ones, ARGB all of them, see-through ones too.
 * Apply hands the tapped colour to the listener.
 */
public class ColorPickerDialog extends Dialog {
    public interface OnColorSelectedListener {
        void onColorSelected(EditorColor color);
    }

    @BindView(R.id.colorRecyclerView)
    RecyclerView recyclerView;

    /**
     * The full list given by the caller; the RGB view filters a copy and leaves this list as it
     * is.
     */
    private List<EditorColor> mColors;
    private OnColorSelectedListener mListener;
    /**
     * The last colour tapped in the current list, or null until one is tapped.
     */
    private EditorColor mSelectedColor;

    public ColorPickerDialog(Context context, List<EditorColor> colors, OnColorSelectedListener listener) {
        super(context);
        mColors = colors;
        mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_color_picker);
        ButterKnife.bind(this);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        showColors(mColors);
    }

    @OnClick(R.id.applyColor)
    void onClickApply() {
        // Apply with nothing tapped just closes the dialog without calling the listener.
        if (mSelectedColor != null) {
            mListener.onColorSelected(mSelectedColor);
        }
        dismiss();
    }

    @OnClick(R.id.cancelColor)
    void onClickCancel() {
        dismiss();
    }

    @OnClick(R.id.rgbButton)
    void onClickRGB() {
        List<EditorColor> opaqueColors = new ArrayList<>();
        for (EditorColor color : mColors) {
            // getColor() is a colour resource id; it is resolved to an ARGB int, and the colour is
            // kept only when its alpha is 255, fully opaque.
            if (Color.alpha(ContextCompat.getColor(getContext(), color.getColor())) == 255) {
                opaqueColors.add(color);
            }
        }
        showColors(opaqueColors);
    }

    @OnClick(R.id.argbButton)
    void onClickARGB() {
        showColors(mColors);
    }

    private void showColors(List<EditorColor> colors) {
        // Cleared so that a colour tapped in the previous list is not applied after switching
        // views.
        mSelectedColor = null;
        ColorsAdapter colorsAdapter = new ColorsAdapter(colors);
        colorsAdapter.setOnColorClickListener(color -> mSelectedColor = color);
        recyclerView.setAdapter(colorsAdapter);
    }
}
