/*
 * Draws a four-character image captcha. createBitmap picks a new random code, keeps it in
 * codemessage and paints it on a 200x80 bitmap with random colors, vertical offsets and lines.
 * getCodemessage returns the code from the latest createBitmap, or null before the first call.
 */
package com.jalberia.onemoreagain.trade.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

/**
 * 图片验证码：每次createBitmap()生成新的随机验证码并画成图片，getCodemessage()取得最近一次的验证码
 */
public class CodeUtils {

    private static final char[] CHARS = "23456789abcdefghjkmnpqrstuvwxyzABCDEFGHJKLMNPQRSTUVWXYZ".toCharArray();
    private static final int LENGTH = 4;
    private static final int WIDTH = 200;
    private static final int HEIGHT = 80;
    private static final int LINES = 4;

    private final Random random = new Random();
    private String codemessage;

    public Bitmap createBitmap() {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < LENGTH; i++) {
            code.append(CHARS[random.nextInt(CHARS.length)]);
        }
        codemessage = code.toString();

        Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(238, 238, 238));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(HEIGHT * 0.6f);
        paint.setFakeBoldText(true);
        for (int i = 0; i < LENGTH; i++) {
            paint.setColor(randomColor());
            // x steps by i * 170 / 4 with integer division, giving 15, 57, 100 and 142; the
            // baseline falls between 52 and 67.
            canvas.drawText(String.valueOf(codemessage.charAt(i)), 15 + i * (WIDTH - 30) / LENGTH,
                    HEIGHT * 0.65f + random.nextInt(HEIGHT / 5), paint);
        }
        paint.setStrokeWidth(2);
        for (int i = 0; i < LINES; i++) {
            paint.setColor(randomColor());
            canvas.drawLine(random.nextInt(WIDTH), random.nextInt(HEIGHT), random.nextInt(WIDTH), random.nextInt(HEIGHT), paint);
        }
        return bitmap;
    }

    public String getCodemessage() {
        return codemessage;
    }

    /**
     * Each channel is at most 159, so text and lines stay darker than the 238 background.
     */
    private int randomColor() {
        return Color.rgb(random.nextInt(160), random.nextInt(160), random.nextInt(160));
    }
}
