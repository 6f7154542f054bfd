/*
 * Carries the step texts and the material/quantity pairs collected by AttributeFragment's submit
 * to the event's subscribers. The constructor stores both lists as given, without copying them.
 */
package com.jalberia.onemoreagain.trade.feature.product.eventbus;

import com.jalberia.onemoreagain.trade.feature.shopmanager.model.FoodMaterial;

import java.util.ArrayList;

public class SelectAttributeEvent {
    public ArrayList<String>  attributeList_bute;//菜谱
    public ArrayList<FoodMaterial>  attributeList_Material;//食材引料

    public SelectAttributeEvent(ArrayList<String> attributeList_bute, ArrayList<FoodMaterial> attributeList_Material) {
        this.attributeList_bute = attributeList_bute;
        this.attributeList_Material = attributeList_Material;
    }
}
