/*
 * Drives the product-management screen end to end under Robolectric. Each test opens it from the
 * main screen's first tile, acts through real views, dialogs and fragments, then checks both what
 * the two lists show and the JSON records the fake server holds. The left list is read as category
 * names with the selected one starred. The right list is read as one flat string of "[header]" and
 * product rows taken from the adapter, so a whole layout compares in one assertion. openProducts
 * sets screen, left and right, and the list helpers need it called first; holdRequests makes later
 * background work never finish, to test states before a reply.
 */
package com.jalberia.onemoreagain.trade.feature.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jalberia.onemoreagain.trade.MainActivity;
import com.jalberia.onemoreagain.trade.R;
import com.jalberia.onemoreagain.trade.feature.product.model.ProductMultiModel;
import com.zhihu.matisse.ui.MatisseActivity;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;

public class ProductScreensTest extends ShopScreensTestBase {

    /**
     * The right list as seeded, in rightList's format: each category in brackets followed by its
     * products. 新品推荐 has no products, so its header alone ends the string. Tests slice it with
     * indexOf/substring to build the expected order after categories move.
     */
    private static final String SEED_LIST = "[招牌面食] 红烧牛肉面 雪菜肉丝面 葱油拌面 番茄鸡蛋面 [盖浇饭] 鱼香肉丝饭 宫保鸡丁饭 土豆牛腩饭"
            + " [小吃凉菜] 卤鸡蛋 凉拌黄瓜 拍蒜海带丝 [饮品] 酸梅汤 现磨豆浆 [新品推荐]";

    /**
     * Assigned by openProducts, or directly when a test must start the activity itself after
     * holding requests.
     */
    private ProductActivity screen;
    private RecyclerView left;
    private RecyclerView right;

    // ---- jobs ----

    @Test
    public void categoriesLeftProductsGroupedRightAndTheListsFollowEachOther() {
        openProducts();
        assertEquals("商品", text(screen.getWindow().getDecorView(), R.id.tv_return_top_title));
        // At start the first category carries the selection star.
        assertEquals("*招牌面食 盖浇饭 小吃凉菜 饮品 新品推荐", leftList());
        assertEquals(SEED_LIST, rightList());
        assertEquals("¥22.00", text(rightRow("红烧牛肉面"), R.id.tv_price_productlist_item));

        // Tapping the third category must scroll the right list until that header is wholly
        // visible, and must move the star to it.
        assertFalse(shown("小吃凉菜"));
        click(row(left, 2));
        assertTrue(shown("小吃凉菜"));
        assertEquals("招牌面食 盖浇饭 *小吃凉菜 饮品 新品推荐", leftList());
        scroll(300); // the finger pulls the products back down into 招牌面食
        assertEquals("招牌面食", categoryOf(firstVisible()));
        assertEquals("*招牌面食 盖浇饭 小吃凉菜 饮品 新品推荐", leftList());

        // Remembering the latest dialog lets assertSame prove that the long-press opened nothing
        // new.
        Dialog before = latestDialog();
        longPress(rightRow("招牌面食")); // a header offers nothing (it used to crash)
        assertSame(before, latestDialog());
    }

    @Test
    public void addACategory() {
        openProducts();
        View form = openForm(R.id.btn_classifyadd_bottomsheetview, "ClassifyAddFragment");
        assertEquals("添加类别", text(form, R.id.top_title));
        // An empty name is refused before anything is sent.
        click(form, R.id.btn_submit_classifyadd);
        assertEquals("请输入类别名称", toast());

        type(form, R.id.et_name_classifyadd, "套餐");
        click(form, R.id.btn_submit_classifyadd);
        assertEquals("添加成功", toast());
        assertNull(screen.getSupportFragmentManager().findFragmentByTag("ClassifyAddFragment"));
        assertEquals("*招牌面食 盖浇饭 小吃凉菜 饮品 新品推荐 套餐", leftList());
        assertEquals(SEED_LIST + " [套餐]", rightList());
        // orderId 6 places the new category after the five seeded ones.
        assertEquals(6, named("categories", "套餐").get("orderId").getAsInt());
    }

    @Test
    public void renameAndDeleteACategory() {
        openProducts();
        MaterialDialog edit = editCategory("饮品");
        EditText name = edit.getInputEditText();
        name.setText("");
        // A cleared input disables 保存, so an empty name can't be submitted at all.
        assertFalse(edit.getActionButton(DialogAction.POSITIVE).isEnabled());
        name.setText("盖浇饭");
        // Renaming to an existing category's name is refused by a toast, and the left list keeps
        // the old name.
        press(edit, DialogAction.POSITIVE);
        assertEquals("类别名称已存在", toast());
        assertEquals("*招牌面食 盖浇饭 小吃凉菜 饮品 新品推荐", leftList()); // a refused name does not show
        edit = editCategory("饮品");
        edit.getInputEditText().setText("冷饮");
        press(edit, DialogAction.POSITIVE);
        // categoryId 204 is 饮品; the rename must reach the server record, the left list and the
        // header on the right.
        assertEquals("冷饮", record("categories", "categoryId", 204).get("name").getAsString());
        assertEquals("*招牌面食 盖浇饭 小吃凉菜 冷饮 新品推荐", leftList());
        assertTrue(rightList().contains("[冷饮] 酸梅汤 现磨豆浆 [新品推荐]"));

        // NEUTRAL is 删除: it is refused while the category still has products and is accepted for
        // the empty 新品推荐 (205).
        press(editCategory("冷饮"), DialogAction.NEUTRAL);
        assertEquals("该类别下还有商品，不能删除", toast());
        press(editCategory("新品推荐"), DialogAction.NEUTRAL);
        assertNull(record("categories", "categoryId", 205));
        assertEquals("*招牌面食 盖浇饭 小吃凉菜 冷饮", leftList());
        assertTrue(rightList().endsWith("[冷饮] 酸梅汤 现磨豆浆"));
    }

    @Test
    public void dragACategoryToTheTopAndTheOrderStays() {
        openProducts();
        View sort = screen.findViewById(R.id.btn_sort_productlist);
        click(sort);
        // While sorting, the same button reads 确认排序; pressing it again saves and restores 排序.
        assertEquals("确认排序", text(screen.getWindow().getDecorView(), R.id.btn_sort_productlist));
        dragCategory(4, 0);
        click(sort);
        assertEquals("排序", text(screen.getWindow().getDecorView(), R.id.btn_sort_productlist));
        assertEquals("*新品推荐 招牌面食 盖浇饭 小吃凉菜 饮品", leftList());
        assertEquals("[新品推荐] " + SEED_LIST.substring(0, SEED_LIST.indexOf(" [新品推荐]")), rightList());
        // categoryIds in their new order; saving gives them orderIds 1 to 5, so 205 becomes 1.
        long[] order = {205, 201, 202, 203, 204};
        for (int i = 0; i < order.length; i++) {
            assertEquals(i + 1, record("categories", "categoryId", order[i]).get("orderId").getAsInt());
        }

        assertFalse(shown("小吃凉菜"));
        click(row(left, 3)); // tapping a category still scrolls after sorting
        assertTrue(shown("小吃凉菜"));

        // Reopening the screen proves that the order came back from the server rather than from
        // the old screen's state.
        openProducts();
        assertEquals("*新品推荐 招牌面食 盖浇饭 小吃凉菜 饮品", leftList());
    }

    @Test
    public void addAProductWithPhotoSpecsRecipeAndTimedSale() throws Exception {
        server.merchantById(1001).addProperty("topCategoryName", "净菜");
        openProducts();
        View form = openForm(R.id.btn_productadd_bottomsheetview, "ProductAdd_Fragment");
        type(form, R.id.et_name_productadd, "酸辣粉");
        click(form, R.id.btn_submit_productadd);
        // A name alone is not enough; the photo is checked first.
        assertEquals("请选择图片", toast());

        choosePhoto(form);
        // server.files counts uploads, so choosing the photo uploads it exactly once.
        assertEquals(1, server.files.size()); // uploaded once
        click(form, R.id.tv_classify_productadd);
        // The second category in the picker is 盖浇饭, which is why the saved categoryId is 202.
        pick(1);
        assertEquals("盖浇饭", text(form, R.id.tv_classify_productadd));
        type(form, R.id.et_price_produtctadd, "15.5");
        type(form, R.id.et_cutleryCost_produtctadd, "1");
        type(form, R.id.et_minimum_produtctadd, "2");

        click(form, R.id.tv_specAdd_productadd);
        View specs = fragmentView("SpecificationFragment");
        RecyclerView specList = specs.findViewById(R.id.recyclerview);
        fillSpec(row(specList, 0), "小份", "15.5", "1");
        click(specs, R.id.add_group);
        fillSpec(row(specList, 1), "大份", "20", "1.5");
        click(specs, R.id.submit);
        assertEquals("共2个规格", text(form, R.id.tv_specCount_productadd));

        click(form, R.id.ll_attributeAdd_productadd);
        View recipe = fragmentView("AttributeFragment");
        click(recipe, R.id.tv_add_addyongliao);
        type(recipe, R.id.et_shicai, "红薯粉");
        type(recipe, R.id.et_yongliao, "100克");
        click(recipe, R.id.tv_add_attribute);
        type(recipe, R.id.et_attribute, "粉丝泡软后煮三分钟");
        click(recipe, R.id.tv_submit_attribute);
        assertEquals(2, ((ViewGroup) form.findViewById(R.id.ll_attribute_productadd)).getChildCount());

        click(form, R.id.tv_timedSales_productadd);
        MaterialDialog times = materialDialog();
        setTime(times.findViewById(R.id.tv_begindate_timepicker_layout), 11, 0);
        setTime(times.findViewById(R.id.tv_endDate_timepicker_layout), 13, 30);
        press(times, DialogAction.POSITIVE);
        assertEquals("11:00~13:30", text(form, R.id.tv_timedSales_productadd));

        click(form, R.id.btn_submit_productadd);
        assertEquals("商品添加成功", toast());
        assertNull(screen.getSupportFragmentManager().findFragmentByTag("ProductAdd_Fragment"));
        assertTrue(rightList().contains("[盖浇饭] 鱼香肉丝饭 宫保鸡丁饭 土豆牛腩饭 酸辣粉 [小吃凉菜]"));
        JsonObject saved = named("commodities", "酸辣粉");
        // timedSalesModel=2 comes with the picked start and end times. status=2 is the on-sale
        // state, the one whose row offers 下架.
        assertEquals("categoryId=202 price=15.5 cutleryCost=1.0 minimumPayuantity=2 timedSalesModel=2 tsmStartDate=11:00"
                        + " tsmEndDate=13:30 specList=[{\"specName\":\"小份\",\"price\":15.5,\"cutleryCost\":1.0},"
                        + "{\"specName\":\"大份\",\"price\":20.0,\"cutleryCost\":1.5}] menuList=[{\"material\":\"红薯粉\","
                        + "\"quantity\":\"100克\"}] step1=粉丝泡软后煮三分钟 status=2",
                fields(saved, "categoryId", "price", "cutleryCost", "minimumPayuantity", "timedSalesModel",
                        "tsmStartDate", "tsmEndDate", "specList", "menuList", "step1", "status"));
        // The saved cover id is the key under which the server stored the uploaded file.
        assertEquals((long) server.files.keySet().iterator().next(), saved.get("coverResId").getAsLong());
    }

    @Test
    public void editAProductKeepsItsSpecs() {
        openProducts();
        click(rightRow("红烧牛肉面").findViewById(R.id.tv_edit_productlist_item));
        View form = fragmentView("ProductAdd_Fragment");
        // The form is prefilled from commodity 2001, including its two specs.
        assertEquals("红烧牛肉面 招牌面食 22.0 1.0 1 共2个规格", text(form, R.id.et_name_productadd) + " "
                + text(form, R.id.tv_classify_productadd) + " " + text(form, R.id.et_price_produtctadd) + " "
                + text(form, R.id.et_cutleryCost_produtctadd) + " " + text(form, R.id.et_minimum_produtctadd) + " "
                + text(form, R.id.tv_specCount_productadd));
        type(form, R.id.et_name_productadd, "");
        click(form, R.id.btn_submit_productadd);
        assertEquals("请输入商品名称", toast());
        type(form, R.id.et_name_productadd, "红烧牛肉面");

        click(form, R.id.tv_specAdd_productadd);
        View specs = fragmentView("SpecificationFragment");
        RecyclerView specList = specs.findViewById(R.id.recyclerview);
        assertEquals(2, specList.getAdapter().getItemCount());
        assertEquals("大碗", text(row(specList, 0), R.id.et_name_specification_item));
        type(row(specList, 1), R.id.et_price_specification_item, "21");
        click(specs, R.id.submit);
        type(form, R.id.et_price_produtctadd, "24");
        click(form, R.id.btn_submit_productadd);

        assertEquals("商品更新成功", toast());
        assertEquals("¥24.00", text(rightRow("红烧牛肉面"), R.id.tv_price_productlist_item));
        // Only the second spec's price changed to 21; the first keeps 25.0, and the product price
        // becomes 24.0.
        assertEquals("price=24.0 specList=[{\"specName\":\"大碗\",\"price\":25.0,\"cutleryCost\":1.0},"
                        + "{\"specName\":\"小碗\",\"price\":21.0,\"cutleryCost\":1.0}]",
                fields(record("commodities", "commodityId", 2001), "price", "specList"));
    }

    @Test
    public void sellOutThenPutAwayFlipsTheRow() {
        openProducts();
        // status 2 shows 下架; one tap sends status 1 and the button turns to 上架, and a second tap
        // reverses both.
        assertEquals("下架", text(rightRow("红烧牛肉面"), R.id.tv_right_productlist_item));
        click(rightRow("红烧牛肉面").findViewById(R.id.tv_right_productlist_item));
        assertEquals("上架", text(rightRow("红烧牛肉面"), R.id.tv_right_productlist_item));
        assertEquals(1, record("commodities", "commodityId", 2001).get("status").getAsInt());

        click(rightRow("红烧牛肉面").findViewById(R.id.tv_right_productlist_item));
        assertEquals("下架", text(rightRow("红烧牛肉面"), R.id.tv_right_productlist_item));
        assertEquals(2, record("commodities", "commodityId", 2001).get("status").getAsInt());
    }

    @Test
    public void deleteAnOffShelfProductByLongPress() {
        openProducts();
        Dialog before = latestDialog();
        // Only off-shelf products can be deleted: 番茄鸡蛋面 is on sale, 葱油拌面 is seeded off shelf.
        longPress(rightRow("番茄鸡蛋面")); // on sale: no delete offered
        assertSame(before, latestDialog());

        longPress(rightRow("葱油拌面"));
        MaterialDialog ask = materialDialog();
        // Title and content are joined with a space, so the product name follows the question.
        assertEquals("您是否要删除该商品: 葱油拌面", ask.getTitleView().getText() + " " + ask.getContentView().getText());
        press(ask, DialogAction.POSITIVE);
        assertEquals("删除成功", toast());
        assertFalse(rightList().contains("葱油拌面"));
        assertNull(record("commodities", "commodityId", 2003));
    }

    // ---- rules ----

    @Test
    public void groupingFollowsTheCategoryOrderAndHidesProductsWithoutCategory() {
        // orderId 0 moves 饮品 (204) ahead of the others. The copied product points at category 299,
        // which does not exist, so it must not be listed anywhere.
        record("categories", "categoryId", 204).addProperty("orderId", 0);
        JsonObject orphan = record("commodities", "commodityId", 2012).deepCopy();
        orphan.addProperty("commodityId", 2099);
        orphan.addProperty("categoryId", 299);
        server.array("commodities").add(orphan);
        openProducts();

        assertEquals("*饮品 招牌面食 盖浇饭 小吃凉菜 新品推荐", leftList());
        assertEquals("[饮品] 酸梅汤 现磨豆浆 " + SEED_LIST.substring(0, SEED_LIST.indexOf(" [饮品]")) + " [新品推荐]", rightList());
        assertFalse(shown("小吃凉菜"));
        // After the reorder, left row 3 holds 小吃凉菜.
        click(row(left, 3)); // the 4th category is 小吃凉菜, whatever its id
        assertTrue(shown("小吃凉菜"));
        scroll(300); // back into 招牌面食's products: the mark follows the category, not the row's index
        assertEquals("招牌面食", categoryOf(firstVisible()));
        assertEquals("饮品 *招牌面食 盖浇饭 小吃凉菜 新品推荐", leftList());
    }

    @Test
    public void theUpdateMapResendsWhatTheFormDidNotTouch() {
        // Commodity 2009 gets a timed sale and a copy of 2011's specs, so an update that dropped
        // untouched fields would change the record.
        JsonObject salad = record("commodities", "commodityId", 2009);
        salad.addProperty("timedSalesModel", 2);
        salad.addProperty("tsmStartDate", "09:00");
        salad.addProperty("tsmEndDate", "20:00");
        salad.add("specList", record("commodities", "commodityId", 2011).get("specList").deepCopy());
        JsonObject before = salad.deepCopy();
        openProducts();

        click(rightRow("凉拌黄瓜").findViewById(R.id.tv_edit_productlist_item));
        View form = fragmentView("ProductAdd_Fragment");
        assertEquals("09:00~20:00", text(form, R.id.tv_timedSales_productadd));
        type(form, R.id.et_minimum_produtctadd, "3");
        click(form, R.id.btn_submit_productadd);

        assertEquals("商品更新成功", toast());
        before.addProperty("minimumPayuantity", 3);
        // The record must equal the snapshot except for the one edited field, proving everything
        // else was sent back unchanged.
        assertEquals(before, record("commodities", "commodityId", 2009));
    }

    @Test
    public void theToggleFollowsTheRowsStatusAndTheServersRefusalLeavesItAlone() {
        openProducts();
        // The server's status changes after the list loaded, so the row still offers 下架; the
        // server refuses and the row stays as it was.
        record("commodities", "commodityId", 2002).addProperty("status", 1); // sold out elsewhere meanwhile
        click(rightRow("雪菜肉丝面").findViewById(R.id.tv_right_productlist_item));
        assertEquals("该商品已下架", toast());
        assertEquals("下架", text(rightRow("雪菜肉丝面"), R.id.tv_right_productlist_item));

        click(rightRow("红烧牛肉面").findViewById(R.id.tv_right_productlist_item));
        // After 红烧牛肉面 is taken off shelf, a long-press offers deletion and the dialog content
        // names it.
        longPress(rightRow("红烧牛肉面")); // sold out now: it may be deleted
        assertEquals("红烧牛肉面", materialDialog().getContentView().getText().toString());
        // 葱油拌面 starts off shelf, so its tap puts it on sale (status 2) and it then can't be
        // deleted.
        click(rightRow("葱油拌面").findViewById(R.id.tv_right_productlist_item));
        assertEquals("下架", text(rightRow("葱油拌面"), R.id.tv_right_productlist_item));
        assertEquals(2, record("commodities", "commodityId", 2003).get("status").getAsInt());
        Dialog before = latestDialog();
        longPress(rightRow("葱油拌面")); // on sale now: no delete
        assertSame(before, latestDialog());
    }

    @Test
    public void aClearedFieldOrALonePointIsAskedForAgain() {
        openProducts();
        click(rightRow("红烧牛肉面").findViewById(R.id.tv_edit_productlist_item));
        View form = fragmentView("ProductAdd_Fragment");
        click(form, R.id.tv_specAdd_productadd);
        View specs = fragmentView("SpecificationFragment");
        View big = row(specs.findViewById(R.id.recyclerview), 0);
        // Spec checks in order: an empty name, then an empty price, then a price of only "." are
        // each refused.
        type(big, R.id.et_name_specification_item, "");
        click(specs, R.id.submit);
        assertEquals("请填写规格名称", toast());
        // The cutlery cost "." is accepted here and is saved as 0.0, as the final specList shows.
        fillSpec(big, "大碗", "", ".");
        click(specs, R.id.submit);
        assertEquals("请输入价格", toast());
        type(big, R.id.et_price_specification_item, ".");
        click(specs, R.id.submit);
        assertEquals("请输入价格", toast());
        type(big, R.id.et_price_specification_item, "26");
        click(specs, R.id.submit);
        assertEquals("共2个规格", text(form, R.id.tv_specCount_productadd));

        // Each pass puts one bad value into one field, expects its toast, then restores the
        // earlier text so the next pass tests only its own field. 99999999999 is beyond the int
        // range.
        int[] fields = {R.id.et_price_produtctadd, R.id.et_cutleryCost_produtctadd, R.id.et_minimum_produtctadd};
        String[] typed = {".", ".", "99999999999"};
        String[] asked = {"请输入正确的价格", "请输入正确的餐盒费", "请输入正确的最小购买数量"};
        for (int i = 0; i < fields.length; i++) {
            String before = text(form, fields[i]);
            type(form, fields[i], typed[i]);
            click(form, R.id.btn_submit_productadd);
            assertEquals(asked[i], toast());
            type(form, fields[i], before);
        }
        click(form, R.id.btn_submit_productadd);
        assertEquals("商品更新成功", toast());
        assertEquals("[{\"specName\":\"大碗\",\"price\":26.0,\"cutleryCost\":0.0},{\"specName\":\"小碗\",\"price\":20.0,\"cutleryCost\":1.0}]",
                record("commodities", "commodityId", 2001).get("specList").toString());
    }

    @Test
    public void aNewPhotoMustBeUploadedBeforeTheProductIsSaved() throws Exception {
        // An existing cover id is set so that only the pending new photo can block the save.
        record("commodities", "commodityId", 2001).addProperty("coverResId", 77);
        openProducts();
        click(rightRow("红烧牛肉面").findViewById(R.id.tv_edit_productlist_item));
        View form = fragmentView("ProductAdd_Fragment");
        // The upload never completes, so saving has to be refused while the photo is still
        // uploading.
        holdRequests();
        choosePhoto(form);
        click(form, R.id.btn_submit_productadd);
        assertEquals("正在上传图片，请稍后", toast());
    }

    @Test
    public void sortingBeforeTheCategoriesCameIsRefused() {
        MainActivity main = openTile(0);
        // Requests are held before the activity starts, so the categories never arrive and the
        // sort mode must not begin.
        holdRequests();
        screen = start(ProductActivity.class, shadowOf(main).getNextStartedActivity());
        click(screen.findViewById(R.id.btn_sort_productlist));
        assertEquals("获取数据失败，请稍候再试", toast());
        assertEquals("排序", text(screen.getWindow().getDecorView(), R.id.btn_sort_productlist));
    }

    // ---- helpers ----

    /** From now on requests and image compression are sent off and never come back. */
    private static void holdRequests() {
        // Schedulers.from wraps an executor that drops each task, so any work later scheduled on
        // the io scheduler never runs and its callbacks never fire.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.from(task -> { }));
    }

    /** 店铺管理 → 商品: the ProductActivity the tile starts. */
    private void openProducts() {
        MainActivity main = openTile(0);
        Intent started = shadowOf(main).getNextStartedActivity();
        // Checks that the tile really targets ProductActivity before starting it with that same
        // intent.
        assertEquals(ProductActivity.class.getName(), started.getComponent().getClassName());
        screen = start(ProductActivity.class, started);
        left = screen.findViewById(R.id.rv_left_productlist);
        right = screen.findViewById(R.id.rv_right_productlist);
    }

    /** 新建分类 / 商品, then the bottom sheet's button: the fragment's view. */
    private View openForm(int button, String tag) {
        // The add button opens a bottom sheet; the button passed in chooses which form fragment
        // opens, and the form is then found by its tag.
        click(screen.findViewById(R.id.btn_add_productlist));
        click(latestDialog().findViewById(button));
        return fragmentView(tag);
    }

    private View fragmentView(String tag) {
        return screen.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    /** The category names on the left, the marked one with a "*". */
    private String leftList() {
        // Each row's view is read, so the left list must be laid out; a row's selected state is
        // the mark. The leading space is trimmed, giving e.g. "*招牌面食 盖浇饭".
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < left.getAdapter().getItemCount(); i++) {
            View r = row(left, i);
            s.append(r.isSelected() ? " *" : " ").append(text(r, R.id.tv_title_main_classify));
        }
        return s.toString().trim();
    }

    /** The rows on the right: "[category]" headers and product names. */
    private String rightList() {
        // Reads the adapter's data instead of views, so rows scrolled off screen are included too.
        StringBuilder s = new StringBuilder();
        for (ProductMultiModel m : data()) {
            s.append(m.getItemType() == ProductMultiModel.TYPE_HEADER ? " [" + m.getClassify().getName() + "]"
                    : " " + m.getCommodity().getName());
        }
        return s.toString().trim();
    }

    @SuppressWarnings("unchecked")
    private List<ProductMultiModel> data() {
        // The cast to the right-hand adapter is what exposes getData.
        return ((com.jalberia.onemoreagain.trade.feature.product.adapter.Product_Right_Adapter) right.getAdapter()).getData();
    }

    /**
     * Returns the first row whose header or product name matches; an unknown name fails the test
     * with an AssertionError.
     */
    private int position(String name) {
        for (int i = 0; i < data().size(); i++) {
            ProductMultiModel m = data().get(i);
            if (name.equals(m.getItemType() == ProductMultiModel.TYPE_HEADER ? m.getClassify().getName() : m.getCommodity().getName())) {
                return i;
            }
        }
        throw new AssertionError(name + " is not listed");
    }

    private View rightRow(String name) {
        return row(right, position(name));
    }

    /**
     * Walks back from position to the nearest header row at or above it; that header's category is
     * the one the row belongs to.
     */
    private String categoryOf(int position) {
        for (int i = position; ; i--) {
            if (data().get(i).getItemType() == ProductMultiModel.TYPE_HEADER) {
                return data().get(i).getClassify().getName();
            }
        }
    }

    /** The row is wholly on screen. */
    private boolean shown(String name) {
        // Lays out first so the completely-visible positions reflect the latest scroll; a row only
        // partly on screen counts as not shown.
        layout(right);
        LinearLayoutManager lm = (LinearLayoutManager) right.getLayoutManager();
        int p = position(name);
        return lm.findFirstCompletelyVisibleItemPosition() <= p && p <= lm.findLastCompletelyVisibleItemPosition();
    }

    private int firstVisible() {
        layout(right);
        return ((LinearLayoutManager) right.getLayoutManager()).findFirstVisibleItemPosition();
    }

    /** A slow finger drag on the product list: positive dy pulls the content down. */
    private void scroll(int dy) {
        // Starts the drag in the middle of the list. For dy 300 the ten moves go 30, 60 and so on
        // up to 300 pixels, one every 50 ms.
        layout(right);
        float x = right.getWidth() / 2f;
        float y = right.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        right.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            right.dispatchTouchEvent(MotionEvent.obtain(t, t + 50 * i, MotionEvent.ACTION_MOVE, x, y + dy * i / 10f, 0));
        }
        // Holding still at the end for over a second before lifting keeps the release velocity
        // near zero, so the list stops where the finger stops instead of flinging.
        right.dispatchTouchEvent(MotionEvent.obtain(t, t + 1500, MotionEvent.ACTION_MOVE, x, y + dy, 0));
        right.dispatchTouchEvent(MotionEvent.obtain(t, t + 1600, MotionEvent.ACTION_UP, x, y + dy, 0));
        settle();
    }

    /** Long-presses the category's title (the drag handle while sorting) and drags it row by row to its new place. */
    private void dragCategory(int from, int to) {
        View source = row(left, from);
        float x = source.getWidth() / 2f;
        float y = source.getTop() + source.getHeight() / 2f;
        // One row height, negative when moving up. For from 4, to 0 and rows 100 px high, h is
        // -100.
        int h = source.getHeight() * Integer.signum(to - from);
        long t = SystemClock.uptimeMillis();
        left.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        source.findViewById(R.id.tv_title_main_classify).performLongClick();
        int rows = Math.abs(to - from);
        // The first move stays in place; each later step goes one more row plus a quarter, e.g.
        // y-125, y-225, y-325, y-425, so every target row is passed. Laying out after each step
        // updates the row positions for the next one.
        for (int i = 0; i <= rows; i++) {
            left.dispatchTouchEvent(MotionEvent.obtain(t, t + 100 * (i + 1), MotionEvent.ACTION_MOVE, x,
                    y + (i == 0 ? 0 : h * i + h / 4f), 0));
            layout(left);
        }
        left.dispatchTouchEvent(MotionEvent.obtain(t, t + 100 * (rows + 2), MotionEvent.ACTION_UP, x, y + h * rows + h / 4f, 0));
        settle();
        layout(left);
    }

    private void longPress(View row) {
        // idle lets anything the long-press posted, such as a dialog, appear before the caller
        // checks.
        row.performLongClick();
        idle();
    }

    /** The header's 编辑: the category dialog (name, 保存, 删除). */
    private MaterialDialog editCategory(String name) {
        click(rightRow(name).findViewById(R.id.tv_edit_header_productlist_item));
        return materialDialog();
    }

    /** The image asks for camera and storage, which the user grants; the picker returns a photo. */
    private void choosePhoto(View form) throws Exception {
        // A real 1600×1200 PNG is written to the cache dir so the picked path points to an
        // existing image.
        File photo = new File(screen.getCacheDir(), "dish.png");
        ImageIO.write(new BufferedImage(1600, 1200, BufferedImage.TYPE_INT_RGB), "png", photo);
        click(form, R.id.img_productadd);
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        shadowOf(screen).grantPermissions(asked.requestedPermissions);
        // Two GRANTED results are given, one for each of the two permissions the image asks for.
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        idle();
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(MatisseActivity.class.getName(), picker.intent.getComponent().getClassName());
        // The picker's result carries both the URI list and the path list, each holding the one
        // photo.
        Intent picked = new Intent()
                .putParcelableArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION, new ArrayList<>(Collections.singletonList(Uri.fromFile(photo))))
                .putStringArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION_PATH, new ArrayList<>(Collections.singletonList(photo.getPath())));
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, picked);
        idle();
    }

    private static void fillSpec(View row, String name, String price, String cutleryCost) {
        type(row, R.id.et_name_specification_item, name);
        type(row, R.id.et_price_specification_item, price);
        type(row, R.id.et_cutleryCost_specification_item, cutleryCost);
    }

    /** Sets the time on the TimePickerDialog the button opens. */
    private static void setTime(View button, int hour, int minute) {
        click(button);
        // The button's click shows a TimePickerDialog, the latest dialog; its positive button
        // confirms the time.
        TimePickerDialog picker = (TimePickerDialog) latestDialog();
        picker.updateTime(hour, minute);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /**
     * Returns the first record in the server array whose name matches; otherwise the test fails.
     */
    private static JsonObject named(String array, String name) {
        for (JsonElement e : server.array(array)) {
            if (name.equals(e.getAsJsonObject().get("name").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError(name + " not saved");
    }

    private static String fields(JsonObject o, String... keys) {
        StringBuilder s = new StringBuilder();
        for (String key : keys) {
            JsonElement v = o.get(key);
            // Primitives print through getAsString, so a number shows as 15.5 and a string has no
            // quotes. Arrays and objects print as JSON, and a missing key prints null, e.g.
            // "price=15.5 specList=[...]".
            s.append(' ').append(key).append('=').append(v != null && v.isJsonPrimitive() ? v.getAsString() : v);
        }
        return s.toString().trim();
    }
}
