/*
 * Turns gestures on the horizontal list into list actions. Down and fling pass straight to the
 * list, while scroll adds the distance to mNextX and asks for layout. Long press and confirmed
 * single tap are hit-tested against each visible child to fire the item callbacks. Child i maps to
 * adapter position mLeftViewIndex + 1 + i.
 */
package com.renrotro.mengyue.widget;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class HorizontalListGestureListener extends GestureDetector.SimpleOnGestureListener {
	final HorizontalListView listView;
	HorizontalListGestureListener(HorizontalListView listView) {
		 this.listView = listView;
	}
	
	/**
	 * Works in screen coordinates: the child's on-screen origin plus its size forms the rectangle,
	 * tested against the event's raw X and Y. For example, a child at (100,50) sized 80x40 covers
	 * (100,50)-(180,90), so a raw point (150,60) hits it. Right and bottom edges are excluded by
	 * Rect.contains.
	 */
	private boolean isEventInView(MotionEvent e, View child) {  
		Rect viewRect = new Rect();  
		       
        int[] childPosition = new int[2];  
        child.getLocationOnScreen(childPosition);  
  
        int left = childPosition[0];  
        int right = left + child.getWidth();  
        int top = childPosition[1];  
        int bottom = top + child.getHeight();  
  
        viewRect.set(left, top, right, bottom);  
  
        return viewRect.contains((int) e.getRawX(), (int) e.getRawY());  
    }  

	@Override
	public boolean onDown(MotionEvent e) {

		return listView.onDown(e);
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		return listView.onFling(e1, e2, velocityX, velocityY);
	}

	@Override
	public void onLongPress(MotionEvent e) {
		int childCount = listView.getChildCount();  
		  
		  
        for (int i = 0; i < childCount; i++) {  
            View child = listView.getChildAt(i);  
  
            if (isEventInView(e, child)) {  
                if (listView.mOnItemLongClicked != null) {  
                	// With mLeftViewIndex -1, the first visible child is position 0.
                	listView.mOnItemLongClicked.onItemLongClick(listView, child, listView.mLeftViewIndex + 1 + i, listView.mAdapter  
                            .getItemId(listView.mLeftViewIndex + 1 + i));  
                }  
                // Stops at the first child hit, even when no long-click listener is set, so at
                // most one callback fires.
                break;  
            }  
  
        } 
           
		
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		synchronized(listView){  
			// distanceX is the step since the last scroll event, positive when the finger moves
			// left. Adding it under the list's lock shifts the offset, and requestLayout lets the
			// list lay out again.
			listView.mNextX += (int) distanceX;  
		}  
		listView.requestLayout();  
		return true;  
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {
		  
       //点击事件实现  
       for (int i = 0; i < listView.getChildCount(); i++) {  
           View child = listView.getChildAt(i);  
 
        if (isEventInView(e, child))
        {  
        	if(listView.mOnItemClicked != null)
        		listView.mOnItemClicked.onItemClick(listView, child, listView.mLeftViewIndex + 1 + i, listView.mAdapter.getItemId(listView.mLeftViewIndex + 1 + i));  
            // The same hit child fires both the click and the selected callbacks, in that order.
            if(listView.mOnItemSelected != null)
            	listView.mOnItemSelected.onItemSelected(listView, child, listView.mLeftViewIndex + 1 + i, listView.mAdapter  
                        .getItemId(listView.mLeftViewIndex + 1 + i));  
            break;  
       }  
    } 
		// Returns true even when no child was hit, so the tap always counts as handled.
		return true;
	}

}
