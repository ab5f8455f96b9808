/*
 * Sets up the editor's views, loads the picture from its path extra and adds the tools strip only
 * on a fresh start. Tool fragments replace the strip through setupFragment. Saving writes the
 * edited bitmap as a PNG, then either returns RESULT_OK or opens EditMode with the new path, and
 * finishes in both cases. Leaving the editor by Back may store a flag in Prefs for EditMode.
 */
package com.elrotia.aniruddhamalpani.ui.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elrotia.aniruddhamalpani.Activity.EditMode;
import com.elrotia.aniruddhamalpani.Prefs;
import com.elrotia.aniruddhamalpani.R;
import com.elrotia.aniruddhamalpani.core.ImageEditorView;
import com.elrotia.aniruddhamalpani.ui.fragments.ToolsFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The editor: the picture (extra "image path", the crop screen's result) over the tools strip.
 * Started by PreviewActivity, which hands on its caller's result; extra "Activity" = "EditMode"
 * means TalkingPhotoActivity waits for temp/seconds.png.
 */
public class EditorActivity extends AppCompatActivity {
    @BindView(R.id.toolbar_editor)
    Toolbar mToolbar;
    @BindView(R.id.button_undo)
    Button mUndoButton;
    @BindView(R.id.image_editor_view)
    ImageEditorView mImageEditorView;
    @BindView(R.id.frame_layout_fragment_container)
    FrameLayout mFragmentContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editor);
        ButterKnife.bind(this);
        setSupportActionBar(mToolbar);
        // The toolbar's own title is hidden because the layout's tvTitle takes its place.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // The undo button shows the number of undoable steps and stands in the title's place.
        final TextView titleTextView = findViewById(R.id.tvTitle);
        mImageEditorView.setOnHistoryChangedListener(steps -> {
            mUndoButton.setText(String.valueOf(steps));
            // With steps 3, the button reads "3" and the title is hidden. With steps 0, the button
            // is hidden and the title shows again.
            mUndoButton.setVisibility(steps == 0 ? View.GONE : View.VISIBLE);
            titleTextView.setVisibility(steps == 0 ? View.VISIBLE : View.GONE);
        });
        // The whole file is decoded at once from the path passed in the "image path" extra.
        mImageEditorView.setImageBitmap(BitmapFactory.decodeFile(getIntent().getStringExtra("image path")));

        // After recreation the fragment manager restores the strip itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.frame_layout_fragment_container, new ToolsFragment())
                    .commit();
        }
    }

    /**
     * Shows a tool's fragment in place of the tools strip; Back returns to the strip.
     */
    public void setupFragment(Fragment fragment) {
        // Adding to the back stack lets Back undo the replace and bring the tools strip back. It
        // also makes onBackPressed see a non-zero count while a tool is open.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frame_layout_fragment_container, fragment)
                .addToBackStack(null)
                .commit();
    }

    @OnClick(R.id.button_undo)
    void onClickUndo() {
        mImageEditorView.undo();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_editor, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_save) {
            save();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Leaving the editor from EditMode's edit: "1" makes EditMode open the crop screen again.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0 && getCallingActivity() != null
                && !"EditMode".equals(getIntent().getStringExtra("Activity"))) {
            // The flag is set only when no tool fragment is open, so this Back press finishes the
            // editor. The activity must also have been started for a result, and the extra must
            // not be "EditMode".
            Prefs.putString("result", "1");
        }
        super.onBackPressed();
    }

    private void save() {
        // The "Activity" extra chooses both the file name and what happens after the save.
        boolean forTalkingPhoto = "EditMode".equals(getIntent().getStringExtra("Activity"));
        // The names are fixed, so each save overwrites the previous file of the same mode.
        File file = new File(Environment.getExternalStorageDirectory(),
                "Make My Photo Talk/temp/" + (forTalkingPhoto ? "seconds.png" : "edited.png"));
        // Creates the temp folder if it is missing; an existing folder is left as it is.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect on the output.
            mImageEditorView.getResultBitmap().compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            // On a write failure the editor stays open and nothing is returned or started.
            Toast.makeText(this, R.string.error_saving_image, Toast.LENGTH_SHORT).show();
            return;
        }
        if (forTalkingPhoto) {
            // TalkingPhotoActivity reads temp/seconds.png when the editor returns.
            setResult(RESULT_OK);
        } else {
            Intent intent = new Intent(this, EditMode.class);
            intent.putExtra("image path", file.getAbsolutePath());
            // "Editor" tells EditMode where the picture came from.
            intent.putExtra("Activity", "Editor");
            startActivity(intent);
        }
        // Runs after either branch, so the editor closes once a save has succeeded.
        finish();
    }
}
