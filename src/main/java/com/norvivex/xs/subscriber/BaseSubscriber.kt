/*
 * Lets subclasses override only what they need. Each item goes to onSuccess and then to onResult,
 * and each error is logged, shown as a toast and then passed to onResult.
 */
package com.norvivex.xs.subscriber

import com.norvivex.xs.utils.LogUtil
import com.norvivex.xs.utils.ToastUtil
import rx.Subscriber

/** Hands an answer to onSuccess, and success or failure to onResult. */
open class BaseSubscriber<T> : Subscriber<T>() {

    open fun onSuccess(bean: T?) {}

    open fun onResult(success: Boolean, bean: T?, error: Throwable?) {}

    override fun onNext(t: T) {
        onSuccess(t)
        onResult(true, t, null)
    }

    override fun onError(e: Throwable) {
        LogUtil.log(e.toString())
        ToastUtil.show(e.toString())
        onResult(false, null, e)
    }

    override fun onCompleted() {}
}
