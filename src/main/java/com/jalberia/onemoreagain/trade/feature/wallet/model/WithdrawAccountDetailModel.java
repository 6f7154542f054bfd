package com.jalberia.onemoreagain.trade.feature.wallet.model;

/**
 * 商家提现账户明细的bean类 (findAccountByWechat / findAccountByAlipay; no caller reads it)
 */

public class WithdrawAccountDetailModel {
}
