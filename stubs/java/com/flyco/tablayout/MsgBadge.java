/* Stand-in for FlycoTabLayout (com.flyco.tablayout), which Maven Central does not serve:
 * the unread-count badge of a tab (a number, "99+" above 99, or a plain dot for 0), shared by both tab layouts. */
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

final class MsgBadge {

    private MsgBadge() {
    }

    static TextView create(Context context) {
        TextView badge = new TextView(context);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.RED);
        background.setCornerRadius(dp(context, 9));
        badge.setBackground(background);
        badge.setTextColor(Color.WHITE);
        badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        badge.setGravity(Gravity.CENTER);
        badge.setVisibility(View.GONE);
        return badge;
    }

    static void show(TextView badge, int num) {
        Context context = badge.getContext();
        if (num > 0) {
            badge.setText(num > 99 ? "99+" : String.valueOf(num));
            badge.setMinWidth(dp(context, 18));
            badge.setMaxWidth(Integer.MAX_VALUE);
            badge.setHeight(dp(context, 18));
            badge.setPadding(dp(context, 4), 0, dp(context, 4), 0);
        } else {
            badge.setText("");
            badge.setWidth(dp(context, 8));
            badge.setHeight(dp(context, 8));
            badge.setPadding(0, 0, 0, 0);
        }
        badge.setVisibility(View.VISIBLE);
    }

    static int dp(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
