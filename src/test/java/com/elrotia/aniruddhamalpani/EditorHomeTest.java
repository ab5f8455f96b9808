/*
 * Checks the editor's home screen (HomeActivity) and its two ways into the crop screen: the
 * gallery and the camera. The pictures handed to AppDriver.pictures act as the phone's media
 * store, which the gallery groups into albums by folder. Tapping an image, or a photo returned by
 * the camera, opens PreviewActivity; the crop view's bitmap width shows which picture arrived.
 * With no pictures, the gallery offers to take a photo, and a refused camera permission ends in a
 * toast.
 */
package com.elrotia.aniruddhamalpani;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.io.File;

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
import org.robolectric.shadows.ShadowToast;

/** Job 19: the editor's home, its camera and its gallery. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class EditorHomeTest {

    @Test
    public void galleryShowsAlbumsThenImagesAndEditsTheOneTapped() throws Exception {
        // One file is written under a Camera folder, then listed twice in the media store next to
        // a 24 x 12 file in a Download folder.
        File camera = AppDriver.photo("Camera/camera.png", 40, 30);
        AppDriver.pictures(camera, AppDriver.photo("Download/download.png", 24, 12), camera);
        AppDriver app = new AppDriver().start(HomeActivity.class);
        app.click("gallery_button");
        assertTrue(app.top() instanceof GalleryActivity);
        RecyclerView albums = (RecyclerView) app.view("recycler_view_albums");
        // Two albums appear, one per folder, and the gallery fills them asynchronously, so the
        // test waits up to 5 s.
        assertTrue(app.waitFor(() -> albums.getChildCount() == 2, 5000));
        // screenText lists the two album titles next to each other, Camera before Download.
        assertTrue(app.screenText().contains("Camera |text_view_tool=Download"));

        app.clickText("Download");
        RecyclerView images = (RecyclerView) app.view("recycler_view_images");
        assertEquals(1, images.getAdapter().getItemCount());
        app.back().clickText("Camera");
        images = (RecyclerView) app.view("recycler_view_images");
        // The Camera album counts both of its media-store entries, even though they point at the
        // same file.
        assertEquals(2, images.getAdapter().getItemCount());
        app.back().clickText("Download");
        ((RecyclerView) app.view("recycler_view_images")).getChildAt(0).performClick();
        // The tap's effect is only checked after a 300 ms settle.
        app.settle(300);
        assertTrue(app.top() instanceof PreviewActivity);
        // Width 24 shows the Download picture was opened, not a Camera one.
        assertEquals(24, ((CropImageView) app.view("crop_image_view")).getImageBitmap().getWidth());
    }

    @Test
    public void cameraPhotoOpensTheCropScreen() throws Exception {
        AppDriver app = new AppDriver().start(HomeActivity.class);
        // answerImagesWith hands the camera the 40 x 30 photo as its result, so the crop screen
        // gets a picture 40 wide.
        app.answerImagesWith(AppDriver.photo("taken.png", 40, 30)).click("button_camera");
        assertTrue(app.top() instanceof PreviewActivity);
        assertEquals(40, ((CropImageView) app.view("crop_image_view")).getImageBitmap().getWidth());
    }

    @Test
    public void noImagesOffersThePhotoAndARefusedCameraIsTold() throws Exception {
        AppDriver app = new AppDriver().start(HomeActivity.class);
        // Camera permission is refused before anything is tapped, and the empty media store makes
        // the gallery show its no-images layout.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        app.click("gallery_button");
        assertTrue(app.waitFor(() -> app.view("linear_layout_no_images").getVisibility() == View.VISIBLE, 5000));
        assertEquals(View.GONE, app.view("recycler_view_albums").getVisibility());

        // Take a photo goes back home to the camera, which asks for its permission: refused.
        app.click("button_take_photo");
        assertTrue(app.top() instanceof HomeActivity);
        ShadowActivity.PermissionsRequest request = shadowOf(app.top()).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);
        // The request is only recorded, so the test delivers the refusal to the activity by hand.
        app.top().onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        app.settle(100);
        // The refusal is told with the camera_permission_denied string as the latest toast.
        assertEquals(app.top().getString(R.string.camera_permission_denied), ShadowToast.getTextOfLatestToast());
    }
}
