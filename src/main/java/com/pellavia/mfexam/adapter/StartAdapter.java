/*
 * Feeds a static pager with guide images. getView inflates layout_img for a page, and onBind loads
 * that entry's img into the view whose id is image in the richtext library's R, using
 * FrescoImageLoader.
 */
package com.pellavia.mfexam.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jude.rollviewpager.adapter.StaticPagerAdapter;
import com.pellavia.mfexam.entity.StartEntity;
import com.pellavia.mfexam.image.FrescoImageLoader;
import com.pellavia.www.mfst.yaoshi.R;

import java.util.ArrayList;
import java.util.List;

public class StartAdapter extends StaticPagerAdapter {
	private List<StartEntity.GuideEntity> entities;
	private Context context;

	public StartAdapter(Context context) {
		this.context = context;
		entities = new ArrayList<>();
	}

	public StartAdapter(Context context, List<StartEntity.GuideEntity> entities) {
		this.context = context;
		// Keeps the given list itself, so addAll and clear also change the caller's list.
		this.entities = entities;
	}

	/**
	 * An empty list adds nothing and sends no change notification.
	 */
	public void addAll(List<StartEntity.GuideEntity> entities) {
		if (!entities.isEmpty()) {
			this.entities.addAll(entities);
			this.notifyDataSetChanged();
		}
	}

	public void clear() {
		if (!entities.isEmpty()) {
			entities.clear();
			this.notifyDataSetChanged();
		}
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(ViewGroup container, int position) {
		return LayoutInflater.from(context).inflate(
				R.layout.layout_img, null, false);
	}

	@Override
	public void onBind(View view, int position) {
		SimpleDraweeView img = view
				.findViewById(com.zzhoujay.richtext.R.id.image);
		// position indexes entities directly, so it must be below getCount().
		new FrescoImageLoader().dispalyImage(entities.get(position).img, img);
	}

	@Override
	public int getCount() {
		return entities.size();
	}

}
