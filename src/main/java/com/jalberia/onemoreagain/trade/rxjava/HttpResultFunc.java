/*
 * Turns a BaseResponse into its data: a status other than 1 becomes an ApiException carrying that
 * status and msg, and a successful reply with null data yields the response itself cast to T.
 */
package com.jalberia.onemoreagain.trade.rxjava;

import io.reactivex.functions.Function;

/**
 * 取出服务器返回的data；status不为1时抛出ApiException，由SubscriberCallBack统一处理
 */
public class HttpResultFunc<T> implements Function<BaseResponse<T>, T> {

    @SuppressWarnings("unchecked")
    @Override
    public T apply(BaseResponse<T> response) {
        if (response.getStatus() != 1) {
            throw new ApiException(response.getStatus(), response.getMsg());
        }
        // 没有data的成功返回，交出整个response (RxJava 2 不允许null)
        return response.getData() != null ? response.getData() : (T) response;
    }
}
