/*
 * Shows a title-less dialog where the user picks one of two fixed cancellation reasons, or an
 * "other" option with free text, and passes the chosen reason string to a registered
 * InputCallBack. onCreateDialog inflates the layout and binds the views through ButterKnife. After
 * that, row clicks reach reasonOnClick, which keeps one radio button checked and shows the text
 * field only for "other". submitOnClick checks the selection and forwards the reason; unless
 * setInputCallBack has been called first, a valid submit is dropped and the dialog stays open.
 */
package com.jalberia.onemoreagain.trade.feature.order.view;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalberia.onemoreagain.trade.R;
import com.jalberia.onemoreagain.trade.util.ToastUtil;

public class CancelOrderDialog extends DialogFragment {

    @BindView(R.id.rb_type1_cancalorder_layout)
    RadioButton rb_type1;
    @BindView(R.id.rb_type2_cancalorder_layout)
    RadioButton rb_type2;
    @BindView(R.id.rb_other_cancalorder_layout)
    RadioButton rb_other;
    @BindView(R.id.et_reason_cancalorder_layout)
    EditText et_reason;

    /**
     * Receives the reason on submit; while it is null, submit still runs its checks but neither
     * notifies nor dismisses.
     */
    public InputCallBack inputCallBack;

    /**
     * Creates the fragment with an empty arguments Bundle, so nothing is passed in at creation.
     */
    public static CancelOrderDialog newInstance() {
        Bundle args = new Bundle();

        CancelOrderDialog fragment = new CancelOrderDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {


        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        View view = View.inflate(getContext(), R.layout.layout_cancelorder, null);
        dialog.setContentView(view);
        // Binding must follow setContentView so the bound ids exist in the view tree; the radio
        // and text fields stay null until this runs.
        ButterKnife.bind(CancelOrderDialog.this, view);
        return dialog;
    }

    @OnClick({R.id.rl_type1_cancalorder_layout, R.id.rl_type2_cancalorder_layout, R.id.rl_typeother_cancalorder_layout})
    protected void reasonOnClick(View view) {
        // Clears all three first so that only the tapped row's button ends up checked; the click
        // targets are the surrounding rows, not the radio buttons.
        rb_type1.setChecked(false);
        rb_type2.setChecked(false);
        rb_other.setChecked(false);
        switch (view.getId()) {
            case R.id.rl_type1_cancalorder_layout:
                rb_type1.setChecked(true);
                et_reason.setVisibility(View.GONE);
                break;
            case R.id.rl_type2_cancalorder_layout:
                rb_type2.setChecked(true);
                et_reason.setVisibility(View.GONE);
                break;
            case R.id.rl_typeother_cancalorder_layout:
                rb_other.setChecked(true);
                // Only "other" shows the free-text field; choosing a fixed reason later hides it
                // but keeps whatever text it holds.
                et_reason.setVisibility(View.VISIBLE);
                break;
        }
    }


    @OnClick(R.id.tv_dismiss_cancelorder_layout)
    protected void dismissOnClick() {
        dismiss();
    }

    @OnClick(R.id.tv_submit_cancelorder_layout)
    protected void submitOnClick() {
        // Checks type1, then type2, then other; for example, with "other" checked and an empty
        // field, a toast is shown and no reason is delivered.
        String reason = "";
        if (rb_type1.isChecked()) {
            reason = "用户申请取消订单";
        } else if (rb_type2.isChecked()) {
            reason = "当前商品已售完";
        } else if (rb_other.isChecked()) {
            reason = et_reason.getText().toString();
            if (TextUtils.isEmpty(reason)) {
                ToastUtil.showShort(getContext(), "请输入具体描述");
                return;
            }
        } else {
            ToastUtil.showShort(getContext(), "请选择具体原因");
            return;
        }

        // dismiss runs only after the callback has received the reason.
        if (inputCallBack != null) {
            inputCallBack.onCancelReasonSelected(reason);
            dismiss();
        }
    }

    public void setInputCallBack(InputCallBack inputCallBack) {
        this.inputCallBack = inputCallBack;
    }

    public interface InputCallBack {
        void onCancelReasonSelected(String reason);
    }
}
