package com.jalberia.onemoreagain.trade.feature.wallet.model;

/**
 * Describe: 提现申请成功后，刷新页面的通知
 */

public class WithdrawApplySuccessEvent {
}
