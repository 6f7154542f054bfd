/*
 * Drives merchant registration the way a user would, against the in-process backend. Screens are
 * started by hand from the intents the app records, and picker results are fed back through the
 * shadow activity. Helpers fill each step in order and register the screen's own toasts. The jobs
 * check the happy path, what the backend stores, and a login with the new account. The rules cover
 * the per-field checks in their order, the server's refusal, going back, the location screen and
 * the address picker. A step's helper works only when the previous step is complete and its
 * fragment is on top.
 */
package com.jalberia.onemoreagain.trade.feature.Register;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jalberia.onemoreagain.trade.AppTestBase;
import com.jalberia.onemoreagain.trade.MainActivity;
import com.jalberia.onemoreagain.trade.MyApplication;
import com.jalberia.onemoreagain.trade.R;
import com.jalberia.onemoreagain.trade.feature.Register.model.DataHelper;
import com.jalberia.onemoreagain.trade.feature.Register.view.PickAddressView;
import com.jalberia.onemoreagain.trade.feature.login.LoginActivity;
import com.jalberia.onemoreagain.trade.feature.setting.view.ServiceAgreementActivity;
import com.jalberia.onemoreagain.trade.util.CodeUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * Merchant registration, entered by LoginActivity's 商户入驻 link: intro, the three steps against the
 * backend stand-in, and the login of the merchant it made.
 */
public class RegisterTest extends AppTestBase {

    /**
     * Set by openRegistration; every step helper reads the fragment now on top of this activity.
     */
    private RegActivity reg;

    // ---- the screens ----

    private void openRegistration() {
        // The link's click only records the started intent in the shadow, so the test starts
        // RegActivity itself with that intent.
        LoginActivity login = start(LoginActivity.class);
        login.findViewById(R.id.tv_registeruser_loginactivity).performClick();
        reg = start(RegActivity.class, shadowOf(login).getNextStartedActivity());
    }

    /** The step on top of the registration screen's container. */
    private Fragment top() {
        // After each step switch this returns the step now shown, which the jobs check by fragment
        // class.
        return reg.getSupportFragmentManager().findFragmentById(R.id.reg_fragment);
    }

    /**
     * Looks only inside the top step's view, so ids that belong to the activity, like top_title
     * and top_back, go through reg.findViewById.
     */
    private <V extends View> V view(int id) {
        return top().getView().findViewById(id);
    }

    private void type(int id, String text) {
        ((EditText) view(id)).setText(text);
    }

    private void click(int id) {
        view(id).performClick();
        // Idling after the tap runs work the click posted to the main looper before the caller
        // asserts.
        idle();
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** xUtils answers on its own threads: run the main looper until the condition holds (or 5 s). */
    private static void await(Callable<Boolean> condition) throws Exception {
        // The condition is checked before each wait, and the loop just stops after 5000 ms without
        // failing; callers assert afterwards.
        for (long end = System.currentTimeMillis() + 5000; !condition.call() && System.currentTimeMillis() < end; ) {
            idle();
            Thread.sleep(20);
        }
    }

    private static void awaitToast(String expected) throws Exception {
        await(() -> expected.equals(toast()));
        // Repeating the check after waiting turns a timeout into a failure that shows the last
        // toast seen.
        assertEquals(expected, toast());
    }

    private void clickToast(int id, String expected) {
        click(id);
        // Reads the toast right after idling, so it fits only checks answered on the main looper,
        // not server replies.
        assertEquals(expected, toast());
    }

    private interface Act {
        void run() throws Exception;
    }

    /** Does each act in turn, then taps the button: each time the code's own toast for what is still missing. */
    private void assertChecks(int button, Object... actThenToast) throws Exception {
        // Arguments alternate act and expected toast, and acts pile up. With (a, "x", b, "y"), a
        // runs, the tap expects "x", then b runs on top of a and the tap expects "y".
        for (int i = 0; i < actThenToast.length; i += 2) {
            ((Act) actThenToast[i]).run();
            clickToast(button, (String) actThenToast[i + 1]);
        }
    }

    // ---- the steps ----

    /** Step 1 filled (the captcha read from the screen's CodeUtils), the SMS code sent and typed. */
    private void fillStep1(String account, String phone) throws Exception {
        type(R.id.reg_name, account);
        type(R.id.reg_password, "abc123");
        type(R.id.reg_surepassword, "abc123");
        // The captcha is read from the fragment's CodeUtils instead of the drawn image, so step 1
        // passes the captcha check.
        type(R.id.reg_phpassword, captcha());
        type(R.id.reg_phone, phone);
        click(R.id.reg_getphone);
        // The SMS send is answered off the main looper, so the toast is awaited before the code is
        // read back.
        awaitToast("验证码发送成功");
        // The backend keeps the code it sent per phone number, so the typed code is the one it
        // expects.
        type(R.id.reg_getphonepassword, server.smsCodes.get(phone));
    }

    private String captcha() throws Exception {
        // Reads the private codeUtils field of the step 1 fragment, so it must be called while
        // that step is on top.
        Field field = Regist1Fragment.class.getDeclaredField("codeUtils");
        field.setAccessible(true);
        return ((CodeUtils) field.get(top())).getCodemessage();
    }

    /** A photo in the gallery: a file of its own size, so each upload is told apart. */
    private static Intent galleryPhoto(int width) throws Exception {
        // Each width gets its own file, for example width 81 gives photo81.jpg at 81x60. The
        // height is always 60, so only the width varies the JPEG.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo" + width + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return new Intent().setData(Uri.fromFile(file));
    }

    private static Intent cameraPhoto() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The picture travels as a bitmap in the "data" extra, the way a thumbnail capture result
        // returns it.
        return new Intent().putExtra("data", Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888));
    }

    /** Taps the tile, then the sheet's button, answers the started picker; returns the id the upload got. */
    private long photo(int tile, int sheetButton, Intent answer) {
        // Comparing the backend's file ids before and after gives the new upload's id; anything
        // but one new id fails.
        Set<Long> before = new HashSet<>(server.files.keySet());
        click(tile);
        click(sheetButton);
        // Taking the recorded request and answering it delivers the picker result through
        // onActivityResult as a real picker would.
        Intent asked = shadowOf(reg).getNextStartedActivityForResult().intent;
        shadowOf(reg).receiveResult(asked, Activity.RESULT_OK, answer);
        idle();
        Set<Long> added = new HashSet<>(server.files.keySet());
        added.removeAll(before);
        assertEquals(1, added.size());
        return added.iterator().next();
    }

    private void grantPhotoPermissions() {
        // Granted up front so tapping a tile opens the photo sheet; without them the tile asks for
        // CAMERA instead.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    private long[] fillStep2() throws Exception {
        grantPhotoPermissions();
        type(R.id.reg_personname, "张三");
        type(R.id.reg_personnumber, "330106199001011234");
        // Order is front ID, back ID, licence, then the permit by camera; the submit job maps
        // ids[0] to ids[3] to the four stored resource ids in that order.
        return new long[]{
                photo(R.id.reg_idzheng, R.id.reg_bottom_Gettophone, galleryPhoto(81)),
                photo(R.id.reg_idfan, R.id.reg_bottom_Gettophone, galleryPhoto(82)),
                photo(R.id.reg_License, R.id.reg_bottom_Gettophone, galleryPhoto(83)),
                photo(R.id.reg_permit, R.id.reg_bottom_Taketophone, cameraPhoto())};
    }

    private static void pickRow(ListView list, int position) {
        // The adapter's own view for the row is passed, and the position doubles as the row id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        idle();
    }

    /** Chooses a row in each of the picker's four columns, then 确定. */
    private void pickAddress(int... rows) {
        click(R.id.reg_getpcx);
        PickAddressView picker = view(R.id.reg_fourPicker);
        // Fewer rows than columns picks only the leading columns; pickAddress() with none confirms
        // whatever the picker shows.
        for (int level = 0; level < rows.length; level++) {
            pickRow((ListView) picker.getChildAt(level), rows[level]);
        }
        click(R.id.reg_fourPicker_sure);
    }

    /** 定位获取经纬度: BaiduGetActivity locates through the device's LocationManager; back brings the fix. */
    private void locate(double latitude, double longitude) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // A last known GPS fix is set before the location screen starts, so it can read the fix at
        // once.
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);

        click(R.id.reg_getXY);
        Intent asked = shadowOf(reg).getNextStartedActivityForResult().intent;
        // Robolectric only records the start, so the location screen is built here from the
        // recorded request.
        BaiduGetActivity map = start(BaiduGetActivity.class, asked);
        // Longitude goes in the jingdu field and latitude in weidu; 118.79 and 32.05 show as
        // "118.79" and "32.05".
        assertEquals(String.valueOf(longitude), ((TextView) map.findViewById(R.id.baidu_jingdu)).getText().toString());
        assertEquals(String.valueOf(latitude), ((TextView) map.findViewById(R.id.baidu_weidu)).getText().toString());
        // Back sets the location screen's result, which is then handed by hand to the registration
        // screen.
        map.onBackPressed();
        shadowOf(reg).receiveResult(asked, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        idle();
    }

    private long fillStep3() throws Exception {
        type(R.id.reg_shopname, "好吃小馆");
        long head = photo(R.id.reg_shopimage, R.id.reg_bottom_gettophone, galleryPhoto(90));
        click(R.id.reg_getclassfiy);
        // Row 1 of the category sheet is the one shown as 净菜 and sent as vegetable.
        pickRow((ListView) view(R.id.reg_bottom_listview), 1);
        // Rows 1, 0, 1, 0 give 江苏省, 南京市, 鼓楼区, 宁海路街道, the text the submit job expects.
        pickAddress(1, 0, 1, 0);
        type(R.id.reg_shopAdress, "中山路1号");
        locate(32.05, 118.79);
        type(R.id.reg_getStartprice, "15.5");
        return head;
    }

    /** Everything up to step 3 done: step 1 and 2 as the helpers fill them. */
    private long[] registerUpToStep3(String account, String phone) throws Exception {
        openRegistration();
        // Leaves the intro for step 1 before step 1 is filled.
        click(R.id.reg_begin);
        fillStep1(account, phone);
        click(R.id.reg_next);
        long[] ids = fillStep2();
        click(R.id.nextGo);
        return ids;
    }

    // ---- jobs ----

    @Test
    public void introOpensTheStepsAndBackGoesBackThenLeaves() {
        openRegistration();
        assertTrue(top() instanceof RegrequestFragment);
        assertEquals("门店信息", ((TextView) reg.findViewById(R.id.top_title)).getText().toString());

        click(R.id.reg_begin);
        assertTrue(top() instanceof Regist1Fragment);

        // Back on step 1 returns to the intro and keeps the screen; back on the intro finishes it.
        reg.findViewById(R.id.top_back).performClick();
        idle();
        assertTrue(top() instanceof RegrequestFragment);
        assertFalse(reg.isFinishing());
        reg.findViewById(R.id.top_back).performClick();
        idle();
        assertTrue(reg.isFinishing());
    }

    @Test
    public void step1SendsTheSmsCodeAndGoesOnWhenAllIsFilledAndMatches() throws Exception {
        openRegistration();
        click(R.id.reg_begin);
        // A wrong captcha is refused before the phone is looked at.
        type(R.id.reg_phpassword, "????");
        clickToast(R.id.reg_getphone, "图片验证码错误");
        // The captcha typed in upper case passes, so the next complaint is about the phone.
        type(R.id.reg_phpassword, captcha().toUpperCase());
        // Ten digits are refused, and neither refusal sends an SMS.
        type(R.id.reg_phone, "1390000111");
        clickToast(R.id.reg_getphone, "请输入正确手机号");
        assertTrue(server.smsCodes.isEmpty());

        fillStep1("newshop", "13900001111");
        Button send = view(R.id.reg_getphone);
        // After a send, the button is disabled and counts down in text ending with 秒.
        assertFalse(send.isEnabled());
        assertTrue(send.getText().toString().endsWith("秒"));

        // A mismatched repeat password keeps the flow on step 1.
        type(R.id.reg_surepassword, "abc124");
        clickToast(R.id.reg_next, "密码输入不一致");
        assertTrue(top() instanceof Regist1Fragment);
        type(R.id.reg_surepassword, "abc123");
        click(R.id.reg_next);
        assertTrue(top() instanceof Regist2Fragment);
    }

    @Test
    public void step2UploadsTheFourPhotosAndGoesOnOnlyWithAll() throws Exception {
        openRegistration();
        click(R.id.reg_begin);
        fillStep1("newshop", "13900001111");
        click(R.id.reg_next);

        click(R.id.reg_idzheng);
        // Without permissions a tile requests CAMERA first and keeps the photo sheet hidden.
        assertEquals(View.GONE, view(R.id.reg_bottom_my).getVisibility());
        assertEquals(Manifest.permission.CAMERA, shadowOf(reg).getLastRequestedPermission().requestedPermissions[0]);

        long[] ids = fillStep2();
        // The stored upload has the gallery file's byte length.
        assertEquals(new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo81.jpg").length(),
                server.files.get(ids[0]).length);
        for (int tile : new int[]{R.id.reg_idzheng, R.id.reg_idfan, R.id.reg_License, R.id.reg_permit}) {
            assertNotNull(((ImageView) view(tile)).getDrawable());
        }
        click(R.id.nextGo);
        assertTrue(top() instanceof Regist3Fragment);
    }

    @Test
    public void step3SubmitsEverythingCarriedAndOpensLogin() throws Exception {
        long[] ids = registerUpToStep3("newshop", "13900001111");
        long head = fillStep3();
        assertEquals("江苏省南京市鼓楼区宁海路街道", text(R.id.reg_showpcy));
        assertEquals("净菜", text(R.id.reg_showclassfy));

        // The agreement link opens ServiceAgreementActivity. Consent starts on, so the first tap
        // on its text turns it off and submitting is refused; the second tap turns it back on.
        click(R.id.reg_Agreement);
        assertEquals(ServiceAgreementActivity.class.getName(),
                shadowOf(reg).getNextStartedActivity().getComponent().getClassName());
        click(R.id.reg_Agreement_textview);
        clickToast(R.id.reg_sure, "请同意一下单平台商家入驻协议");
        click(R.id.reg_Agreement_textview);

        // The new merchant is expected at index before, right after the existing ones.
        int before = server.array("merchants").size();
        click(R.id.reg_sure);
        // Submission is answered off the main looper, so its toast is awaited.
        awaitToast("操作成功");
        assertEquals(LoginActivity.class.getName(), shadowOf(reg).getNextStartedActivity().getComponent().getClassName());

        assertEquals(before + 1, server.array("merchants").size());
        JsonObject m = server.array("merchants").get(before).getAsJsonObject();
        // Pairs of field name and expected string; the name is the failure message, so a mismatch
        // says which field.
        String[][] expected = {{"userName", "newshop"}, {"passWord", "abc123"}, {"mobilePhone", "13900001111"},
                {"realName", "张三"}, {"idCard", "330106199001011234"}, {"shopName", "好吃小馆"},
                {"topCategroyCode", "vegetable"}, {"province", "江苏省"}, {"city", "南京市"}, {"area", "鼓楼区"},
                {"town", "宁海路街道"}, {"address", "中山路1号"}, {"longitude", "118.79"}, {"latitude", "32.05"}};
        for (String[] field : expected) {
            assertEquals(field[0], field[1], m.get(field[0]).getAsString());
        }
        assertEquals(15.5, m.get("startPrice").getAsDouble(), 0);
        // Each stored resource id must equal the id its photo got at upload, in the order
        // fillStep2 returns them.
        assertEquals(ids[0], m.get("idcardFrontResId").getAsLong());
        assertEquals(ids[1], m.get("idcardContraryResId").getAsLong());
        assertEquals(ids[2], m.get("businessLicenseResId").getAsLong());
        assertEquals(ids[3], m.get("foodResId").getAsLong());
        assertEquals(head, m.get("headImageResId").getAsLong());
    }

    @Test
    public void theRegisteredMerchantLogsInWithItsAccountAndPassword() throws Exception {
        registerUpToStep3("newshop", "13900001111");
        fillStep3();
        click(R.id.reg_sure);
        awaitToast("操作成功");
        // Login is started from the intent the registration screen recorded after success.
        LoginActivity login = start(LoginActivity.class, shadowOf(reg).getNextStartedActivity());

        ((EditText) login.findViewById(R.id.et_account_login)).setText("newshop");
        ((EditText) login.findViewById(R.id.et_pwd_login)).setText("123456");
        login.findViewById(R.id.btn_login_loginactivity).performClick();
        idle();
        // The seed merchant's password is refused for the new account; only the one chosen at step
        // 1 works.
        assertEquals("账号或密码错误", toast());

        ((EditText) login.findViewById(R.id.et_pwd_login)).setText("abc123");
        login.findViewById(R.id.btn_login_loginactivity).performClick();
        idle();
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals("newshop", MyApplication.getInstance().getUserModel().getUserName());
        assertEquals("好吃小馆", MyApplication.getInstance().getUserModel().getShopName());
    }

    // ---- the rules the jobs rest on ----

    @Test
    public void step1AndStep2CheckEachFieldInTurn() throws Exception {
        openRegistration();
        click(R.id.reg_begin);
        // Step 1 complaints come in field order, and the captcha is checked last. So "????" passes
        // until every field is filled, then fails as 图片验证码错误.
        assertChecks(R.id.reg_next,
                (Act) () -> { }, "请输入您的账户名",
                (Act) () -> type(R.id.reg_name, "newshop"), "请输入您的密码",
                (Act) () -> type(R.id.reg_password, "abc12"), "密码不能少于6位",
                (Act) () -> type(R.id.reg_password, "abc123"), "请再次输入您的密码",
                (Act) () -> type(R.id.reg_surepassword, "abc123"), "请输入图片验证码",
                (Act) () -> type(R.id.reg_phpassword, "????"), "请输入您的手机号码",
                (Act) () -> type(R.id.reg_phone, "13900001111"), "请输入您的短信验证码",
                (Act) () -> type(R.id.reg_getphonepassword, "123456"), "图片验证码错误");
        assertTrue(top() instanceof Regist1Fragment);

        // fillStep1 retypes all six fields, replacing the wrong captcha.
        fillStep1("newshop", "13900001111");
        click(R.id.reg_next);
        grantPhotoPermissions();
        // Step 2 checks the name, then ID length (17 digits refused, 18 accepted), then each
        // photo; the permit is never uploaded here, so its complaint ends the run.
        assertChecks(R.id.nextGo,
                (Act) () -> { }, "请输入负责人姓名",
                (Act) () -> type(R.id.reg_personname, "张三"), "请输入负责人身份证号码",
                (Act) () -> type(R.id.reg_personnumber, "33010619900101123"), "请输入正确的身份证号码",
                (Act) () -> type(R.id.reg_personnumber, "330106199001011234"), "请上传身份证正面照",
                (Act) () -> photo(R.id.reg_idzheng, R.id.reg_bottom_Gettophone, galleryPhoto(81)), "请上传身份证反面照",
                (Act) () -> photo(R.id.reg_idfan, R.id.reg_bottom_Gettophone, galleryPhoto(82)), "请上传营业执照",
                (Act) () -> photo(R.id.reg_License, R.id.reg_bottom_Gettophone, galleryPhoto(83)), "请上传行业许可证");
        assertTrue(top() instanceof Regist2Fragment);
    }

    @Test
    public void step3ChecksEachFieldInTurnAndShowsTheServersRefusal() throws Exception {
        // Registering as the seed account shop01 sets up the server's refusal at the end.
        registerUpToStep3("shop01", "13900001111");
        // Locating needs a city chosen first, then a detailed address.
        clickToast(R.id.reg_getXY, "请选择城市地址");
        assertChecks(R.id.reg_sure,
                (Act) () -> { }, "请输入店铺名",
                (Act) () -> type(R.id.reg_shopname, "好吃小馆"), "请选择店铺图像",
                (Act) () -> photo(R.id.reg_shopimage, R.id.reg_bottom_taketophone, cameraPhoto()), "请选择店铺分类",
                (Act) () -> {
                    click(R.id.reg_getclassfiy);
                    pickRow((ListView) view(R.id.reg_bottom_listview), 0);
                }, "请选择开通城市",
                (Act) () -> pickAddress(), "请输入详细地址");
        clickToast(R.id.reg_getXY, "请输入详细地址");
        assertChecks(R.id.reg_sure,
                (Act) () -> type(R.id.reg_shopAdress, "文三路1号"), "请获取经度或输入经度",
                (Act) () -> type(R.id.reg_showX, "120.1"), "请获取维度或输入维度",
                (Act) () -> type(R.id.reg_showY, "30.3"), "请输入起送价格");
        // Clears earlier recorded starts so the null check below proves the refused submit opened
        // nothing.
        shadowOf(reg).clearNextStartedActivities();

        int before = server.array("merchants").size();
        type(R.id.reg_getStartprice, "20");
        click(R.id.reg_sure);
        // The server refuses the taken account name, and no merchant is added.
        awaitToast("该账户名已被注册");
        assertEquals(before, server.array("merchants").size());
        assertNull(shadowOf(reg).getNextStartedActivity());
    }

    @Test
    public void valuesChangedAfterGoingBackAreTheOnesSent() throws Exception {
        long[] ids = registerUpToStep3("newshop", "13900001111");
        // Going back from step 3 to step 1 and forward again keeps what was typed and uploaded.
        // Only the changed account name differs in what is sent.
        click(R.id.threeback);
        assertTrue(top() instanceof Regist2Fragment);
        click(R.id.retryturn);
        assertTrue(top() instanceof Regist1Fragment);
        type(R.id.reg_name, "othershop");
        click(R.id.reg_next);
        assertEquals("张三", text(R.id.reg_personname));
        click(R.id.nextGo);
        fillStep3();
        click(R.id.reg_sure);
        awaitToast("操作成功");

        JsonObject m = server.array("merchants").get(server.array("merchants").size() - 1).getAsJsonObject();
        assertEquals("othershop", m.get("userName").getAsString());
        assertEquals(ids[3], m.get("foodResId").getAsLong());
    }

    /** Leaving the location screen before the device has a fix ends its waiting location request. */
    @Test
    public void leavingTheLocationScreenStopsLocating() {
        // Only fine location is granted and no last fix is set, so the screen must keep waiting on
        // a listener.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        ActivityController<BaiduGetActivity> map = Robolectric.buildActivity(BaiduGetActivity.class).setup();
        assertFalse(shadowOf(manager).getLocationUpdateListeners().isEmpty());
        map.pause().stop().destroy();
        assertTrue(shadowOf(manager).getLocationUpdateListeners().isEmpty());
    }

    @Test
    public void addressPickerListsEachLevelUnderTheChoiceAbove() {
        Context context = RuntimeEnvironment.getApplication();
        PickAddressView picker = new PickAddressView(context, null);
        // With no choice made, each column starts at its first row.
        picker.setData(DataHelper.getAddress(context));
        assertArrayEquals(new String[]{"浙江省", "杭州市", "西湖区", "文新街道"}, picker.getText());

        ListView provinces = (ListView) picker.getChildAt(0);
        ListView cities = (ListView) picker.getChildAt(1);
        ListView counties = (ListView) picker.getChildAt(2);
        ListView streets = (ListView) picker.getChildAt(3);
        // The address data holds two provinces.
        assertEquals(2, provinces.getCount());
        // Picking a county keeps province and city and refills the street column under the new
        // county.
        pickRow(counties, 1);
        pickRow(streets, 1);
        assertArrayEquals(new String[]{"浙江省", "杭州市", "上城区", "清波街道"}, picker.getText());

        // Picking a province resets city, county and street to the first rows under it.
        pickRow(provinces, 1);
        assertArrayEquals(new String[]{"江苏省", "南京市", "玄武区", "梅园新村街道"}, picker.getText());
        // Picking a city refills the county and street columns for that city before any of them is
        // chosen.
        pickRow(cities, 1);
        assertEquals("吴中区", counties.getItemAtPosition(1));
        assertEquals("平江街道", streets.getItemAtPosition(0));
        pickRow(counties, 1);
        pickRow(streets, 1);
        assertArrayEquals(new String[]{"江苏省", "苏州市", "吴中区", "越溪街道"}, picker.getText());
    }
}
