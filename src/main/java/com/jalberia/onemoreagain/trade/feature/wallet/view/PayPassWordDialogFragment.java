/*
 * Collects a six-digit payment password in a full-width dialog pinned to the top of the screen.
 * Each digit button appends its digit to password and makes the next dot image visible. Delete
 * removes the last digit and hides its dot. When the sixth digit arrives, the registered
 * InputCallBack receives the whole string and the dialog dismisses itself. The callback is held
 * only in a field set through setInputCallBack.
 */
package com.jalberia.onemoreagain.trade.feature.wallet.view;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalberia.onemoreagain.trade.R;

public class PayPassWordDialogFragment extends DialogFragment {

    /**
     * Its length doubles as the index of the next dot. After n digits, imgList[0] to imgList[n-1]
     * are visible.
     */
    private String password = "";
    @BindViews({R.id.img_pass1, R.id.img_pass2, R.id.img_pass3, R.id.img_pass4, R.id.img_pass5, R.id.img_pass6})
    ImageView[] imgList;
    /**
     * Must not exceed the six images in imgList, or input would index past the array.
     */
    private int passwordNum = 6;

    /**
     * Must be set by the caller after newInstance; it is not kept in the arguments.
     */
    private InputCallBack inputCallBack;

    public static PayPassWordDialogFragment newInstance() {
        Bundle args = new Bundle();

        PayPassWordDialogFragment fragment = new PayPassWordDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        // Removes the title bar before the content is set, which requestWindowFeature requires.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        View view = View.inflate(getContext(), R.layout.layout_paypassword, null);
        dialog.setContentView(view);

        Window window = dialog.getWindow();
        // A transparent window background lets the layout's own background show. The window is
        // then stretched to full width and anchored at the top.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.TOP;
        window.setAttributes(lp);

        // Binding happens here, after setContentView, because the views come from this inflated
        // layout rather than from onCreateView.
        ButterKnife.bind(this, view);

        return dialog;
    }


    /**
     * Tapping the content_layout area also dismisses the dialog, even though
     * canceled-on-touch-outside is off.
     */
    @OnClick(R.id.content_layout)
    protected void closeOutSide() {
        dismiss();
    }

    @OnClick(R.id.img_closedialog_layout)
    protected void close() {
        dismiss();
    }


    @OnClick({R.id.tv_num0_pricereleasefragment_layout, R.id.tv_num1_pricereleasefragment_layout,
            R.id.tv_num2_pricereleasefragment_layout, R.id.tv_num3_pricereleasefragment_layout,
            R.id.tv_num4_pricereleasefragment_layout, R.id.tv_num5_pricereleasefragment_layout,
            R.id.tv_num6_pricereleasefragment_layout, R.id.tv_num7_pricereleasefragment_layout,
            R.id.tv_num8_pricereleasefragment_layout, R.id.tv_num9_pricereleasefragment_layout})
    public void onViewClicked(View view) {
        // Maps the clicked button's id to its digit. Only these ten ids are wired, so each case
        // sets tmp.
        int tmp = 0;
        switch (view.getId()) {
            case R.id.tv_num0_pricereleasefragment_layout:
                tmp = 0;
                break;
            case R.id.tv_num1_pricereleasefragment_layout:
                tmp = 1;
                break;
            case R.id.tv_num2_pricereleasefragment_layout:
                tmp = 2;
                break;
            case R.id.tv_num3_pricereleasefragment_layout:
                tmp = 3;
                break;
            case R.id.tv_num4_pricereleasefragment_layout:
                tmp = 4;
                break;
            case R.id.tv_num5_pricereleasefragment_layout:
                tmp = 5;
                break;
            case R.id.tv_num6_pricereleasefragment_layout:
                tmp = 6;
                break;
            case R.id.tv_num7_pricereleasefragment_layout:
                tmp = 7;
                break;
            case R.id.tv_num8_pricereleasefragment_layout:
                tmp = 8;
                break;
            case R.id.tv_num9_pricereleasefragment_layout:
                tmp = 9;
                break;
        }

        input(String.valueOf(tmp));
    }

    @OnClick(R.id.delete_layout)
    protected void deleteOnClick() {
        // Does nothing on an empty password. For example, "123" becomes "12" and imgList[2] is
        // hidden.
        if (password.length() != 0) {
            password = password.substring(0, password.length() - 1);
            imgList[password.length()].setVisibility(View.INVISIBLE);
        }
    }

    private void input(String tmp) {
        // Digits are ignored once six are entered. For example, at length 2, imgList[2] is shown
        // and the digit makes the length 3.
        if (password.length() != passwordNum) {
            imgList[password.length()].setVisibility(View.VISIBLE);
            password += tmp;
            // On the sixth digit, the callback gets the password before dismiss closes the dialog.
            if (password.length() == passwordNum) {
                if (inputCallBack != null) {/*对话框被系统重建后没有回调*/
                    inputCallBack.onInputSuccess(password);
                }
                dismiss();
            }
        }
    }


    public void setInputCallBack(InputCallBack inputCallBack) {
        this.inputCallBack = inputCallBack;
    }


    /**
     * Receives the complete six-character string of digits.
     */
    public interface InputCallBack {
        void onInputSuccess(String password);
    }


}
