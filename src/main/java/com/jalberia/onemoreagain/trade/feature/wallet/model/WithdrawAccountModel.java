/*
 * Holds the merchant's bound withdrawal accounts, one alipay string and one wechat string. It is
 * Parcelable, so it can pass between screens inside a Bundle.
 */
package com.jalberia.onemoreagain.trade.feature.wallet.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 商家提现账户信息的bean类，为空表示未绑定
 */

public class WithdrawAccountModel implements Parcelable {
    private String alipayAccount;
    private String wechatAccount;

    public String getAlipayAccount() {
        return alipayAccount;
    }

    public String getWechatAccount() {
        return wechatAccount;
    }

    /**
     * Reads the two strings in the same order writeToParcel writes them; changing the order on one
     * side only would swap the two accounts.
     */
    protected WithdrawAccountModel(Parcel in) {
        alipayAccount = in.readString();
        wechatAccount = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(alipayAccount);
        dest.writeString(wechatAccount);
    }

    @Override
    public int describeContents() {
        // The parcel holds no special objects such as file descriptors, so the mask is 0.
        return 0;
    }

    public static final Creator<WithdrawAccountModel> CREATOR = new Creator<WithdrawAccountModel>() {
        @Override
        public WithdrawAccountModel createFromParcel(Parcel in) {
            return new WithdrawAccountModel(in);
        }

        @Override
        public WithdrawAccountModel[] newArray(int size) {
            return new WithdrawAccountModel[size];
        }
    };
}
