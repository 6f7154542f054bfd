/*
 * Carries the shop's category list through a Parcel. CategoryListModel writes its list with
 * writeTypedList and reads it back with createTypedArrayList, which use each DataBean's
 * writeToParcel and CREATOR. Each DataBean writes categoryId, name and orderId in that order, and
 * its Parcel constructor reads them back in the same order. Any field added later must keep this
 * matching order on both sides.
 */
package com.jalberia.onemoreagain.trade.feature.product.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 店铺分类列表
 */
public class CategoryListModel implements Parcelable {

    /**
     * Within this class, only the Parcel constructor assigns this field; there is no setter.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Parcelable {
        private long categoryId;
        private String name;
        private int orderId;

        public long getCategoryId() {
            return categoryId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getOrderId() {
            return orderId;
        }

        public void setOrderId(int orderId) {
            this.orderId = orderId;
        }

        /**
         * The reads must follow writeToParcel's order exactly; swapping two reads would misread
         * every value after them.
         */
        protected DataBean(Parcel in) {
            categoryId = in.readLong();
            name = in.readString();
            orderId = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(categoryId);
            dest.writeString(name);
            dest.writeInt(orderId);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
    }

    protected CategoryListModel(Parcel in) {
        data = in.createTypedArrayList(DataBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list is written as a marker, and createTypedArrayList turns it back into null.
        dest.writeTypedList(data);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CategoryListModel> CREATOR = new Creator<CategoryListModel>() {
        @Override
        public CategoryListModel createFromParcel(Parcel in) {
            return new CategoryListModel(in);
        }

        @Override
        public CategoryListModel[] newArray(int size) {
            return new CategoryListModel[size];
        }
    };
}
