/*
 * Binds each NewsModel to a row of the given layout. The image is loaded by URL through
 * ImageLoader, the title and description are set as text, and the video mark shows only when the
 * model has a video URL.
 */
package net.dravator.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import net.dravator.temp.bean.NewsModel;

/**
 * News rows: ids are the image, title, video mark and summary views.
 */
public class NMNewsModleAdapter extends BaseModelAdapter<NewsModel> {

	/**
	 * Only layout and ids are kept; ids must hold at least four entries, as getView reads indexes
	 * 0 to 3.
	 */
	public NMNewsModleAdapter(Context context, int layout, int[] ids, Class<?> cls, String[] fields) {
		super(context, layout, ids);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		convertView = inflate(convertView, parent);
		NewsModel model = getItem(position);
		ImageLoader.getInstance().displayImage(model.getImgUrl(),
				(ImageView) convertView.findViewById(ids[0]));
		((TextView) convertView.findViewById(ids[1])).setText(model.getTitle());
		// An empty or null video URL hides the mark; a recycled row is set either way, so no stale
		// mark stays.
		convertView.findViewById(ids[2]).setVisibility(
				TextUtils.isEmpty(model.getVideoUrl()) ? View.GONE : View.VISIBLE);
		((TextView) convertView.findViewById(ids[3])).setText(model.getDescription());
		return convertView;
	}

}
