/*
 * Hosts four tab views and switches among them. select marks exactly one TabView and shows its
 * paired list, hiding the other three. The shelf reloads from local storage each time it is chosen
 * and each time the screen resumes. The store, category and ranking lists fetch once when they are
 * inflated, whichever tab is showing.
 */
package com.norvivex.xs.page.main

import android.support.v4.widget.DrawerLayout
import android.view.View
import android.widget.FrameLayout
import com.norvivex.xs.BaseActivity
import com.norvivex.xs.R
import com.norvivex.xs.page.main.drawer.MainDrawerView
import com.norvivex.xs.page.main.fenlei.FenleiView
import com.norvivex.xs.page.main.paihang.PaihangView
import com.norvivex.xs.page.main.shucheng.ShuchengView
import com.norvivex.xs.page.main.shujia.ShujiaView
import com.norvivex.xs.page.main.view.TabView

/** Four tabs (shelf, store, categories, rankings) and the drawer. */
class MainActivity : BaseActivity() {
    lateinit var mDrawerLayout: DrawerLayout
    lateinit var mDrawerView: MainDrawerView
    lateinit var mShujiaTabView: TabView
    lateinit var mShuchengTabView: TabView
    lateinit var mFenleiTabView: TabView
    lateinit var mPaihangTabView: TabView
    lateinit var mScView: ShuchengView
    lateinit var mSjView: ShujiaView
    lateinit var mFlView: FenleiView
    lateinit var mPHView: PaihangView
    lateinit var mPopStub: FrameLayout

    override fun getLayoutResId() = R.layout.activity_main

    /**
     * Opens on the shelf tab.
     */
    override fun initViews() = clickShujiaTabView()

    override fun onResume() {
        super.onResume()
        // Picks up books collected or read on other screens when the user comes back.
        mSjView.refresh()
    }

    private fun select(tab: TabView, view: View) {
        for ((t, v) in listOf(mShujiaTabView to mSjView, mShuchengTabView to mScView, mFenleiTabView to mFlView, mPaihangTabView to mPHView)) {
            // TabView recolours itself from this flag.
            t.isSelected = t == tab
            v.visibility = if (v == view) View.VISIBLE else View.GONE
        }
    }

    fun clickShujiaTabView() {
        select(mShujiaTabView, mSjView)
        mSjView.refresh()
    }

    fun clickShuChengTabView() = select(mShuchengTabView, mScView)

    fun clickFenleiTabView() = select(mFenleiTabView, mFlView)

    fun clickPaihangTabView() = select(mPaihangTabView, mPHView)
}
