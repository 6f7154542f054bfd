/*
 * Drives the shop detail screen's photo flows through Robolectric: the head image goes through a
 * permission prompt, the picker's camera row and a written capture file, and the three licence
 * screens go through a faked gallery pick. Before each test the Gallery provider's image list is
 * emptied, the provider is registered under the MediaStore authority and the detail screen is
 * opened. Each pick then appends a file and answers the pending activity-for-result with a content
 * uri numbered by the list size. Assertions read the stored urls from the test server's merchant
 * record, fetch those urls, compare the bytes with what was picked, and check toasts, detail row
 * labels and the cached user model.
 */
package com.jalberia.onemoreagain.trade.feature.shopmanager;

import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.ListView;

import com.jalberia.onemoreagain.trade.MyApplication;
import com.jalberia.onemoreagain.trade.R;
import com.jalberia.onemoreagain.trade.feature.shopmanager.view.BusinessLicenseFragment;
import com.jalberia.onemoreagain.trade.feature.shopmanager.view.FoodLicenseFragment;
import com.jalberia.onemoreagain.trade.feature.shopmanager.view.IDCardLicenseFragment;
import com.jalberia.onemoreagain.trade.feature.shopmanager.view.ShopDetail_Fragment;
import com.zhihu.matisse.ui.MatisseActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Photos of 门店信息: head image (camera), 营业执照, 食品安全, 身份证; each uploaded, then attached by its update call. */
public class ShopPhotosTest extends ShopScreens {

    /**
     * openWithCamera grants all three of these up front so the licence screens open without a
     * runtime prompt; the head image test instead watches the screen ask for only the first two.
     */
    private static final String[] CAMERA = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /** The device's MediaStore: the images a test put there, content://media/external/images/media/N. */
    public static class Gallery extends ContentProvider {
        /**
         * Static, so it is shared across tests; index i holds the image whose id is i+1, which
         * makes list order the id order and is why openShopDetail clears it first.
         */
        static final List<File> images = new ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Cells follow the order of the requested projection; any column other than _id, _data
            // and mime_type gets the file name, so display-name or title columns also get a value.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (int id = 1; id <= images.size(); id++) {
                // A uri ending in the id matches that one row, and a uri ending in "media" matches
                // every row; any other uri yields an empty cursor. With two images, .../media/2
                // returns only the row with id 2.
                if (uri.getLastPathSegment().equals("" + id) || uri.getLastPathSegment().equals("media")) {
                    File f = images.get(id - 1);
                    Object[] row = new Object[projection.length];
                    for (int c = 0; c < projection.length; c++) {
                        String column = projection[c];
                        row[c] = column.equals("_id") ? id : column.equals("_data") ? f.getPath()
                                : column.equals("mime_type") ? "image/jpeg" : f.getName();
                    }
                    cursor.addRow(row);
                }
            }
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Nothing is ever written through this provider: insert returns null, and delete and
            // update report zero rows.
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
    }

    private ShopDetail_Fragment detail;

    @Before
    public void openShopDetail() {
        // Clearing before registering restarts ids at 1; otherwise the uri that pick builds would
        // count files left over from earlier tests.
        Gallery.images.clear();
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        detail = openDetail();
    }

    private static byte[] photo(String name) {
        // Not a decodable image, only a distinct marker per name, so the bytes uploaded can be
        // compared byte for byte with the bytes served.
        return ("jpeg:" + name).getBytes(StandardCharsets.UTF_8);
    }

    /** Answers the picker the screen started with a gallery image holding these bytes, as MatisseActivity returns it. */
    private void pick(byte[] photo) throws Exception {
        // The name uses the size before the add, so the first file is gallery0.jpg while its uri
        // id, taken after the add, is 1.
        File file = new File(main.getCacheDir(), "gallery" + Gallery.images.size() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(photo);
        }
        // Must come before the uri is built, because the uri's id is the new list size, which is
        // also this file's position plus one.
        Gallery.images.add(file);
        Intent result = new Intent()
                .putParcelableArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION, new ArrayList<>(Collections.singletonList(
                        Uri.parse("content://media/external/images/media/" + Gallery.images.size()))))
                .putStringArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION_PATH,
                        new ArrayList<>(Collections.singletonList(file.getPath())));
        // Answers the activity last started for a result, which is the picker, by echoing its own
        // intent so the request code matches; idle then lets the upload and update calls finish.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_OK, result);
        idle();
    }

    private <T extends Fragment> T openWithCamera(int row, Class<T> screen) {
        // Granting before the click means the screen opens no permission dialog, so pick's
        // getNextStartedActivityForResult finds the picker directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA);
        return openFrom(detail, row, screen);
    }

    /** What the server serves at the url (what Glide shows). */
    private static byte[] served(String url) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = new URL(url).openStream()) {
            // Reads byte by byte until read returns -1, which is enough for the few bytes these
            // tests store.
            for (int b; (b = in.read()) >= 0; ) {
                bytes.write(b);
            }
        }
        return bytes.toByteArray();
    }

    /** The next Activity started for a result, past the system's permission dialog. */
    private static Intent nextStarted(ShadowActivity activity) {
        // Skips any run of permission-request activities and returns null when nothing else was
        // started, which the refused case asserts.
        ShadowActivity.IntentForResult next;
        do {
            next = activity.getNextStartedActivityForResult();
        } while (next != null && String.valueOf(next.intent.getAction()).endsWith("REQUEST_PERMISSIONS"));
        return next == null ? null : next.intent;
    }

    private static String url(String field) {
        // Reads the merchant record from the server on every call, so a url saved earlier can be
        // compared with a later one.
        return merchant().get(field).getAsString();
    }

    @Test
    public void headImageIsTakenWithTheCameraOnceThePermissionIsGranted() throws Exception {
        ShadowActivity activity = shadowOf(main);
        click(v(detail, R.id.rl_avater_shopdetail));
        ShadowActivity.PermissionsRequest asked = activity.getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE),
                Arrays.asList(asked.requestedPermissions));
        // Both permissions are refused in the same order they were requested.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PERMISSION_DENIED, PERMISSION_DENIED});
        assertNull(nextStarted(activity)); // refused: the dispatcher opens nothing

        // A direct grant stands for the user enabling the permissions in system settings; the
        // second click then goes to the picker without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions); // allowed in the settings
        click(v(detail, R.id.rl_avater_shopdetail));
        Intent toPicker = nextStarted(activity);

        // the picker's camera row starts the camera app with a FileProvider uri; the camera writes the photo there
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Capture");
        // Registers an activity that answers ACTION_IMAGE_CAPTURE in the default category, so the
        // picker can resolve and start a camera.
        shadowOf(main.getPackageManager()).addActivityIfNotPresent(camera);
        IntentFilter capture = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(main.getPackageManager()).addIntentFilterForActivity(camera, capture);
        MatisseActivity picker = Robolectric.buildActivity(MatisseActivity.class, toPicker).setup().get();
        // Relies on the picker's layout: the content root's first child, then that child's second
        // child, is the list; item 0 is the capture row.
        ListView images = (ListView) ((ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        images.performItemClick(null, 0, 0);
        Intent toCamera = shadowOf(picker).getNextStartedActivityForResult().intent;
        Uri output = toCamera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.jalberia.onemoreagain.trade.fileprovider", output.getAuthority());
        // (camera_paths.xml: "external" is the external storage root)
        try (OutputStream out = new FileOutputStream(new File(Environment.getExternalStorageDirectory(),
                output.getPath().substring("/external/".length())))) {
            // The file is placed by dropping the "/external/" prefix of the uri path, so a path
            // /external/a/b.jpg becomes a/b.jpg under the external storage root.
            out.write(photo("head"));
        }
        shadowOf(picker).receiveResult(toCamera, Activity.RESULT_OK, new Intent());
        // The picker finishes with its own result once the camera answers OK; that result is
        // forwarded to main against the original picker intent.
        activity.receiveResult(toPicker, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();

        assertEquals("更新成功", toast());
        byte[] head = served(url("headImageUrl")); // the photo as ImgCompressor re-encoded it, or as taken if it could not
        // && binds tighter than ||, so the second branch needs both leading bytes to be the JPEG
        // start-of-image pair FF D8; the raw marker bytes are the other accepted outcome.
        assertTrue(Arrays.equals(photo("head"), head) || head[0] == (byte) 0xFF && head[1] == (byte) 0xD8);
        // the dashboard below was told to refresh: the cached shop has the new head image
        assertEquals(url("headImageUrl"), MyApplication.getInstance().getUserModel().getHeadImageUrl());
    }

    @Test
    public void businessLicenceIsUploadedAndShownAsUploaded() throws Exception {
        BusinessLicenseFragment licence = openWithCamera(R.id.rl_businesslicense_shopdetail, BusinessLicenseFragment.class);
        click(v(licence, R.id.ll_selectimg_businesslicense));
        pick(photo("licence"));

        assertEquals("设置成功", toast());
        assertArrayEquals(photo("licence"), served(url("businessLicenseResUrl")));
        // After a successful save the licence screen is no longer added.
        assertNull(top(BusinessLicenseFragment.class));
        assertEquals("已上传", text(detail, R.id.tv_businesslicense_shopdetail));
        // the screen opened again shows the new photo
        assertEquals(url("businessLicenseResUrl"), MyApplication.getInstance().getUserModel().getBusinessLicenseResUrl());
    }

    @Test
    public void foodLicenceIsUploadedAndShownAsUploaded() throws Exception {
        FoodLicenseFragment licence = openWithCamera(R.id.rl_foodlicense_shopdetail, FoodLicenseFragment.class);
        assertEquals("食品安全", text(licence, R.id.top_title));
        click(v(licence, R.id.ll_selectimg_businesslicense));
        pick(photo("food"));

        assertEquals("上传成功", toast());
        assertArrayEquals(photo("food"), served(url("foodResUrl")));
        assertEquals("已上传", text(detail, R.id.tv_foodlicense_shopdetail));
        assertEquals(url("foodResUrl"), MyApplication.getInstance().getUserModel().getFoodResUrl());
    }

    @Test
    public void idCardIsSavedOnceAllThreePhotosAreUploaded() throws Exception {
        IDCardLicenseFragment idCard = openWithCamera(R.id.rl_idcardlicense_shopdetail, IDCardLicenseFragment.class);
        click(v(idCard, R.id.rl_front_idcardlicense));
        pick(photo("front"));
        assertEquals("上传成功，请继续添加身份证照片", toast());
        click(v(idCard, R.id.rl_back_idcardlicense));
        pick(photo("back"));
        assertEquals("上传成功，请继续添加身份证照片", toast());
        // After two of the three photos nothing has been saved yet: the server's front url stays
        // empty until the third upload.
        assertEquals("", url("idcardFrontResUrl"));

        click(v(idCard, R.id.rl_face_idcardlicense));
        pick(photo("hand"));
        assertEquals("上传成功", toast());
        assertArrayEquals(photo("front"), served(url("idcardFrontResUrl")));
        assertArrayEquals(photo("back"), served(url("idcardContraryResUrl")));
        assertArrayEquals(photo("hand"), served(url("idcardHandResUrl")));
        assertEquals("已上传", text(detail, R.id.tv_idcard_shopdetail));

        // opened again, the screen keeps the saved ids: a new front alone is enough to save
        back();
        // No new grant is needed because the permissions granted by openWithCamera are still held.
        idCard = openFrom(detail, R.id.rl_idcardlicense_shopdetail, IDCardLicenseFragment.class);
        // The back url is read before the new front upload so the test can prove it is kept
        // unchanged.
        String back = url("idcardContraryResUrl");
        click(v(idCard, R.id.rl_front_idcardlicense));
        pick(photo("front2"));
        assertEquals("上传成功", toast());
        assertArrayEquals(photo("front2"), served(url("idcardFrontResUrl")));
        assertEquals(back, url("idcardContraryResUrl"));
    }
}
