/*
 * Declares two callbacks: a confirm hook taking a string plus a list of street-level AddressBean
 * entries, and a cancel hook that takes no arguments.
 */
package com.jalberia.onemoreagain.trade.feature.Register.view;

import com.jalberia.onemoreagain.trade.feature.Register.model.AddressBean;

import java.util.List;

public interface PickAddressInterface {
    void onOkClick(String addre, List<AddressBean.CityChildsBean.CountyChildsBean.StreetChildsBean> strid);

    void onCancelClick();
}
