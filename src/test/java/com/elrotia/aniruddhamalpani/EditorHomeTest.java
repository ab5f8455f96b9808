package com.elrotia.aniruddhamalpani;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.elrotia.aniruddhamalpani.ui.activities.GalleryActivity;
import com.elrotia.aniruddhamalpani.ui.activities.HomeActivity;
import com.elrotia.aniruddhamalpani.ui.activities.PreviewActivity;
import com.isseiaoki.simplecropview.CropImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

/** Job 19: the editor's home, its camera and its gallery. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class EditorHomeTest {

    /** The device's media store, holding these pictures (path, album id, album name), newest first. */
    private static void mediaStoreHolds(Object[]... pictures) {
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            @Override
            public boolean onCreate() {
                return true;
            }

            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
                MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA,
                        MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME});
                for (Object[] picture : pictures) {
                    cursor.addRow(picture);
                }
                return uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI) ? cursor : null;
            }

            @Override
            public String getType(Uri uri) {
                return null;
            }

            @Override
            public Uri insert(Uri uri, ContentValues values) {
                return null;
            }

            @Override
            public int delete(Uri uri, String selection, String[] args) {
                return 0;
            }

            @Override
            public int update(Uri uri, ContentValues values, String selection, String[] args) {
                return 0;
            }
        });
    }

    @Test
    public void galleryShowsAlbumsThenImagesAndEditsTheOneTapped() throws Exception {
        String camera = AppDriver.photo("camera.png", 40, 30).getPath();
        String download = AppDriver.photo("download.png", 24, 12).getPath();
        mediaStoreHolds(new Object[]{camera, "1", "Camera"}, new Object[]{download, "2", "Download"},
                new Object[]{camera, "1", "Camera"});
        AppDriver app = new AppDriver().start(HomeActivity.class);
        app.click("gallery_button");
        assertTrue(app.top() instanceof GalleryActivity);
        RecyclerView albums = (RecyclerView) app.view("recycler_view_albums");
        assertTrue(app.waitFor(() -> albums.getChildCount() == 2, 5000));
        assertTrue(app.screenText().contains("Camera |text_view_tool=Download"));

        app.clickText("Download");
        RecyclerView images = (RecyclerView) app.view("recycler_view_images");
        assertEquals(1, images.getAdapter().getItemCount());
        app.back().clickText("Camera");
        images = (RecyclerView) app.view("recycler_view_images");
        assertEquals(2, images.getAdapter().getItemCount());
        app.back().clickText("Download");
        ((RecyclerView) app.view("recycler_view_images")).getChildAt(0).performClick();
        app.settle(300);
        assertTrue(app.top() instanceof PreviewActivity);
        assertEquals(24, ((CropImageView) app.view("crop_image_view")).getImageBitmap().getWidth());
    }

    @Test
    public void cameraPhotoOpensTheCropScreen() throws Exception {
        AppDriver app = new AppDriver().start(HomeActivity.class);
        app.answerImagesWith(AppDriver.photo("taken.png", 40, 30)).click("button_camera");
        assertTrue(app.top() instanceof PreviewActivity);
        assertEquals(40, ((CropImageView) app.view("crop_image_view")).getImageBitmap().getWidth());
    }

    @Test
    public void noImagesOffersThePhotoAndARefusedCameraIsTold() throws Exception {
        AppDriver app = new AppDriver().start(HomeActivity.class);
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        app.click("gallery_button");
        assertTrue(app.waitFor(() -> app.view("linear_layout_no_images").getVisibility() == View.VISIBLE, 5000));
        assertEquals(View.GONE, app.view("recycler_view_albums").getVisibility());

        // Take a photo goes back home to the camera, which asks for its permission: refused.
        app.click("button_take_photo");
        assertTrue(app.top() instanceof HomeActivity);
        ShadowActivity.PermissionsRequest request = shadowOf(app.top()).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);
        app.top().onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        app.settle(100);
        assertEquals(app.top().getString(R.string.camera_permission_denied), ShadowToast.getTextOfLatestToast());
    }
}
