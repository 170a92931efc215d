/*
 * One page of a face picker: a grid with a fixed column count whose cells come from the list given
 * at construction, with taps reported to the handler given at construction. The adapter and the
 * item click listener are both built from this fragment, which keeps faces, columns and handler
 * package-visible.
 */
package com.renrotro.mengyue.message;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renrotro.mengyue.R;
import com.renrotro.mengyue.message.model.FaceBean;
import com.renrotro.mengyue.widget.MyGridView;

import java.util.ArrayList;
import java.util.List;

public class FaceFragment extends Fragment{
	
	List<FaceBean> faces = new ArrayList<FaceBean>();
	int columns;
	Handler handler;
	
	private MyGridView gridView;
	private FaceGridAdapter adapter;
	
	// 系统重建碎片(如屏幕旋转)时需要公开的空构造方法
	public FaceFragment() {
	}
	
	/**
	 * When the system recreates the fragment through the empty constructor, faces stays an empty
	 * list, columns stays 0 and handler stays null.
	 */
	public FaceFragment(List<FaceBean> faces,int columns,Handler handler) {
		this.faces = faces;
		this.columns = columns;
		this.handler = handler;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View layout = inflater.inflate(R.layout.message_faces, null);
		gridView = (MyGridView) layout.findViewById(R.id.gridview);
		gridView.setNumColumns(this.columns);
		return layout;
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// Runs after onCreateView, which is where gridView is assigned.
		adapter = new FaceGridAdapter(this);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new FaceItemClickListener(this));
		super.onViewCreated(view, savedInstanceState);
	}
}
