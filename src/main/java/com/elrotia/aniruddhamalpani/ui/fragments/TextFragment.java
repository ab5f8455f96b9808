/*
 * Collects text, font and colour for the activity's ImageEditorView. The font is picked and kept
 * here. A picked colour goes to addTextPresenter.changeTextColor and is applied only when
 * onTextColorChanged is called. The add button hands text, font and colour to
 * addTextPresenter.addText, addText puts a finished Text on the editor, and setupAdapter keeps the
 * colour list for the picker.
 */
package com.elrotia.aniruddhamalpani.ui.fragments;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.arellomobile.mvp.MvpAppCompatFragment;
import com.arellomobile.mvp.presenter.InjectPresenter;
import com.elrotia.aniruddhamalpani.R;
import com.elrotia.aniruddhamalpani.core.ImageEditorView;
import com.elrotia.aniruddhamalpani.core.enums.EditorTool;
import com.elrotia.aniruddhamalpani.models.EditorColor;
import com.elrotia.aniruddhamalpani.models.Text;
import com.elrotia.aniruddhamalpani.presentation.presenters.fragment.AddTextPresenter;
import com.elrotia.aniruddhamalpani.presentation.presenters.fragment.ColorsPresenter;
import com.elrotia.aniruddhamalpani.presentation.views.fragment.AddTextView;
import com.elrotia.aniruddhamalpani.presentation.views.fragment.ColorsView;
import com.elrotia.aniruddhamalpani.ui.dialogs.ColorPickerDialog;
import com.elrotia.aniruddhamalpani.ui.dialogs.FontPickerDialog;

import java.util.List;

/**
 * The text tool: the typed text, in the chosen colour and font, goes on the picture.
 */
public class TextFragment extends MvpAppCompatFragment implements AddTextView, ColorsView {
    private Unbinder mUnbinder;

    @InjectPresenter
    AddTextPresenter addTextPresenter;
    @InjectPresenter
    ColorsPresenter colorsPresenter;

    @BindView(R.id.edit_text)
    EditText mEditText;

    /**
     * Null until setupAdapter stores the list; the colour picker receives whatever this holds when
     * it opens.
     */
    private List<EditorColor> mColors;
    /**
     * Font and colour live in fields, not only on the EditText, so they outlast the view and are
     * put back when onCreateView builds a new one.
     */
    private Typeface mFont = Typeface.DEFAULT;
    private int mTextColor = Color.BLACK;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_text, container, false);
        mUnbinder = ButterKnife.bind(this, rootView);
        mEditText.setTypeface(mFont);
        mEditText.setTextColor(mTextColor);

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
        getImageEditorView().changeTool(EditorTool.TEXT);
    }

    /**
     * ButterKnife wires these click handlers in onCreateView's bind call, so they fire only while
     * the view exists.
     */
    @OnClick(R.id.addTextButton)
    void onClickAddText() {
        // The raw EditText content is sent whether or not it is empty, and the field is not
        // cleared afterwards.
        addTextPresenter.addText(mEditText.getText().toString(), mFont, mTextColor);
    }

    @OnClick(R.id.selectTextColorButton)
    void onClickTextColorButton() {
        // The chosen colour is not applied here; it waits for onTextColorChanged.
        new ColorPickerDialog(getContext(), mColors,
                color -> addTextPresenter.changeTextColor(getContext(), color)).show();
    }

    @OnClick(R.id.selectFontButton)
    void onClickFontButton() {
        new FontPickerDialog(getContext(), font -> {
            // The font is turned into a Typeface with the current context and applied at once,
            // without the presenter.
            mFont = font.getTypeface(getContext());
            mEditText.setTypeface(mFont);
        }).show();
    }

    @Override
    public void showToastMessage(int messageText) {
        // messageText is a string resource id, as the int overload of makeText takes one.
        Toast.makeText(getContext(), messageText, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void addText(Text text) {
        getImageEditorView().addText(text);
    }

    @Override
    public void onTextColorChanged(int color) {
        mTextColor = color;
        mEditText.setTextColor(color);
    }

    @Override
    public void setupAdapter(List<EditorColor> colors) {
        // The colours the colour picker offers.
        mColors = colors;
    }

    private ImageEditorView getImageEditorView() {
        return getActivity().findViewById(R.id.image_editor_view);
    }
}
