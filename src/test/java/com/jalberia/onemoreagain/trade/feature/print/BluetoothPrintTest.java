/*
 * Exercises the Bluetooth printer features on Robolectric's shadows: reaching 打印设置 from settings
 * and from the shop page, listing paired devices and connecting one, 测试连接 and 打印预览, printing an
 * order's receipt from the detail screen and from the list, the reaction to ACL broadcasts, and
 * the receipt's exact layout. The connected socket and device live on MyApplication. They are set
 * either by tapping a paired row or directly by connectedPrinter, and the screens then read them
 * from there. What the printer received is taken from the shadow socket's output sink, decoded as
 * GBK and stripped of ESC/POS commands before comparing. ShadowBluetoothDevice.reset() is called
 * between connections wherever a test needs the next connection to get a fresh socket.
 */
package com.jalberia.onemoreagain.trade.feature.print;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.jalberia.onemoreagain.trade.AppTestBase;
import com.jalberia.onemoreagain.trade.MainActivity;
import com.jalberia.onemoreagain.trade.MyApplication;
import com.jalberia.onemoreagain.trade.R;
import com.jalberia.onemoreagain.trade.feature.order.model.OrderModel;
import com.jalberia.onemoreagain.trade.feature.order.view.OrderDetailActivity;
import com.jalberia.onemoreagain.trade.util.BluetoothUtil;
import com.jalberia.onemoreagain.trade.util.PrintUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.PipedInputStream;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.UUID;

/** 打印设置 and order receipts, with Robolectric's Bluetooth shadows standing for a paired 58 mm printer. */
public class BluetoothPrintTest extends AppTestBase {

    /**
     * A fresh device for each test instance, which most tests pair and connect.
     */
    private final BluetoothDevice printer = device("00:11:22:33:44:01", "GP-58打印机");

    // ---- job 1: 设置 / 店铺管理 → 打印设置, paired devices, connect ----

    @Test
    public void settingsAndShopOpenPrinterSetupWhichListsPairedDevicesAndConnectsOne() {
        loggedIn();
        // The bonded devices keep this order, so the printer is row 0 on the setup screen and the
        // headset is row 1.
        ShadowBluetoothAdapter adapter = paired(printer, device("00:11:22:33:44:02", "耳机"));
        adapter.setEnabled(false);
        MainActivity main = start(MainActivity.class);
        ShadowActivity shadowMain = shadowOf(main);

        // With Bluetooth off, tapping 打印设置 first asks to enable it. A cancel starts nothing; an OK
        // result opens the setup screen.
        View printRow = page(main, 3).getView().findViewById(R.id.rl_print_setting);
        tap(printRow);
        Intent request = shadowMain.getNextStartedActivity();
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, request.getAction());
        shadowMain.receiveResult(request, Activity.RESULT_CANCELED, null); // the merchant says no
        assertNull(shadowMain.getNextStartedActivity());
        tap(printRow);
        shadowMain.receiveResult(shadowMain.getNextStartedActivity(), Activity.RESULT_OK, null);
        assertSetup(shadowMain.getNextStartedActivity());
        // Once the adapter is on, the row opens setup straight away, and so does the print icon on
        // page 2.
        adapter.setEnabled(true);
        tap(printRow);
        Intent setup = shadowMain.getNextStartedActivity();
        assertSetup(setup);
        tap(page(main, 2).getView().findViewById(R.id.img_print_shopmanager));
        assertSetup(shadowMain.getNextStartedActivity());

        // The setup screen is started with the Intent the settings row produced.
        BlueToothPrintActivity screen = start(BlueToothPrintActivity.class, setup);
        assertEquals("打印设置", text(screen, R.id.top_title));
        assertEquals("未连接", text(screen, R.id.tv_connect_print));
        RecyclerView list = screen.findViewById(R.id.rv_paired_print);
        // The list must be laid out before its children exist.
        layout(list);
        assertEquals(2, list.getChildCount());
        assertEquals("耳机", ((TextView) list.getChildAt(1).findViewById(R.id.tv_devicename_bluetoothprint_item)).getText());
        // Connecting the printer row stores both the socket and the same device instance on
        // MyApplication, and marks the print icon on the 订单处理 page as selected.
        tap(list.getChildAt(0));
        assertEquals("连接成功", ShadowToast.getTextOfLatestToast());
        assertEquals("GP-58打印机", text(screen, R.id.tv_connect_print));
        assertTrue(MyApplication.getInstance().getBluetoothSocket().isConnected());
        assertSame(printer, MyApplication.getInstance().getBluetoothDevice());
        assertTrue(page(main, 0).getView().findViewById(R.id.img_print_orderprocess).isSelected());
    }

    // ---- job 2: 测试连接 and 打印预览 on the connected printer ----

    @Test
    public void testConnectionReconnectsAndPreviewPrintsTheSampleOrder() throws IOException {
        paired(printer);
        BlueToothPrintActivity screen = start(BlueToothPrintActivity.class);
        // With no socket, the preview shows a prompt whose positive button opens the system
        // Bluetooth settings.
        tap(screen.findViewById(R.id.btn_preview_print)); // nothing connected yet
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("提示", dialog.getTitleView().getText().toString());
        assertEquals(screen.getString(R.string.bluetoothprint_disconnect), dialog.getContentView().getText().toString());
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(Settings.ACTION_BLUETOOTH_SETTINGS, shadowOf(screen).getNextStartedActivity().getAction());

        connect(screen);
        BluetoothSocket first = MyApplication.getInstance().getBluetoothSocket();
        // Without the reset, the shadow device would hand out the first socket again.
        ShadowBluetoothDevice.reset(); // the printer gives every connection a new socket
        // The test button reconnects: it closes the old socket, stores a new one and writes
        // nothing to it.
        tap(screen.findViewById(R.id.btn_test_print));
        assertEquals("连接成功", ShadowToast.getTextOfLatestToast());
        BluetoothSocket second = MyApplication.getInstance().getBluetoothSocket();
        assertNotSame(first, second);
        assertFalse(first.isConnected());
        assertEquals("", printed(second));

        ShadowBluetoothDevice.reset();
        // The preview reconnects as well, prints the sample order on the third socket and leaves
        // that socket open.
        tap(screen.findViewById(R.id.btn_preview_print));
        assertEquals("打印成功", ShadowToast.getTextOfLatestToast());
        BluetoothSocket third = MyApplication.getInstance().getBluetoothSocket(); // the lists print through it
        assertTrue(third.isConnected());
        assertFalse(second.isConnected());
        assertContains(printed(third), "#30\n示例商店\n", "预订单\n送达时间：2018-01-01 10:10\n",
                "下单时间：2018-01-01 10:10\n", "商品1号", "名字比较长的一个", "满减优惠", "-￥10.00",
                "￥30.00\n", "王先生 13800000000\n示例市示例路1号 示例商店\n", "备注：这里是备注这里是备注这里是备注\n");
    }

    // ---- job 3: an order's receipt from the detail screen and from the 订单管理 list ----

    @Test
    public void ordersPrintTheirReceiptFromTheDetailAndTheListOrOpenPrinterSetup() throws IOException {
        loggedIn();
        MainActivity main = start(MainActivity.class);
        // 880003 is opened from the 最新订单 list, and its detail screen is started from the Intent
        // MainActivity launched.
        tap(row(child(page(main, 0), 0), 880003));
        OrderDetailActivity detail = start(OrderDetailActivity.class, shadowOf(main).getNextStartedActivity());
        // 880005 is taken from the first page (type 0) of the 订单管理 tab.
        Fragment appointments = child(page(main, 1), 0);
        View listPrint = row(appointments, 880005).findViewById(R.id.img_print_orderlist_item);

        // Without a connected printer, both print buttons open the setup screen.
        tap(detail.findViewById(R.id.rl_print)); // no printer connected
        assertSetup(shadowOf(detail).getNextStartedActivity());
        tap(listPrint);
        assertSetup(shadowOf(main).getNextStartedActivity());

        // read() drains the sink, so each printed() call sees only the receipt written since the
        // previous one.
        BluetoothSocket socket = connectedPrinter();
        tap(detail.findViewById(R.id.rl_print));
        assertContains(printed(socket), "#12\n一碗好面\n", "订单编号：880003\n", "牛肉面", "卤蛋", "x2",
                "【赠】酸梅汤\n", "-￥5.00\n", "￥40.00\n", "张先生 13911110003\n杭州市西湖区学院路50号\n", "备注：多放辣\n");
        tap(listPrint);
        assertContains(printed(socket), "预订单\n送达时间：", "订单编号：880005\n", "雪菜肉丝面", "孙先生 13911110007\n",
                "备注：请提前电话联系\n");
        // With a printer connected, the detail screen's print button opens no other screen.
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    // ---- job 4: ACL connect / disconnect → the printer icon and the app's socket ----

    @Test
    public void aclEventsMoveThePrinterIconAndADisconnectDropsThePrinter() {
        loggedIn();
        MainActivity main = start(MainActivity.class);
        View icon = page(main, 0).getView().findViewById(R.id.img_print_orderprocess);
        assertFalse(icon.isSelected());

        connectedPrinter();
        // An ACL connect broadcast for the printer marks the icon as selected.
        acl(BluetoothDevice.ACTION_ACL_CONNECTED);
        assertTrue(icon.isSelected());
        // A disconnect clears both the icon and the app's socket, so the icon then leads back to
        // setup.
        acl(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        assertFalse(icon.isSelected());
        assertNull(MyApplication.getInstance().getBluetoothSocket());
        tap(icon);
        assertSetup(shadowOf(main).getNextStartedActivity());
    }

    // ---- the rules ----

    @Test
    public void connectionFailsReadableAndReopeningSetupReconnectsTheLastPrinter() throws IOException {
        paired(printer);
        BlueToothPrintActivity screen = start(BlueToothPrintActivity.class);
        // Without a reset, the shadow device keeps handing out this closed socket, so the next
        // connect fails.
        printer.createRfcommSocketToServiceRecord(UUID.randomUUID()).close(); // the printer refuses
        tap(list(screen).getChildAt(0));
        assertEquals("连接失败，请重新连接", ShadowToast.getTextOfLatestToast());
        assertEquals("未连接", text(screen, R.id.tv_connect_print));
        assertNull(MyApplication.getInstance().getBluetoothSocket());
        // On failure the progress dialog is closed, the screen shows 未连接, and no socket is stored.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        ShadowBluetoothDevice.reset();
        connect(screen);
        // The preview reconnects, and with no reset it gets the socket that the connect just
        // before closed.
        tap(screen.findViewById(R.id.btn_preview_print)); // the printer's one socket is closed: out of reach
        assertEquals("连接失败，请重新连接", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        screen.finish();
        ShadowBluetoothDevice.reset();
        // On opening, the setup screen reconnects the device stored on MyApplication and shows its
        // name.
        BlueToothPrintActivity reopened = start(BlueToothPrintActivity.class);
        assertEquals("GP-58打印机", text(reopened, R.id.tv_connect_print));
        assertTrue(MyApplication.getInstance().getBluetoothSocket().isConnected());
    }

    @Test
    public void receiptLaysOutItemsGiftsFeesAndRemarksInThirtyTwoColumns() throws IOException {
        BluetoothSocket socket = connectedPrinter();
        // Gson parses this lenient JSON, with unquoted names and single quotes, into an order
        // model.
        PrintUtil.printOrder(socket, order("{takeSeqNumber:7,shopName:'一碗好面',orderId:990001,orderDate:'2024-05-01 11:50:00',"
                + "commodityList:[{commodityName:'牛肉面',price:18,quantity:2},{commodityName:'招牌红烧牛肉面加大碗加卤蛋',price:25.5,quantity:1},"
                + "{commodityName:'可乐',price:4,quantity:3}],manzengList:[{giveComName:'酸梅汤'},{giveComName:'小菜'}],"
                + "cutleryCost:1,deliveryCost:3,manjianMoney:5,xinkeMoney:3,shouDanMoney:2,payMoney:73.5,"
                + "receiveName:'王先生',receiveMobilePhone:'13911110001',receiveAddress:'文一西路200号',remark:'不要香菜'}"));
        byte[] bytes = read(socket);
        // The receipt starts with the ESC @ pair and ends with the three-byte ESC d command with
        // argument 4.
        assertEquals(Arrays.asList((byte) 0x1B, (byte) 0x40), Arrays.asList(bytes[0], bytes[1]));
        assertEquals(Arrays.asList((byte) 0x1B, (byte) 0x64, (byte) 0x04),
                Arrays.asList(bytes[bytes.length - 3], bytes[bytes.length - 2], bytes[bytes.length - 1]));
        // 32 dashes, one for each column of the 58 mm receipt.
        String divider = "--------------------------------";
        // Each row is 32 columns, and a Chinese character takes two. The name column is 16
        // columns: 牛肉面 (6) plus 10 spaces. x2 plus 7 spaces plus ￥18.00 (7) fills the other 16.
        // The line shows the unit price, not 2 × 18. A name longer than 8 characters is cut there,
        // and the rest goes on the next line. Fee, discount and 实付 amounts are right-aligned to
        // column 32, and discounts get a leading minus.
        assertEquals(String.join("\n", "#7", "一碗好面", "订单编号：990001", "下单时间：2024-05-01 11:50:00", divider,
                "商品            数量        金额",
                "牛肉面          x2       ￥18.00",
                "招牌红烧牛肉面加x1       ￥25.50",
                "大碗加卤蛋",
                "可乐            x3        ￥4.00",
                "【赠】酸梅汤", "【赠】小菜", divider,
                "餐盒费                    ￥1.00",
                "配送费                    ￥3.00",
                "满减优惠                 -￥5.00",
                "新客优惠                 -￥3.00",
                "首单优惠                 -￥2.00",
                "实付                     ￥73.50", divider,
                "王先生 13911110001", "文一西路200号", "备注：不要香菜", ""), commandsOff(bytes));

        // an order without appointment, gifts, fees, discounts or remark prints none of their lines
        PrintUtil.printOrder(socket, order("{takeSeqNumber:8,orderDate:'2024-05-01 12:00:00',commodityList:[{commodityName:'卤蛋',"
                + "price:2.5,quantity:1}],payMoney:2.5,receiveName:'李女士',receiveMobilePhone:'13911110002',receiveAddress:'古墩路88号',remark:''}"));
        // Lines whose values are missing, zero or empty are left out entirely: here the shop name,
        // gifts, fees, discounts and remark. The closing "" stands for the final newline.
        assertEquals(String.join("\n", "#8", "下单时间：2024-05-01 12:00:00", divider, "商品            数量        金额",
                "卤蛋            x1        ￥2.50", divider, "实付                      ￥2.50", divider,
                "李女士 13911110002", "古墩路88号", ""), commandsOff(read(socket)));
    }

    // ---- helpers ----

    private static BluetoothDevice device(String address, String name) {
        // A shadow device with a fixed address and a display name for the paired list.
        BluetoothDevice device = ShadowBluetoothDevice.newInstance(address);
        shadowOf(device).setName(name);
        return device;
    }

    private static ShadowBluetoothAdapter paired(BluetoothDevice... devices) {
        ShadowBluetoothAdapter adapter = shadowOf(BluetoothAdapter.getDefaultAdapter());
        // The LinkedHashSet keeps the given order, which the setup screen's list follows.
        adapter.setBondedDevices(new LinkedHashSet<>(Arrays.asList(devices)));
        return adapter;
    }

    /** The state 打印设置 leaves after a successful connection. */
    private BluetoothSocket connectedPrinter() {
        try {
            BluetoothSocket socket = BluetoothUtil.connectDevice(printer);
            MyApplication.getInstance().setBluetoothSocket(socket);
            MyApplication.getInstance().setBluetoothDevice(printer);
            return socket;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    private static void connect(BlueToothPrintActivity screen) {
        // Taps the first paired row and requires the success toast.
        tap(list(screen).getChildAt(0));
        assertEquals("连接成功", ShadowToast.getTextOfLatestToast());
    }

    private void acl(String action) {
        // The broadcast goes through the application context with the printer as its device.
        // idle() lets the receivers run before the caller asserts.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(action).putExtra(BluetoothDevice.EXTRA_DEVICE, printer));
        idle();
    }

    private static OrderModel.DataBean order(String json) {
        return new Gson().fromJson(json, OrderModel.DataBean.class);
    }

    /**
     * Reads every byte available on the socket's output sink, which consumes them. An empty sink
     * gives an empty array.
     */
    private static byte[] read(BluetoothSocket socket) throws IOException {
        PipedInputStream sink = shadowOf(socket).getOutputStreamSink();
        byte[] bytes = new byte[sink.available()];
        sink.read(bytes);
        return bytes;
    }

    /** What the printer received, as text. */
    private static String printed(BluetoothSocket socket) throws IOException {
        return commandsOff(read(socket));
    }

    /** The receipt's text without its ESC/POS commands (ESC @, and the three-byte ESC/GS ones). */
    private static String commandsOff(byte[] bytes) {
        // Once decoded as GBK, each single-byte command argument is one character. So the regex
        // removes ESC @ and any ESC or GS followed by two characters.
        return new String(bytes, Charset.forName("GBK")).replaceAll("\u001B@|[\u001B\u001D]..", "");
    }

    private static void assertContains(String text, String... parts) {
        for (String part : parts) {
            // A failure message shows the missing part and the whole printed text.
            assertTrue(part + " in\n" + text, text.contains(part));
        }
    }

    private static void assertSetup(Intent started) {
        // Only the started component's class is checked, not the extras.
        assertEquals(BlueToothPrintActivity.class.getName(), started.getComponent().getClassName());
    }

    private static void tap(View view) {
        view.performClick();
        idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static Fragment page(MainActivity main, int tab) {
        ViewPager pager = main.findViewById(R.id.vp_main);
        // Switches the main pager first, so the page is shown before the adapter's fragment for
        // that tab is returned.
        pager.setCurrentItem(tab);
        idle();
        return ((MainActivity.VpPagerAdapter) pager.getAdapter()).getItem(tab);
    }

    /** The page of a content fragment's own pager that lists the given type. */
    private static Fragment child(Fragment content, int type) {
        // Pages are told apart by their "type" argument, as the order tests do.
        for (Fragment page : content.getChildFragmentManager().getFragments()) {
            if (page.getArguments().getInt("type", -1) == type) {
                return page;
            }
        }
        throw new AssertionError("no page " + type);
    }

    private static RecyclerView list(BlueToothPrintActivity screen) {
        return layout(screen.findViewById(R.id.rv_paired_print));
    }

    private static RecyclerView layout(RecyclerView list) {
        // A 20000-pixel height is tall enough for these short lists to bind every row, so
        // getChildAt and findViewHolderForAdapterPosition find them.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list;
    }

    private static View row(Fragment page, long orderId) {
        RecyclerView list = layout(page.getView().findViewById(R.id.recyclerview));
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // The row's adapter position is found by orderId, and the bound item view at that position
        // is returned.
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (((OrderModel.DataBean) adapter.getData().get(i)).getOrderId() == orderId) {
                return list.findViewHolderForAdapterPosition(i).itemView;
            }
        }
        throw new AssertionError("no row for order " + orderId);
    }
}
