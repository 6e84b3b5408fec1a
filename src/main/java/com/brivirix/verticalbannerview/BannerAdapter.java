/*
 * Supplies items and item views to VerticalBannerView: the view calls createView to make its item
 * views and bindView to fill one with an item. getCount treats a null list as empty, but getItem
 * does not.
 */
package com.brivirix.verticalbannerview;

import android.view.View;

import java.util.List;

public abstract class BannerAdapter<T> {
	
	public List<T> items;
	public OnDataChangedListener listener;
	
	public BannerAdapter(List<T> items) {
		this.items = items;
	}
	
	public abstract View createView(VerticalBannerView parent);
	
	public abstract void bindView(View view, T item);
	
	public int getCount(){
		return items == null ? 0 : items.size();
	}
	
	public T getItem(int position){
		return items.get(position);
	}
	
	public void setListener(OnDataChangedListener listener) {
		this.listener = listener;
	}
	
	public interface OnDataChangedListener{
	}


}
