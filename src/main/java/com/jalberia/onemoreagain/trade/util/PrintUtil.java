/*
 * Builds a whole order receipt in memory as GBK text lines mixed with fixed printer command bytes,
 * then sends it over the Bluetooth socket in one write. Columns are laid out by GBK byte count,
 * which counts a Chinese character as two columns and ASCII as one, on a 32-column line. both
 * aligns a label and an amount to the two edges, and columns splits item rows into a 16-column
 * name plus right-aligned quantity and price, wrapping long names onto extra lines.
 */
package com.jalberia.onemoreagain.trade.util;

import android.bluetooth.BluetoothSocket;
import android.text.TextUtils;

import com.jalberia.onemoreagain.trade.feature.order.model.OrderModel;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.Locale;

/**
 * 蓝牙小票打印：把订单按ESC/POS指令写给58mm热敏打印机（每行32个字符宽，汉字占2个，GBK编码）
 */
public class PrintUtil {

    private static final Charset GBK = Charset.forName("GBK");
    /**
     * Total columns per line; NAME_WIDTH is the name column, which leaves 16 for quantity and
     * price.
     */
    private static final int LINE_WIDTH = 32;
    private static final int NAME_WIDTH = 16;

    private static final byte[] INIT = {0x1B, 0x40};
    private static final byte[] ALIGN_LEFT = {0x1B, 0x61, 0x00};
    private static final byte[] ALIGN_CENTER = {0x1B, 0x61, 0x01};
    private static final byte[] SIZE_NORMAL = {0x1D, 0x21, 0x00};
    private static final byte[] SIZE_DOUBLE = {0x1D, 0x21, 0x11};
    private static final byte[] BOLD_ON = {0x1B, 0x45, 0x01};
    private static final byte[] BOLD_OFF = {0x1B, 0x45, 0x00};
    private static final byte[] FEED = {0x1B, 0x64, 0x04};
    /**
     * 32 dashes, exactly one full line.
     */
    private static final String DIVIDER = "--------------------------------";

    /**
     * 打印订单小票，写给打印机失败时返回false
     */
    public static boolean printOrder(BluetoothSocket socket, OrderModel.DataBean order) {
        // The receipt is assembled first, so the socket only ever receives finished bytes, and an
        // exception while building sends nothing.
        ByteArrayOutputStream receipt = new ByteArrayOutputStream();
        try {
            receipt.write(INIT);

            //取餐号、店名
            receipt.write(ALIGN_CENTER);
            receipt.write(SIZE_DOUBLE);
            receipt.write(BOLD_ON);
            // Printed double size and bold; SIZE_NORMAL follows, so the shop name is normal size
            // but stays bold until BOLD_OFF.
            text(receipt, "#" + order.getTakeSeqNumber());
            receipt.write(SIZE_NORMAL);
            if (!TextUtils.isEmpty(order.getShopName())) {
                text(receipt, order.getShopName());
            }
            receipt.write(BOLD_OFF);
            if (order.isAppointment()) {
                receipt.write(SIZE_DOUBLE);
                text(receipt, "预订单");
                receipt.write(SIZE_NORMAL);
                text(receipt, "送达时间：" + order.getAppointmentTime());
            }

            //订单信息
            receipt.write(ALIGN_LEFT);
            // An order id of 0 is treated as absent and skipped.
            if (order.getOrderId() != 0) {
                text(receipt, "订单编号：" + order.getOrderId());
            }
            text(receipt, "下单时间：" + order.getOrderDate());
            text(receipt, DIVIDER);

            //商品
            text(receipt, columns("商品", "数量", "金额"));
            // Null lists are skipped; gift lines carry no quantity or price.
            if (order.getCommodityList() != null) {
                for (OrderModel.DataBean.CommodityListBean commodity : order.getCommodityList()) {
                    text(receipt, columns(commodity.getCommodityName(), "x" + commodity.getQuantity(), money(commodity.getPrice())));
                }
            }
            if (order.getManzengList() != null) {
                for (OrderModel.DataBean.ManZengListBean gift : order.getManzengList()) {
                    text(receipt, "【赠】" + gift.getGiveComName());
                }
            }
            text(receipt, DIVIDER);

            //其他费用与优惠
            if (order.getCutleryCost() > 0) {
                text(receipt, both("餐盒费", money(order.getCutleryCost())));
            }
            if (order.getDeliveryCost() > 0) {
                text(receipt, both("配送费", money(order.getDeliveryCost())));
            }
            if (order.getManjianMoney() > 0) {
                text(receipt, both("满减优惠", "-" + money(order.getManjianMoney())));
            }
            if (order.getXinkeMoney() > 0) {
                text(receipt, both("新客优惠", "-" + money(order.getXinkeMoney())));
            }
            if (order.getShouDanMoney() > 0) {
                text(receipt, both("首单优惠", "-" + money(order.getShouDanMoney())));
            }
            receipt.write(BOLD_ON);
            // The paid amount is always printed in bold, even when it is zero.
            text(receipt, both("实付", money(order.getPayMoney())));
            receipt.write(BOLD_OFF);
            text(receipt, DIVIDER);

            //收货人
            text(receipt, order.getReceiveName() + " " + order.getReceiveMobilePhone());
            text(receipt, order.getReceiveAddress());
            if (!TextUtils.isEmpty(order.getRemark())) {
                receipt.write(BOLD_ON);
                text(receipt, "备注：" + order.getRemark());
                receipt.write(BOLD_OFF);
            }
            receipt.write(FEED);

            // Failures from getOutputStream or the write are IOExceptions and return false; other
            // runtime exceptions, such as from the order getters, are not caught here.
            OutputStream outputStream = socket.getOutputStream();
            outputStream.write(receipt.toByteArray());
            outputStream.flush();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    private static void text(ByteArrayOutputStream receipt, String line) throws IOException {
        // Each call ends with one newline; text from columns may already hold inner newlines for
        // wrapped names.
        receipt.write(line.getBytes(GBK));
        receipt.write('\n');
    }

    private static String money(double money) {
        // Locale.CHINA fixes the decimal point; e.g. 18.5 becomes "￥18.50".
        return String.format(Locale.CHINA, "￥%.2f", money);
    }

    /**
     * 左右两端对齐的一行
     */
    private static String both(String left, String right) {
        // e.g. both("实付", "￥25.50") has widths 4 and 7, leaving 21 spaces; if both sides together
        // exceed 32 columns, spaces() gets a negative count and adds nothing.
        return left + spaces(LINE_WIDTH - width(left) - width(right)) + right;
    }

    /**
     * 商品一行：名称、数量、金额三列，名称过长时折到下一行
     */
    private static String columns(String name, String count, String price) {
        StringBuilder first = new StringBuilder();
        int i = 0;
        // Takes characters while the name column stays within 16 columns; a 10-character Chinese
        // name fits 8 characters (16 columns) here.
        while (i < name.length() && width(first.toString() + name.charAt(i)) <= NAME_WIDTH) {
            first.append(name.charAt(i));
            i++;
        }
        // e.g. "x2" (width 2) and "￥18.00" (width 7) leave 32 - 16 - 2 - 7 = 7 spaces between
        // them.
        String line = first + spaces(NAME_WIDTH - width(first.toString())) + count
                + spaces(LINE_WIDTH - NAME_WIDTH - width(count) - width(price)) + price;
        StringBuilder rest = new StringBuilder();
        // Remaining characters fill further lines of at most 16 columns each; the 10-character
        // example puts its last 2 characters on one extra line.
        for (; i < name.length(); i++) {
            if (width(rest.toString() + name.charAt(i)) > NAME_WIDTH) {
                line += "\n" + rest;
                rest.setLength(0);
            }
            rest.append(name.charAt(i));
        }
        if (rest.length() > 0) {
            line += "\n" + rest;
        }
        return line;
    }

    private static int width(String text) {
        // Width is the GBK byte count: 1 for ASCII, 2 for Chinese characters and the full-width ￥.
        return text.getBytes(GBK).length;
    }

    /**
     * Zero or negative counts return an empty string.
     */
    private static String spaces(int count) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < count; i++) {
            builder.append(' ');
        }
        return builder.toString();
    }
}
