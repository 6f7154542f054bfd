package com.jalberia.onemoreagain.trade.feature.order.model;

/**
 * 订单有变动，需要刷新订单数量
 */
public class OrderNumberEvent {
}
