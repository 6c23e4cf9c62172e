/*
 * Base screen for the app's activities: a subclass gives its layout and fills in initViews and
 * loadData. It can also show one shared progress dialog while work runs.
 */
package com.norvivex.xs

import android.app.Activity
import android.app.ProgressDialog
import android.os.Bundle
import butterknife.ButterKnife

/** Content view from getLayoutResId, bound fields, then initViews and loadData. */
abstract class BaseActivity : Activity() {

    /**
     * Null while no dialog is up. showLoading reuses a showing dialog, so repeated calls open only
     * one, and hideLoading clears the field so the next call makes a new one.
     */
    private var loading: ProgressDialog? = null

    abstract fun getLayoutResId(): Int

    open fun initViews() {}

    open fun loadData() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutResId())
        ButterKnife.bind(this)
        initViews()
        loadData()
    }

    fun showLoading() {
        loading = loading ?: ProgressDialog.show(this, null, getString(R.string.loading))
    }

    fun hideLoading() {
        loading?.dismiss()
        loading = null
    }
}
