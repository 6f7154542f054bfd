/*
 * Lets the user edit a recipe as two dynamic lists, each row with its own delete button. Material
 * rows hold a material and a quantity and are inflated from a layout; step rows are built in code.
 * When the fragment is created with the two-list newInstance, initData rebuilds the rows from
 * those arguments. On submit every row is read back from its container, and any empty field aborts
 * with a toast. Otherwise both lists are posted as a SelectAttributeEvent and the fragment pops
 * itself off the back stack.
 */
package com.jalberia.onemoreagain.trade.feature.product.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalberia.onemoreagain.trade.R;
import com.jalberia.onemoreagain.trade.base.BaseFragment;
import com.jalberia.onemoreagain.trade.feature.product.eventbus.SelectAttributeEvent;
import com.jalberia.onemoreagain.trade.feature.shopmanager.model.FoodMaterial;
import com.jalberia.onemoreagain.trade.util.ToastUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class AttributeFragment extends BaseFragment {
    @BindView(R.id.textview_top)
    TextView toptitle;
    @BindView(R.id.ll_content_attribute)
    LinearLayout ll_content;
    @BindView(R.id.ll_content_addyongliao)
    LinearLayout ll_contentaddyongliao;
    /**
     * Used only to seed rows in initData; submit reads the views, not these lists.
     */
    private ArrayList<String>  attributeList;
    private ArrayList<FoodMaterial>  attrubuteList_top;
    /**
     * With an empty Bundle, initData finds both lists null and creates no rows.
     */
    public static AttributeFragment newInstance() {
        Bundle args = new Bundle();
        AttributeFragment fragment = new AttributeFragment();
        fragment.setArguments(args);
        return fragment;
    }
    public static AttributeFragment newInstance(ArrayList<String> attributeList, ArrayList<FoodMaterial>  attrubuteList_top) {
        Bundle args = new Bundle();
        // These keys have to match the ones read back in initData.
        args.putStringArrayList("attribute",attributeList);
        args.putSerializable("attrubuteList_top",attrubuteList_top);
        AttributeFragment fragment = new AttributeFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public int setContentView() {
        return R.layout.fragment_attribute;
    }

    @Override
    protected void initView() {
        toptitle.setText("菜谱");
    }

    @Override
    protected void initData() {
        attributeList = getArguments().getStringArrayList("attribute");
        attrubuteList_top = (ArrayList<FoodMaterial>) getArguments().getSerializable("attrubuteList_top");
        // Clears the material rows before rebuilding them from the arguments, so they aren't added
        // twice.
        ll_contentaddyongliao.removeAllViews();
        if(attrubuteList_top!=null&&attrubuteList_top.size()!=0){
            int countm=attrubuteList_top.size();
            for(int i=0;i<countm;i++){
                createYongLiao(attrubuteList_top.get(i).getMaterial(),attrubuteList_top.get(i).getQuantity());
            }
        }
        if(attributeList!=null&&attributeList.size()!=0){
            int countm=attributeList.size();
            for(int i=0;i<countm;i++){
                createCustomView(attributeList.get(i));
            }
        }
    }

    @Override
    protected void setupListener() {

    }
    @OnClick(R.id.tv_add_attribute)
    protected void attributeAdd() {
        // Refuses a new step row when the container already holds exactly 7.
        if(ll_content.getChildCount()==7){
            ToastUtil.showShort(mActivity,"最多添加7个步骤");
        }else{
            createCustomView(null);
        }

    }
    /*创建用量条目*/
    @OnClick(R.id.tv_add_addyongliao)
    public void tv_add_addyongliao(){
        // Refuses a new material row when the container already holds exactly 10.
        if(ll_contentaddyongliao.getChildCount()==10){
            ToastUtil.showShort(mActivity,"最多添加10个食材");
        }else{
            createYongLiao(null,null);
        }
    }
    @OnClick(R.id.tv_submit_attribute)
    protected void submit() {
        // Materials are checked and collected first, then steps. The first empty field shows a
        // toast and returns, so nothing is posted and the fragment stays open.
        int count_yongliao=ll_contentaddyongliao.getChildCount();
        ArrayList<FoodMaterial>arrayListtop=new ArrayList<>();
        for( int i=0;i<count_yongliao;i++){
            String material = "";
            String quantity="";

            // Each child has to be the root of attributefragment_item1, and that root has to be a
            // LinearLayout; any other root type throws ClassCastException here.
            LinearLayout linearLayout= (LinearLayout) ll_contentaddyongliao.getChildAt(i);

            EditText shicaiEdit=linearLayout.findViewById(R.id.et_shicai);
            EditText yongliaoEdit=linearLayout.findViewById(R.id.et_yongliao);
            // If either field isn't found, both values stay empty and the check below rejects the
            // row.
            if(shicaiEdit!=null&&yongliaoEdit!=null){
                material = shicaiEdit.getText().toString();
                quantity=yongliaoEdit.getText().toString();
            }



            // Both values are required; for example, a material with a blank quantity stops the
            // whole submit.
            if( TextUtils.isEmpty(material)||TextUtils.isEmpty(quantity)){
                ToastUtil.showShort(mActivity,"请先检查步骤输入完整");
                return;
            }else{
                FoodMaterial foodMaterial=new FoodMaterial();
                foodMaterial.setMaterial(material);
                foodMaterial.setQuantity(quantity);
                arrayListtop.add(foodMaterial);
            }


        }

        int count_content=ll_content.getChildCount();
        ArrayList<String>arrayListbottom=new ArrayList<>();
        for( int i=0;i<count_content;i++){
            // Step rows are the RelativeLayouts built by createCustomView, and each one's EditText
            // is found by the id assigned there.
            RelativeLayout relativeLayout= (RelativeLayout) ll_content.getChildAt(i);
            String attribute = "";
          EditText editText=relativeLayout.findViewById(R.id.et_attribute);
          if(editText!=null){
              attribute = editText.getText().toString();
          }



            if( TextUtils.isEmpty(attribute)){
                ToastUtil.showShort(mActivity,"请先检查步骤输入完整");
                return;
            }else{
                arrayListbottom.add(attribute);
            }


        }
        // The constructor takes the steps first, then the materials.
        EventBus.getDefault().post(new SelectAttributeEvent(arrayListbottom,
                arrayListtop));
        // Reached only when every row passed, since each failed check returned above.
        getFragmentManager().popBackStack();
    }
    /**创建用量条目*/
    private void createYongLiao(String shicai, String yongliao){
        // Inflated with a null parent, so the root's own layout params are ignored and addView
        // gives it the container's default params.
        final View itemView = LayoutInflater.from(mActivity).inflate(R.layout.attributefragment_item1, null);
        EditText et_shicai = itemView.findViewById(R.id.et_shicai);
        EditText et_yongliao = itemView.findViewById(R.id.et_yongliao);
        ImageView imageViewdeleate=itemView.findViewById(R.id.et_delet);
        // Empty input gets a hint instead of text. New rows therefore start blank, and submit
        // rejects them until they are filled.
        if(TextUtils.isEmpty(shicai)){
            et_shicai.setHint("请输入所需食材");
        }else{
            et_shicai.setText(shicai);
        }
        if(TextUtils.isEmpty(yongliao)){
            et_yongliao.setHint("请输入所需用量");
        }else{
            et_yongliao.setText(yongliao);
        }

        ll_contentaddyongliao.addView(itemView);
        // The listener captures this row's view, so delete removes exactly this row, whatever its
        // current index.
        imageViewdeleate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ll_contentaddyongliao.removeView(itemView);
            }
        });
    }

    private void createCustomView(String attribute){
        // Submit casts each step row to RelativeLayout, so rows built here have to stay of that
        // type.
        final RelativeLayout relativeLayout = new RelativeLayout(mActivity);
        relativeLayout.setPadding(0,10,0,0);
        relativeLayout.setBackgroundResource(R.color.grey_200);
        EditText et_name = new EditText(mActivity);

        ImageView img_delete=new ImageView(mActivity);


        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        et_name.setLayoutParams(params);

        et_name.setBackgroundResource(R.color.white);
        // The 60 px right padding keeps the text clear of the delete icon pinned to the right
        // edge.
        et_name.setPadding(20, 10, 60, 10);
        // getDimension returns pixels, so the size is set in px to avoid scaling it a second time.
        et_name.setTextSize(TypedValue.COMPLEX_UNIT_PX, mActivity.getResources().getDimension(R.dimen.body2_txtsize));

        if(TextUtils.isEmpty(attribute)){
            et_name.setHint("净菜和美食类请输入步骤，其它类请输入说明（例如：水果，饮料等）");
        }else{
            et_name.setText(attribute);
        }

        // Every step EditText shares this id. Submit searches only inside each row, so each lookup
        // finds that row's own field.
        et_name.setId(R.id.et_attribute);


        RelativeLayout.LayoutParams imgParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        imgParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        imgParams.addRule(RelativeLayout.CENTER_VERTICAL);
        img_delete.setLayoutParams(imgParams);
        img_delete.setImageResource(R.drawable.ic_delete_forever_grey_500_24dp);
        img_delete.setContentDescription("删除");

        relativeLayout.addView(et_name);
        relativeLayout.addView(img_delete);

        ll_content.addView(relativeLayout);
    // Like the material rows, delete removes the captured row.
    img_delete.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            ll_content.removeView(relativeLayout);
        }
    });

    }

}
