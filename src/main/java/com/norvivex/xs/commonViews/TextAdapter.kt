/*
 * A generic RecyclerView adapter that screens can subclass. createView and bindView decide the row
 * view, setData swaps the whole list, and each bound row sends taps to the current onClick.
 */
package com.norvivex.xs.commonViews

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/** The app's one list adapter: a row of text per item (its toString), a tap hands the item to onClick. */
open class TextAdapter<T>(var onClick: (T) -> Unit = {}) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var items: List<T> = listOf()
        private set

    fun setData(rows: List<T>?) {
        // Null becomes an empty list, and the full redraw fits a whole-list swap.
        items = rows ?: listOf()
        notifyDataSetChanged()
    }

    open fun createView(context: Context): View = TextView(context).apply { textSize = 16f; setPadding(32, 24, 32, 24) }

    // Casts to TextView, so a subclass that overrides createView with another view type must
    // override this too.
    open fun bindView(view: View, item: T) {
        (view as TextView).text = item.toString()
    }

    override fun getItemCount() = items.size

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        // Keeps any layout manager set before the adapter, such as a horizontal one.
        recyclerView.layoutManager = recyclerView.layoutManager ?: LinearLayoutManager(recyclerView.context)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(createView(parent.context)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        bindView(holder.itemView, item)
        // The lambda reads onClick at tap time, so replacing onClick later still reaches rows that
        // are already bound.
        holder.itemView.setOnClickListener { onClick(item) }
    }
}
