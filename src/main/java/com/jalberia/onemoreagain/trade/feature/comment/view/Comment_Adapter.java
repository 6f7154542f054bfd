/*
 * Fills one row of the item_comment layout for each comment record in the list. The base adapter
 * calls convert with a recycled holder and the record for that position. convert loads the avatar
 * with Glide, sets the name and date, shows or hides the content and reply views, sets three
 * rating bars and rebuilds the per-item good/bad list. The reply button is registered as a child
 * click, so the hosting screen handles it through the base adapter's child-click listener.
 */
package com.jalberia.onemoreagain.trade.feature.comment.view;

import android.support.v7.widget.AppCompatRatingBar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalberia.onemoreagain.trade.R;
import com.jalberia.onemoreagain.trade.feature.comment.model.CommentModel;

import java.util.List;

public class Comment_Adapter extends BaseQuickAdapter<CommentModel.DataBean, BaseViewHolder> {

    public Comment_Adapter(List<CommentModel.DataBean> data) {
        super(R.layout.item_comment, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentModel.DataBean item) {

        ImageView img_avater = helper.getView(R.id.img_avater_comment_item);
        Glide.with(mContext).load(item.getUserHeadImageUrl())
                .into(img_avater);

        helper.setText(R.id.tv_name_comment_item, item.getUserName())
                .setText(R.id.tv_date_comment_item, item.getAppraiseDate());


        // setGone takes a visible flag, where false gives GONE and true gives VISIBLE. So null or
        // empty content removes the text view from the layout instead of leaving a blank gap.
        if (TextUtils.isEmpty(item.getContent())){
            helper.setGone(R.id.tv_content_comment_item,false);
        }else {
            helper.setGone(R.id.tv_content_comment_item,true)
                    .setText(R.id.tv_content_comment_item, item.getContent());
        }

        EditText et_reply = helper.getView(R.id.et_reply_comment_item);

        // Without a reply, hide the reply text and show the reply button; otherwise show the read-only reply
        if (TextUtils.isEmpty(item.getReplyContent())){
            et_reply.setVisibility(View.GONE);
            helper.setGone(R.id.btn_reply_comment_item,true);
        }else {
            // Each branch sets both the reply field and the button, so a recycled row never keeps
            // the previous record's reply state.
            et_reply.setVisibility(View.VISIBLE);
            // Disabled so the existing reply shows as text and cannot be edited inside the list.
            et_reply.setEnabled(false);
            helper.setGone(R.id.btn_reply_comment_item,false);
            helper.setText(R.id.et_reply_comment_item, item.getReplyContent());
        }

        helper.addOnClickListener(R.id.btn_reply_comment_item);

        AppCompatRatingBar deliveryRatingBar = helper.getView(R.id.ratingbar_delivery_comment_item);
        deliveryRatingBar.setRating(item.getDistScore());
        AppCompatRatingBar tasteRatingBar = helper.getView(R.id.ratingbar_taste_comment_item);
        tasteRatingBar.setRating(item.getShopTasteScore());
        AppCompatRatingBar packRatingBar = helper.getView(R.id.ratingbar_pack_comment_item);
        packRatingBar.setRating(item.getShopPackScore());


        LinearLayout ll_comList = helper.getView(R.id.ll_comList_comment_item);
        // Rows are reused, so the old entries are cleared first; otherwise each bind would append
        // to the entries of the previous record.
        ll_comList.removeAllViews();

        for (CommentModel.DataBean.ComListBean bean : item.getComList()){
            LinearLayout linearLayout = new LinearLayout(mContext);
            // Padding is in raw pixels, 20 on the left and top. A new LinearLayout is horizontal
            // by default, so the name and icon sit side by side.
            linearLayout.setPadding(20, 20, 0, 0);

            TextView textView = new TextView(mContext);
            textView.setText(bean.getComName());
            linearLayout.addView(textView);

            ImageView img = new ImageView(mContext);
            // Width wraps the image, and height is the size_24dp dimension already converted to
            // pixels.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    mContext.getResources().getDimensionPixelSize(R.dimen.size_24dp)
            );
            img.setLayoutParams(params);
            img.setImageResource(bean.isGood()? R.drawable.ic_rate_good: R.drawable.ic_rate_bad);
            linearLayout.addView(img);

            ll_comList.addView(linearLayout);
        }
    }
}
