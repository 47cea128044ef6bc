/*
 * Binds each ShowLinkedModel to a row of the given layout with its image and title. The row's open
 * button starts WapDetailActivity with the model's link URL and title, the same extras
 * TemplateLogic.skipToDetail sends for news.
 */
package net.dravator.main.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import net.dravator.main.activity.WapDetailActivity;
import net.dravator.temp.activity.BaseActivity;
import net.dravator.temp.bean.ShowLinkedModel;

/**
 * Theme rows: ids are the image, name and open button views.
 */
public class ThemeAdapter extends BaseModelAdapter<ShowLinkedModel> {

	public ThemeAdapter(Context context, int layout, int[] ids, Class<?> cls, String[] fields) {
		// ids must hold at least three entries, as getView reads indexes 0 to 2.
		super(context, layout, ids);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		convertView = inflate(convertView, parent);
		// Final so that the click listener below captures the model bound at this position.
		final ShowLinkedModel model = getItem(position);
		ImageLoader.getInstance().displayImage(model.getImgUrl(),
				(ImageView) convertView.findViewById(ids[0]));
		((TextView) convertView.findViewById(ids[1])).setText(model.getTitle());
		convertView.findViewById(ids[2]).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				bundle.putString("linkUrl", model.getLinkUrl());
				bundle.putString("title", model.getTitle());
				// Starts from the adapter's context, which BaseActivity.launcher uses to start the
				// activity.
				BaseActivity.launcher(context, WapDetailActivity.class, bundle);
			}
		});
		return convertView;
	}

}
